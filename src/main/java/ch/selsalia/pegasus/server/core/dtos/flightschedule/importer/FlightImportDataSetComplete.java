/*
 * Carries one imported flight schedule row: date, flight, departure and arrival, the std and sta
 * timestamps, seats, reg, any further raw columns, an influenced flight, error and hint texts, a
 * state and a link to its owning import. JAXB writes the strings and seats as attributes and the
 * timestamps, through SqlTimestampAdapter, as child elements. The owner link is not marshalled,
 * and the JAXB callback at the end of the class sets it only when the row is read inside an
 * import.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a flight schedule import with its parsed values and messages.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flightschedule.importer.FlightImportDataSet")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightImportDataSetComplete extends ADTO {

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp date;

	@XmlAttribute
	private String flight;

	@XmlAttribute
	private String departure;

	@XmlAttribute
	private String arrival;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp std;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp sta;

	/**
	 * Integer wrapper, so the seat count stays null until set.
	 */
	@XmlAttribute
	private Integer seats;

	@XmlAttribute
	private String reg;

	/**
	 * Extra column values kept as plain strings in list order, one child element each; the list
	 * starts empty.
	 */
	private List<String> otherColumns = new ArrayList<>();

	@XmlAttribute
	private String influencedFlight;

	/**
	 * Error and hint texts are free text and are null when none was set.
	 */
	@XmlAttribute
	private String errorText;

	@XmlAttribute
	private String hintText;

	/**
	 * Back-link to the import that lists this row; kept out of XML and restored by afterUnmarshal.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private FlightImportComplete flightImport;

	private FlightImportStateE state;

	public FlightImportDataSetComplete() {
	}

	public FlightImportDataSetComplete(Long id) {
		super(id);
	}

	public Timestamp getDate() {
		return this.date;
	}

	public void setDate(Timestamp date) {
		this.date = date;
	}

	public String getFlight() {
		return this.flight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getDeparture() {
		return this.departure;
	}

	public void setDeparture(String departure) {
		this.departure = departure;
	}

	public String getArrival() {
		return this.arrival;
	}

	public void setArrival(String arrival) {
		this.arrival = arrival;
	}

	public Timestamp getStd() {
		return this.std;
	}

	public void setStd(Timestamp std) {
		this.std = std;
	}

	public Timestamp getSta() {
		return this.sta;
	}

	public void setSta(Timestamp sta) {
		this.sta = sta;
	}

	public Integer getSeats() {
		return this.seats;
	}

	public void setSeats(Integer seats) {
		this.seats = seats;
	}

	public String getReg() {
		return this.reg;
	}

	public void setReg(String reg) {
		this.reg = reg;
	}

	public List<String> getOtherColumns() {
		return this.otherColumns;
	}

	public void setOtherColumns(List<String> otherColumns) {
		this.otherColumns = otherColumns;
	}

	public String getInfluencedFlight() {
		return this.influencedFlight;
	}

	public void setInfluencedFlight(String influencedFlight) {
		this.influencedFlight = influencedFlight;
	}

	public String getErrorText() {
		return this.errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public String getHintText() {
		return this.hintText;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	public FlightImportComplete getFlightImport() {
		return this.flightImport;
	}

	/**
	 * Only the back-reference is stored; the row is not added to the import's own data.
	 */
	public void setFlightImport(FlightImportComplete flightImport) {
		this.flightImport = flightImport;
	}

	public FlightImportStateE getState() {
		return this.state;
	}

	public void setState(FlightImportStateE state) {
		this.state = state;
	}

	/**
	 * JAXB calls this method by reflection after it has filled the row's fields, passing the
	 * object that contained this element.
	 */
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		// Only an import parent sets the link; when the row is unmarshalled as the root or under
		// any other parent, the field keeps its previous value, which is null for a fresh
		// instance.
		if (parent instanceof FlightImportComplete) {
			this.flightImport = (FlightImportComplete) parent;
		}
	}
}
