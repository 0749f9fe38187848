/*
 * Carries a nutrition category as name, code and description attributes plus a reference to a
 * unit, added to AMasterDataComplete; @DTO names the NutritionCategory entity.
 * NutritionTypeComplete points to this class through its category field.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a nutrition category. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.NutritionCategory")
public class NutritionCategoryComplete extends AMasterDataComplete {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	/**
	 * Not an attribute, so the unit is written as a nested element; it carries the PROXYNODE
	 * ClientLogicNodeMode marking, as the other DTO references in this package do.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete unit;

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * Returns the stored UnitComplete itself, so changes made to it show through this category.
	 */
	public UnitComplete getUnit() {
		return this.unit;
	}

	public void setUnit(final UnitComplete unit) {
		this.unit = unit;
	}
}
