/*
 * Minimal DTO for the StockMovementGroup entity holding only inherited ALocalizedDTO state; its
 * DTOImplementations annotation lists StockCheckoutGroupComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.StockMovementGroup")
@DTOImplementations({ StockCheckoutGroupComplete.class })
public class StockMovementGroupReference extends ALocalizedDTO {

	public StockMovementGroupReference() {
		super();
	}

	// Builds a reference to an existing group by its id.
	public StockMovementGroupReference(Long id) {
		super();
		setId(id);
	}

}
