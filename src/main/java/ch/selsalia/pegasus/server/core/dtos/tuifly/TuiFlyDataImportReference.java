package ch.selsalia.pegasus.server.core.dtos.tuifly;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * Smallest view of an import, carrying only what the base DTO holds, such as the id.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.TuiFlyDataImport")
public class TuiFlyDataImportReference extends ADTO {

    public TuiFlyDataImportReference() {
        // nothing to do here
    }

    /**
     * Constructor to be used when the only information provided is the ID of the DTO.
     * 
     * @param id of this Reference
     */
    public TuiFlyDataImportReference(final Long id) {
        super(id);
    }

}
