/*
 * Gives the lightest flight import DTO, carrying only what ALocalizedDeletableDTO provides, with
 * an optional id set at construction.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.FlightImport")
public class FlightImportReference extends ALocalizedDeletableDTO {

	public FlightImportReference() {
		super();
	}

	/**
	 * Builds a reference to an existing import from its id alone.
	 */
	public FlightImportReference(Long id) {
		super();
		setId(id);
	}

}
