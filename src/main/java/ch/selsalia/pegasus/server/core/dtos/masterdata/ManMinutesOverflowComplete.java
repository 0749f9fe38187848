/*
 * Carries one overflow band as a DTO mapped to the ManMinutesOverflow entity: a lower and an upper
 * bound on a difference plus a time discount. Because field access is chosen at class level, JAXB
 * marshals each of them as an XML attribute. The getters and setters only pass values through,
 * with no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ManMinutesOverflow")
public class ManMinutesOverflowComplete extends ADTO {

	/**
	 * Boxed Integer, so null means unset; no setter keeps the lower bound at or below the upper
	 * bound.
	 */
	@XmlAttribute
	private Integer differenceLowerBound;

	@XmlAttribute
	private Integer differenceUpperBound;

	@XmlAttribute
	private Double timeDiscount;

	/**
	 * @return the differenceLowerBound
	 */

	public Integer getDifferenceLowerBound() {
		return differenceLowerBound;
	}

	/**
	 * @param difference
	 *            the difference to set
	 */

	public void setDifferenceLowerBound(Integer difference) {
		this.differenceLowerBound = difference;
	}

	/**
	 * @return the differenceUpperBound
	 */

	public Integer getDifferenceUpperBound() {
		return differenceUpperBound;
	}

	/**
	 * @param differenceUpperBound
	 *            the differenceUpperBound to set
	 */

	public void setDifferenceUpperBound(Integer differenceUpperBound) {
		this.differenceUpperBound = differenceUpperBound;
	}

	/**
	 * @return the timeDiscount
	 */

	public Double getTimeDiscount() {
		return timeDiscount;
	}

	/**
	 * @param timeDiscount
	 *            the timeDiscount to set
	 */

	public void setTimeDiscount(Double timeDiscount) {
		this.timeDiscount = timeDiscount;
	}

}
