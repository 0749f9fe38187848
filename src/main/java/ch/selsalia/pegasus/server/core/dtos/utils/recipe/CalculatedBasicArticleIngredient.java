/*
 * Result entry for an ingredient that is a basic article; it holds the article next to the
 * quantity, price and source ingredient it inherits.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.recipe;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class CalculatedBasicArticleIngredient extends CalculatedIngredient {

	private BasicArticleLight article;

	public BasicArticleLight getArticle() {
		return article;
	}

	public void setArticle(final BasicArticleLight article) {
		this.article = article;
	}

}
