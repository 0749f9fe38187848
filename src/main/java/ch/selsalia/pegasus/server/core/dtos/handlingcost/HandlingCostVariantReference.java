/*
 * Identifies a handling cost variant by id alone and is the superclass that
 * HandlingCostVariantComplete extends with the full data.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.HandlingCostVariant")
public class HandlingCostVariantReference extends ADTO {

	public HandlingCostVariantReference() {
		super();
	}

	public HandlingCostVariantReference(Long id) {
		super(id);
	}

}
