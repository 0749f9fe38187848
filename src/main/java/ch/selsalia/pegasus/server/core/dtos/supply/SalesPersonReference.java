/*
 * Sales-person DTO that declares no fields of its own, only forwards an optional id to
 * ALocalizedDeletableDTO, and targets the same entity as SalesPersonComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.SalesPerson")
public class SalesPersonReference extends ALocalizedDeletableDTO {

    public SalesPersonReference(Long id) {
        super(id);
    }

    public SalesPersonReference() {}
}
