/*
 * Intermediate DTO for the same entity that adds nothing to the Reference variant but sits between
 * it and Complete.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.EdelweissFlightImportFileData")
public class EdelweissFlightImportFileDataLight extends EdelweissFlightImportFileDataReference {


}
