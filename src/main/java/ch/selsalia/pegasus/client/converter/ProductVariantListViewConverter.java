/*
 * Builds a list entry for a product variant: a tender or productive label, the product number, the
 * name and the validity period with dates from DateConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;

public class ProductVariantListViewConverter implements Converter<ProductVariantLight, String> {
	
	@Override
	public String convert(
			ProductVariantLight o,
			Node<ProductVariantLight> currentNode,
			Object... param) {
		// The variant comes from the node rather than from o, so currentNode must be non-null. A
		// missing value shows as "-".
		ProductVariantLight l = currentNode.getValue(ProductVariantLight.class);
		if (l == null) { return "-"; }
		DateConverter c = ConverterRegistry.getConverter(DateConverter.class);
		// Only an explicit TRUE marks a tender variant; null counts as productive.
		String prefix = Boolean.TRUE.equals(l.getTenderVariant()) ? "Tender:" : "Productive:";
		// The number of the linked product is preferred. Without a linked product, the variant's
		// own product number is used, for example when only the light data is loaded.
		Integer n = l.getProduct() != null ? l.getProduct().getNumber() : l.getProductNumber();
		// For example: "Tender: 42 - Menu (start - end)", with each date formatted separately.
		return prefix + " " + n + " - " + l.getName() + " (" + c.convert(l.getValidityPeriod().getStartDate(), null) + " - " + c.convert(l.getValidityPeriod().getEndDate(), null) + ")";
	}

	@Override
	public Class<? extends ProductVariantLight> getParameterClass() {
		return ProductVariantLight.class;
	}
	
}
