/*
 * Shows a product group type by its code, then by its description, and by a dash when both are
 * empty.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductGroupTypeComplete;

public class ProductGroupTypeConverter implements Converter<ProductGroupTypeComplete, String> {
	
	@Override
	public String convert(
			ProductGroupTypeComplete o,
			Node<ProductGroupTypeComplete> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		String retString = "";
		// Non-empty values are tried in this order: the code first, and the description only when
		// the code is null or empty.
		if (o.getCode() != null && !o.getCode().isEmpty()) {
			retString = o.getCode();
		}
		else if (o.getDescription() != null && !o.getDescription().isEmpty()) {
			retString = o.getDescription();
		}
		else {
			// With neither value present, "-" is shown instead of an empty string.
			retString = "-";
		}
		return retString;
	}
	
	@Override
	public Class<? extends ProductGroupTypeComplete> getParameterClass() {
		return ProductGroupTypeComplete.class;
	}
	
}
