/*
 * Search configuration for equipment templates: filters come from
 * AEquipmentTemplateSearchConfiguration, typed to EquipmentTemplateComplete, and the class reports
 * EQUIPMENT_TEMPLATE.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds by field and can marshal it as a root element.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class EquipmentTemplateSearchConfiguration extends AEquipmentTemplateSearchConfiguration<EquipmentTemplateComplete> {

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.EQUIPMENT_TEMPLATE;
	}

}
