/*
 * Minimal store DTO that carries little beyond an id; the second constructor builds such a
 * reference from a given id.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target="ch.selsalia.pegasus.server.core.entities.store.RealStore")
public class StoreReference extends ALocalizedDeletableDTO {

    public StoreReference() {

        super();
    }

    public StoreReference(Long id) {

        super();
        this.setId(id);
    }
}
