/*
 * Gives the middle view of a flight import, between FlightImportReference and
 * FlightImportComplete. It adds the source file, dates, the user and customer, state, type and an
 * hour offset, and it is an XML root with field access. Four of its fields are flagged
 * non-nullable for the DTO mapping, and FlightImportComplete inherits all of them.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.FlightImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightImportLight extends FlightImportReference {

	/**
	 * origin, user, customer and type carry nullable = false. importDate, flightsPeriod and state
	 * do not, so those may be left unset.
	 */
	@DTOField(nullable = false)
	private PegasusFileComplete origin;
	/**
	 * SqlDateAdapter converts this java.sql.Date when the DTO is marshalled or unmarshalled with
	 * JAXB.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date importDate;
	private PeriodComplete flightsPeriod;
	/**
	 * user and customer are marked PROXYNODE, unlike origin and flightsPeriod, which carry no
	 * client logic mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UserLight user;
	private FlightImportStateE state;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private CustomerLight customer;
	@DTOField(nullable = false)
	private FlightImportTypeE type;
	/**
	 * The only XML attribute here; the other fields become child elements under field access. It
	 * starts at 0, so a new DTO carries no offset, though the setter also accepts null.
	 */
	@XmlAttribute
	private Integer timeOffsetInHours = 0;

	public PegasusFileComplete getOrigin() {
		return origin;
	}

	public void setOrigin(PegasusFileComplete origin) {
		this.origin = origin;
	}

	public Date getImportDate() {
		return importDate;
	}

	public void setImportDate(Date importDate) {
		this.importDate = importDate;
	}

	public UserLight getUser() {
		return user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	public FlightImportStateE getState() {
		return state;
	}

	public void setState(FlightImportStateE state) {
		this.state = state;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public PeriodComplete getFlightsPeriod() {
		return flightsPeriod;
	}

	public void setFlightsPeriod(PeriodComplete flightsPeriod) {
		this.flightsPeriod = flightsPeriod;
	}

	public FlightImportTypeE getType() {
		return type;
	}

	public void setType(FlightImportTypeE type) {
		this.type = type;
	}

	public Integer getTimeOffsetInHours() {
		return timeOffsetInHours;
	}

	public void setTimeOffsetInHours(Integer timeOffsetInHours) {
		this.timeOffsetInHours = timeOffsetInHours;
	}

}
