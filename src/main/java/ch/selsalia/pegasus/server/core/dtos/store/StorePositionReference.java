/*
 * Minimal store position DTO that carries little beyond an id; the second constructor builds such
 * a reference from a given id.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target="ch.selsalia.pegasus.server.core.entities.store.RealStorePosition")
public class StorePositionReference extends ADTO {

    public StorePositionReference() {

        super();
    }

    public StorePositionReference(Long id) {

        super();
        this.setId(id);
    }
}
