/*
 * Lightweight reference DTO to an InventoryTransition entity that adds nothing to
 * ALocalizedDeletableDTO beyond its two constructors.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryTransition")
public class InventoryTransitionReference extends ALocalizedDeletableDTO {

    public InventoryTransitionReference() {
        // Empty Constructor
    }

    /**
     * Hands selfOId to the superclass.
     */
    public InventoryTransitionReference(Long selfOId) {
        super(selfOId);
    }
}
