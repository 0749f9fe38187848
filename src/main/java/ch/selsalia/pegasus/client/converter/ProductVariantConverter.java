/*
 * Shows a product variant as its name with its validity period. The variant is read from the node
 * as a ProductVariantLight, and the dates are formatted by DateConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;

public class ProductVariantConverter implements Converter<ProductVariantReference, String> {
	
	@Override
	public String convert(
			ProductVariantReference object,
			Node<ProductVariantReference> currentNode,
			Object... param) {
		// The node's value is used and the object argument is ignored. currentNode must be
		// non-null; a value that is not available as ProductVariantLight gives NULL_RETURN.
		ProductVariantLight l = currentNode.getValue(ProductVariantLight.class);
		if (l == null) { return NULL_RETURN; }
		DateConverter c = ConverterRegistry.getConverter(DateConverter.class);
		// The result reads like "name (start - end)". The validity period must be non-null, but
		// each date is passed to DateConverter as is.
		return l.getName() + " (" + c.convert(l.getValidityPeriod().getStartDate(), null) + " - " + c.convert(l.getValidityPeriod().getEndDate(), null) + ")";
	}

	@Override
	public Class<? extends ProductVariantReference> getParameterClass() {
		return ProductVariantReference.class;
	}
	
}
