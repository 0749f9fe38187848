/*
 * Pairs a numeric access level with its display name. Both are bound as XML attributes by field
 * access on top of the inherited master-data state.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a sales-on-board access level. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.SoBAccessLevel")
public class SoBAccessLevelComplete extends AMasterDataComplete {

	/**
	 * The setter accepts any Integer, including null and negative values, and enforces no range.
	 */
	@XmlAttribute
	private Integer accessLevel;

	@XmlAttribute
	private String accessLevelName;

	public Integer getAccessLevel() {
		return this.accessLevel;
	}

	public void setAccessLevel(final Integer accessLevel) {
		this.accessLevel = accessLevel;
	}

	public String getAccessLevelName() {
		return this.accessLevelName;
	}

	public void setAccessLevelName(final String accessLevelName) {
		this.accessLevelName = accessLevelName;
	}
}
