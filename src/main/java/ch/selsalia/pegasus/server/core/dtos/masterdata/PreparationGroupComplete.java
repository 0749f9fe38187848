/*
 * Holds a preparation group as code, description and name attributes plus a duration, added to
 * AMasterDataComplete; @DTO names the PreparationGroup entity. The duration is a
 * TimeDurationComplete object, not a number, so it travels as a nested element.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a preparation group. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.PreparationGroup")
public class PreparationGroupComplete extends AMasterDataComplete {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String name;

	private TimeDurationComplete duration;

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

	public TimeDurationComplete getDuration() {
		return this.duration;
	}

	public void setDuration(final TimeDurationComplete duration) {
		this.duration = duration;
	}
}
