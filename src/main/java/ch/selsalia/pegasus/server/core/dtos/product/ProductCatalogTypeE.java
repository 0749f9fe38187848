/*
 * Lists the three kinds of product catalog and maps each one to the ProductCatalogType entity
 * through the DTO annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductCatalogType")
public enum ProductCatalogTypeE {

	STANDARD,
	
	SPML,
	
	ALACARTE;
	
	/**
	 * Returns the matching Words constant instead of the constant name, so the display text
	 * follows Words, not the enum identifier.
	 */
	@Override
	public String toString() {
		switch(this) {
		case STANDARD:
			return Words.Standard;
		case SPML:
			return Words.Spml;
		case ALACARTE:
			return Words.Alacarte;
		default:
			return "";
		}
	}
}
