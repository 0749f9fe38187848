/*
 * Builds a display label for a product variant from the light variant held by the node, not from
 * the passed reference. The label has a kind prefix, then the variant name, then the validity
 * period with both dates rendered by the registry's DateConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ProductVariantSpecConverter implements Converter<ProductVariantReference, String> {

	@Override
	public String convert(ProductVariantReference o, Node<ProductVariantReference> currentNode, Object... param) {
		ProductVariantLight l = currentNode.getValue(ProductVariantLight.class);
		// A node that holds no light variant yields a dash rather than NULL_RETURN.
		if (l == null) {
			return "-";
		}
		DateConverter c = ConverterRegistry.getConverter(DateConverter.class);
		String t = l.getName() + " (" + c.convert(l.getValidityPeriod().getStartDate(), null) + " - "
				+ c.convert(l.getValidityPeriod().getEndDate(), null)
				+ ")";
		// The kind prefix is put in front last, e.g. name X valid from A to B with the tender flag
		// set gives Words.Tender + ": X (A - B)".
		t = (l.getTenderVariant() ? Words.Tender + ": " : Words.Productive + ": ") + t;
		return t;
	}

	@Override
	public Class<? extends ProductVariantReference> getParameterClass() {
		return ProductVariantReference.class;
	}

}
