/*
 * Holds a quantity factor's name, description and default value as field-bound XML attributes. It
 * has the same shape as PurchasePriceFactorComplete but is bound to its own entity class, named in
 * the DTO annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a quantity factor. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.QuantityFactor")
public class QuantityFactorComplete extends AMasterDataComplete {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String description;

	/**
	 * This value may be null, and unboxing it into a double without a check throws
	 * NullPointerException.
	 */
	@XmlAttribute
	private Double defaultValue;

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public Double getDefaultValue() {
		return this.defaultValue;
	}

	public void setDefaultValue(final Double defaultValue) {
		this.defaultValue = defaultValue;
	}
}
