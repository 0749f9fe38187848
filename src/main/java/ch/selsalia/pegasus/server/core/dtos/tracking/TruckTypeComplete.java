/*
 * Carries a truck type's code and description as XML attributes. Field access makes JAXB read and
 * write the fields themselves rather than the getters and setters. @DTO names the tracking entity
 * class that this object is paired with.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data: a truck type with code and description.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.TruckType")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TruckTypeComplete extends AMasterDataComplete {

	/**
	 * Bound as an XML attribute named after the field, so renaming the field changes the XML; a
	 * null value produces no attribute.
	 */
	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	/**
	 * JAXB needs this no-arg constructor to create the object when unmarshalling.
	 */
	public TruckTypeComplete() {
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
