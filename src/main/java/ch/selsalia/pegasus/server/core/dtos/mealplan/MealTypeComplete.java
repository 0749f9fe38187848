/*
 * Holds a meal type's description and code as field-bound XML attributes next to the master-data
 * state from AMasterDataComplete. It has the same shape as MealRemarkComplete but its own entity,
 * named in the DTO annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data: a meal type with code and description.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.MealType")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MealTypeComplete extends AMasterDataComplete {

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String code;

	/**
	 * JAXB needs this explicit no-argument constructor to create the object during unmarshalling.
	 */
	public MealTypeComplete() {
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
