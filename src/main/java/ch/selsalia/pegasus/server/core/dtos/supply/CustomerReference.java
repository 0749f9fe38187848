/*
 * DTO pointing at the Customer entity, with a no-argument constructor and one that only sets the
 * id through setId.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Customer")
public class CustomerReference extends ALocalizedDeletableDTO {

    public CustomerReference() {
    }

    public CustomerReference(Long id) {
        this.setId(id);
    }
}
