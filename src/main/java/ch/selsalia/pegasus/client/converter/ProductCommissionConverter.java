/*
 * Shows a product commission as its description with the code and rate in brackets.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;

public class ProductCommissionConverter implements Converter<ProductCommissionComplete, String> {
	
	@Override
	public String convert(
			ProductCommissionComplete o,
			Node<ProductCommissionComplete> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		// For example, description "Sales", code "A" and rate 5.0 give "Sales (A 5.0%)".
		return o.getDescription() + " (" + o.getCode() + " " + o.getRate() + "%)";
	}
	
	@Override
	public Class<? extends ProductCommissionComplete> getParameterClass() {
		return ProductCommissionComplete.class;
	}
	
}
