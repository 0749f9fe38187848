/*
 * Abstract base DTO for payments, mapped to SobPayment and holding a base cost and a flight.
 * @XmlSeeAlso names CreditCardPaymentComplete and CashPaymentComplete so that JAXB knows those
 * subclasses when it binds this type.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.SobPayment")
@XmlSeeAlso({ CreditCardPaymentComplete.class, CashPaymentComplete.class })
public abstract class SobPaymentComplete extends ADTO {
	
	private PriceComplete baseCost;

	// Marked PROXYNODE, the same mode the other DTOs in this package use for references to objects
	// they do not own.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightReference flight;

	public PriceComplete getBaseCost() {
		return baseCost;
	}

	public void setBaseCost(PriceComplete baseCost) {
		this.baseCost = baseCost;
	}

	public FlightReference getFlight() {
		return flight;
	}

	public void setFlight(FlightReference flight) {
		this.flight = flight;
	}
	
}
