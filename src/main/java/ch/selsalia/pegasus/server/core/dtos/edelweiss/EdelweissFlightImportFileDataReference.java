/*
 * Smallest DTO for the import-file entity, carrying only the identity handled by `ADTO`.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.EdelweissFlightImportFileData")
public class EdelweissFlightImportFileDataReference extends ADTO {

    public EdelweissFlightImportFileDataReference() {
    }

    /**
     * Passes the id up to `ADTO` to build a reference to an existing record.
     */
    public EdelweissFlightImportFileDataReference(Long id) {
        super(id);
    }

}
