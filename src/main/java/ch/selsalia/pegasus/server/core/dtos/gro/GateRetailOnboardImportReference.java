/*
 * DTO standing for a GateRetailOnboardImport entity, carrying the identity and localization
 * behavior of its base class.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.gro.GateRetailOnboardImport")
public class GateRetailOnboardImportReference extends ALocalizedDTO {

    public GateRetailOnboardImportReference() {

    }

    /**
     * Passes the id to the base constructor, so a reference can be built from an id alone.
     */
    public GateRetailOnboardImportReference(Long id) {
        super(id);
    }

}
