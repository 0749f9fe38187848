/*
 * Search filter for change notifications by state, type, flight number, period and creation time
 * range. It sorts by number in descending order by default. The constructor sets the descending
 * direction, so every new instance starts that way until setSortDirection is called again.
 * getSearchConfig turns the current filters into label/value pairs keyed by Words constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ChangeNotificationSearchConfiguration
		extends ADtoSearchConfiguration<ChangeNotificationLight, ChangeNotificationSearchConfiguration.CHANGE_NOTIFICATION_COLUMN> {

	public SearchImplType getIdentifier() {
		return SearchImplType.CHANGE_NOTIFICATION_MANAGER;
	}

	public enum CHANGE_NOTIFICATION_COLUMN {
		NUMBER,
		STATE,
		TYPE,
		FLIGHT,
		PERIOD,
		CREATED
	}

	/**
	 * Without XmlAttribute, field access writes these as child elements; a null value leaves that
	 * filter unset.
	 */
	private ChangeNotificationStateE state;
	private ChangeNotificationTypeE type;
	/**
	 * The only filter field written as an XML attribute; its setter passes the value through
	 * limitString first.
	 */
	@XmlAttribute
	private String flightNumber;

	private PeriodComplete period;
	private TimestampPeriodComplete created;

	/**
	 * Changes the inherited sort direction. JAXB also goes through this no-argument constructor,
	 * so an unmarshalled object starts DESCENDING unless the direction is set afterwards.
	 */
	public ChangeNotificationSearchConfiguration() {
		setSortDirection(SortDirection.DESCENDING);
	}

	public ChangeNotificationStateE getState() {
		return state;
	}

	public void setState(ChangeNotificationStateE state) {
		this.state = state;
	}

	public ChangeNotificationTypeE getType() {
		return type;
	}

	public void setType(ChangeNotificationTypeE type) {
		this.type = type;
	}

	public TimestampPeriodComplete getCreated() {
		return created;
	}

	public void setCreated(TimestampPeriodComplete created) {
		this.created = created;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = limitString(flightNumber);
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	@Override
	public CHANGE_NOTIFICATION_COLUMN getDefaultSortColumn() {
		return CHANGE_NOTIFICATION_COLUMN.NUMBER;
	}

	/**
	 * Always returns five tuples in the fixed order state, type, flight number, period, created,
	 * each paired with its Words label; a null filter gives an empty string instead of being left
	 * out. For example, with only flightNumber set to LX12, the list holds four empty values and
	 * (Words.FlightNumber, LX12) in third place.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple(Words.State, getState() != null
				? getState().toString() : ""));
		configs.add(new Tuple(Words.Type, getType() != null
				? getType().toString() : ""));
		configs.add(new Tuple(Words.FlightNumber, getFlightNumber() != null
				? getFlightNumber().toString() : ""));
		configs.add(new Tuple(Words.Period, getPeriod() != null
				? getPeriod().toString() : ""));
		configs.add(new Tuple(Words.CreatedAt, getCreated() != null
				? getCreated().toString() : ""));
		return configs;
	}

}
