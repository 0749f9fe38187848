/*
 * Carries one step of a stepwise quantity rule, an upper limit paired with a quantity, written to
 * XML as two attributes and ordered by its upper limit.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.Step")
public class StepComplete extends ADTO implements Comparable<StepComplete> {

	@DTOField(nullable = false)
	@XmlAttribute
	private Integer quantity;
	/**
	 * Maps to the entity's upperBound member, while the DTO and its metamodel descriptor keep the
	 * name upperLimit.
	 */
	@DTOField(target = "upperBound", nullable = false)
	@XmlAttribute
	private Integer upperLimit;

	@Override
	public int compareTo(StepComplete o) {
		// Sorts by upper limit, so limits 10 and 20 give a negative result. A null argument sorts
		// first because the method returns 1. Both limits must be set, which DTOField also
		// requires.
		if (o != null) {
			return getUpperLimit().compareTo(o.getUpperLimit());
		}
		return 1;
	}

	@Override
	public String toString() {
		// For a limit of 20 and a quantity of 5 this gives "=> 20 = 5".
		return "=> " + upperLimit + " = " + quantity;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public Integer getUpperLimit() {
		return upperLimit;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public void setUpperLimit(Integer upperLimit) {
		this.upperLimit = upperLimit;
	}

}
