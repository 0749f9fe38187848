/*
 * Search modes for stock check-in and check-out groups. NUMBER, NAME and CUSTOMS_DOCUMENT_ID
 * override toString to return a Words label, while ALL keeps the default, its constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum StockCheckInOutGroupSearchTypeE {
	ALL,
	NUMBER {
		@Override
		public String toString() {
			return Words.Number;
		}
	},
	NAME {
		@Override
		public String toString() {
			return Words.Name;
		}
	},
	CUSTOMS_DOCUMENT_ID {
		@Override
		public String toString() {
			return Words.CustomsDocuments;
		}
	}
}
