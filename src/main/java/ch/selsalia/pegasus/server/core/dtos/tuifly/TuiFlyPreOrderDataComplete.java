/*
 * Transfer object for one pre-order row of an import, bound to XML with field access. It holds
 * three linked objects (flight, cabin class, flight leg), a standard departure timestamp, a
 * validity flag, row data kept as plain strings, and three warning texts. Every accessor only
 * reads or stores its field, with no parsing, checks or copying, so any value including null is
 * accepted.
 */
package ch.selsalia.pegasus.server.core.dtos.tuifly;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With no name given, the root element name is derived from the class name, giving
 * tuiFlyPreOrderDataComplete.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.TuiFlyPreOrderData")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TuiFlyPreOrderDataComplete extends ADTO {

	/**
	 * flight, cabinClass and leg each carry the proxy-node mode and have no XML annotation, so
	 * each becomes a nested child element.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLegComplete leg;

	/**
	 * Three states: null, true or false; a null value writes no attribute, and unboxing a null
	 * result of getValidity throws NullPointerException.
	 */
	@XmlAttribute
	private Boolean validity;

	/**
	 * The only child element besides the three linked objects, with its text passed through
	 * SqlTimestampAdapter; every String field below is an attribute instead.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp flightStd;

	@XmlAttribute
	private String warehouse;

	/**
	 * flightDate, departureTime and arrivalTime are Strings, not date types, so their format is
	 * whatever the setter was given, and nothing here compares them with flightStd.
	 */
	@XmlAttribute
	private String flightDate;

	@XmlAttribute
	private String flightNumber;

	@XmlAttribute
	private String registration;

	@XmlAttribute
	private String departure;

	@XmlAttribute
	private String destination;

	@XmlAttribute
	private String departureTime;

	@XmlAttribute
	private String arrivalTime;

	@XmlAttribute
	private String ssrName;

	@XmlAttribute
	private String passenger;

	/**
	 * The three warnings are separate nullable strings; setting one leaves the others and the
	 * linked objects untouched.
	 */
	@XmlAttribute
	private String flightResolveWarning;

	@XmlAttribute
	private String legResolveWarning;

	@XmlAttribute
	private String paxClassResolveWarning;

	/**
	 * JAXB needs this no-argument constructor to create instances while reading XML.
	 */
	public TuiFlyPreOrderDataComplete() {
		// nothing to do here
	}

	public FlightLight getFlight() {
		return this.flight;
	}

	public void setFlight(final FlightLight flight) {
		this.flight = flight;
	}

	public String getPassenger() {
		return this.passenger;
	}

	public void setPassenger(final String passenger) {
		this.passenger = passenger;
	}

	public String getSsrName() {
		return this.ssrName;
	}

	public void setSsrName(final String ssrName) {
		this.ssrName = ssrName;
	}

	public String getArrivalTime() {
		return this.arrivalTime;
	}

	public void setArrivalTime(final String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public String getDepartureTime() {
		return this.departureTime;
	}

	public void setDepartureTime(final String departureTime) {
		this.departureTime = departureTime;
	}

	public String getDestination() {
		return this.destination;
	}

	public void setDestination(final String destination) {
		this.destination = destination;
	}

	public String getDeparture() {
		return this.departure;
	}

	public void setDeparture(final String departure) {
		this.departure = departure;
	}

	public String getRegistration() {
		return this.registration;
	}

	public void setRegistration(final String registration) {
		this.registration = registration;
	}

	public String getFlightNumber() {
		return this.flightNumber;
	}

	public void setFlightNumber(final String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getFlightDate() {
		return this.flightDate;
	}

	public void setFlightDate(final String flightDate) {
		this.flightDate = flightDate;
	}

	public String getWarehouse() {
		return this.warehouse;
	}

	public void setWarehouse(final String warehouse) {
		this.warehouse = warehouse;
	}

	/**
	 * Unlike the other pairs, the setter here comes before the getter; the order has no effect.
	 */
	public void setCabinClass(final CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public CabinClassComplete getCabinClass() {
		return this.cabinClass;
	}

	public FlightLegComplete getLeg() {
		return this.leg;
	}

	public void setLeg(final FlightLegComplete leg) {
		this.leg = leg;
	}

	public Boolean getValidity() {
		return this.validity;
	}

	public void setValidity(final Boolean validity) {
		this.validity = validity;
	}

	public Timestamp getFlightStd() {
		return this.flightStd;
	}

	public void setFlightStd(final Timestamp flightStd) {
		this.flightStd = flightStd;
	}

	public String getFlightResolveWarning() {
		return this.flightResolveWarning;
	}

	public void setFlightResolveWarning(final String flightResolveWarning) {
		this.flightResolveWarning = flightResolveWarning;
	}

	public String getLegResolveWarning() {
		return this.legResolveWarning;
	}

	public void setLegResolveWarning(final String legResolveWarning) {
		this.legResolveWarning = legResolveWarning;
	}

	public String getPaxClassResolveWarning() {
		return this.paxClassResolveWarning;
	}

	public void setPaxClassResolveWarning(final String paxClassResolveWarning) {
		this.paxClassResolveWarning = paxClassResolveWarning;
	}

}
