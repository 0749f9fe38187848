/*
 * Smallest archive view: it declares no fields and only lets a caller build an instance that
 * points at an existing record by its id.
 */
package ch.selsalia.pegasus.server.core.dtos.archive;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.archive.CatitArchive")
public class ArchiveReference extends ALocalizedDeletableDTO {

    public ArchiveReference() {
    }

    public ArchiveReference(Long oid) {
        this.setId(oid);
    }

}
