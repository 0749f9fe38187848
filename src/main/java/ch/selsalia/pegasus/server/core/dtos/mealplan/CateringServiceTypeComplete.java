/*
 * Holds a catering service type's code, description and sequence as XML attributes through field
 * access, extending AMasterDataComplete from the masterdata package.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data: a catering service type with code, description and sequence.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceType")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CateringServiceTypeComplete extends AMasterDataComplete {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	/**
	 * The sequence is boxed, so a type without one holds null. Sorting by it with
	 * Integer.compareTo throws NullPointerException on a null value.
	 */
	@XmlAttribute
	private Integer sequence;

	/**
	 * JAXB uses this explicit no-argument constructor to create instances when unmarshalling.
	 */
	public CateringServiceTypeComplete() {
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

	public Integer getSequence() {
		return this.sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
}
