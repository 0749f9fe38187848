/*
 * Describes a nutrition type with name, code and description attributes, a default sequence, a
 * default parent code and a link to its NutritionCategoryComplete, on top of AMasterDataComplete;
 * @DTO names the NutritionType entity. The category is a nested element, and the other fields are
 * attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a nutrition type. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.NutritionType")
public class NutritionTypeComplete extends AMasterDataComplete {

	/**
	 * Marked PROXYNODE like the other nested DTO references; the setter stores the reference as
	 * passed, with no copy.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private NutritionCategoryComplete category;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	/**
	 * Integer wrapper: null means there is no default sequence and is left out of the XML, which
	 * is distinct from 0.
	 */
	@XmlAttribute
	private Integer defaultSequence;

	/**
	 * A plain string, not a reference; nothing here resolves it to another type or checks that it
	 * matches an existing code.
	 */
	@XmlAttribute
	private String defaultParentCode;

	public NutritionCategoryComplete getCategory() {
		return this.category;
	}

	public void setCategory(final NutritionCategoryComplete category) {
		this.category = category;
	}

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

	public Integer getDefaultSequence() {
		return this.defaultSequence;
	}

	public void setDefaultSequence(final Integer defaultSequence) {
		this.defaultSequence = defaultSequence;
	}

	public String getDefaultParentCode() {
		return this.defaultParentCode;
	}

	public void setDefaultParentCode(final String defaultParentCode) {
		this.defaultParentCode = defaultParentCode;
	}
}
