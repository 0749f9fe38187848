/*
 * Describes one password security level: a number, a minimum character count, a strength value, a
 * description and a date duration, mapped to the PasswordSecurityLevel entity. The four scalar
 * fields travel as XML attributes, while dateDuration has no XmlAttribute and so is marshalled as
 * a child element. The accessors store and return values without validation.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.PasswordSecurityLevel")
public class PasswordSecurityLevelComplete extends AMasterDataComplete {

	/**
	 * All the numbers are boxed, so null stands for unset, and callers must check before unboxing
	 * them.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private Integer minChars;

	@XmlAttribute
	private Integer passwordStrength;

	@XmlAttribute
	private String description;

	/**
	 * Held by reference: getDateDuration returns this same object, so changes made through it
	 * alter this DTO.
	 */
	private DateDurationComplete dateDuration;

	/**
	 * @return the number
	 */

	public Integer getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */

	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * @return the minChars
	 */

	public Integer getMinChars() {
		return minChars;
	}

	/**
	 * @param minChars
	 *            the minChars to set
	 */

	public void setMinChars(Integer minChars) {
		this.minChars = minChars;
	}

	/**
	 * @return the description
	 */

	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPasswordStrength() {
		return passwordStrength;
	}

	public void setPasswordStrength(Integer passwordStrength) {
		this.passwordStrength = passwordStrength;
	}

	/**
	 * @return the dateDuration
	 */

	public DateDurationComplete getDateDuration() {
		return dateDuration;
	}

	/**
	 * @param dateDuration
	 *            the dateDuration to set
	 */

	public void setDateDuration(DateDurationComplete dateDuration) {
		this.dateDuration = dateDuration;
	}

}
