/*
 * Enumerates five substitution kinds, each shown through text from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.ItemSubstitutionType")
public enum ItemSubstitutionTypeE {
	
	ARTICLE_BY_ARTICLE,
	
	RECIPE_BY_RECIPE,
	
	PRODUCT_BY_PRODUCT,
	
	ARTICLE_BY_RECIPE,
	
	RECIPE_BY_ARTICLE;
	
	
	/**
	 * Returns that text instead of the constant name, so use name() when a value must round-trip
	 * through valueOf.
	 */
	public String toString() {
		switch (this) {
		case ARTICLE_BY_ARTICLE:
			return Words.ArticleByArticle;
		case RECIPE_BY_RECIPE:
			return Words.RecipeByRecipe;
		case PRODUCT_BY_PRODUCT:
			return Words.ProductByProduct;
		case ARTICLE_BY_RECIPE:
			return Words.ArticleByRecipe;
		case RECIPE_BY_ARTICLE:
			return Words.RecipeByArticle;
		}
		// Reached only by a constant without a case above.
		return "";
	}
}
