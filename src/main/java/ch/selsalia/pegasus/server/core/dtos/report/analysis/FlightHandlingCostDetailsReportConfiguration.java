/*
 * Holds the selection of a flight handling cost details report: explicit flight and trade-goods
 * references, an optional flight search configuration, sort flags, a default load, a customs-only
 * filter and a due date. It is bound to XML by field access, with the scalar options as attributes
 * and the lists, search configuration and date as child elements. getMaxResults is worked out from
 * the sizes of the two reference lists, and getConfiguration adds no entries.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightHandlingCostDetailsReportConfiguration extends AReportConfigurationWithoutSearch {
	
	/**
	 * Both lists start empty, so getMaxResults works before anything is set; setFlights and
	 * setTradeGoods must not be given null, because getMaxResults reads the size of both lists.
	 */
	private List<FlightReference> flights = new ArrayList<>();
	
	private List<TradeGoodsReference> tradeGoods = new ArrayList<>();
	
	/**
	 * May be null; nothing in this class reads it apart from the getter.
	 */
	private FlightSearchConfiguration flightSearchConfiguration;
	
	@XmlAttribute
	private Boolean sortByName;
	
	@XmlAttribute
	private Boolean sortByNumber;
	
	@XmlAttribute
	private Boolean sortByMealPlan;
	
	/**
	 * Boxed Double, so it is null when the attribute is missing, unlike the primitive double used
	 * by the flight export configuration.
	 */
	@XmlAttribute
	private Double defaultLoadForPlannedFlights;
	
	@XmlAttribute
	private Boolean includeOnlyLiableToCustomsItems;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date dueDate;

	
	/**
	 * Takes a raw List and leaves it unchanged, so this report lists no label and value pairs for
	 * its options.
	 */
	@Override
	protected void getConfiguration(List list) {
	}

	/**
	 * Returns the field itself, so anything a caller adds to or removes from this list changes the
	 * count getMaxResults reports.
	 */
	public List<FlightReference> getFlights() {
		return flights;
	}
	
	public void setFlights(List<FlightReference> flights) {
		this.flights = flights;
	}
	
	public List<TradeGoodsReference> getTradeGoods() {
		return tradeGoods;
	}
	
	public void setTradeGoods(List<TradeGoodsReference> tradeGoods) {
		this.tradeGoods = tradeGoods;
	}
	
	public FlightSearchConfiguration getFlightSearchConfiguration() {
		return flightSearchConfiguration;
	}
	
	public void setFlightSearchConfiguration(FlightSearchConfiguration flightSearchConfiguration) {
		this.flightSearchConfiguration = flightSearchConfiguration;
	}
	
	public Boolean getSortByName() {
		return sortByName;
	}
	
	public void setSortByName(Boolean sortByName) {
		this.sortByName = sortByName;
	}
	
	public Boolean getSortByNumber() {
		return sortByNumber;
	}
	
	public void setSortByNumber(Boolean sortByNumber) {
		this.sortByNumber = sortByNumber;
	}
	
	public Boolean getSortByMealPlan() {
		return sortByMealPlan;
	}
	
	public void setSortByMealPlan(Boolean sortByMealPlan) {
		this.sortByMealPlan = sortByMealPlan;
	}
	
	public Double getDefaultLoadForPlannedFlights() {
		return defaultLoadForPlannedFlights;
	}
	
	public void setDefaultLoadForPlannedFlights(Double defaultLoadForPlannedFlights) {
		this.defaultLoadForPlannedFlights = defaultLoadForPlannedFlights;
	}
	
	public Boolean getIncludeOnlyLiableToCustomsItems() {
		return includeOnlyLiableToCustomsItems;
	}
	
	public void setIncludeOnlyLiableToCustomsItems(Boolean includeOnlyLiableToCustomsItems) {
		this.includeOnlyLiableToCustomsItems = includeOnlyLiableToCustomsItems;
	}


	@Override
	public Long getMaxResults() {
		// Adds the two list sizes as ints before boxing; for example, 3 flights and 2 trade goods
		// give 5.
		return new Long(flights.size() + tradeGoods.size());
	}

	/**
	 * Returns null unless a date was set or bound from the XML element through SqlDateAdapter.
	 */
	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

}
