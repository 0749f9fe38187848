/*
 * Minimal DTO mapped to the StockCheckoutGroup entity that carries only what ALocalizedDTO
 * provides, with StockCheckoutGroupComplete declared as its implementation.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.StockCheckoutGroup")
@DTOImplementations(StockCheckoutGroupComplete.class)
public class StockCheckoutGroupReference extends ALocalizedDTO {

	public StockCheckoutGroupReference() {
		super();
	}

	/**
	 * Builds a reference that points at an existing group by its id.
	 */
	public StockCheckoutGroupReference(Long id) {
		super();
		setId(id);
	}

}
