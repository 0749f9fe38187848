/*
 * Represents one imported row of a gate retail onboard import. It holds the values read from the
 * source: date, time, customer code, flight code, departure location, bar set load and uplift.
 * Alongside them it keeps a FlightLight reference, a validity flag and a list of per-class
 * passenger entries. Apart from date and time, the origin values are kept as plain text. JAXB
 * binds the fields directly, writing the strings and the flag as attributes and the date, time,
 * flight and pax entries as elements.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.gro.GateRetailOnboardImportData")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class GateRetailOnboardImportDataComplete
		extends
			ADTO {

	/**
	 * java.sql.Date and java.sql.Time have no no-argument constructors, so JAXB needs
	 * SqlDateAdapter and SqlTimeAdapter to write and read them.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date originDate;

	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time originTime;

	@XmlAttribute
	private String originCustomerCode;

	@XmlAttribute
	private String originFlightCode;

	@XmlAttribute
	private String originDepartureLocation;

	/**
	 * Kept as a String like the other origin fields, so no numeric parsing happens in this DTO and
	 * any conversion happens wherever the value is used.
	 */
	@XmlAttribute
	private String originBarSetLoad;

	@XmlAttribute
	private String originUplift;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;

	/**
	 * A nullable Boolean with no default, so null stays distinct from false.
	 */
	@XmlAttribute
	private Boolean importValidity;

	/**
	 * Initialized empty, so a new row has no pax entries rather than null; setPaxData swaps the
	 * whole list and can set null.
	 */
	private List<GateRetailOnboardImportPaxClassComplete> paxData = new ArrayList<>();

	public Date getOriginDate() {
		return this.originDate;
	}

	public void setOriginDate(Date originDate) {
		this.originDate = originDate;
	}

	public String getOriginCustomerCode() {
		return this.originCustomerCode;
	}

	public void setOriginCustomerCode(String originCustomerCode) {
		this.originCustomerCode = originCustomerCode;
	}

	public String getOriginFlightCode() {
		return this.originFlightCode;
	}

	public void setOriginFlightCode(String originFlightCode) {
		this.originFlightCode = originFlightCode;
	}

	public String getOriginDepartureLocation() {
		return this.originDepartureLocation;
	}

	public void setOriginDepartureLocation(String originDepartureLocation) {
		this.originDepartureLocation = originDepartureLocation;
	}

	public String getOriginBarSetLoad() {
		return this.originBarSetLoad;
	}

	public void setOriginBarSetLoad(String originBarSetLoad) {
		this.originBarSetLoad = originBarSetLoad;
	}

	public String getOriginUplift() {
		return this.originUplift;
	}

	public void setOriginUplift(String originUplift) {
		this.originUplift = originUplift;
	}

	public FlightLight getFlight() {
		return this.flight;
	}

	public void setFlight(FlightLight flight) {
		this.flight = flight;
	}

	public List<GateRetailOnboardImportPaxClassComplete> getPaxData() {
		return this.paxData;
	}

	public void setPaxData(List<GateRetailOnboardImportPaxClassComplete> paxData) {
		this.paxData = paxData;
	}

	public Time getOriginTime() {
		return this.originTime;
	}

	public void setOriginTime(Time originTime) {
		this.originTime = originTime;
	}

	public Boolean getImportValidity() {
		return this.importValidity;
	}

	public void setImportValidity(Boolean importValidity) {
		this.importValidity = importValidity;
	}

}
