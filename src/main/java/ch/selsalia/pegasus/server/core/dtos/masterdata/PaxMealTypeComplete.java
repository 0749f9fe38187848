/*
 * Carries a pax meal type as a code, a description and an isCrew flag, all XML attributes on top
 * of AMasterDataComplete; @DTO names the PaxMealType entity.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a pax meal type. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.PaxMealType")
public class PaxMealTypeComplete extends AMasterDataComplete {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	/**
	 * Nullable Boolean; the XML attribute takes the field name isCrew, and null leaves it out.
	 */
	@XmlAttribute
	private Boolean isCrew;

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

	public Boolean getIsCrew() {
		return this.isCrew;
	}

	public void setIsCrew(final Boolean isCrew) {
		this.isCrew = isCrew;
	}
}
