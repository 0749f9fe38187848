/*
 * Holds one label line of a variant: the label text and an amount. Both are written as XML
 * attributes, and the DTO annotation maps the class to the EquipmentTemplateLabelEntry entity.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.equipmenttemplate.EquipmentTemplateLabelEntry")
public class EquipmentTemplateLabelEntryComplete extends ADTO {

	@XmlAttribute
	private String labelText;

	/**
	 * Has no initializer, unlike the amounts in the product DTO, so it stays null when the
	 * attribute is absent.
	 */
	@XmlAttribute
	private Integer labelAmount;

	public String getLabelText() {
		return this.labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	public Integer getLabelAmount() {
		return this.labelAmount;
	}

	public void setLabelAmount(Integer labelAmount) {
		this.labelAmount = labelAmount;
	}

}
