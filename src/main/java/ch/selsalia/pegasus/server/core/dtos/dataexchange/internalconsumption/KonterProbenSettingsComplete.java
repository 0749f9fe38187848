/*
 * Holds one configurable setup for the KonterProben internal consumption run. It combines an
 * active flag and timer settings with a day offset, a time window, a day period, a list of
 * excluded customers, five include flags, a target store position, a default name and a
 * last-update timestamp. JAXB binds the fields directly. Scalars become attributes, and times and
 * timestamps pass through adapters.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The paired entity is named InternalConsumptionKonterProbenSettings, which differs from this
 * class's name.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.internalconsumption.InternalConsumptionKonterProbenSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class KonterProbenSettingsComplete extends ADTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false, so a fresh or unmarshalled instance without the attribute is inactive.
	 * setActive(null) can still store null.
	 */
	@XmlAttribute
	private Boolean active = false;

	private TimerServiceSettingsComplete timerServiceSettings;

	/**
	 * Has no default, so it stays null until it is set or unmarshalled.
	 */
	@XmlAttribute
	private Integer addDays;

	/**
	 * java.sql.Time cannot be bound by JAXB directly, so startTime and endTime both go through
	 * SqlTimeAdapter. Nothing here checks how the two relate to each other.
	 */
	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time startTime;

	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time endTime;

	@XmlAttribute
	private Integer dayPeriod;

	/**
	 * Starts as an empty list rather than null, so a new instance can be added to straight away.
	 * The PROXYLIST mode marks it as a list of proxied customer references rather than full
	 * objects.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CustomerLight> excludedCustomers = new ArrayList<>();

	/**
	 * Unlike active, these five include flags have no default. An unset flag is null, and code
	 * reading them must handle that as well as true and false.
	 */
	@XmlAttribute
	private Boolean includeMeals;
	@XmlAttribute
	private Boolean includeSPMLs;
	@XmlAttribute
	private Boolean includeAlaCarte;
	@XmlAttribute
	private Boolean includeAdditionals;
	@XmlAttribute
	private Boolean includeStandards;

	/**
	 * Marked PROXYNODE, so it is handled as a single proxied reference, in the same way as the
	 * list above.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight targetPosition;

	@XmlAttribute
	private String defaultName;

	/**
	 * Converted by SqlTimestampAdapter for XML, because java.sql.Timestamp has no no-argument
	 * constructor.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastUpdate;

	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return timerServiceSettings;
	}

	public void setTimerServiceSettings(final TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes alter this DTO's
	 * exclusions.
	 */
	public List<CustomerLight> getExcludedCustomers() {
		return excludedCustomers;
	}

	/**
	 * Stores the given reference as-is: the caller's list becomes shared, and passing null
	 * replaces the empty default with null.
	 */
	public void setExcludedCustomers(final List<CustomerLight> excludedCustomers) {
		this.excludedCustomers = excludedCustomers;
	}

	public StorePositionLight getTargetPosition() {
		return targetPosition;
	}

	public void setTargetPosition(final StorePositionLight targetPosition) {
		this.targetPosition = targetPosition;
	}

	public Integer getAddDays() {
		return addDays;
	}

	public void setAddDays(final Integer addDays) {
		this.addDays = addDays;
	}

	public Time getStartTime() {
		return startTime;
	}

	public void setStartTime(final Time startTime) {
		this.startTime = startTime;
	}

	public Time getEndTime() {
		return endTime;
	}

	public void setEndTime(final Time endTime) {
		this.endTime = endTime;
	}

	public Integer getDayPeriod() {
		return dayPeriod;
	}

	public void setDayPeriod(final Integer dayPeriod) {
		this.dayPeriod = dayPeriod;
	}

	public Boolean getIncludeMeals() {
		return includeMeals;
	}

	public void setIncludeMeals(final Boolean includeMeals) {
		this.includeMeals = includeMeals;
	}

	public Boolean getIncludeSPMLs() {
		return includeSPMLs;
	}

	public void setIncludeSPMLs(final Boolean includeSPMLs) {
		this.includeSPMLs = includeSPMLs;
	}

	public Boolean getIncludeAlaCarte() {
		return includeAlaCarte;
	}

	public void setIncludeAlaCarte(final Boolean includeAlaCarte) {
		this.includeAlaCarte = includeAlaCarte;
	}

	public Boolean getIncludeAdditionals() {
		return includeAdditionals;
	}

	public void setIncludeAdditionals(final Boolean includeAdditionals) {
		this.includeAdditionals = includeAdditionals;
	}

	public Boolean getIncludeStandards() {
		return includeStandards;
	}

	public void setIncludeStandards(final Boolean includeStandards) {
		this.includeStandards = includeStandards;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(final String defaultName) {
		this.defaultName = defaultName;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}

	public void setLastUpdate(final Timestamp lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Timestamp getLastUpdate() {
		return lastUpdate;
	}

}
