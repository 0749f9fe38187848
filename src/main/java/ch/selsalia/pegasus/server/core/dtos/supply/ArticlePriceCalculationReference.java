/*
 * Smallest form of a price calculation, carrying only what ADeletableDTO provides.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceCalculation")
public class ArticlePriceCalculationReference extends ADeletableDTO {

	public ArticlePriceCalculationReference() {
	}

	/**
	 * Assigns the given id after the base constructor runs; the no-argument constructor assigns no
	 * id.
	 */
	public ArticlePriceCalculationReference(Long id) {
		super();
		setId(id);
	}

}
