/*
 * JAXB-mapped configuration for the flight checker sheets analysis export, built on the
 * style-sheet export base with report type AnalysisFlightCheckerSheets. It holds 28 Boolean
 * switches as XML attributes, each defaulting to false, plus a time period mapped as a child
 * element. getSingleConfiguration copies all 28 switches onto a new
 * FlightCheckerSheetConfiguration. Callers therefore get a per-sheet configuration with the same
 * choices, while the time period and the base-class data stay on this object.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCheckerSheetConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfigurationWithStyleSheet;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightAnalysisCheckerSheetsConfiguration extends GenericExportAnalysisReportConfigurationWithStyleSheet {

    /**
     * Passes the report type to the base. Field initializers run on every construction, including
     * JAXB's, so each flag is false before any attribute from the XML is applied.
     */
    public FlightAnalysisCheckerSheetsConfiguration() {
        super(GenericAnalysisReportType.AnalysisFlightCheckerSheets);
    }

    /**
     * Every flag here is a Boolean attribute initialised to false, so an attribute missing from
     * the XML reads as false, not null. A setter can still store null, and getSingleConfiguration
     * passes such a null on unchanged.
     */
    @XmlAttribute
    private Boolean includeOverviewSheet = false;

    /**
     * Kept separate from the includeProducts* flags below; it is copied on its own, and nothing
     * here ties it to them.
     */
    @XmlAttribute
    private Boolean includeProductSheet = false;

    /**
     * These five includeProducts* flags form a base set. The next ten repeat the same five with
     * _splitByClass and _splitByGalley suffixes. No rule in this class makes any of them
     * exclusive, so any combination can be true at once.
     */
    @XmlAttribute
    private Boolean includeProductsAll = false;

    @XmlAttribute
    private Boolean includeProductsMealsOnly = false;

    @XmlAttribute
    private Boolean includeProductsMealsWithMealTypeOnly = false;

    @XmlAttribute
    private Boolean includeProductsMealsWithoutMealTypeOnly = false;

    @XmlAttribute
    private Boolean includeProductsStandardsOnly = false;

    /**
     * Mirrors the five base product flags one to one. With field access the XML attribute names
     * keep the underscore suffix exactly as written.
     */
    @XmlAttribute
    private Boolean includeProductsAll_splitByClass = false;

    @XmlAttribute
    private Boolean includeProductsMealsOnly_splitByClass = false;

    @XmlAttribute
    private Boolean includeProductsMealsWithMealTypeOnly_splitByClass = false;

    @XmlAttribute
    private Boolean includeProductsMealsWithoutMealTypeOnly_splitByClass = false;

    @XmlAttribute
    private Boolean includeProductsStandardsOnly_splitByClass = false;

    /**
     * Third copy of the five product flags, with the galley suffix; each is copied to the
     * same-named setter in getSingleConfiguration.
     */
    @XmlAttribute
    private Boolean includeProductsAll_splitByGalley = false;

    @XmlAttribute
    private Boolean includeProductsMealsOnly_splitByGalley = false;

    @XmlAttribute
    private Boolean includeProductsMealsWithMealTypeOnly_splitByGalley = false;

    @XmlAttribute
    private Boolean includeProductsMealsWithoutMealTypeOnly_splitByGalley = false;

    @XmlAttribute
    private Boolean includeProductsStandardsOnly_splitByGalley = false;

    /**
     * The remaining switches are independent of the product flags and of each other. Each keeps
     * the false default and is copied one to one.
     */
    @XmlAttribute
    private Boolean includeLabelSheet = false;

    @XmlAttribute
    private Boolean includeDeliverySlip = false;

    @XmlAttribute
    private Boolean includeEquipmentChecker = false;

    @XmlAttribute
    private Boolean includeMeals = false;

    @XmlAttribute
    private Boolean includeStandards = false;

    @XmlAttribute
    private Boolean includeGalleyMap = false;

    /**
     * Stored and copied exactly like the include flags, although its name does not start with
     * include.
     */
    @XmlAttribute
    private Boolean finalizePaxType = false;

    @XmlAttribute
    private Boolean includeKitchenForecast = false;

    @XmlAttribute
    private Boolean includeAllDepartments = false;

    @XmlAttribute
    private Boolean includeArticles = false;

    @XmlAttribute
    private Boolean includeMealsByTypeAndRatio = false;

    private TimestampPeriodComplete timePeriod;

    /**
     * Getters and setters throughout hand the stored wrapper through unchanged, with no
     * null-to-false conversion.
     */
    public Boolean getIncludeOverviewSheet() {
        return this.includeOverviewSheet;
    }

    public void setIncludeOverviewSheet(Boolean includeOverviewSheet) {
        this.includeOverviewSheet = includeOverviewSheet;
    }

    public Boolean getIncludeProductSheet() {
        return this.includeProductSheet;
    }

    public void setIncludeProductSheet(Boolean includeProductSheet) {
        this.includeProductSheet = includeProductSheet;
    }

    public Boolean getIncludeLabelSheet() {
        return this.includeLabelSheet;
    }

    public void setIncludeLabelSheet(Boolean includeLabelSheet) {
        this.includeLabelSheet = includeLabelSheet;
    }

    public Boolean getIncludeMeals() {
        return this.includeMeals;
    }

    public void setIncludeMeals(Boolean includeMeals) {
        this.includeMeals = includeMeals;
    }

    public Boolean getIncludeStandards() {
        return this.includeStandards;
    }

    public void setIncludeStandards(Boolean includeStandards) {
        this.includeStandards = includeStandards;
    }

    public void setIncludeGalleyMap(Boolean includeGalleyMap) {
        this.includeGalleyMap = includeGalleyMap;
    }

    public Boolean getIncludeGalleyMap() {
        return this.includeGalleyMap;
    }

    public Boolean getIncludeDeliverySlip() {
        return this.includeDeliverySlip;
    }

    public void setIncludeDeliverySlip(Boolean includeDeliverySlip) {
        this.includeDeliverySlip = includeDeliverySlip;
    }

    public Boolean getFinalizePaxType() {
        return this.finalizePaxType;
    }

    public void setFinalizePaxType(Boolean finalizePaxType) {
        this.finalizePaxType = finalizePaxType;
    }

    public Boolean getIncludeEquipmentChecker() {
        return this.includeEquipmentChecker;
    }

    public void setIncludeEquipmentChecker(Boolean includeEquipmentChecker) {
        this.includeEquipmentChecker = includeEquipmentChecker;
    }

    /**
     * Writes includeKitchenForecast despite the differently spelled parameter; the XML attribute
     * name follows the field, not the parameter.
     */
    public void setIncludeKitchenForecast(Boolean includeKitchenForcast) {
        this.includeKitchenForecast = includeKitchenForcast;
    }

    public Boolean getIncludeKitchenForecast() {
        return this.includeKitchenForecast;
    }

    public Boolean getIncludeProductsAll() {
        return this.includeProductsAll;
    }

    public void setIncludeProductsAll(Boolean includeProductsAll) {
        this.includeProductsAll = includeProductsAll;
    }

    public Boolean getIncludeProductsMealsOnly() {
        return this.includeProductsMealsOnly;
    }

    public void setIncludeProductsMealsOnly(Boolean includeProductsMealsOnly) {
        this.includeProductsMealsOnly = includeProductsMealsOnly;
    }

    public Boolean getIncludeProductsMealsWithMealTypeOnly() {
        return this.includeProductsMealsWithMealTypeOnly;
    }

    public void setIncludeProductsMealsWithMealTypeOnly(Boolean includeProductsMealsWithMealTypeOnly) {
        this.includeProductsMealsWithMealTypeOnly = includeProductsMealsWithMealTypeOnly;
    }

    public Boolean getIncludeProductsMealsWithoutMealTypeOnly() {
        return this.includeProductsMealsWithoutMealTypeOnly;
    }

    public void setIncludeProductsMealsWithoutMealTypeOnly(Boolean includeProductsMealsWithoutMealTypeOnly) {
        this.includeProductsMealsWithoutMealTypeOnly = includeProductsMealsWithoutMealTypeOnly;
    }

    public Boolean getIncludeProductsStandardsOnly() {
        return this.includeProductsStandardsOnly;
    }

    public void setIncludeProductsStandardsOnly(Boolean includeProductsStandardsOnly) {
        this.includeProductsStandardsOnly = includeProductsStandardsOnly;
    }

    public void setIncludeArticles(Boolean includeArticles) {
        this.includeArticles = includeArticles;
    }

    public Boolean getIncludeArticles() {
        return this.includeArticles;
    }

    /**
     * Accessors for the ten split variants follow the same plain pattern as those for the base
     * product flags.
     */
    public Boolean getIncludeProductsAll_splitByClass() {
        return this.includeProductsAll_splitByClass;
    }

    public void setIncludeProductsAll_splitByClass(Boolean includeProductsAll_splitByClass) {
        this.includeProductsAll_splitByClass = includeProductsAll_splitByClass;
    }

    public Boolean getIncludeProductsMealsOnly_splitByClass() {
        return this.includeProductsMealsOnly_splitByClass;
    }

    public void setIncludeProductsMealsOnly_splitByClass(Boolean includeProductsMealsOnly_splitByClass) {
        this.includeProductsMealsOnly_splitByClass = includeProductsMealsOnly_splitByClass;
    }

    public Boolean getIncludeProductsMealsWithMealTypeOnly_splitByClass() {
        return this.includeProductsMealsWithMealTypeOnly_splitByClass;
    }

    public void setIncludeProductsMealsWithMealTypeOnly_splitByClass(
            Boolean includeProductsMealsWithMealTypeOnly_splitByClass) {
        this.includeProductsMealsWithMealTypeOnly_splitByClass = includeProductsMealsWithMealTypeOnly_splitByClass;
    }

    public Boolean getIncludeProductsMealsWithoutMealTypeOnly_splitByClass() {
        return this.includeProductsMealsWithoutMealTypeOnly_splitByClass;
    }

    public void setIncludeProductsMealsWithoutMealTypeOnly_splitByClass(
            Boolean includeProductsMealsWithoutMealTypeOnly_splitByClass) {
        this.includeProductsMealsWithoutMealTypeOnly_splitByClass = includeProductsMealsWithoutMealTypeOnly_splitByClass;
    }

    public Boolean getIncludeProductsStandardsOnly_splitByClass() {
        return this.includeProductsStandardsOnly_splitByClass;
    }

    public void setIncludeProductsStandardsOnly_splitByClass(Boolean includeProductsStandardsOnly_splitByClass) {
        this.includeProductsStandardsOnly_splitByClass = includeProductsStandardsOnly_splitByClass;
    }

    public Boolean getIncludeProductsAll_splitByGalley() {
        return this.includeProductsAll_splitByGalley;
    }

    public void setIncludeProductsAll_splitByGalley(Boolean includeProductsAll_splitByGalley) {
        this.includeProductsAll_splitByGalley = includeProductsAll_splitByGalley;
    }

    public Boolean getIncludeProductsMealsOnly_splitByGalley() {
        return this.includeProductsMealsOnly_splitByGalley;
    }

    public void setIncludeProductsMealsOnly_splitByGalley(Boolean includeProductsMealsOnly_splitByGalley) {
        this.includeProductsMealsOnly_splitByGalley = includeProductsMealsOnly_splitByGalley;
    }

    public Boolean getIncludeProductsMealsWithMealTypeOnly_splitByGalley() {
        return this.includeProductsMealsWithMealTypeOnly_splitByGalley;
    }

    public void setIncludeProductsMealsWithMealTypeOnly_splitByGalley(
            Boolean includeProductsMealsWithMealTypeOnly_splitByGalley) {
        this.includeProductsMealsWithMealTypeOnly_splitByGalley = includeProductsMealsWithMealTypeOnly_splitByGalley;
    }

    public Boolean getIncludeProductsMealsWithoutMealTypeOnly_splitByGalley() {
        return this.includeProductsMealsWithoutMealTypeOnly_splitByGalley;
    }

    public void setIncludeProductsMealsWithoutMealTypeOnly_splitByGalley(
            Boolean includeProductsMealsWithoutMealTypeOnly_splitByGalley) {
        this.includeProductsMealsWithoutMealTypeOnly_splitByGalley = includeProductsMealsWithoutMealTypeOnly_splitByGalley;
    }

    public Boolean getIncludeProductsStandardsOnly_splitByGalley() {
        return this.includeProductsStandardsOnly_splitByGalley;
    }

    public void setIncludeProductsStandardsOnly_splitByGalley(Boolean includeProductsStandardsOnly_splitByGalley) {
        this.includeProductsStandardsOnly_splitByGalley = includeProductsStandardsOnly_splitByGalley;
    }

    /**
     * includeAllDepartments and includeMealsByTypeAndRatio are the last two switches and are
     * copied like the rest.
     */
    public Boolean getIncludeAllDepartments() {
        return this.includeAllDepartments;
    }

    public void setIncludeAllDepartments(Boolean includeAllDepartments) {
        this.includeAllDepartments = includeAllDepartments;
    }

    public Boolean getIncludeMealsByTypeAndRatio() {
        return this.includeMealsByTypeAndRatio;
    }

    public void setIncludeMealsByTypeAndRatio(Boolean includeMealsByTypeAndRatio) {
        this.includeMealsByTypeAndRatio = includeMealsByTypeAndRatio;
    }

    /**
     * Builds a fresh FlightCheckerSheetConfiguration and sets each of the 28 switches from this
     * object's getters, one setter per switch. The same Boolean values are passed, so a flag set
     * to null here arrives as null. A switch added to this class also needs a line here, or the
     * returned configuration will not reflect it. The time period, style sheet and other base data
     * are not copied.
     */
    public FlightCheckerSheetConfiguration getSingleConfiguration() {
        // The only constructor argument given is null; everything taken from this object arrives
        // through the setters below.
        FlightCheckerSheetConfiguration config = new FlightCheckerSheetConfiguration(null);
        config.setFinalizePaxType(getFinalizePaxType());
        config.setIncludeAllDepartments(getIncludeAllDepartments());
        config.setIncludeArticles(getIncludeArticles());
        config.setIncludeDeliverySlip(getIncludeDeliverySlip());
        config.setIncludeEquipmentChecker(getIncludeEquipmentChecker());
        config.setIncludeGalleyMap(getIncludeGalleyMap());
        config.setIncludeKitchenForecast(getIncludeKitchenForecast());
        config.setIncludeLabelSheet(getIncludeLabelSheet());
        config.setIncludeMeals(getIncludeMeals());
        config.setIncludeMealsByTypeAndRatio(getIncludeMealsByTypeAndRatio());
        config.setIncludeOverviewSheet(getIncludeOverviewSheet());
        // The product flags are copied in groups: each base flag sits next to its _splitByClass
        // and _splitByGalley twins, so a missing twin stands out.
        config.setIncludeProductsAll(getIncludeProductsAll());
        config.setIncludeProductsAll_splitByClass(getIncludeProductsAll_splitByClass());
        config.setIncludeProductsAll_splitByGalley(getIncludeProductsAll_splitByGalley());
        config.setIncludeProductSheet(getIncludeProductSheet());
        config.setIncludeProductsMealsOnly(getIncludeProductsMealsOnly());
        config.setIncludeProductsMealsOnly_splitByClass(getIncludeProductsMealsOnly_splitByClass());
        config.setIncludeProductsMealsOnly_splitByGalley(getIncludeProductsMealsOnly_splitByGalley());
        config.setIncludeProductsMealsWithMealTypeOnly(getIncludeProductsMealsWithMealTypeOnly());
        config.setIncludeProductsMealsWithMealTypeOnly_splitByClass(
                getIncludeProductsMealsWithMealTypeOnly_splitByClass());
        config.setIncludeProductsMealsWithMealTypeOnly_splitByGalley(
                getIncludeProductsMealsWithMealTypeOnly_splitByGalley());
        config.setIncludeProductsMealsWithoutMealTypeOnly(getIncludeProductsMealsWithoutMealTypeOnly());
        config.setIncludeProductsMealsWithoutMealTypeOnly_splitByClass(
                getIncludeProductsMealsWithoutMealTypeOnly_splitByClass());
        config.setIncludeProductsMealsWithoutMealTypeOnly_splitByGalley(
                getIncludeProductsMealsWithoutMealTypeOnly_splitByGalley());
        config.setIncludeProductsStandardsOnly(getIncludeProductsStandardsOnly());
        config.setIncludeProductsStandardsOnly_splitByClass(getIncludeProductsStandardsOnly_splitByClass());
        config.setIncludeProductsStandardsOnly_splitByGalley(getIncludeProductsStandardsOnly_splitByGalley());
        // includeStandards is the 28th and last copy, matching the number of flag fields declared
        // above.
        config.setIncludeStandards(getIncludeStandards());
        return config;
    }

    /**
     * Returns the period element as stored, null if none was set or unmarshalled.
     */
    public TimestampPeriodComplete getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(TimestampPeriodComplete timePeriod) {
        this.timePeriod = timePeriod;
    }

}
