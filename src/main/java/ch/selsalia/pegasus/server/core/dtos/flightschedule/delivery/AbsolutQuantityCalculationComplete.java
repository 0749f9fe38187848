/*
 * Subtype of the quantity calculation transfer object that adds one integer amount, written as an
 * XML attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Quantity calculation that delivers a fixed amount.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flightschedule.delivery.AbsolutQuantityCalculation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AbsolutQuantityCalculationComplete extends QuantityCalculationComplete {

	/**
	 * Integer wrapper, so the amount can be null; no sign or range check is made.
	 */
	@XmlAttribute
	private Integer amount;

	/**
	 * Only a no-argument constructor is declared, so an id cannot be set at construction here.
	 */
	public AbsolutQuantityCalculationComplete() {
	}

	public Integer getAmount() {
		return this.amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}
}
