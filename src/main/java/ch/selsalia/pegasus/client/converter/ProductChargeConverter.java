/*
 * Shows a product charge by its number.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeLight;

public class ProductChargeConverter implements Converter<ProductChargeLight, String> {
	
	@Override
	public String convert(
			ProductChargeLight o,
			Node<ProductChargeLight> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		
		// Concatenating with "" turns the number into a string; a null number shows as "null".
		return o.getNumber()+"";
	}

	@Override
	public Class<? extends ProductChargeLight> getParameterClass() {
		return ProductChargeLight.class;
	}
	
}
