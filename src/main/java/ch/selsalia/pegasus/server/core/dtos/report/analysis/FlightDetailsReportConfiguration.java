/*
 * Holds the options for a flight details analysis report as a JAXB-bound bean: the flights and
 * trade goods it covers, how rows are split, which price and date feed material costs, how cabin
 * classes are handled, which extra columns appear, and many show flags for pax, crew, cost, tax,
 * net, total and profit figures. Callers fill it through setters and read it back through
 * get-prefixed getters. Most setters return the instance so calls can be chained, but the split,
 * cabin-class, empty-row and ignore-on-invoice setters return void. Because JAXB binds the fields
 * directly, the field names become the XML element names, so renaming a field changes the
 * serialized form. getMaxResults derives a result count from the two reference lists, and
 * getConfiguration appends a sectioned label/value summary of the options to a list the caller
 * passes in.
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

/**
 * JAXB can marshal this class as a document root. FIELD access makes JAXB read and write every
 * non-static, non-transient field directly, bypassing the getters and setters. Any logic added to
 * an accessor is therefore skipped during XML binding, and any new field is serialized
 * automatically.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightDetailsReportConfiguration extends AReportConfigurationWithoutSearch {

    /**
     * Starts as an empty list, so a freshly built instance can be sized by getMaxResults without a
     * null check. setFlights can still replace it with any list the caller passes, including null.
     */
    private List<FlightReference> flights = new ArrayList<>();

    /**
     * Trade goods the report covers, kept alongside the flights; its size is added to the flight
     * count in getMaxResults. It starts empty for the same reason as flights.
     */
    private List<TradeGoodsReference> tradeGoods = new ArrayList<>();

    /**
     * The three split options are independent booleans. Nothing in this class keeps them mutually
     * exclusive, so the code that reads the configuration decides what happens when several are
     * set. getConfiguration lists them together under the "Split Type" header.
     */
    private boolean notSplited;

    private boolean splitByLeg;

    private boolean splitByLegAndMealType;

    /**
     * This flag and usePurchasePrice are listed under "Article Material Cost Options" in the
     * summary. The purchase flag carries the label "Use Lowest Purchase Price".
     */
    private boolean useStandardPrice;

    private boolean usePurchasePrice;

    /**
     * This flag and useDateOfFlight are two separate booleans that both appear in the material
     * cost section of the summary. Like the split flags, both may be true or both false, because
     * no setter here clears the other.
     */
    private boolean useDateOfToday;

    private boolean useDateOfFlight;

    /**
     * Its setter returns void, unlike most setters here, so it cannot sit inside a fluent setter
     * chain.
     */
    private boolean includeIgnoreOnInvoiceMeals;

    /**
     * The two SoB flags and ignoreSoB below are serialized and exposed through accessors, but
     * getConfiguration does not list them in the summary.
     */
    private boolean useSobLoaded;
    private boolean useSobSold;

    private boolean ignoreSoB;

    /**
     * The cost categories (Meal, SPML, a la Carte, Standard, Additional, Handling) follow one
     * pattern: a main flag plus optional material-cost, process-cost and by-class variants.
     * Standard has no by-class flag. Handling has only a process-cost variant. New variants need a
     * field, an accessor pair and a summary entry to stay consistent.
     */
    private boolean showMeal;
    private boolean showMealMatCosts;
    private boolean showMealProcessCosts;
    private boolean showMealSeparatedByClass;
    private boolean showSPML;
    private boolean showSPMLMatCosts;
    private boolean showSPMLProcessCosts;
    private boolean showSPMLSeparatedByClass;
    private boolean showALaCarte;
    private boolean showALaCarteMatCosts;
    private boolean showALaCarteProcessCosts;
    private boolean showALaCarteSeparatedByClass;
    private boolean showStandard;
    private boolean showStandardMatCosts;
    private boolean showStandardProcessCosts;
    private boolean showAdditional;
    private boolean showAdditionalMatCosts;
    private boolean showAdditionalProcessCosts;
    private boolean showAdditionalSeparatedByClass;
    private boolean showHandling;
    private boolean showHandlingProcessCosts;
    private boolean showTax;
    private boolean showTaxSeparatedByClass;
    /**
     * Pax and crew totals each have Max and Loaded variants plus a by-class split, giving four
     * flags per group. The regular pax and crew fields below repeat the same four-flag shape.
     */
    private boolean showTotalPax;
    private boolean showTotalPaxMax;
    private boolean showTotalPaxLoaded;
    private boolean showTotalPaxSeparatedByClass;
    private boolean showTotalCrew;
    private boolean showTotalCrewMax;
    private boolean showTotalCrewLoaded;
    private boolean showTotalCrewSeparatedByClass;

    private boolean showRegularPax;
    private boolean showRegularPaxMax;
    private boolean showRegularPaxLoaded;
    private boolean showRegularPaxSeparatedByClass;
    private boolean showRegularCrew;
    private boolean showRegularCrewMax;
    private boolean showRegularCrewLoaded;
    private boolean showRegularCrewSeparatedByClass;
    /**
     * SPML, additional SPML and a la Carte pax have only a main flag and a by-class variant, with
     * no Max or Loaded forms.
     */
    private boolean showSPMLPax;
    private boolean showSPMLPaxSeparatedByClass;
    private boolean showAdditionalSPMLPax;
    private boolean showAdditionalSPMLPaxSeparatedByClass;
    private boolean showALaCartePax;
    private boolean showALaCartePaxSeparatedByClass;
    /**
     * Profit, net and total each pair a main flag with a by-class variant. In the summary, net is
     * labelled through Words.Net rather than with a literal.
     */
    private boolean showProfit;
    private boolean showProfitSeparatedByClass;
    private boolean showNetto;
    private boolean showNettoSeparatedByClass;
    private boolean showTotal;
    private boolean showTotalSeparatedByClass;
    /**
     * Discount is the one monetary figure here with no by-class variant.
     */
    private boolean showDiscount;
    /**
     * Flight-to, schedule, aircraft type, stowing list, meal plan and product catalog appear in
     * the summary under "Column Options", each labelled "Include …".
     */
    private boolean showFlightTo;
    private boolean showFlightSchedule;
    private boolean showAircraftType;
    private boolean showStowingList;
    private boolean showMealPlan;
    private boolean showProductCatalog;
    /**
     * The two cabin-class flags are listed under the Words.CabinClassOptions header, with labels
     * taken from Words constants. Like the split flags, their setters return void.
     */
    private boolean showAllCabinClasses;
    private boolean mergeMinorCabinClasses;
    private boolean includeEmptyRows;

    /**
     * It has accessors and is serialized with the other fields, but getConfiguration does not list
     * it.
     */
    private boolean splitByLegAndServiceType;

    /**
     * Serialized as an XML attribute of the root element rather than as a child element. Being a
     * boxed Double, it can be null, in which case JAXB leaves the attribute out when marshalling.
     */
    @XmlAttribute
    private Double defaultLoad;

    /**
     * JAXB needs a no-argument constructor to create instances when unmarshalling. All flags start
     * false, both lists start empty and defaultLoad starts null.
     */
    public FlightDetailsReportConfiguration() {
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * configuration and the count from getMaxResults.
     */
    public List<FlightReference> getFlights() {
        return flights;
    }

    /**
     * Stores the caller's list reference as given and returns this for chaining. The list is
     * neither copied nor checked for null.
     */
    public FlightDetailsReportConfiguration setFlights(List<FlightReference> flights) {
        this.flights = flights;
        return this;
    }

    /**
     * Returns the live trade goods list. Adding to it raises getMaxResults by one per element.
     */
    public List<TradeGoodsReference> getTradeGoods() {
        return tradeGoods;
    }

    /**
     * Replaces the trade goods list reference without copying it and returns this so further
     * setters can be chained.
     */
    public FlightDetailsReportConfiguration setTradeGoods(List<TradeGoodsReference> tradeGoods) {
        this.tradeGoods = tradeGoods;
        return this;
    }

    /**
     * Boolean getters here use the get prefix rather than is. JAXB does not depend on them because
     * it reads the fields directly.
     */
    public boolean getUseStandardPrice() {
        return useStandardPrice;
    }

    /**
     * Fluent setter: assigns the flag and returns this, so several options can be set in one
     * expression, such as new
     * FlightDetailsReportConfiguration().setUseStandardPrice(true).setUseDateOfFlight(true).
     */
    public FlightDetailsReportConfiguration setUseStandardPrice(boolean useStandardPrice) {
        this.useStandardPrice = useStandardPrice;
        return this;
    }

    public boolean getUsePurchasePrice() {
        return usePurchasePrice;
    }

    public FlightDetailsReportConfiguration setUsePurchasePrice(boolean usePurchasePrice) {
        this.usePurchasePrice = usePurchasePrice;
        return this;
    }

    public boolean getUseDateOfToday() {
        return useDateOfToday;
    }

    public FlightDetailsReportConfiguration setUseDateOfToday(boolean useDateOfToday) {
        this.useDateOfToday = useDateOfToday;
        return this;
    }

    public boolean getUseDateOfFlight() {
        return useDateOfFlight;
    }

    public FlightDetailsReportConfiguration setUseDateOfFlight(boolean useDateOfFlight) {
        this.useDateOfFlight = useDateOfFlight;
        return this;
    }

    public boolean getIncludeIgnoreOnInvoiceMeals() {
        return includeIgnoreOnInvoiceMeals;
    }

    /**
     * Returns void, so a chain must end before this call and resume in a separate statement.
     */
    public void setIncludeIgnoreOnInvoiceMeals(boolean includeIgnoreOnInvoiceMeals) {
        this.includeIgnoreOnInvoiceMeals = includeIgnoreOnInvoiceMeals;
    }

    public boolean getUseSobLoaded() {
        return useSobLoaded;
    }

    /**
     * Fluent like the other price and date setters; the value is only stored, and it does not
     * appear in the summary.
     */
    public FlightDetailsReportConfiguration setUseSobLoaded(boolean useSobLoaded) {
        this.useSobLoaded = useSobLoaded;
        return this;
    }

    public boolean getUseSobSold() {
        return useSobSold;
    }

    public FlightDetailsReportConfiguration setUseSobSold(boolean useSobSold) {
        this.useSobSold = useSobSold;
        return this;
    }

    public boolean getIgnoreSoB() {
        return ignoreSoB;
    }

    /**
     * Stored independently of the two SoB flags, so setting it does not clear useSobLoaded or
     * useSobSold.
     */
    public FlightDetailsReportConfiguration setIgnoreSoB(boolean ignoreSoB) {
        this.ignoreSoB = ignoreSoB;
        return this;
    }

    public boolean getShowMeal() {
        return showMeal;
    }

    /**
     * Each show-flag setter below follows the same pattern: assign the one field and return this.
     * None of them changes a related flag, so enabling a material-cost or by-class variant does
     * not turn on its main flag.
     */
    public FlightDetailsReportConfiguration setShowMeal(boolean showMeal) {
        this.showMeal = showMeal;
        return this;
    }

    public boolean getShowMealMatCosts() {
        return showMealMatCosts;
    }

    public FlightDetailsReportConfiguration setShowMealMatCosts(boolean showMealMatCosts) {
        this.showMealMatCosts = showMealMatCosts;
        return this;
    }

    public boolean getShowMealProcessCosts() {
        return showMealProcessCosts;
    }

    public FlightDetailsReportConfiguration setShowMealProcessCosts(boolean showMealProcessCosts) {
        this.showMealProcessCosts = showMealProcessCosts;
        return this;
    }

    public boolean getShowMealSeparatedByClass() {
        return showMealSeparatedByClass;
    }

    /**
     * The by-class variants are separate booleans as well. Their value is kept whether or not the
     * matching main flag is set.
     */
    public FlightDetailsReportConfiguration setShowMealSeparatedByClass(boolean showMealSeparatedByClass) {
        this.showMealSeparatedByClass = showMealSeparatedByClass;
        return this;
    }

    public boolean getShowSPML() {
        return showSPML;
    }

    public FlightDetailsReportConfiguration setShowSPML(boolean showSPML) {
        this.showSPML = showSPML;
        return this;
    }

    public boolean getShowSPMLMatCosts() {
        return showSPMLMatCosts;
    }

    public FlightDetailsReportConfiguration setShowSPMLMatCosts(boolean showSPMLMatCosts) {
        this.showSPMLMatCosts = showSPMLMatCosts;
        return this;
    }

    public boolean getShowSPMLProcessCosts() {
        return showSPMLProcessCosts;
    }

    public FlightDetailsReportConfiguration setShowSPMLProcessCosts(boolean showSPMLProcessCosts) {
        this.showSPMLProcessCosts = showSPMLProcessCosts;
        return this;
    }

    public boolean getShowSPMLSeparatedByClass() {
        return showSPMLSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowSPMLSeparatedByClass(boolean showSPMLSeparatedByClass) {
        this.showSPMLSeparatedByClass = showSPMLSeparatedByClass;
        return this;
    }

    public boolean getShowALaCarte() {
        return showALaCarte;
    }

    public FlightDetailsReportConfiguration setShowALaCarte(boolean showALaCarte) {
        this.showALaCarte = showALaCarte;
        return this;
    }

    public boolean getShowALaCarteMatCosts() {
        return showALaCarteMatCosts;
    }

    public FlightDetailsReportConfiguration setShowALaCarteMatCosts(boolean showALaCarteMatCosts) {
        this.showALaCarteMatCosts = showALaCarteMatCosts;
        return this;
    }

    public boolean getShowALaCarteProcessCosts() {
        return showALaCarteProcessCosts;
    }

    public FlightDetailsReportConfiguration setShowALaCarteProcessCosts(boolean showALaCarteProcessCosts) {
        this.showALaCarteProcessCosts = showALaCarteProcessCosts;
        return this;
    }

    public boolean getShowALaCarteSeparatedByClass() {
        return showALaCarteSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowALaCarteSeparatedByClass(boolean showALaCarteSeparatedByClass) {
        this.showALaCarteSeparatedByClass = showALaCarteSeparatedByClass;
        return this;
    }

    public boolean getShowStandard() {
        return showStandard;
    }

    /**
     * Standard has main, material-cost and process-cost setters only, matching its fields.
     */
    public FlightDetailsReportConfiguration setShowStandard(boolean showStandard) {
        this.showStandard = showStandard;
        return this;
    }

    public boolean getShowStandardMatCosts() {
        return showStandardMatCosts;
    }

    public FlightDetailsReportConfiguration setShowStandardMatCosts(boolean showStandardMatCosts) {
        this.showStandardMatCosts = showStandardMatCosts;
        return this;
    }

    public boolean getShowStandardProcessCosts() {
        return showStandardProcessCosts;
    }

    public FlightDetailsReportConfiguration setShowStandardProcessCosts(boolean showStandardProcessCosts) {
        this.showStandardProcessCosts = showStandardProcessCosts;
        return this;
    }

    public boolean getShowAdditional() {
        return showAdditional;
    }

    public FlightDetailsReportConfiguration setShowAdditional(boolean showAdditional) {
        this.showAdditional = showAdditional;
        return this;
    }

    public boolean getShowAdditionalMatCosts() {
        return showAdditionalMatCosts;
    }

    public FlightDetailsReportConfiguration setShowAdditionalMatCosts(boolean showAdditionalMatCosts) {
        this.showAdditionalMatCosts = showAdditionalMatCosts;
        return this;
    }

    public boolean getShowAdditionalProcessCosts() {
        return showAdditionalProcessCosts;
    }

    public FlightDetailsReportConfiguration setShowAdditionalProcessCosts(boolean showAdditionalProcessCosts) {
        this.showAdditionalProcessCosts = showAdditionalProcessCosts;
        return this;
    }

    public boolean getShowAdditionalSeparatedByClass() {
        return showAdditionalSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowAdditionalSeparatedByClass(boolean showAdditionalSeparatedByClass) {
        this.showAdditionalSeparatedByClass = showAdditionalSeparatedByClass;
        return this;
    }

    public boolean getShowHandling() {
        return showHandling;
    }

    /**
     * Handling's only variant is the process-cost flag below.
     */
    public FlightDetailsReportConfiguration setShowHandling(boolean showHandling) {
        this.showHandling = showHandling;
        return this;
    }

    public boolean getShowHandlingProcessCosts() {
        return showHandlingProcessCosts;
    }

    public FlightDetailsReportConfiguration setShowHandlingProcessCosts(boolean showHandlingProcessCosts) {
        this.showHandlingProcessCosts = showHandlingProcessCosts;
        return this;
    }

    public boolean getShowTax() {
        return showTax;
    }

    public FlightDetailsReportConfiguration setShowTax(boolean showTax) {
        this.showTax = showTax;
        return this;
    }

    public boolean getShowTaxSeparatedByClass() {
        return showTaxSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowTaxSeparatedByClass(boolean showTaxSeparatedByClass) {
        this.showTaxSeparatedByClass = showTaxSeparatedByClass;
        return this;
    }

    /**
     * The pax and crew count setters below store each flag separately; Max, Loaded and by-class
     * can be combined freely.
     */
    public boolean getShowTotalPax() {
        return showTotalPax;
    }

    public FlightDetailsReportConfiguration setShowTotalPax(boolean showTotalPax) {
        this.showTotalPax = showTotalPax;
        return this;
    }

    public boolean getShowTotalPaxMax() {
        return showTotalPaxMax;
    }

    public FlightDetailsReportConfiguration setShowTotalPaxMax(boolean showTotalPaxMax) {
        this.showTotalPaxMax = showTotalPaxMax;
        return this;
    }

    public boolean getShowTotalPaxLoaded() {
        return showTotalPaxLoaded;
    }

    public FlightDetailsReportConfiguration setShowTotalPaxLoaded(boolean showTotalPaxLoaded) {
        this.showTotalPaxLoaded = showTotalPaxLoaded;
        return this;
    }

    public boolean getShowTotalPaxSeparatedByClass() {
        return showTotalPaxSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowTotalPaxSeparatedByClass(boolean showTotalPaxSeparatedByClass) {
        this.showTotalPaxSeparatedByClass = showTotalPaxSeparatedByClass;
        return this;
    }

    public boolean getShowTotalCrew() {
        return showTotalCrew;
    }

    public FlightDetailsReportConfiguration setShowTotalCrew(boolean showTotalCrew) {
        this.showTotalCrew = showTotalCrew;
        return this;
    }

    public boolean getShowTotalCrewMax() {
        return showTotalCrewMax;
    }

    public FlightDetailsReportConfiguration setShowTotalCrewMax(boolean showTotalCrewMax) {
        this.showTotalCrewMax = showTotalCrewMax;
        return this;
    }

    public boolean getShowTotalCrewLoaded() {
        return showTotalCrewLoaded;
    }

    public FlightDetailsReportConfiguration setShowTotalCrewLoaded(boolean showTotalCrewLoaded) {
        this.showTotalCrewLoaded = showTotalCrewLoaded;
        return this;
    }

    public boolean getShowTotalCrewSeparatedByClass() {
        return showTotalCrewSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowTotalCrewSeparatedByClass(boolean showTotalCrewSeparatedByClass) {
        this.showTotalCrewSeparatedByClass = showTotalCrewSeparatedByClass;
        return this;
    }

    public boolean getShowRegularPax() {
        return showRegularPax;
    }

    public FlightDetailsReportConfiguration setShowRegularPax(boolean showRegularPax) {
        this.showRegularPax = showRegularPax;
        return this;
    }

    public boolean getShowRegularPaxMax() {
        return showRegularPaxMax;
    }

    public FlightDetailsReportConfiguration setShowRegularPaxMax(boolean showRegularPaxMax) {
        this.showRegularPaxMax = showRegularPaxMax;
        return this;
    }

    public boolean getShowRegularPaxLoaded() {
        return showRegularPaxLoaded;
    }

    public FlightDetailsReportConfiguration setShowRegularPaxLoaded(boolean showRegularPaxLoaded) {
        this.showRegularPaxLoaded = showRegularPaxLoaded;
        return this;
    }

    public boolean getShowRegularPaxSeparatedByClass() {
        return showRegularPaxSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowRegularPaxSeparatedByClass(boolean showRegularPaxSeparatedByClass) {
        this.showRegularPaxSeparatedByClass = showRegularPaxSeparatedByClass;
        return this;
    }

    public boolean getShowRegularCrew() {
        return showRegularCrew;
    }

    public FlightDetailsReportConfiguration setShowRegularCrew(boolean showRegularCrew) {
        this.showRegularCrew = showRegularCrew;
        return this;
    }

    public boolean getShowRegularCrewMax() {
        return showRegularCrewMax;
    }

    public FlightDetailsReportConfiguration setShowRegularCrewMax(boolean showRegularCrewMax) {
        this.showRegularCrewMax = showRegularCrewMax;
        return this;
    }

    public boolean getShowRegularCrewLoaded() {
        return showRegularCrewLoaded;
    }

    public FlightDetailsReportConfiguration setShowRegularCrewLoaded(boolean showRegularCrewLoaded) {
        this.showRegularCrewLoaded = showRegularCrewLoaded;
        return this;
    }

    public boolean getShowRegularCrewSeparatedByClass() {
        return showRegularCrewSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowRegularCrewSeparatedByClass(boolean showRegularCrewSeparatedByClass) {
        this.showRegularCrewSeparatedByClass = showRegularCrewSeparatedByClass;
        return this;
    }

    /**
     * The SPML, additional SPML and a la Carte pax setters come in main and by-class pairs only.
     */
    public boolean getShowSPMLPax() {
        return showSPMLPax;
    }

    public FlightDetailsReportConfiguration setShowSPMLPax(boolean showSPMLPax) {
        this.showSPMLPax = showSPMLPax;
        return this;
    }

    public boolean getShowSPMLPaxSeparatedByClass() {
        return showSPMLPaxSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowSPMLPaxSeparatedByClass(boolean showSPMLPaxSeparatedByClass) {
        this.showSPMLPaxSeparatedByClass = showSPMLPaxSeparatedByClass;
        return this;
    }

    public boolean getShowAdditionalSPMLPax() {
        return showAdditionalSPMLPax;
    }

    public FlightDetailsReportConfiguration setShowAdditionalSPMLPax(boolean showAdditionalSPMLPax) {
        this.showAdditionalSPMLPax = showAdditionalSPMLPax;
        return this;
    }

    public boolean getShowAdditionalSPMLPaxSeparatedByClass() {
        return showAdditionalSPMLPaxSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowAdditionalSPMLPaxSeparatedByClass(boolean showAdditionalSPMLPaxSeparatedByClass) {
        this.showAdditionalSPMLPaxSeparatedByClass = showAdditionalSPMLPaxSeparatedByClass;
        return this;
    }

    public boolean getShowALaCartePax() {
        return showALaCartePax;
    }

    public FlightDetailsReportConfiguration setShowALaCartePax(boolean showALaCartePax) {
        this.showALaCartePax = showALaCartePax;
        return this;
    }

    public boolean getShowALaCartePaxSeparatedByClass() {
        return showALaCartePaxSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowALaCartePaxSeparatedByClass(boolean showALaCartePaxSeparatedByClass) {
        this.showALaCartePaxSeparatedByClass = showALaCartePaxSeparatedByClass;
        return this;
    }

    /**
     * Profit, net and total setters come in main and by-class pairs, ending with the discount
     * setter, which has no pair.
     */
    public boolean getShowProfit() {
        return showProfit;
    }

    public FlightDetailsReportConfiguration setShowProfit(boolean showProfit) {
        this.showProfit = showProfit;
        return this;
    }

    public boolean getShowProfitSeparatedByClass() {
        return showProfitSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowProfitSeparatedByClass(boolean showProfitSeparatedByClass) {
        this.showProfitSeparatedByClass = showProfitSeparatedByClass;
        return this;
    }

    public boolean getShowNetto() {
        return showNetto;
    }

    public FlightDetailsReportConfiguration setShowNetto(boolean showNetto) {
        this.showNetto = showNetto;
        return this;
    }

    public boolean getShowNettoSeparatedByClass() {
        return showNettoSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowNettoSeparatedByClass(boolean showNettoSeparatedByClass) {
        this.showNettoSeparatedByClass = showNettoSeparatedByClass;
        return this;
    }

    public boolean getShowTotal() {
        return showTotal;
    }

    public FlightDetailsReportConfiguration setShowTotal(boolean showTotal) {
        this.showTotal = showTotal;
        return this;
    }

    public boolean getShowTotalSeparatedByClass() {
        return showTotalSeparatedByClass;
    }

    public FlightDetailsReportConfiguration setShowTotalSeparatedByClass(boolean showTotalSeparatedByClass) {
        this.showTotalSeparatedByClass = showTotalSeparatedByClass;
        return this;
    }

    public boolean getShowDiscount() {
        return showDiscount;
    }

    public FlightDetailsReportConfiguration setShowDiscount(boolean showDiscount) {
        this.showDiscount = showDiscount;
        return this;
    }

    /**
     * The column getters below read the fields through this. The result is the same as the
     * unqualified reads used by the other getters.
     */
    public boolean getShowFlightTo() {
        return showFlightTo;
    }

    public FlightDetailsReportConfiguration setShowFlightTo(boolean showFlightTo) {
        this.showFlightTo = showFlightTo;
        return this;
    }

    public boolean getShowFlightSchedule() {
        return this.showFlightSchedule;
    }

    public FlightDetailsReportConfiguration setShowFlightSchedule(boolean showFlightSchedule) {
        this.showFlightSchedule = showFlightSchedule;
        return this;
    }

    public boolean getShowAircraftType() {
        return this.showAircraftType;
    }

    public FlightDetailsReportConfiguration setShowAircraftType(boolean showAircraftType) {
        this.showAircraftType = showAircraftType;
        return this;
    }

    public boolean getShowStowingList() {
        return this.showStowingList;
    }

    public FlightDetailsReportConfiguration setShowStowingList(boolean showStowingList) {
        this.showStowingList = showStowingList;
        return this;
    }

    public boolean getShowMealPlan() {
        return this.showMealPlan;
    }

    public FlightDetailsReportConfiguration setShowMealPlan(boolean showMealPlan) {
        this.showMealPlan = showMealPlan;
        return this;
    }

    public boolean getShowProductCatalog() {
        return this.showProductCatalog;
    }

    public FlightDetailsReportConfiguration setShowProductCatalog(boolean showProductCatalog) {
        this.showProductCatalog = showProductCatalog;
        return this;
    }

    /**
     * Returns null when no default load was set, so callers that unbox it must check for null
     * first.
     */
    public Double getDefaultLoad() {
        return defaultLoad;
    }

    /**
     * Accepts null, which removes the attribute from the XML on the next marshal, and returns this
     * for chaining.
     */
    public FlightDetailsReportConfiguration setDefaultLoad(Double defaultLoad) {
        this.defaultLoad = defaultLoad;
        return this;
    }

    /**
     * Overrides the superclass hook that reports a result count.
     */
    @Override
    public Long getMaxResults() {
        // The two sizes are added as ints and the sum is widened to long before boxing. With 3
        // flights and 2 trade goods this gives 5, and with both lists empty it gives 0. Both lists
        // must be non-null here, because size() is called on each.
        return Long.valueOf(this.flights.size() + this.tradeGoods.size());
    }

    /**
     * Overrides the superclass hook that describes the options. It appends label/value Tuples to
     * the raw list in a fixed order, so the order of the add calls is the order of entries. A
     * Tuple with a null value marks a section header, and a Tuple of an empty label and null acts
     * as a blank separator between sections.
     */
    @Override
    protected void getConfiguration(List configuration) {
        // Header of the first section. Its null value sets it apart from the boolean entries that
        // follow.
        configuration.add(new Tuple("Article Material Cost Options", null));
        // Boolean.valueOf boxes each flag, so every option entry carries a Boolean and every
        // header or separator carries null.
        configuration.add(new Tuple("Use Standard Price", Boolean.valueOf(this.useStandardPrice)));
        configuration.add(new Tuple("Use Lowest Purchase Price", Boolean.valueOf(this.usePurchasePrice)));
        configuration.add(new Tuple("Use Date of Today", Boolean.valueOf(this.useDateOfToday)));
        configuration.add(new Tuple("Use Date of Flight", Boolean.valueOf(this.useDateOfFlight)));
        // Blank separator closing the material cost section. The same pattern closes each later
        // section.
        configuration.add(new Tuple("", null));
        // Split section: the three split flags are listed in field order. All three may be listed
        // as true, since nothing enforces a single choice.
        configuration.add(new Tuple("Split Type", null));
        configuration.add(new Tuple("No Split", Boolean.valueOf(this.notSplited)));
        configuration.add(new Tuple("Split by Leg", Boolean.valueOf(this.splitByLeg)));
        configuration.add(new Tuple("Split by Leg and Meal Type", Boolean.valueOf(this.splitByLegAndMealType)));
        configuration.add(new Tuple("", null));
        // Labels for these entries come from Words constants rather than string literals, unlike
        // most entries here.
        configuration.add(new Tuple(Words.IncludeIgnoreOnInvoiceMeals, Boolean.valueOf(this.includeIgnoreOnInvoiceMeals)));
        configuration.add(new Tuple(Words.IncludeEmptyRows, Boolean.valueOf(this.includeEmptyRows)));
        configuration.add(new Tuple("", null));
        // Cabin class section header, also labelled through a Words constant.
        configuration.add(new Tuple(Words.CabinClassOptions, null));
        configuration.add(new Tuple(Words.ShowAllCabinClasses, Boolean.valueOf(this.showAllCabinClasses)));
        configuration.add(new Tuple(Words.MergeMinorCabinClasses, Boolean.valueOf(this.mergeMinorCabinClasses)));
        configuration.add(new Tuple("", null));
        // Column section: one "Include …" entry for each of the six column flags, in the same
        // order as their fields.
        configuration.add(new Tuple("Column Options", null));
        configuration.add(new Tuple("Include Flight To", Boolean.valueOf(this.showFlightTo)));
        configuration.add(new Tuple("Include Flight Schedule", Boolean.valueOf(this.showFlightSchedule)));
        configuration.add(new Tuple("Include Aircraft Type", Boolean.valueOf(this.showAircraftType)));
        configuration.add(new Tuple("Include Stowing List", Boolean.valueOf(this.showStowingList)));
        configuration.add(new Tuple("Include Meal Plan", Boolean.valueOf(this.showMealPlan)));
        configuration.add(new Tuple("Include Product Catalog", Boolean.valueOf(this.showProductCatalog)));
        configuration.add(new Tuple("", null));
        // The detail section lists pax and crew counts first, then the cost categories, then net,
        // discount, tax, total and profit. This is not the order the fields are declared in.
        configuration.add(new Tuple("Report Detail Config", null));
        configuration.add(new Tuple("Show Total Pax", Boolean.valueOf(this.showTotalPax)));
        configuration.add(new Tuple("Show Total Pax Max", Boolean.valueOf(this.showTotalPaxMax)));
        configuration.add(new Tuple("Show Total Pax Load", Boolean.valueOf(this.showTotalPaxLoaded)));
        configuration.add(new Tuple("Shot Total Pax By Class", Boolean.valueOf(this.showTotalPaxSeparatedByClass)));
        configuration.add(new Tuple("Show Total Crew", Boolean.valueOf(this.showTotalCrew)));
        configuration.add(new Tuple("Show Total Crew Max", Boolean.valueOf(this.showTotalCrewMax)));
        configuration.add(new Tuple("Show Total Crew Load", Boolean.valueOf(this.showTotalCrewLoaded)));
        configuration.add(new Tuple("Show Total Crew By Class", Boolean.valueOf(this.showTotalCrewSeparatedByClass)));
        configuration.add(new Tuple("Show Regular Pax", Boolean.valueOf(this.showRegularPax)));
        configuration.add(new Tuple("Show Regular Pax Max", Boolean.valueOf(this.showRegularPaxMax)));
        configuration.add(new Tuple("Show Regular Pax Load", Boolean.valueOf(this.showRegularPaxLoaded)));
        configuration.add(new Tuple("Show Regular Pax By Class", Boolean.valueOf(this.showRegularPaxSeparatedByClass)));
        configuration.add(new Tuple("Show Regular Crew", Boolean.valueOf(this.showRegularCrew)));
        configuration.add(new Tuple("Show Regular Crew May", Boolean.valueOf(this.showRegularCrewMax)));
        configuration.add(new Tuple("Show Regular Crew Load", Boolean.valueOf(this.showRegularCrewLoaded)));
        configuration.add(new Tuple("Show Regular Crew By Class", Boolean.valueOf(this.showRegularCrewSeparatedByClass)));
        configuration.add(new Tuple("Show SPML Pax", Boolean.valueOf(this.showSPMLPax)));
        configuration.add(new Tuple("Show SPML Pax By Class", Boolean.valueOf(this.showSPMLPaxSeparatedByClass)));
        configuration.add(new Tuple("Show Additional SPML", Boolean.valueOf(this.showAdditionalSPMLPax)));
        configuration.add(new Tuple("Show Additional SPML By Class", Boolean.valueOf(this.showAdditionalSPMLPaxSeparatedByClass)));
        configuration.add(new Tuple("Show a la Carte Pax", Boolean.valueOf(this.showALaCartePax)));
        configuration.add(new Tuple("Show a la Carte Pax By Class", Boolean.valueOf(this.showALaCartePaxSeparatedByClass)));
        // Cost categories are listed with the main flag first, then material costs, process costs
        // and by-class where the category has them.
        configuration.add(new Tuple("Show Meal", Boolean.valueOf(this.showMeal)));
        configuration.add(new Tuple("Show Meal Material Costs", Boolean.valueOf(this.showMealMatCosts)));
        configuration.add(new Tuple("Show Meal Process Costs", Boolean.valueOf(this.showMealProcessCosts)));
        configuration.add(new Tuple("Show Meal By Class", Boolean.valueOf(this.showMealSeparatedByClass)));
        configuration.add(new Tuple("Show SPML", Boolean.valueOf(this.showSPML)));
        configuration.add(new Tuple("Show SPML Material Costs", Boolean.valueOf(this.showSPMLMatCosts)));
        configuration.add(new Tuple("Show SPML Process Costs", Boolean.valueOf(this.showSPMLProcessCosts)));
        configuration.add(new Tuple("Show SPML By Class", Boolean.valueOf(this.showSPMLSeparatedByClass)));
        configuration.add(new Tuple("Show a la Carte", Boolean.valueOf(this.showALaCarte)));
        configuration.add(new Tuple("Show a la Carte Material Costs", Boolean.valueOf(this.showALaCarteMatCosts)));
        configuration.add(new Tuple("Show a la Carte Process Costs", Boolean.valueOf(this.showALaCarteProcessCosts)));
        configuration.add(new Tuple("Show a la Carte By Class", Boolean.valueOf(this.showALaCarteSeparatedByClass)));
        configuration.add(new Tuple("Show Standard", Boolean.valueOf(this.showStandard)));
        configuration.add(new Tuple("Show Standard Material Costs", Boolean.valueOf(this.showStandardMatCosts)));
        configuration.add(new Tuple("Show Standard Process Costs", Boolean.valueOf(this.showStandardProcessCosts)));
        configuration.add(new Tuple("Show Additional", Boolean.valueOf(this.showAdditional)));
        configuration.add(new Tuple("Show Additional Material Cost", Boolean.valueOf(this.showAdditionalMatCosts)));
        configuration.add(new Tuple("Show Additional Process Cost", Boolean.valueOf(this.showAdditionalProcessCosts)));
        configuration.add(new Tuple("Show Additional By Class", Boolean.valueOf(this.showAdditionalSeparatedByClass)));
        configuration.add(new Tuple("Show Handling", Boolean.valueOf(this.showHandling)));
        configuration.add(new Tuple("Show Handling Process Costs", Boolean.valueOf(this.showHandlingProcessCosts)));
        // The net label is built by concatenating "Show " with Words.Net. The by-class entry on
        // the next line appends " By Class" to the same text.
        configuration.add(new Tuple("Show " + Words.Net, Boolean.valueOf(this.showNetto)));
        configuration.add(new Tuple("Show " + Words.Net + " By Class", Boolean.valueOf(this.showNettoSeparatedByClass)));
        configuration.add(new Tuple("Show Discount", Boolean.valueOf(this.showDiscount)));
        configuration.add(new Tuple("Show Tax", Boolean.valueOf(this.showTax)));
        configuration.add(new Tuple("Show Tax By Class", Boolean.valueOf(this.showTaxSeparatedByClass)));
        configuration.add(new Tuple("Show Total", Boolean.valueOf(this.showTotal)));
        configuration.add(new Tuple("Show Total By Class", Boolean.valueOf(this.showTotalSeparatedByClass)));
        // Profit and its by-class variant close the summary, and no separator follows the last
        // entry.
        configuration.add(new Tuple("Show Profit", Boolean.valueOf(this.showProfit)));
        configuration.add(new Tuple("Show Profit By Class", Boolean.valueOf(this.showProfitSeparatedByClass)));
    }

    /**
     * Read by code that decides how rows are split. The split flags do not appear in the getter
     * and setter run above because they are grouped here after the summary method.
     */
    public boolean getNotSplited() {
        return this.notSplited;
    }

    /**
     * Returns void like the other split and cabin-class setters below, so these cannot be chained.
     * Setting one split flag leaves the other two unchanged.
     */
    public void setNotSplited(boolean notSplited) {
        this.notSplited = notSplited;
    }

    public boolean getSplitByLeg() {
        return this.splitByLeg;
    }

    public void setSplitByLeg(boolean splitByLeg) {
        this.splitByLeg = splitByLeg;
    }

    public boolean getSplitByLegAndMealType() {
        return this.splitByLegAndMealType;
    }

    /**
     * Stores only this flag. It is independent of splitByLeg and of splitByLegAndServiceType.
     */
    public void setSplitByLegAndMealType(boolean splitByLegAndMealType) {
        this.splitByLegAndMealType = splitByLegAndMealType;
    }

    public boolean getShowAllCabinClasses() {
        return this.showAllCabinClasses;
    }

    /**
     * Independent of mergeMinorCabinClasses, so both may be true at once, and the summary reports
     * each one separately.
     */
    public void setShowAllCabinClasses(boolean showAllCabinClasses) {
        this.showAllCabinClasses = showAllCabinClasses;
    }

    public boolean getMergeMinorCabinClasses() {
        return this.mergeMinorCabinClasses;
    }

    /**
     * The parameter name differs from the field name, but it assigns mergeMinorCabinClasses, the
     * same field the summary reports.
     */
    public void setMergeMinorCabinClasses(boolean mergeCabinClasses) {
        this.mergeMinorCabinClasses = mergeCabinClasses;
    }

    public boolean getIncludeEmptyRows() {
        return this.includeEmptyRows;
    }

    /**
     * Stored as a plain flag. The summary reports it under the Words.IncludeEmptyRows label.
     */
    public void setIncludeEmptyRows(boolean includeEmptyRows) {
        this.includeEmptyRows = includeEmptyRows;
    }

    /**
     * Void setter for a fourth split-style flag, declared before its getter. It is serialized
     * through field access like every other field.
     */
    public void setSplitByLegAndServiceType(boolean splitByLegAndServiceType) {
        this.splitByLegAndServiceType = splitByLegAndServiceType;
    }

    /**
     * Plain getter for the flag above.
     */
    public boolean getSplitByLegAndServiceType() {
        return splitByLegAndServiceType;
    }
}
