/*
 * Shows a product type by its code; a null type gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;

public class ProductTypeCompleteConverter implements Converter<ProductTypeComplete, String> {
	
	@Override
	public String convert(
		ProductTypeComplete o,
		Node<ProductTypeComplete> currentNode,
		Object... param) {
		if (o == null) { return NULL_RETURN; }
		// The code is returned as is, so a null code is passed on to the caller as null.
		return o.getCode();
	}
	
	@Override
	public Class<? extends ProductTypeComplete> getParameterClass() {
		return ProductTypeComplete.class;
	}
	
}
