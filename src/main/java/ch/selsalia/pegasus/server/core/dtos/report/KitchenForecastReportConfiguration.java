/*
 * Holds the settings of a product-based kitchen forecast report as a JAXB-bound value object.
 * Flags become XML attributes and the object and list filters become child elements. The
 * no-argument constructor fixes the report type and PDF output in the base class and seeds the
 * flight, customer and department lists. The field initializers supply the flag defaults, so a new
 * or unmarshalled instance starts from the same values. The accessors are plain pass-throughs with
 * no checks, and a few fields have two accessor pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Root element, so an instance can be marshalled on its own. With FIELD access JAXB binds every
 * non-static, non-transient field directly and ignores the getters and setters. Renaming or adding
 * an accessor leaves the XML shape unchanged, but renaming a field changes it.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class KitchenForecastReportConfiguration extends AReportConfiguration {

    /**
     * Flights and customers are the only fields marked with ClientLogicNodeMode PROXYLIST. Because
     * neither is an attribute, each list is written as repeated child elements, and the
     * constructor starts both lists empty rather than null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<FlightReference> flights;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CustomerLight> customers;

    private TimestampPeriodComplete period;

    /**
     * The adapter converts between java.sql.Timestamp and its XML text form. Without the
     * annotation JAXB would have to bind the Timestamp type directly.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp productionDate;

    /**
     * Unlike the false-initialized flags after it, this one starts null. A null attribute is left
     * out of the XML, and callers that unbox the getter must handle null separately.
     */
    @XmlAttribute
    private Boolean sortByCategory;

    /**
     * Defaults to false through the initializer. JAXB builds instances with the no-argument
     * constructor, so an attribute missing from incoming XML leaves this default in place. The
     * same holds for each flag given an initializer here.
     */
    @XmlAttribute
    private Boolean includeSPML = false;

    @XmlAttribute
    private Boolean includeAlaCarte = false;

    @XmlAttribute
    private Boolean includeAdditionals = false;

    @XmlAttribute
    private Boolean includeRegular = false;

    @XmlAttribute
    private Boolean includeStandard = false;

    @XmlAttribute
    private Boolean groupBased = false;

    @XmlAttribute
    private Boolean totalItemBased = false;

    @XmlAttribute
    private Boolean showCustomerDetails = false;

    @XmlAttribute
    private Boolean splitByCabinClass = false;

    @XmlAttribute
    private Boolean includeEmptyRows = false;

    @XmlAttribute
    private Boolean groupSpecialProductsAlwaysToSpecialGroup = false;

    /**
     * The object-typed filters from here through department start null and appear as child
     * elements only once set. The exception is departments, which the constructor fills with an
     * empty list.
     */
    private ProductCategoryReference productCategory;
    private ProductCategoryReference productGroup;
    private RecipeCategoryReference recipeMainCat;
    private RecipeCategoryReference recipeGroup;
    private RecipeCategoryReference recipeSubGroup;
    private RecipeCategoryReference recipeSubSubGroup;
    /**
     * Holds CostCenterComplete entries and is independent of the single department field below,
     * which has the InternalCostCenterComplete type. Setting one never touches the other.
     */
    private List<CostCenterComplete> departments;
    /**
     * The constructor never creates this list, so it stays null until setCabinClasses is called.
     * It is also separate from the single cabinClass field.
     */
    private List<CabinClassComplete> cabinClasses;
    private FlightCategoryComplete flightCategory;
    private InternalCostCenterComplete department;

    @XmlAttribute
    private Boolean toplevelRecipeOnly = false;

    @XmlAttribute
    private Boolean portrait = false;

    /**
     * Has no initializer, so it is null by default, as is every wrapper flag declared without one.
     * A getter may therefore return true, false or null for these.
     */
    @XmlAttribute
    private Boolean useDefaultDepartmentWhenNoneIsSet;

    private HaulTypeComplete flightHaulType;

    @XmlAttribute
    private Boolean mergeAllClasses;

    @XmlAttribute
    private Boolean mergeCrewToPaxClass;

    private CabinClassComplete cabinClass;

    @XmlAttribute
    private Boolean showTimePerItem;

    @XmlAttribute
    private Boolean mergePaxLegs;

    @XmlAttribute
    private Boolean mergeCrewLegs;

    @XmlAttribute
    private Boolean mergePaxClassByGroup;

    private PreparationGroupComplete recipePreparationType;

    /**
     * Primitive boolean: it defaults to false, can't be null and is always written as an
     * attribute. fullLoad and printTSUVersion work the same way.
     */
    @XmlAttribute
    private boolean includeArticles;

    @XmlAttribute
    private boolean fullLoad;

    @XmlAttribute
    private Boolean halalState;

    @XmlAttribute
    private Boolean useDefaultDepartmentForRecipeInRecipe;

    @XmlAttribute
    private boolean printTSUVersion;

    @XmlAttribute
    private Boolean haccpVersion;

    /**
     * The only flag that defaults to true. A fresh configuration, or XML without this attribute,
     * leaves it true until it is set otherwise.
     */
    @XmlAttribute
    private Boolean includeProducedFlights = true;

    @XmlAttribute
    private Boolean ignoreEmptyFlightsAndCustomers = false;

    @XmlAttribute
    private Boolean includeReserve;

    @XmlAttribute
    private Boolean mergeRecipe;

    @XmlAttribute
    private Boolean mergeProducts;

    /**
     * Public no-argument constructor, which JAXB needs to create an instance when unmarshalling.
     */
    public KitchenForecastReportConfiguration() {
        // Fixes the report type to the product-based kitchen forecast and the output format to
        // PDF, and passes null as the third base-class argument.
        super(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED, ReportingOutputFormatE.PDF, null);
        // Seeds the customer, flight and department lists so callers can add to them at once.
        // cabinClasses is left null.
        this.customers = new ArrayList<>();
        this.flights = new ArrayList<>();
        this.departments = new ArrayList<>();
    }

    /**
     * Like the other wrapper getters, this returns exactly what was stored, including null if a
     * caller set it so.
     */
    public Boolean getIncludeRegular() {
        return includeRegular;
    }

    public void setIncludeRegular(Boolean includeRegular) {
        this.includeRegular = includeRegular;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this configuration.
     */
    public List<CustomerLight> getCustomers() {
        return customers;
    }

    /**
     * Keeps the given list itself. Passing null replaces the constructor's empty list with null.
     */
    public void setCustomers(List<CustomerLight> customers) {
        this.customers = customers;
    }

    public TimestampPeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(TimestampPeriodComplete period) {
        this.period = period;
    }

    public Boolean getIncludeSPML() {
        return includeSPML;
    }

    public void setIncludeSPML(Boolean includeSPML) {
        this.includeSPML = includeSPML;
    }

    public Boolean getIncludeAlaCarte() {
        return includeAlaCarte;
    }

    public void setIncludeAlaCarte(Boolean includeAlaCarte) {
        this.includeAlaCarte = includeAlaCarte;
    }

    public Boolean getIncludeAdditionals() {
        return includeAdditionals;
    }

    public void setIncludeAdditionals(Boolean includeAdditionals) {
        this.includeAdditionals = includeAdditionals;
    }

    /**
     * Lower-case pair over the same splitByCabinClass field as getSplitByCabinClass and
     * setSplitByCabinClass further down. Either pair reads and writes one value, and under field
     * access neither adds an XML property.
     */
    public Boolean getsplitByCabinClass() {
        return this.splitByCabinClass;
    }

    public void setsplitByCabinClass(Boolean splitByCabinClass) {
        this.splitByCabinClass = splitByCabinClass;
    }

    /**
     * Stores the passed list itself, as setCustomers does. Passing null undoes the empty list from
     * the constructor.
     */
    public void setFlights(final List<FlightReference> all) {
        this.flights = all;
    }

    /**
     * Returns the stored reference, so edits through it affect this configuration.
     */
    public List<FlightReference> getFlights() {
        return this.flights;
    }

    public Boolean getGroupBased() {
        return groupBased;
    }

    public void setGroupBased(Boolean groupBased) {
        this.groupBased = groupBased;
    }

    public Boolean getTotalItemBased() {
        return totalItemBased;
    }

    public void setTotalItemBased(Boolean totalItemBased) {
        this.totalItemBased = totalItemBased;
    }

    public InternalCostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(InternalCostCenterComplete department) {
        this.department = department;
    }

    public Boolean getIncludeStandard() {
        return includeStandard;
    }

    public void setIncludeStandard(Boolean includeStandard) {
        this.includeStandard = includeStandard;
    }

    public Boolean getShowCustomerDetails() {
        return showCustomerDetails;
    }

    public void setShowCustomerDetails(Boolean showCustomerDetails) {
        this.showCustomerDetails = showCustomerDetails;
    }

    public void setPortrait(Boolean portrait) {
        this.portrait = portrait;
    }

    public Boolean getPortrait() {
        return portrait;
    }

    public Boolean getToplevelRecipeOnly() {
        return toplevelRecipeOnly;
    }

    public void setToplevelRecipeOnly(Boolean toplevelRecipeOnly) {
        this.toplevelRecipeOnly = toplevelRecipeOnly;
    }

    public Boolean getUseDefaultDepartmentWhenNoneIsSet() {
        return useDefaultDepartmentWhenNoneIsSet;
    }

    public void setUseDefaultDepartmentWhenNoneIsSet(Boolean useDefaultDepartmentWhenNoneIsSet) {
        this.useDefaultDepartmentWhenNoneIsSet = useDefaultDepartmentWhenNoneIsSet;
    }

    public FlightCategoryComplete getFlightCategory() {
        return flightCategory;
    }

    public void setFlightCategory(FlightCategoryComplete flightCategory) {
        this.flightCategory = flightCategory;
    }

    public Boolean getGroupSpecialProductsAlwaysToSpecialGroup() {
        return groupSpecialProductsAlwaysToSpecialGroup;
    }

    public void setGroupSpecialProductsAlwaysToSpecialGroup(Boolean groupSpecialProductsAlwaysToSpecialGroup) {
        this.groupSpecialProductsAlwaysToSpecialGroup = groupSpecialProductsAlwaysToSpecialGroup;
    }

    public RecipeCategoryReference getRecipeMainCat() {
        return recipeMainCat;
    }

    public void setRecipeMainCat(RecipeCategoryReference recipeMainCat) {
        this.recipeMainCat = recipeMainCat;
    }

    public RecipeCategoryReference getRecipeGroup() {
        return recipeGroup;
    }

    public void setRecipeGroup(RecipeCategoryReference recipeGroup) {
        this.recipeGroup = recipeGroup;
    }

    public RecipeCategoryReference getRecipeSubGroup() {
        return recipeSubGroup;
    }

    public void setRecipeSubGroup(RecipeCategoryReference recipeSubGroup) {
        this.recipeSubGroup = recipeSubGroup;
    }

    public RecipeCategoryReference getRecipeSubSubGroup() {
        return recipeSubSubGroup;
    }

    public void setRecipeSubSubGroup(RecipeCategoryReference recipeSubSubGroup) {
        this.recipeSubSubGroup = recipeSubSubGroup;
    }

    public ProductCategoryReference getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(ProductCategoryReference productCategory) {
        this.productCategory = productCategory;
    }

    public ProductCategoryReference getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(ProductCategoryReference productGroup) {
        this.productGroup = productGroup;
    }

    public HaulTypeComplete getFlightHaulType() {
        return flightHaulType;
    }

    public void setFlightHaulType(HaulTypeComplete flightHaulType) {
        this.flightHaulType = flightHaulType;
    }

    public void setCabinClass(CabinClassComplete cabinClassComplete) {
        this.cabinClass = cabinClassComplete;
    }

    public CabinClassComplete getCabinClass() {
        return cabinClass;
    }

    public void setShowTimePerItem(Boolean showTimePerItem) {
        this.showTimePerItem = showTimePerItem;
    }

    public Boolean getShowTimePerItem() {
        return showTimePerItem;
    }

    public Boolean getMergeCrewLegs() {
        return mergeCrewLegs;
    }

    public void setMergeCrewLegs(Boolean mergeCrewLegs) {
        this.mergeCrewLegs = mergeCrewLegs;
    }

    public Boolean getMergePaxLegs() {
        return mergePaxLegs;
    }

    public void setMergePaxLegs(Boolean mergePaxLegs) {
        this.mergePaxLegs = mergePaxLegs;
    }

    public Boolean getMergeAllClasses() {
        return mergeAllClasses;
    }

    public void setMergeAllClasses(Boolean mergeAllClasses) {
        this.mergeAllClasses = mergeAllClasses;
    }

    public Boolean getMergeCrewToPaxClass() {
        return mergeCrewToPaxClass;
    }

    public void setMergeCrewToPaxClass(Boolean mergeCrewToPaxClass) {
        this.mergeCrewToPaxClass = mergeCrewToPaxClass;
    }

    public List<CostCenterComplete> getDepartments() {
        return departments;
    }

    /**
     * Keeps the passed list rather than copying it. Null here discards the constructor's empty
     * list.
     */
    public void setDepartments(List<CostCenterComplete> departments) {
        this.departments = departments;
    }

    public Boolean getMergePaxClassByGroup() {
        return mergePaxClassByGroup;
    }

    public void setMergePaxClassByGroup(Boolean mergePaxClassByGroup) {
        this.mergePaxClassByGroup = mergePaxClassByGroup;
    }

    public PreparationGroupComplete getRecipePreparationType() {
        return recipePreparationType;
    }

    public void setRecipePreparationType(PreparationGroupComplete preparationGroupComplete) {
        this.recipePreparationType = preparationGroupComplete;
    }

    public Boolean getSortByCategory() {
        return sortByCategory;
    }

    public void setSortByCategory(Boolean sortByCategory) {
        this.sortByCategory = sortByCategory;
    }

    /**
     * getIncludeArticles and isIncludeArticles return the same primitive field, so code following
     * either naming convention reads one value.
     */
    public boolean getIncludeArticles() {
        return includeArticles;
    }

    public boolean isIncludeArticles() {
        return includeArticles;
    }

    public void setIncludeArticles(boolean includeArticles) {
        this.includeArticles = includeArticles;
    }

    /**
     * Same dual getter pattern as includeArticles: getFullLoad and isFullLoad both read the one
     * primitive field.
     */
    public boolean getFullLoad() {
        return fullLoad;
    }

    public boolean isFullLoad() {
        return fullLoad;
    }

    public void setFullLoad(boolean fullLoad) {
        this.fullLoad = fullLoad;
    }

    public Timestamp getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(Timestamp productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Second accessor pair for splitByCabinClass. It shares the field with the lower-case pair
     * above, so a write through either pair is visible through both.
     */
    public Boolean getSplitByCabinClass() {
        return splitByCabinClass;
    }

    public void setSplitByCabinClass(Boolean splitByCabinClass) {
        this.splitByCabinClass = splitByCabinClass;
    }

    public void setHalalState(Boolean halalState) {
        this.halalState = halalState;
    }

    public Boolean getHalalState() {
        return this.halalState;
    }

    public Boolean getIncludeEmptyRows() {
        return includeEmptyRows;
    }

    public void setIncludeEmptyRows(Boolean includeEmptyRows) {
        this.includeEmptyRows = includeEmptyRows;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged in
     * useDefaultDepartmentForRecipeInRecipe.
     */
    public void setUseDefaultDepartmentForRecipeInRecipe(Boolean defaultDepartmentForMainRecipeInMinisteps) {
        this.useDefaultDepartmentForRecipeInRecipe = defaultDepartmentForMainRecipeInMinisteps;
    }

    public Boolean getUseDefaultDepartmentForRecipeInRecipe() {
        return this.useDefaultDepartmentForRecipeInRecipe;
    }

    /**
     * Takes a primitive, so this flag can't be null. If it is never set it stays false and is
     * still written as an attribute.
     */
    public void setPrintTSUVersion(boolean version) {
        this.printTSUVersion = version;

    }

    public boolean getPrintTSUVersion() {
        return this.printTSUVersion;
    }

    public Boolean getHaccpVersion() {
        return haccpVersion;
    }

    public void setHaccpVersion(Boolean haccpVersion) {
        this.haccpVersion = haccpVersion;
    }

    /**
     * @param includeProducedFlights the includeProducedFlights to set
     */
    public void setIncludeProducedFlights(Boolean includeProducedFlights) {
        this.includeProducedFlights = includeProducedFlights;
    }

    /**
     * @return the includeProducedFlights
     */
    public Boolean getIncludeProducedFlights() {
        // Returns true unless changed, or null if a caller passed null to the setter.
        return includeProducedFlights;
    }

    /**
     * @return the cabinClasses
     */
    public List<CabinClassComplete> getCabinClasses() {
        // Returns null until setCabinClasses is called, because the constructor leaves this list
        // unset. Callers that iterate it must check for null first.
        return cabinClasses;
    }

    /**
     * @param cabinClasses the cabinClasses to set
     */
    public void setCabinClasses(List<CabinClassComplete> cabinClasses) {
        this.cabinClasses = cabinClasses;
    }

    /**
     * Starts false. Setting null removes the attribute from the XML and makes the getter return
     * null.
     */
    public void setIgnoreEmptyFlightsAndCustomers(Boolean ignoreEmptyFlightsAndCustomers) {
        this.ignoreEmptyFlightsAndCustomers = ignoreEmptyFlightsAndCustomers;
    }

    public Boolean getIgnoreEmptyFlightsAndCustomers() {
        return this.ignoreEmptyFlightsAndCustomers;
    }

    public void setIncludeReserve(Boolean includeReserve) {
        this.includeReserve = includeReserve;
    }

    /**
     * Has no default, so this returns null until the setter is called.
     */
    public Boolean getIncludeReserve() {
        return this.includeReserve;
    }

    /**
     * @param mergeRecipe the mergeRecipe to set
     */
    public void setMergeRecipe(Boolean mergeRecipe) {
        this.mergeRecipe = mergeRecipe;
    }

    /**
     * @return the mergeRecipe
     */
    public Boolean getMergeRecipe() {
        // Null unless set, like mergeProducts below. Neither flag has a false default.
        return mergeRecipe;
    }

    /**
     * @param mergeProducts the mergeProducts to set
     */
    public void setMergeProducts(Boolean mergeProducts) {
        this.mergeProducts = mergeProducts;
    }

    /**
     * @return the mergeProducts
     */
    public Boolean getMergeProducts() {
        return mergeProducts;
    }
}
