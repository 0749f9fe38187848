/*
 * Lists the kinds of deliverable with labels from Words. Unlike the neighbouring enums, it carries
 * no DTO annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum DeliverableTypeE {
	ARTICLE, PRODUCT, SERVICE, EQUIPMENT, SPML_REPLACE;

	@Override
	public String toString() {
		switch (this) {
		case ARTICLE:
			return Words.Article;
		case PRODUCT:
			return Words.Product;
		case SERVICE:
			return Words.Service;
		case EQUIPMENT:
			return Words.Equipment;
		case SPML_REPLACE:
			return Words.SpmlReplace;
		// Reached only by a constant added without its own case, which then gets an empty label.
		default:
			return "";
		}
	}
}
