/*
 * Minimal rotation DTO carrying only a required number, written as an XML attribute, and ordering
 * rotations by it.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceRotation")
public class CateringServiceRotationLight extends ADTO implements Comparable<CateringServiceRotationLight> {

	/**
	 * Required by the DTO mapping, but compareTo still copes with null because a new instance
	 * starts without a number.
	 */
	@DTOField(nullable = false)
	@XmlAttribute
	private Integer number;

	public Integer getNumber () {
		return number;
	}

	public void setNumber (Integer number) {
		this.number = number;
	}

	/**
	 * Null-first order: null equals null, null precedes any number, otherwise Integer order, so
	 * number 2 against 5 gives a negative result.
	 */
	@Override
	public int compareTo (CateringServiceRotationLight o) {
		if (this.number == null) {
			return o.number == null ? 0 : -1;
		}

		if (o.number == null) {
			return 1;
		}

		return this.number.compareTo(o.number);
	}

}
