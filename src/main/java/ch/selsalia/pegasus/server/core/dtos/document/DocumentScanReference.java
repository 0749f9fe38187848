/*
 * Smallest document-scan DTO, holding only the id and deletion fields inherited from
 * ADeletableDTO; the Long constructor sets the id through setId.
 */
package ch.selsalia.pegasus.server.core.dtos.document;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.document.DocumentScan")
public class DocumentScanReference extends ADeletableDTO {

    public DocumentScanReference() {
    }

    public DocumentScanReference(Long id) {
        this.setId(id);
    }

}
