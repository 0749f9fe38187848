/*
 * Minimal handle to an Inventory entity that adds only constructors to the localized deletable
 * base DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.Inventory")
public class InventoryReference extends ALocalizedDeletableDTO {

	public InventoryReference() {
	}

	/**
	 * Builds a reference that carries only the given id.
	 */
	public InventoryReference(Long id) {
		setId(id);
	}

}
