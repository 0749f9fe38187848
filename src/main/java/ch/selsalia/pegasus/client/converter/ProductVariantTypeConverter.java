/*
 * Maps a light product variant to its kind label: Words.Tender when the tender flag is set,
 * Words.Productive otherwise, and NULL_RETURN for a null variant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ProductVariantTypeConverter implements Converter<ProductVariantLight, String> {

	@Override
	public String convert(ProductVariantLight o, Node<ProductVariantLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return (o.getTenderVariant() ? Words.Tender : Words.Productive);
	}

	@Override
	public Class<? extends ProductVariantLight> getParameterClass() {
		return ProductVariantLight.class;
	}

}
