/*
 * Carries a flight level as a code and a description on top of the common master data base class,
 * both written as XML attributes. Instances sort by code through compareTo, so sorted collections
 * and Collections.sort order levels alphabetically by their code strings.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.FlightLevel")
public class FlightLevelComplete extends AMasterDataComplete implements Comparable<FlightLevelComplete> {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String description;

	@Override
	public int compareTo(FlightLevelComplete o) {
		// A null argument counts as smaller, so this level sorts after null.
		if (o == null) {
			return 1;
		}
		// The comparison is lexicographic on String, so "F2" sorts after "F10"; a null code on
		// either side throws NullPointerException.
		return this.code.compareTo(o.code);
	}

	public String getCode() {
		return this.code;
	}

	public String getDescription() {
		return this.description;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public void setDescription(String value) {
		this.description = value;
	}

}
