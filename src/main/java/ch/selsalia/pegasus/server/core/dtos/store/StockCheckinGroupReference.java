/*
 * Identifies a stock checkin group by id only, on top of ALocalizedDTO, and is the base of the
 * light and complete checkin group DTOs.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.StockCheckinGroup")
@DTOImplementations({
		StockCheckinGroupComplete.class
		})
public class StockCheckinGroupReference extends ALocalizedDTO {

	/**
	 * default constructor
	 */
	public StockCheckinGroupReference() {

	}

	/**
	 * param cons
	 *
	 * @param id
	 */
	public StockCheckinGroupReference(Long id) {
		// Sets the id through the inherited setter.
		this.setId(id);
	}
}
