/*
 * Maps a product catalog type to its localized word from Words.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ProductCatalogTypeConverter implements Converter<ProductCatalogTypeE, String> {
	
	@Override
	public String convert(
			ProductCatalogTypeE o,
			Node<ProductCatalogTypeE> currentNode,
			Object... param) {
		if (o == null) { return NULL_RETURN; }
		
		// Each known constant maps to one Words entry. A null type gives NULL_RETURN.
		switch (o) {
			case ALACARTE:
				return Words.AlaCarte;
			case SPML:
				return Words.Spml;
			case STANDARD:
				return Words.Standard;
				// Any constant not listed above also gives NULL_RETURN, so a new enum value shows
				// the same as null until a case is added.
				default:
					return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ProductCatalogTypeE> getParameterClass() {
		return ProductCatalogTypeE.class;
	}
	
}
