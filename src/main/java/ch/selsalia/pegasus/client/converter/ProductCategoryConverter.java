/*
 * Shows a product category name, prefixed with its parent's name when the parent is also
 * displayable. Hidden categories give an empty string.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;

public class ProductCategoryConverter implements Converter<ProductCategoryLight, String> {
	
	@Override
	public String convert(
			ProductCategoryLight o,
			Node<ProductCategoryLight> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		
		String ret = "";
		
		// A category whose display flag is false gives "" whatever its parent is.
		if (o.getDisplay()) {
			// The parent name is prefixed only when the parent is displayable too, as in "Drinks -
			// Juice".
			if (o.getParent() != null && o.getParent().getDisplay()) {
				return o.getParent().getName() + " - " + o.getName();
			}
			else {
				return o.getName();
			}
		}
		else {
			return ret;
		}
	}
	
	@Override
	public Class<? extends ProductCategoryLight> getParameterClass() {
		return ProductCategoryLight.class;
	}
	
}
