/*
 * Minimal equipment DTO that carries only an identifier; the second constructor builds one that
 * points at an existing id.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipment")
public class GalleyEquipmentReference extends ADTO {

	public GalleyEquipmentReference() {
	}

	public GalleyEquipmentReference(final Long id) {
		super();
		this.setId(id);
	}
}
