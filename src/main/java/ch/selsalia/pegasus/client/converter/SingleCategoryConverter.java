/*
 * Renders a product, article or recipe category by its name, testing the runtime type in turn
 * because the input is typed only as Object. Null or any other type fails every instanceof test
 * and falls through to NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;

public class SingleCategoryConverter implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... params) {
		if (o instanceof ProductCategoryLight) {
			ProductCategoryLight productCategory = (ProductCategoryLight) o;
			return productCategory.getName();
		} else if (o instanceof ArticleCategoryLight) {
			ArticleCategoryLight articleCategory = (ArticleCategoryLight) o;
			return articleCategory.getName();
		} else if (o instanceof RecipeCategoryLight) {
			RecipeCategoryLight recipeCategory = (RecipeCategoryLight) o;
			return recipeCategory.getName();
		}
		return NULL_RETURN;
	}

	/**
	 * Returns null rather than one class, since this converter accepts the three category types
	 * above.
	 */
	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
