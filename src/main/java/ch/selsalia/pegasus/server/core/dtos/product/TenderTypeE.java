/*
 * Tender, productive or both, with toString returning the localized word from Words; the empty
 * default branch is never reached by these three constants.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum TenderTypeE {
	Tender, Productive, Both;

	public String toString() {
		switch (this) {
			case Tender:
				return Words.Tender;
			case Productive:
				return Words.Productive;
			case Both:
				return Words.Both;
			default:
				return "";
		}
	}
}
