/*
 * Lightest DTO of an equipment template, mapped to the same entity as the complete form, which
 * extends it.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.equipmenttemplate.EquipmentTemplate")
public class EquipmentTemplateReference extends ALocalizedDeletableDTO {

	/**
	 * Builds a reference holding only the given id.
	 */
	public EquipmentTemplateReference(Long id) {
		super();
		this.setId(id);
	}

	public EquipmentTemplateReference() {
		// nothing to do here
	}
}
