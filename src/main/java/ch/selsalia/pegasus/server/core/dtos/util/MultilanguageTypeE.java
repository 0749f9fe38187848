/*
 * Kinds of multilanguage text with English title-case labels; unlike most enums here, it has no
 * @DTO mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

public enum MultilanguageTypeE {
	OTHER,
	ALLERGEN,
	ADDITIVE,
	PRODUCT_NAME;

	@Override
	public String toString() {
		switch (this) {
			case ADDITIVE:
				return "Additive";
			case ALLERGEN:
				return "Allergen";
			case OTHER:
				return "Other";
			case PRODUCT_NAME:
				return "Product Name";
		}

		return "";
	}
}
