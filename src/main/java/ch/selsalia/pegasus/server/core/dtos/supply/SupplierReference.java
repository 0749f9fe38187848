/*
 * A minimal supplier DTO that carries only what ALocalizedDeletableDTO provides. The Long
 * constructor stores the id through setId. SupplierLight extends this class.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Supplier")
public class SupplierReference extends ALocalizedDeletableDTO {

	public SupplierReference() {

	}

	public SupplierReference(Long id) {
		this.setId(id);
	}

}
