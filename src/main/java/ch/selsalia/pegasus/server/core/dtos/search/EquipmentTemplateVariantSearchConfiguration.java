/*
 * Search configuration for equipment template variants, taking its filters from
 * AEquipmentTemplateSearchConfiguration typed to EquipmentTemplateVariantComplete and reporting
 * EQUIPMENT_TEMPLATE_VARIANT.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Marshalled by JAXB through its fields, and usable as a document root.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class EquipmentTemplateVariantSearchConfiguration
		extends AEquipmentTemplateSearchConfiguration<EquipmentTemplateVariantComplete> {

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.EQUIPMENT_TEMPLATE_VARIANT;
	}

}
