/*
 * Carries the master data of a recipe product group: identifying texts, German and English
 * descriptions, colour-change and heating flags, a temperature and a linked customer. All scalar
 * fields are bound as XML attributes through field access. The customer has no XmlAttribute, so it
 * is marshalled as a nested CustomerLight child element. The getters and setters store and return
 * values unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a recipe product group. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.RecipeProductGroup")
public class RecipeProductGroupComplete extends AMasterDataComplete {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String name;

	/**
	 * These are boxed flags with no initial value, so they are null, not false, until they are set
	 * or read from an attribute.
	 */
	@XmlAttribute
	private Boolean colorChangeRelevant;

	@XmlAttribute
	private Boolean heating;

	/**
	 * The temperature is stored independently of heating. Nothing here requires a temperature when
	 * heating is true or clears it when heating is false.
	 */
	@XmlAttribute
	private Double temperature;

	@XmlAttribute
	private String descriptionGerman;

	@XmlAttribute
	private String descriptionEnglish;

	/**
	 * The customer is held in its light form, and the ClientLogicNodeMode annotation marks it with
	 * the PROXYNODE mode. A null customer leaves the child element out.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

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

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public Boolean getColorChangeRelevant() {
		return this.colorChangeRelevant;
	}

	public void setColorChangeRelevant(final Boolean colorChangeRelevant) {
		this.colorChangeRelevant = colorChangeRelevant;
	}

	public Boolean getHeating() {
		return this.heating;
	}

	public void setHeating(final Boolean heating) {
		this.heating = heating;
	}

	public Double getTemperature() {
		return this.temperature;
	}

	public void setTemperature(final Double temperature) {
		this.temperature = temperature;
	}

	public String getDescriptionGerman() {
		return this.descriptionGerman;
	}

	public void setDescriptionGerman(final String descriptionGerman) {
		this.descriptionGerman = descriptionGerman;
	}

	public String getDescriptionEnglish() {
		return this.descriptionEnglish;
	}

	public void setDescriptionEnglish(final String descriptionEnglish) {
		this.descriptionEnglish = descriptionEnglish;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}
}
