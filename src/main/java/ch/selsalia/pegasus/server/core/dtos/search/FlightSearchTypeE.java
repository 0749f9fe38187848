/*
 * Two flight search kinds whose toString returns a Words text instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum FlightSearchTypeE {
	FLIGHT_CODE {

		@Override
		public String toString() {
			return Words.FlightNumber;
		}
	},
	CUSTOMS_DOCUMENT_ID {

		@Override
		public String toString() {
			return Words.DocumentNumber;
		}
	};
}
