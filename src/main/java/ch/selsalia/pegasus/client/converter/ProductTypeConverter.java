/*
 * Maps a product type to its localized label: a complex type shows as produced, a simple type as
 * an article.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductType;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ProductTypeConverter implements Converter<ProductType, String> {
	
	@Override
	public String convert(
			ProductType o,
			Node<ProductType> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		
		// A null type is already handled above, so the switch sees only real constants.
		switch (o) {
			case COMPLEX:
				return Words.Produced;
			case SIMPLE:
				return Words.Article;
			// Constants without a case give NULL_RETURN, the same as null input.
			default:
				return NULL_RETURN;
		}
	}
	
	@Override
	public Class<? extends ProductType> getParameterClass() {
		return ProductType.class;
	}
	
}
