/*
 * Abstract leg DTO carrying a departure airport, an arrival airport, a leg number and a leg type,
 * mapped to the ALeg entity and bound to XML by field. Concrete leg kinds extend it, and legs sort
 * by number through compareTo. New instances start with number 0 and type OUTBOUND, while both
 * airports stay null until set.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * JAXB reads fields directly, not the getters; the XmlSeeAlso list also names
 * StowingListTemplateVariantLegComplete, which DTOImplementations does not.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ALeg")
@DTOImplementations({ FlightScheduleLegComplete.class, MealplanTemplateLegComplete.class, FlightLegComplete.class,
		StowingListTemplateLegComplete.class })
@XmlSeeAlso({ FlightScheduleLegComplete.class, MealplanTemplateLegComplete.class, FlightLegComplete.class,
		StowingListTemplateLegComplete.class, StowingListTemplateVariantLegComplete.class })
public abstract class ALegComplete extends ADTO implements Comparable<ALegComplete>, ILegComplete {

	// Orders legs by ascending number, e.g. number 2 sorts before 5; equal numbers compare as 0,
	// and a null number on either side throws NullPointerException.
	@Override
	public int compareTo(ALegComplete o) {
		return number.compareTo(o.getNumber());
	}


	// Builds "departure=>arrival" from each airport's toString, giving null=>null before the
	// airports are set.
	@Override
	public String toString() {
		return departureAirport + "=>" + arrivalAirport;
	}

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private AirportComplete arrivalAirport;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private AirportComplete departureAirport;

	// Serialized as an XML attribute of the leg element rather than as a child element; it starts
	// at 0 so compareTo works on a fresh leg.
	@DTOField(nullable = false)
	@XmlAttribute
	private Integer number = 0;
	
	@DTOField(nullable = false)
	private LegTypeE legType = LegTypeE.OUTBOUND;

	@Override
	public AirportComplete getArrivalAirport() {
		return arrivalAirport;
	}

	@Override
	public AirportComplete getDepartureAirport() {
		return departureAirport;
	}

	@Override
	public Integer getNumber() {
		return number;
	}

	@Override
	public void setArrivalAirport(AirportComplete value) {
		this.arrivalAirport = value;
	}

	@Override
	public void setDepartureAirport(AirportComplete value) {
		this.departureAirport = value;
	}

	@Override
	public void setNumber(Integer value) {
		this.number = value;
	}

	@Override
	public LegTypeE getLegType() {
		return legType;
	}

	@Override
	public void setLegType(LegTypeE legType) {
		this.legType = legType;
	}
	
	

}
