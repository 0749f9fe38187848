/*
 * Describes a passenger figure type with a name, a code, a priority, a duration and two flags,
 * mapped to the PaxFigureType entity and to XML. compareTo orders instances by priority, highest
 * first, so sorting a list puts the highest-priority type at the head.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.PaxFigureType")
public class PaxFigureTypeComplete extends AMasterDataComplete implements Comparable<PaxFigureTypeComplete> {

	/**
	 * nullable = false on name and code marks both as required for the DTO mapping, though the
	 * setters themselves accept null.
	 */
	@DTOField(nullable = false)
	@XmlAttribute
	private String name;

	@DTOField(nullable = false)
	@XmlAttribute
	private String code;

	@XmlAttribute
	private Integer priority;

	private DateDurationComplete duration;

	/**
	 * Both flags start as false rather than null, so a newly built instance reports false until a
	 * setter changes it.
	 */
	@XmlAttribute
	private Boolean finalPax = false;

	@XmlAttribute
	private Boolean predefined = false;

	/**
	 * @return the priority
	 */

	public Integer getPriority() {
		return priority;
	}

	/**
	 * @param priority
	 *            the priority to set
	 */

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	/**
	 * @return the code
	 */

	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the name
	 */

	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int compareTo(PaxFigureTypeComplete type) {
		// Subtracts this priority from the other one, which gives descending order: with this at 2
		// and the other at 5 the result is 3, so this sorts after. Both priorities must be
		// non-null, or unboxing throws NullPointerException.
		return type.getPriority() - this.priority;
	}

	/**
	 * @return the duration
	 */

	public DateDurationComplete getDuration() {
		return duration;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */

	public void setDuration(DateDurationComplete duration) {
		this.duration = duration;
	}

	/**
	 * @return the finalPax
	 */

	public Boolean getFinalPax() {
		return finalPax;
	}

	/**
	 * @param finalPax
	 *            the finalPax to set
	 */

	public void setFinalPax(Boolean finalPax) {
		this.finalPax = finalPax;
	}

	/**
	 * @return the predefined
	 */

	public Boolean getPredefined() {
		return predefined;
	}

	/**
	 * @param predefined
	 *            the predefined to set
	 */

	public void setPredefined(Boolean predefined) {
		this.predefined = predefined;
	}

}
