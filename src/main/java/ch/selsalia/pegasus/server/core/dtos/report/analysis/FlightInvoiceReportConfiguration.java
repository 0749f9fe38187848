/*
 * Holds the options for a flight invoice report: the flights, trade goods, purchase orders,
 * requisition orders and account distributions to cover, plus sort, grouping, sheet and inclusion
 * flags. A report run reads these through the getters and uses getMaxResults as the count of
 * selected items. getReportConfiguration turns the current settings into an ordered list of label
 * and value rows, using account distributions that the caller has already resolved and passes in.
 * The overridden getConfiguration adds no entries, so getReportConfiguration is the only place the
 * summary is built.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.ArrayList;
import java.util.List;

public class FlightInvoiceReportConfiguration extends AReportConfigurationWithoutSearch {
    /**
     * The five lists start empty and the setters replace them whole. The getters return the stored
     * list itself, so a caller that adds to a returned list changes what getMaxResults counts.
     */
    private List<FlightReference> flights;
    private List<TradeGoodsReference> realTradeGoods;
    private List<PurchaseOrderReference> purchaseOrders;
    private List<RequisitionOrderReference> requisitionOrders;
    private List<AccountDistributionReference> accountDistributions;
    /**
     * Every boolean option defaults to false except flatProducts, which the constructor sets to
     * true.
     */
    private boolean sortByMealPlan;
    private boolean sortByNumber;
    private boolean sortByName;
    private boolean includeTaxes;
    private boolean includeZeroValues;
    private boolean includeZeroPaxClasses;
    private boolean groupByCabinClass;
    private boolean groupByFlightNo;
    private boolean groupByMealPlan;
    private boolean includeByDateSheet;
    private boolean includeQty;
    private boolean includeSum;
    private boolean includeTotalSum;
    /**
     * Picks one of the two sheet layouts. getReportConfiguration writes this value on the ByFlight
     * row and its negation on the ByDate row, so exactly one of those two rows is true.
     */
    private boolean byFlight;
    private boolean groupByProductType;
    private boolean includeIgnoreOnInvoiceMeals;
    private boolean filterForAccountDistributions;
    private boolean includeCateringServiceInfo;
    private boolean flatPax;
    private boolean flatProducts;

    /**
     * Starts with empty ArrayLists rather than null, so getMaxResults on a new instance returns 0
     * instead of throwing.
     */
    public FlightInvoiceReportConfiguration() {
        this.flatProducts = true;
        this.flights = new ArrayList<FlightReference>();
        this.realTradeGoods = new ArrayList<TradeGoodsReference>();
        this.purchaseOrders = new ArrayList<PurchaseOrderReference>();
        this.requisitionOrders = new ArrayList<RequisitionOrderReference>();
        this.accountDistributions = new ArrayList<AccountDistributionReference>();
    }

    /**
     * Contributes no entries; the settings summary for this report comes from
     * getReportConfiguration.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {

    }

    /**
     * Counts the selected flights, trade goods, purchase orders and requisition orders; account
     * distributions are not part of the count. Example: 3 flights, 2 trade goods and 1 purchase
     * order give 6. The sizes are added as int before being boxed, and a list set to null makes
     * this throw NullPointerException.
     */
    @Override
    public Long getMaxResults() {
        return Long.valueOf(this.flights.size() + this.realTradeGoods.size() + this.purchaseOrders.size()
                + this.requisitionOrders.size());
    }

    public List<FlightReference> getFlights() {
        return this.flights;
    }

    /**
     * Stores the caller's list as is, so the caller's later changes to it show up here. Null is
     * accepted but makes getMaxResults throw.
     */
    public void setFlights(List<FlightReference> flights) {
        this.flights = flights;
    }

    public List<TradeGoodsReference> getRealTradeGoods() {
        return this.realTradeGoods;
    }

    public void setRealTradeGoods(List<TradeGoodsReference> realTradeGoods) {
        this.realTradeGoods = realTradeGoods;
    }

    public List<PurchaseOrderReference> getPurchaseOrders() {
        return this.purchaseOrders;
    }

    public void setPurchaseOrders(List<PurchaseOrderReference> purchaseOrders) {
        this.purchaseOrders = purchaseOrders;
    }

    public List<RequisitionOrderReference> getRequisitionOrders() {
        return this.requisitionOrders;
    }

    public void setRequisitionOrders(List<RequisitionOrderReference> requisitionOrders) {
        this.requisitionOrders = requisitionOrders;
    }

    public List<AccountDistributionReference> getAccountDistributions() {
        return this.accountDistributions;
    }

    public void setAccountDistributions(List<AccountDistributionReference> accountDistributions) {
        this.accountDistributions = accountDistributions;
    }

    public boolean isSortByMealPlan() {
        return this.sortByMealPlan;
    }

    public void setSortByMealPlan(boolean sortByMealPlan) {
        this.sortByMealPlan = sortByMealPlan;
    }

    public boolean isSortByNumber() {
        return this.sortByNumber;
    }

    public void setSortByNumber(boolean sortByNumber) {
        this.sortByNumber = sortByNumber;
    }

    public boolean isSortByName() {
        return this.sortByName;
    }

    public void setSortByName(boolean sortByName) {
        this.sortByName = sortByName;
    }

    public boolean isIncludeTaxes() {
        return this.includeTaxes;
    }

    public void setIncludeTaxes(boolean includeTaxes) {
        this.includeTaxes = includeTaxes;
    }

    public boolean isIncludeZeroValues() {
        return this.includeZeroValues;
    }

    public void setIncludeZeroValues(boolean includeZeroValues) {
        this.includeZeroValues = includeZeroValues;
    }

    public boolean isIncludeZeroPaxClasses() {
        return this.includeZeroPaxClasses;
    }

    public void setIncludeZeroPaxClasses(boolean includeZeroPaxClasses) {
        this.includeZeroPaxClasses = includeZeroPaxClasses;
    }

    public boolean isGroupByCabinClass() {
        return this.groupByCabinClass;
    }

    public void setGroupByCabinClass(boolean groupByCabinClass) {
        this.groupByCabinClass = groupByCabinClass;
    }

    public boolean isGroupByFlightNo() {
        return this.groupByFlightNo;
    }

    public void setGroupByFlightNo(boolean groupByFlightNo) {
        this.groupByFlightNo = groupByFlightNo;
    }

    public boolean isGroupByMealPlan() {
        return this.groupByMealPlan;
    }

    public void setGroupByMealPlan(boolean groupByMealPlan) {
        this.groupByMealPlan = groupByMealPlan;
    }

    public boolean isIncludeByDateSheet() {
        return this.includeByDateSheet;
    }

    public void setIncludeByDateSheet(boolean includeByDateSheet) {
        this.includeByDateSheet = includeByDateSheet;
    }

    public boolean isIncludeQty() {
        return this.includeQty;
    }

    public void setIncludeQty(boolean includeQty) {
        this.includeQty = includeQty;
    }

    public boolean isIncludeSum() {
        return this.includeSum;
    }

    public void setIncludeSum(boolean includeSum) {
        this.includeSum = includeSum;
    }

    public boolean isIncludeTotalSum() {
        return this.includeTotalSum;
    }

    public void setIncludeTotalSum(boolean includeTotalSum) {
        this.includeTotalSum = includeTotalSum;
    }

    public boolean isByFlight() {
        return this.byFlight;
    }

    public void setByFlight(boolean byFlight) {
        this.byFlight = byFlight;
    }

    public boolean isGroupByProductType() {
        return this.groupByProductType;
    }

    public void setGroupByProductType(boolean groupByProductType) {
        this.groupByProductType = groupByProductType;
    }

    public boolean getIncludeIgnoreOnInvoiceMeals() {
        return this.includeIgnoreOnInvoiceMeals;
    }

    public void setIncludeIgnoreOnInvoiceMeals(boolean includeIgnoreOnInvoiceMeals) {
        this.includeIgnoreOnInvoiceMeals = includeIgnoreOnInvoiceMeals;
    }

    public boolean getFilterForAccountDistributions() {
        return this.filterForAccountDistributions;
    }

    public void setFilterForAccountDistributions(boolean filterForAccountDistributions) {
        this.filterForAccountDistributions = filterForAccountDistributions;
    }

    public boolean getIncludeCateringServiceInfo() {
        return this.includeCateringServiceInfo;
    }

    public void setIncludeCateringServiceInfo(boolean includeCateringServiceInfo) {
        this.includeCateringServiceInfo = includeCateringServiceInfo;
    }

    /**
     * Builds a display summary as label and value pairs in a fixed order. A row with an empty
     * label and null value separates sections, a row with a Words label and null value is a
     * section heading, and each other row pairs a label with an option's current value. The
     * selected distributions come from the argument, not from the accountDistributions field, and
     * a null argument throws when the loop starts.
     */
    public List<Tuple<String, Object>> getReportConfiguration(
            List<AccountDistributionComplete> selectedAccountDistributions) {
        List<Tuple<String, Object>> config = new ArrayList<Tuple<String, Object>>();
        // The fixed part is 27 rows, covering separators and headings for the sort,
        // grouped-flight, sheet and account distribution sections. The MealPlan label appears
        // twice, once under sorting and once under grouping.
        config.add(new Tuple<>("", null));
        config.add(new Tuple<>(Words.SortBy, null));
        config.add(new Tuple<>(Words.MealPlan, this.sortByMealPlan));
        config.add(new Tuple<>(Words.Name, this.sortByName));
        config.add(new Tuple<>(Words.Number, this.sortByNumber));
        config.add(new Tuple<>("", null));
        config.add(new Tuple<>(Words.AddGroupedFlightsBy, null));
        config.add(new Tuple<>(Words.FlightNumber, this.groupByFlightNo));
        config.add(new Tuple<>(Words.MealPlan, this.groupByMealPlan));
        config.add(new Tuple<>(Words.Date, this.includeByDateSheet));
        config.add(new Tuple<>("", null));
        config.add(new Tuple<>(Words.SheetConfiguration, null));
        config.add(new Tuple<>(Words.ByDate, !this.byFlight));
        config.add(new Tuple<>(Words.ByFlight, this.byFlight));
        config.add(new Tuple<>(Words.IncludeTaxes, this.includeTaxes));
        config.add(new Tuple<>(Words.IncludeZeroPriceItems, this.includeZeroValues));
        config.add(new Tuple<>(Words.IncludeZeroPaxClasses, this.includeZeroPaxClasses));
        config.add(new Tuple<>(Words.IncludeQuantity, this.includeQty));
        // The ShowSum row carries includeTotalSum and the IncludeSum row carries includeSum, so
        // these two labels map to different fields.
        config.add(new Tuple<>(Words.ShowSum, this.includeTotalSum));
        config.add(new Tuple<>(Words.IncludeSum, this.includeSum));
        config.add(new Tuple<>(Words.GroupByCabinclass, this.groupByCabinClass));
        config.add(new Tuple<>(Words.GroupByProductType, this.groupByProductType));
        config.add(new Tuple<>(Words.IncludeIgnoreOnInvoiceMeals, this.includeIgnoreOnInvoiceMeals));
        config.add(new Tuple<>(Words.IncludeCateringServiceInfo, this.includeCateringServiceInfo));
        config.add(new Tuple<>("", null));
        config.add(new Tuple<>(Words.AccountDistributionFilter, null));
        config.add(new Tuple<>(Words.FilterActive, this.filterForAccountDistributions));
        // Appends one row per selected distribution, with an empty label and the distribution's
        // name as the value. With two distributions the result has 29 rows; with none it ends at
        // the FilterActive row.
        for (AccountDistributionComplete complete : selectedAccountDistributions) {

            config.add(new Tuple<>("", complete.getName()));
        }
        return config;
    }

    /**
     * flatPax and flatProducts do not appear in the summary built by getReportConfiguration.
     */
    public boolean isFlatPax() {
        return this.flatPax;
    }

    public void setFlatPax(boolean flatPax) {
        this.flatPax = flatPax;
    }

    public boolean isFlatProducts() {
        return this.flatProducts;
    }

    public void setFlatProducts(boolean flatProducts) {
        this.flatProducts = flatProducts;
    }
}
