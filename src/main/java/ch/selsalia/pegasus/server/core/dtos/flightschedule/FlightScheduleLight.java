/*
 * Holds a flight schedule DTO that maps to the FlightSchedule entity named in @DTO and is
 * exchanged as XML through JAXB, which reads and writes the fields directly because of
 * XmlAccessType.FIELD. The getters and setters pass values straight through with no checks, so
 * callers share the very lists they get or set. The constructor starts legs as an empty list and
 * daysOfWeek as seven false flags. After JAXB fills an instance from XML, afterUnmarshal puts the
 * default stowing list into the shared XmlCache under that list's id.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.StowingListConfigurationAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds customer, timing, code, leg and kitchen data to what FlightScheduleReference inherits, and
 * both classes target the same entity.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.FlightSchedule")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightScheduleLight extends FlightScheduleReference {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private CustomerLight customer;

	/**
	 * Seven flags, one per list position, all created false by the constructor; setDaysOfWeek
	 * accepts a list of any size, so the seven-entry shape holds only for a list the constructor
	 * built.
	 */
	@IgnoreField
	private List<Boolean> daysOfWeek;

	/**
	 * StowingListConfigurationAdapter converts this object when it is marshalled or unmarshalled,
	 * and afterUnmarshal caches the same object.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@Bidirectional(target = "flightSchedule")
	@XmlJavaTypeAdapter(value = StowingListConfigurationAdapter.class)
	private StowingListConfigurationComplete defaultStowingList;

	/**
	 * Written as an XML attribute, and used with outboundCode and period to build toString.
	 */
	@XmlAttribute
	private String inboundCode;

	@XmlAttribute
	private String outboundCode;

	@Bidirectional(target = "flightSchedule")
	private List<FlightScheduleLegComplete> legs;

	/**
	 * A time-of-day value held as java.sql.Time and converted by SqlTimeAdapter; it is marked
	 * nullable = false for the DTO layer, but setSta accepts null without a check.
	 */
	@XmlJavaTypeAdapter(value = SqlTimeAdapter.class)
	@DTOField(nullable = false)
	private Time sta;

	@XmlJavaTypeAdapter(value = SqlTimeAdapter.class)
	@DTOField(nullable = false)
	private Time std;

	@DTOField(nullable = false)
	private FlightTypeE flightType;

	private PeriodComplete period;

	private ModificationStateE state;

	/**
	 * Starts false, while excludeFromKitchenForecast starts null, so a new instance reports false
	 * here and null there.
	 */
	@XmlAttribute
	private Boolean autoCheckout = false;

	private FlightCategoryComplete category;

	@XmlAttribute
	@DTOField(readonly = true)
	private Integer number;

	@XmlAttribute
	private String shortFlightCode;

	@XmlAttribute
	private Boolean excludeFromKitchenForecast;

	@XmlJavaTypeAdapter(value = SqlTimeAdapter.class)
	private Time kitchenReadyTime;

	/**
	 * After construction, getDaysOfWeek().get(0) through get(6) all return false and getLegs()
	 * returns an empty list, so neither list is null on a fresh object.
	 */
	public FlightScheduleLight() {
		this.legs = new ArrayList<FlightScheduleLegComplete>();
		this.daysOfWeek = new ArrayList<Boolean>();
		this.daysOfWeek.add(Boolean.valueOf(false));
		this.daysOfWeek.add(Boolean.valueOf(false));
		this.daysOfWeek.add(Boolean.valueOf(false));
		this.daysOfWeek.add(Boolean.valueOf(false));
		this.daysOfWeek.add(Boolean.valueOf(false));
		this.daysOfWeek.add(Boolean.valueOf(false));
		this.daysOfWeek.add(Boolean.valueOf(false));
	}

	/**
	 * Builds the text as outbound(inbound - period). With outbound "AB1", inbound "AB2" and no
	 * period, the result is "AB1(AB2 - null)", because string concatenation prints a null field as
	 * null.
	 */
	@Override
	public String toString() {
		return this.outboundCode + "(" + this.inboundCode + " - " + this.period + ")";
	}

	public ModificationStateE getState() {
		return this.state;
	}

	public void setState(final ModificationStateE state) {
		this.state = state;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}

	/**
	 * Returns the stored list itself, so changing an element changes this DTO's flags.
	 */
	public List<Boolean> getDaysOfWeek() {
		return this.daysOfWeek;
	}

	public void setDaysOfWeek(final List<Boolean> daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}

	public String getInboundCode() {
		return this.inboundCode;
	}

	public void setInboundCode(final String inboundCode) {
		this.inboundCode = inboundCode;
	}

	public String getOutboundCode() {
		return this.outboundCode;
	}

	public void setOutboundCode(final String outboundCode) {
		this.outboundCode = outboundCode;
	}

	public List<FlightScheduleLegComplete> getLegs() {
		return this.legs;
	}

	/**
	 * Replaces the list reference, so passing null makes getLegs return null instead of the
	 * constructor's empty list.
	 */
	public void setLegs(final List<FlightScheduleLegComplete> legs) {
		this.legs = legs;
	}

	public Time getSta() {
		return this.sta;
	}

	public void setSta(final Time sta) {
		this.sta = sta;
	}

	public Time getStd() {
		return this.std;
	}

	public void setStd(final Time std) {
		this.std = std;
	}

	public FlightTypeE getFlightType() {
		return this.flightType;
	}

	public void setFlightType(final FlightTypeE flightType) {
		this.flightType = flightType;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public StowingListConfigurationComplete getDefaultStowingList() {
		return this.defaultStowingList;
	}

	public void setDefaultStowingList(final StowingListConfigurationComplete defaultStowingList) {
		this.defaultStowingList = defaultStowingList;
	}

	public Boolean getAutoCheckout() {
		return this.autoCheckout;
	}

	public void setAutoCheckout(final Boolean autoCheckout) {
		this.autoCheckout = autoCheckout;
	}

	public FlightCategoryComplete getCategory() {
		return this.category;
	}

	public void setCategory(final FlightCategoryComplete category) {
		this.category = category;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public String getShortFlightCode() {
		return this.shortFlightCode;
	}

	public void setShortFlightCode(final String shortFlightCode) {
		this.shortFlightCode = shortFlightCode;
	}

	public Boolean getExcludeFromKitchenForecast() {
		return this.excludeFromKitchenForecast;
	}

	public void setExcludeFromKitchenForecast(final Boolean excludeFromKitchenForecast) {
		this.excludeFromKitchenForecast = excludeFromKitchenForecast;
	}

	public Time getKitchenReadyTime() {
		return this.kitchenReadyTime;
	}

	public void setKitchenReadyTime(final Time kitchenReadyTime) {
		this.kitchenReadyTime = kitchenReadyTime;
	}

	/**
	 * JAXB calls this method after it fills the object from XML, finding it by its signature. A
	 * non-null default stowing list is put into XmlCache under its getId(). A null list adds no
	 * entry.
	 */
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		if (this.getDefaultStowingList() != null) {
			XmlCache.getXmlCache().put(this.getDefaultStowingList().getId(), this.getDefaultStowingList());
		}
	}

}
