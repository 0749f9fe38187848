/*
 * Id-only DTO for an equipment template variant, bound to the entity named in @DTO; both
 * constructors simply defer to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.equipmenttemplate.EquipmentTemplateVariant")
public class EquipmentTemplateVariantReference extends ADTO {

	public EquipmentTemplateVariantReference(Long id) {
		super(id);
	}

	public EquipmentTemplateVariantReference() {
		super();
	}

}
