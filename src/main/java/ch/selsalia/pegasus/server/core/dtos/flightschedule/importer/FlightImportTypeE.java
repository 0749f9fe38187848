/*
 * Lists the import types, each shown through a localized text from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.FlightImportType")
public enum FlightImportTypeE {

	SCK_AIRBERLIN,

	EDELWEISS;

	@Override
	public String toString() {
		// Each constant returns its own Words text, and a constant added without a case falls to
		// the empty default.
		switch (this) {
			case SCK_AIRBERLIN:
				return Words.SckAirberlin;
			case EDELWEISS:
				return Words.Edelweiss;
			default:
				return "";
		}
	}
}
