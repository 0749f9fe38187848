/*
 * Shows a product by its customer product number and the name of its current variant. The internal
 * product number stands in when there is no customer number.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;

public class ProductCustomerNumberViewConverter implements Converter<ProductComplete, String> {
	
	@Override
	public String convert(
			ProductComplete o,
			Node<ProductComplete> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		// getCurrentVariant must be non-null, because both the number and the name are read from
		// it.
		String customerProductNumber = o.getCurrentVariant().getCustomerProductNumber();
		// A null or empty customer number is replaced by the product number as text.
		if (customerProductNumber == null || customerProductNumber.isEmpty()) {
			customerProductNumber = o.getNumber()+"";
		}
		
		return customerProductNumber + " - " + o.getCurrentVariant().getName();
	}

	@Override
	public Class<? extends ProductComplete> getParameterClass() {
		return ProductComplete.class;
	}
	
}
