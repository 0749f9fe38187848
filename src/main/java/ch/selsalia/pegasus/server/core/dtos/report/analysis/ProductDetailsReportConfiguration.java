/*
 * Holds the settings for a product details report: the flights and trade goods to cover, plus
 * boolean options for sorting, splitting, display and SoB handling, and an optional default load.
 * Most setters return this, so a caller can chain them while building the configuration.
 * getMaxResults derives its value from the two reference lists, and getConfiguration lists only
 * the sorting and display options as labelled tuples, not the lists or the SoB settings.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductDetailsReportConfiguration extends AReportConfigurationWithoutSearch {

    /**
     * Starts as an empty list rather than null, so getMaxResults works on a new instance; a setter
     * call with null would make getMaxResults throw a NullPointerException.
     */
    private List<FlightReference> flights = new ArrayList<>();

    /**
     * Initialised empty for the same reason as flights; getMaxResults reads its size too.
     */
    private List<TradeGoodsReference> tradeGoods = new ArrayList<>();

    /**
     * The three sort flags are independent booleans; nothing in this class stops several of them
     * from being true at once.
     */
    private boolean sortByMealPlan;

    private boolean sortByName;

    private boolean sortByNumber;

    private boolean useSobPriceForSobProducts;

    private boolean splitProducts;

    private boolean includeSubstitutions;

    private boolean showArticleInStoreUnit;

    private boolean showProductGroup;

    private boolean showProductGroupItem;

    /**
     * includeCateringServiceInfo below has no blank line before it, but it binds like the other
     * primitive options: an element that defaults to false.
     */
    private boolean showTenderData;
    private boolean includeCateringServiceInfo;

    private boolean useSobLoaded;

    private boolean useSobSold;

    private boolean ignoreSoB;

    /**
     * The only attribute in the class and the only nullable option, so an absent attribute leaves
     * it null rather than 0.0.
     */
    @XmlAttribute
    private Double defaultLoad;

    public List<FlightReference> getFlights() {
        return flights;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to the caller's list show
     * up in getMaxResults.
     */
    public ProductDetailsReportConfiguration setFlights(List<FlightReference> flights) {
        this.flights = flights;
        return this;
    }

    public List<TradeGoodsReference> getTradeGoods() {
        return tradeGoods;
    }

    public ProductDetailsReportConfiguration setTradeGoods(List<TradeGoodsReference> tradeGoods) {
        this.tradeGoods = tradeGoods;
        return this;
    }

    public boolean getSortByMealPlan() {
        return sortByMealPlan;
    }

    public ProductDetailsReportConfiguration setSortByMealPlan(boolean sortByMealPlan) {
        this.sortByMealPlan = sortByMealPlan;
        return this;
    }

    public boolean getSortByName() {
        return sortByName;
    }

    public ProductDetailsReportConfiguration setSortByName(boolean sortByName) {
        this.sortByName = sortByName;
        return this;
    }

    public boolean getSortByNumber() {
        return sortByNumber;
    }

    public ProductDetailsReportConfiguration setSortByNumber(boolean sortByNumber) {
        this.sortByNumber = sortByNumber;
        return this;
    }

    public boolean getUseSobPriceForSobProducts() {
        return useSobPriceForSobProducts;
    }

    public ProductDetailsReportConfiguration setUseSobPriceForSobProducts(boolean useSobPriceForSobProducts) {
        this.useSobPriceForSobProducts = useSobPriceForSobProducts;
        return this;
    }

    public boolean getSplitProducts() {
        return splitProducts;
    }

    public ProductDetailsReportConfiguration setSplitProducts(boolean splitProducts) {
        this.splitProducts = splitProducts;
        return this;
    }

    public boolean getIncludeSubstitutions() {
        return includeSubstitutions;
    }

    public ProductDetailsReportConfiguration setIncludeSubstitutions(boolean includeSubstitutions) {
        this.includeSubstitutions = includeSubstitutions;
        return this;
    }

    public boolean getShowArticleInStoreUnit() {
        return showArticleInStoreUnit;
    }

    public ProductDetailsReportConfiguration setShowArticleInStoreUnit(boolean showArticleInStoreUnit) {
        this.showArticleInStoreUnit = showArticleInStoreUnit;
        return this;
    }

    public boolean getShowProductGroup() {
        return showProductGroup;
    }

    public ProductDetailsReportConfiguration setShowProductGroup(boolean showProductGroup) {
        this.showProductGroup = showProductGroup;
        return this;
    }

    public boolean getShowProductGroupItem() {
        return showProductGroupItem;
    }

    public ProductDetailsReportConfiguration setShowProductGroupItem(boolean showProductGroupItem) {
        this.showProductGroupItem = showProductGroupItem;
        return this;
    }

    public boolean getShowTenderData() {
        return showTenderData;
    }

    public ProductDetailsReportConfiguration setShowTenderData(boolean showTenderData) {
        this.showTenderData = showTenderData;
        return this;
    }

    public boolean getUseSobLoaded() {
        return useSobLoaded;
    }

    public ProductDetailsReportConfiguration setUseSobLoaded(boolean useSobLoaded) {
        this.useSobLoaded = useSobLoaded;
        return this;
    }

    public boolean getUseSobSold() {
        return useSobSold;
    }

    public ProductDetailsReportConfiguration setUseSobSold(boolean useSobSold) {
        this.useSobSold = useSobSold;
        return this;
    }

    public boolean getIgnoreSoB() {
        return ignoreSoB;
    }

    public ProductDetailsReportConfiguration setIgnoreSoB(boolean ignoreSoB) {
        this.ignoreSoB = ignoreSoB;
        return this;
    }

    public Double getDefaultLoad() {
        return defaultLoad;
    }

    public ProductDetailsReportConfiguration setDefaultLoad(Double defaultLoad) {
        this.defaultLoad = defaultLoad;
        return this;
    }

    public boolean getIncludeCateringServiceInfo() {
        return includeCateringServiceInfo;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot sit in the middle of a chained
     * build.
     */
    public void setIncludeCateringServiceInfo(boolean includeCateringServiceInfo) {
        this.includeCateringServiceInfo = includeCateringServiceInfo;
    }

    @Override
    public Long getMaxResults() {
        // The sum of the two list sizes. For example, 3 flights and 2 trade goods give 5.
        return new Long(flights.size() + tradeGoods.size());
    }

    @Override
    protected void getConfiguration(List list) {
        list.add(new Tuple<>("", null));
        list.add(new Tuple<>(Words.SortBy, null));

        list.add(new Tuple<>(Words.MealPlan, sortByMealPlan));
        list.add(new Tuple<>(Words.Name, sortByName));
        list.add(new Tuple<>(Words.Number, sortByNumber));

        // A second blank separator marks the start of the display options. useSob flags,
        // ignoreSoB, includeSubstitutions, useSobPriceForSobProducts and defaultLoad are never
        // listed here.
        list.add(new Tuple<>("", null));
        list.add(new Tuple<>(Words.SplitProductsByDeliverType, splitProducts));
        list.add(new Tuple<>(Words.ShowArticleInStoreUnit, showArticleInStoreUnit));
        list.add(new Tuple<>(Words.IncludeProductGroups, showProductGroup));
        list.add(new Tuple<>(Words.IncludeProductGroupItems, showProductGroupItem));
        list.add(new Tuple<>(Words.IncludeTender, showTenderData));
        list.add(new Tuple<>(Words.IncludeCateringServiceInfo, includeCateringServiceInfo));
    }
}
