/*
 * Holds the options for a flight statistics report: the selected flights and trade goods, an
 * optional flight search configuration, and boxed flags plus a default load value. These choose
 * sorting, discount handling and which breakdowns to show. The breakdowns come in groups by
 * customer, date, haul type and category, each with variants split by one of the other dimensions.
 * The class maps to XML through its fields, with the scalar options written as attributes, and
 * getMaxResults counts flights plus trade goods.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access makes JAXB bind every non-static, non-transient field. The two lists and the search
 * configuration become child elements, while the annotated options become attributes.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightStatisticsReportConfiguration extends AReportConfigurationWithoutSearch {

    private List<FlightReference> flights;
    private List<TradeGoodsReference> tradeGoods;
    private FlightSearchConfiguration flightSearchConfiguration;
	/**
	 * All scalar options are boxed, so each can be null, meaning not set. JAXB omits a null
	 * attribute when marshalling and leaves the field null when the attribute is absent. Callers
	 * that unbox one without a check throw NullPointerException.
	 */
	@XmlAttribute
    private Boolean sortByName;
	/**
	 * No range is checked; the value is stored and returned exactly as given, including null.
	 */
	@XmlAttribute
    private Double defaultLoadForPlannedFlights;
	@XmlAttribute
    private Boolean includeBeforeDiscount;
	/**
	 * The show flags form four families: customer, date, haul type and category. Each family has a
	 * plain flag and split variants, and the flags are independent, so setting a split variant
	 * does not change its plain flag.
	 */
	@XmlAttribute
    private Boolean showByCustomer;
	@XmlAttribute
    private Boolean showByCustomerSplitByHaulType;
	@XmlAttribute
    private Boolean showByCustomerSplitByCategory;
	@XmlAttribute
    private Boolean showByDate;
	@XmlAttribute
    private Boolean showByDateSplitByHaulType;
	@XmlAttribute
    private Boolean showByDateSplitByCategory;
	@XmlAttribute
    private Boolean showByHaulType;
	@XmlAttribute
    private Boolean showByHaulTypeSplitByCategory;
	@XmlAttribute
    private Boolean showByCategory;
	@XmlAttribute
    private Boolean showByCategorySplitByHaulType;

    /**
     * Both lists start empty, so getMaxResults returns 0 on a new instance; every option field
     * starts null.
     */
    public FlightStatisticsReportConfiguration() {
        this.flights = new ArrayList<FlightReference>();
        this.tradeGoods = new ArrayList<TradeGoodsReference>();
    }

    /**
     * Adds no rows to the list it is given.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {
    }

    public FlightSearchConfiguration getFlightSearchConfiguration() {
        return this.flightSearchConfiguration;
    }

    public void setFlightSearchConfiguration(FlightSearchConfiguration flightSearchConfiguration) {
        this.flightSearchConfiguration = flightSearchConfiguration;
    }

    public Boolean getSortByName() {
        return this.sortByName;
    }

    public void setSortByName(Boolean sortByName) {
        this.sortByName = sortByName;
    }

    public Double getDefaultLoadForPlannedFlights() {
        return this.defaultLoadForPlannedFlights;
    }

    public void setDefaultLoadForPlannedFlights(Double defaultLoadForPlannedFlights) {
        this.defaultLoadForPlannedFlights = defaultLoadForPlannedFlights;
    }

    public Boolean getIncludeBeforeDiscount() {
        return this.includeBeforeDiscount;
    }

    public void setIncludeBeforeDiscount(Boolean includeBeforeDiscount) {
        this.includeBeforeDiscount = includeBeforeDiscount;
    }

    public Boolean getShowByCustomer() {
        return this.showByCustomer;
    }

    public void setShowByCustomer(Boolean showByCustomer) {
        this.showByCustomer = showByCustomer;
    }

    public Boolean getShowByCustomerSplitByHaulType() {
        return this.showByCustomerSplitByHaulType;
    }

    public void setShowByCustomerSplitByHaulType(Boolean showByCustomerSplitByHaulType) {
        this.showByCustomerSplitByHaulType = showByCustomerSplitByHaulType;
    }

    public Boolean getShowByCustomerSplitByCategory() {
        return this.showByCustomerSplitByCategory;
    }

    public void setShowByCustomerSplitByCategory(Boolean showByCustomerSplitByCategory) {
        this.showByCustomerSplitByCategory = showByCustomerSplitByCategory;
    }

    public Boolean getShowByDate() {
        return this.showByDate;
    }

    public void setShowByDate(Boolean showByDate) {
        this.showByDate = showByDate;
    }

    public Boolean getShowByDateSplitByHaulType() {
        return this.showByDateSplitByHaulType;
    }

    public void setShowByDateSplitByHaulType(Boolean showByDateSplitByHaulType) {
        this.showByDateSplitByHaulType = showByDateSplitByHaulType;
    }

    public Boolean getShowByDateSplitByCategory() {
        return this.showByDateSplitByCategory;
    }

    public void setShowByDateSplitByCategory(Boolean showByDateSplitByCategory) {
        this.showByDateSplitByCategory = showByDateSplitByCategory;
    }

    public Boolean getShowByHaulType() {
        return this.showByHaulType;
    }

    public void setShowByHaulType(Boolean showByHaulType) {
        this.showByHaulType = showByHaulType;
    }

    public Boolean getShowByHaulTypeSplitByCategory() {
        return this.showByHaulTypeSplitByCategory;
    }

    public void setShowByHaulTypeSplitByCategory(Boolean showByHaulTypeSplitByCategory) {
        this.showByHaulTypeSplitByCategory = showByHaulTypeSplitByCategory;
    }

    public Boolean getShowByCategory() {
        return this.showByCategory;
    }

    public void setShowByCategory(Boolean showByCategory) {
        this.showByCategory = showByCategory;
    }

    public Boolean getShowByCategorySplitByHaulType() {
        return this.showByCategorySplitByHaulType;
    }

    public void setShowByCategorySplitByHaulType(Boolean showByCategorySplitByHaulType) {
        this.showByCategorySplitByHaulType = showByCategorySplitByHaulType;
    }

    public List<FlightReference> getFlights() {
        return this.flights;
    }

    /**
     * Stores the list itself, so changes the caller makes later show up in getMaxResults.
     */
    public void setFlights(List<FlightReference> flights) {
        this.flights = flights;
    }

    public List<TradeGoodsReference> getTradeGoods() {
        return this.tradeGoods;
    }

    public void setTradeGoods(List<TradeGoodsReference> tradeGoods) {
        this.tradeGoods = tradeGoods;
    }

    /**
     * Adds the two list sizes; for example, 10 flights and 4 trade goods give 14. The int sum is
     * boxed through the Long constructor, and a list set to null makes this throw.
     */
    @Override
    public Long getMaxResults() {
        return new Long(this.flights.size() + this.tradeGoods.size());
    }

}
