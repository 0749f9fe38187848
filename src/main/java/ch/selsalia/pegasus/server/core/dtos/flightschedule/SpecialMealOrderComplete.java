/*
 * Complete special-meal-order DTO mapped to the SpecialMealOrder entity. It holds the cabin class,
 * meal count, covered flight legs, passenger name, remark and seat, menu type, owning flight
 * reference, stowing position and a predefined flag. A new instance starts with count 1, an empty
 * leg list and predefined false. Three JAXB callbacks keep the flight back-reference out of the
 * XML: beforeMarshal stashes and clears it, afterMarshal restores it, and afterUnmarshal takes it
 * from an enclosing FlightReference.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.SpecialMealOrder")
public class SpecialMealOrderComplete extends SpecialMealOrderReference {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private CabinClassComplete cabinClass;

	/**
	 * Declared minimum of 1, which the constructor's default already meets.
	 */
	@DTOField(nullable = false, minValue = 1)
	@XmlAttribute
	private Integer count;

	/**
	 * Handled as a proxy list rather than a proxy node, since it holds many legs.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<FlightLegComplete> legs;

	@XmlAttribute
	private String paxName;

	@XmlAttribute
	private String paxRemark;

	@XmlAttribute
	private String seatNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SpecialMenuTypeComplete menuType;

	/**
	 * Flagged required and not updatable.
	 */
	@DTOField(nullable = false, updatable = false)
	private FlightReference flight;

	/**
	 * Targets the entity property additionalStowingPosition.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(target = "additionalStowingPosition")
	private DeliverySpaceComplete stowingPosition;

	@XmlAttribute
	private Boolean predefined = false;

	public SpecialMealOrderComplete() {
		this.count = 1;
		// Starts empty so callers can add legs without a null check; setLegs can still replace it
		// with null.
		this.legs = new ArrayList<>();
	}

	public List<FlightLegComplete> getLegs() {
		return this.legs;
	}

	public void setLegs(List<FlightLegComplete> legs) {
		this.legs = legs;
	}

	public Integer getCount() {
		return this.count;
	}

	public String getPaxName() {
		return this.paxName;
	}

	public String getSeatNumber() {
		return this.seatNumber;
	}

	public void setCount(Integer value) {
		this.count = value;
	}

	public void setPaxName(String value) {
		this.paxName = value;
	}

	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}

	public CabinClassComplete getCabinClass() {
		return this.cabinClass;
	}

	public void setCabinClass(CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public SpecialMenuTypeComplete getMenuType() {
		return this.menuType;
	}

	public void setMenuType(SpecialMenuTypeComplete menuType) {
		this.menuType = menuType;
	}

	public FlightReference getFlight() {
		return this.flight;
	}

	public void setFlight(FlightReference flight) {
		this.flight = flight;
	}

	public DeliverySpaceComplete getStowingPosition() {
		return this.stowingPosition;
	}

	public void setStowingPosition(DeliverySpaceComplete stowingPosition) {
		this.stowingPosition = stowingPosition;
	}

	public Boolean getPredefined() {
		return this.predefined;
	}

	public void setPredefined(Boolean predefined) {
		this.predefined = predefined;
	}

	public String getPaxRemark() {
		return this.paxRemark;
	}

	public void setPaxRemark(String paxRemark) {
		this.paxRemark = paxRemark;
	}

	// Holds the flight back-reference while the order is being marshalled.
	private transient FlightReference marshalFlight;

	// JAXB callback: the flight back-reference is not written out.
	@SuppressWarnings("unused")
	public void beforeMarshal(final Marshaller m) {
		// Must be followed by afterMarshal: if only this callback runs, flight stays null on this
		// object.
		this.marshalFlight = this.flight;
		// JAXB omits a null element, so no flight is written inside the order.
		this.flight = null;
	}

	// JAXB callback: puts the flight back-reference back after marshalling.
	@SuppressWarnings("unused")
	public void afterMarshal(final Marshaller m) {
		this.flight = this.marshalFlight;
		// Clearing the stash drops the extra reference until the next marshal.
		this.marshalFlight = null;
	}

	// JAXB callback: restores the flight back-reference from the enclosing element.
	@SuppressWarnings("unused")
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		// When the order is unmarshalled as a root or under another parent, flight keeps its
		// current value, which is null for a freshly built instance.
		if (parent instanceof FlightReference) {
			this.flight = (FlightReference) parent;
		}
	}

}
