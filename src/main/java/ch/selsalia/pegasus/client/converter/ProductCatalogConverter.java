/*
 * Shows a product catalog as its number, title and customer, using the registered
 * CustomerConverter for the customer part.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;

public class ProductCatalogConverter implements Converter<ProductCatalogLight, String> {
	
	@Override
	public String convert(
			ProductCatalogLight o,
			Node<ProductCatalogLight> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		CustomerConverter c = ConverterRegistry.getConverter(CustomerConverter.class);
		
		// For example, number 7, title "Summer" and customer text "X" give "7 - Summer (X)". A
		// null number or title appears as "null" through string concatenation.
		return o.getNumber() + " - " + o.getTitle() + " (" + c.convert(o.getCustomer(), null) + ")";
	}

	@Override
	public Class<? extends ProductCatalogLight> getParameterClass() {
		return ProductCatalogLight.class;
	}
	
}
