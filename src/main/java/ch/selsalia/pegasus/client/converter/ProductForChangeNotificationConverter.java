/*
 * Shows a product variant reference as the product number in brackets followed by the variant
 * name.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;

public class ProductForChangeNotificationConverter implements Converter<ProductVariantReference, String> {
	
	@Override
	public String convert(
			ProductVariantReference o,
			Node<ProductVariantReference> currentNode,
			Object... param) {
		// The value is read from the node as a ProductVariantLight, and the o argument is ignored.
		// currentNode must therefore be non-null, and only a missing value gives NULL_RETURN.
		ProductVariantLight l = currentNode.getValue(ProductVariantLight.class);
		if (l == null) { return NULL_RETURN; }
		StringBuilder builder = new StringBuilder();
		// For example, product number 42 and variant name "Menu" give "(42) Menu"; the variant's
		// product must be non-null.
		builder.append("(").append(l.getProduct().getNumber()).append(") ").append(l.getName());
		return builder.toString();
	}
	
	@Override
	public Class<? extends ProductVariantReference> getParameterClass() {
		return ProductVariantReference.class;
	}
	
}
