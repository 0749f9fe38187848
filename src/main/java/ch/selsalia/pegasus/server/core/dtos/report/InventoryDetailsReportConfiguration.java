/*
 * Holds the settings for an inventory details report as a JAXB-bound data object that carries no
 * report logic of its own. It has filters (bonded state, customer, article category levels, store,
 * time period), start and end inventories with per-inventory boundary timestamps and flight lists,
 * and many Boolean switches for sections and sheets. Because access is by field, JAXB reads and
 * writes the fields directly: the Boolean switches become attributes of the element, and the other
 * fields become child elements. Every accessor reads or replaces exactly one field, except
 * setIncludeAllComents, which stores nothing. The two constructors differ in whether the
 * collections start empty or null.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso(InOutAnalysisReportConfiguration.class)
public class InventoryDetailsReportConfiguration extends AReportConfiguration {

    /**
     * Has no initializer, so it stays null until set; as an enum it is written as a child element
     * rather than an attribute.
     */
    private BondedStateE bonded;

    /**
     * The inventory transition is held only as a reference object. This class never relates it to
     * startInventories or endInventories.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryTransitionReference inventoryTransition;

    /**
     * Boolean wrappers are used throughout, not primitives, so each switch can hold null as well
     * as true or false. Code that unboxes a null switch, for example `if
     * (config.getIncludeUnused())`, throws a NullPointerException.
     */
    @XmlAttribute
    private Boolean includeCustomerData = false;

    @XmlAttribute
    private Boolean includeCustomsDocuments = false;

    @XmlAttribute
    private Boolean includePrices = false;

    /**
     * Unlike most switches here, this one starts null rather than false. The same holds for
     * includeDeleted, includeArticleFromStartInventory, includeNominated, includeCustomerOwned and
     * includeStoreBasedInfo, and later for the three store switches.
     */
    @XmlAttribute
    private Boolean includeUnused;

    @XmlAttribute
    private Boolean includeIrregularity = false;

    @XmlAttribute
    private Boolean includeUnCountedArticles = false;

    @XmlAttribute
    private Boolean includeDeleted;

    @XmlAttribute
    private Boolean includeArticleFromStartInventory;

    @XmlAttribute
    private Boolean includeNominated;

    @XmlAttribute
    private Boolean includeCustomerOwned;

    @XmlAttribute
    private Boolean includeStoreBasedInfo;

    /**
     * Field initializers run on both constructors. A freshly built instance therefore answers
     * getAutoBoundary() with false and getIncludeComment() with true before any setter runs.
     */
    @XmlAttribute
    private Boolean autoBoundary = false;
    
    @XmlAttribute
    private Boolean includeComment = true;
    
    @XmlAttribute
    private Boolean includeAllComments = true;

    /**
     * This switch and the comment switches above start true, while most other "include" switches
     * start false. Changing an initializer changes the default for every caller that builds this
     * object and never sets the value.
     */
    @XmlAttribute
    private Boolean showUninventorizedItemsInSum = true;

    @XmlAttribute
    private Boolean includeTransactionSheets = false;

    @XmlAttribute
    private Boolean includeMatDispo = false;

    @XmlAttribute
    private Boolean includeMatDispoData = false;

    @XmlAttribute
    private Boolean includeRejectedData = false;

    @XmlAttribute
    private Boolean includeGrammage = false;

    @XmlAttribute
    private Boolean showIrregularityAsStore = false;
	
    @XmlAttribute
    private Boolean useInternalConsumptionDateForMovements = false;

    /**
     * Both consumption bounds pass through SqlTimestampAdapter on the way to and from XML. Neither
     * bound is checked against the other, so a start later than its end is stored as given.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp internalConsumptionStart;
    
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp internalConsumptionEnd;
    
    /**
     * The report period is kept as its own object. It is separate from the internal consumption
     * bounds above and is never compared with them here.
     */
    private TimestampPeriodComplete period;

    /**
     * Customer and the three category levels start null. Nothing here requires that group and
     * subGroup belong to the chosen category.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference category;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference group;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference subGroup;

    /**
     * The no-arg constructor leaves these lists and the maps below null; only the stylesheet
     * constructor creates empty ones. Callers that add to them directly need an instance from that
     * constructor or must set them first.
     */
    private List<InventoryReference> startInventories;
    private List<InventoryReference> endInventories;
    /**
     * Transition entries for the start and end side, held as complete objects in lists. Their
     * order is kept as inserted or as read.
     */
    private List<InventoryTransitionEntryComplete> startData;
    private List<InventoryTransitionEntryComplete> endData;

    /**
     * The four maps are keyed by inventory references, so a lookup finds an entry only if
     * InventoryReference equality matches the key used when storing. One key may carry an en-route
     * border, a returns border, and flight lists at the same time.
     */
    private Map<InventoryReference, Timestamp> enRouteBorder;
    private Map<InventoryReference, Timestamp> returnsBorder;
    /**
     * Flight lists are wrapped in ListWrapper inside the map values. Include and exclude lists are
     * kept apart, and nothing here stops one flight from appearing in both.
     */
    private Map<InventoryReference, ListWrapper<FlightReference>> includeFlights;
    private Map<InventoryReference, ListWrapper<FlightReference>> excludeFlights;

	/**
	 * Tab-indented like the rest of this block but bound the same way as the earlier switches:
	 * each one becomes an attribute, and the false or true initializer is its default.
	 */
	@XmlAttribute
	private Boolean useDefaultInventoryTimeWhenNotBlocked = false;
    
	@XmlAttribute
	private Boolean includePurchaseWaste = false;
    
	@XmlAttribute
	private Boolean includeSupplierInfo = false;
	
	@XmlAttribute
	private Boolean showFlightsInExport = false;
	
    @XmlAttribute
	private Boolean includeTradeGoods = false;
	
	/**
	 * The sheet switches from here through matValidations all default to true. An unset
	 * configuration therefore asks for every sheet and every validation section.
	 */
	@XmlAttribute
	private Boolean overviewSheet = true;

	@XmlAttribute
	private Boolean parameterSheet = true;
	
	@XmlAttribute
	private Boolean storeSheet = true;

	@XmlAttribute
	private Boolean flightSheet = true;

	/**
	 * The used and unused in/out transaction switches are independent fields. Both may be true at
	 * once, and neither setter touches the other.
	 */
	@XmlAttribute 
	private Boolean usedInOutTransactions = true;

	@XmlAttribute 
	private Boolean startSheet = true;

	@XmlAttribute 
	private Boolean endSheet = true;

	@XmlAttribute
	private Boolean unusedInOutTransactions = true;
	
	@XmlAttribute
	private Boolean matOutIncluded = true;

	@XmlAttribute 
	private Boolean matOutRejected = true;

	@XmlAttribute 
	private Boolean matInIncluded = true;

	@XmlAttribute
	private Boolean matInRejected = true;

	@XmlAttribute
	private Boolean validations = true;

	@XmlAttribute
	private Boolean inValidations = true;

	@XmlAttribute
	private Boolean outValidations = true;

	/**
	 * Both validation and validations exist as separate fields with separate accessors. Setting
	 * one leaves the other unchanged.
	 */
	@XmlAttribute
	private Boolean validation = true;

	@XmlAttribute
	private Boolean matValidations = true;

    /**
     * The three store-scope switches start null. They are independent of filterByStore, which is
     * kept as a separate field.
     */
    @XmlAttribute
    private Boolean includeClosedStores;

    @XmlAttribute
    private Boolean includeAutoCheckoutStores;

    @XmlAttribute
    private Boolean includeAllStores;

    /**
     * A single store restriction that starts null. No method here clears it when includeAllStores
     * is set.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight filterByStore;

	/**
	 * Leaves every collection null and the report type, format and stylesheet as the superclass
	 * constructor without arguments sets them. Field initializers still supply the Boolean
	 * defaults.
	 */
	public InventoryDetailsReportConfiguration() {

    }

    /**
     * Fixes the report type and output format and takes only the stylesheet from the caller. The
     * collections are created in the body after the delegated constructor returns.
     */
    public InventoryDetailsReportConfiguration(final ReportFileComplete stylesheet) {
		// Delegates to the three-argument constructor, which passes the values to
		// AReportConfiguration and creates no collections.
		this(ReportTypeE.INVENTORY_DIFFERENCE_SHEET, ReportingOutputFormatE.PDF, stylesheet);
        // All eight collections start empty and mutable: four lists, then four maps. This lets
        // callers add entries at once without a null check.
        startInventories = new ArrayList<>();
        endInventories = new ArrayList<>();
        enRouteBorder = new HashMap<>();
        returnsBorder = new HashMap<>();
        includeFlights = new HashMap<>();
        excludeFlights = new HashMap<>();
        startData = new ArrayList<>();
        endData = new ArrayList<>();
    }

	/**
	 * The sheet switch accessors that follow hand out and replace the wrapper as is. A null passed
	 * in is stored and later returned.
	 */
	public Boolean getParameterSheet() {
		return parameterSheet;
	}

	public void setParameterSheet(Boolean parameterSheet) {
		this.parameterSheet = parameterSheet;
	}

	public Boolean getStoreSheet() {
		return storeSheet;
	}

	public void setStoreSheet(Boolean storeSheet) {
		this.storeSheet = storeSheet;
	}

	public Boolean getFlightSheet() {
		return flightSheet;
	}

	public void setFlightSheet(Boolean flightSheet) {
		this.flightSheet = flightSheet;
	}

	public Boolean getUsedInOutTransactions() {
		return usedInOutTransactions;
	}

	public void setUsedInOutTransactions(Boolean usedInOutTransactions) {
		this.usedInOutTransactions = usedInOutTransactions;
	}

	public Boolean getStartSheet() {
		return startSheet;
	}

	public void setStartSheet(Boolean startSheet) {
		this.startSheet = startSheet;
	}

	public Boolean getEndSheet() {
		return endSheet;
	}

	public void setEndSheet(Boolean endSheet) {
		this.endSheet = endSheet;
	}

	public Boolean getUnusedInOutTransactions() {
		return unusedInOutTransactions;
	}

	public void setUnusedInOutTransactions(Boolean unusedInOutTransactions) {
		this.unusedInOutTransactions = unusedInOutTransactions;
	}

	public Boolean getMatOutIncluded() {
		return matOutIncluded;
	}

	public void setMatOutIncluded(Boolean matOutIncluded) {
		this.matOutIncluded = matOutIncluded;
	}

	public Boolean getMatOutRejected() {
		return matOutRejected;
	}

	public void setMatOutRejected(Boolean matOutRejected) {
		this.matOutRejected = matOutRejected;
	}

	public Boolean getMatInIncluded() {
		return matInIncluded;
	}

	public void setMatInIncluded(Boolean matInIncluded) {
		this.matInIncluded = matInIncluded;
	}

	public Boolean getMatInRejected() {
		return matInRejected;
	}

	public void setMatInRejected(Boolean matInRejected) {
		this.matInRejected = matInRejected;
	}

	public Boolean getValidations() {
		return validations;
	}

	public void setValidations(Boolean validations) {
		this.validations = validations;
	}

	public Boolean getInValidations() {
		return inValidations;
	}

	public void setInValidations(Boolean inValidations) {
		this.inValidations = inValidations;
	}

	public Boolean getOutValidations() {
		return outValidations;
	}

	public void setOutValidations(Boolean outValidations) {
		this.outValidations = outValidations;
	}

	public Boolean getValidation() {
		return validation;
	}

	public void setValidation(Boolean validation) {
		this.validation = validation;
	}

	public Boolean getMatValidations() {
		return matValidations;
	}

	public void setMatValidations(Boolean matValidations) {
		this.matValidations = matValidations;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the result change this
	 * configuration.
	 */
	public List<InventoryTransitionEntryComplete> getStartData() {
        return startData;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here. Passing null
     * puts back the no-arg constructor's state.
     */
    public void setStartData(final List<InventoryTransitionEntryComplete> startData) {
        this.startData = startData;
    }

    public List<InventoryTransitionEntryComplete> getEndData() {
        return endData;
    }

    public void setEndData(final List<InventoryTransitionEntryComplete> endData) {
        this.endData = endData;
    }

    public Boolean getIncludeComment() {
        return includeComment;
    }

    public void setIncludeComment(final Boolean includeComment) {
        this.includeComment = includeComment;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(final CustomerLight customer) {
        this.customer = customer;
    }

    public Boolean getAutoBoundary() {
        return autoBoundary;
    }

    public void setAutoBoundary(final Boolean autoBoundary) {
        this.autoBoundary = autoBoundary;
    }

    /**
     * Returns the live map, so entries added by the caller for an inventory become part of the
     * configuration.
     */
    public Map<InventoryReference, ListWrapper<FlightReference>> getExcludeFlights() {
        return excludeFlights;
    }

    public void setExcludeFlights(final Map<InventoryReference, ListWrapper<FlightReference>> excludeFlights) {
        this.excludeFlights = excludeFlights;
    }

    public Map<InventoryReference, Timestamp> getEnRouteBorder() {
        return enRouteBorder;
    }

    public void setEnRouteBorder(Map<InventoryReference, Timestamp> enRouteBorder) {
        this.enRouteBorder = enRouteBorder;
    }

    public Map<InventoryReference, Timestamp> getReturnsBorder() {
        return returnsBorder;
    }

    public void setReturnsBorder(Map<InventoryReference, Timestamp> returnsBorder) {
        this.returnsBorder = returnsBorder;
    }

    public Map<InventoryReference, ListWrapper<FlightReference>> getIncludeFlights() {
        return includeFlights;
    }

    public void setIncludeFlights(final Map<InventoryReference, ListWrapper<FlightReference>> includeFlights) {
        this.includeFlights = includeFlights;
    }

    public Boolean getIncludeStoreBasedInfo() {
        return includeStoreBasedInfo;
    }

    public void setIncludeStoreBasedInfo(final Boolean includeStoreBasedInfo) {
        this.includeStoreBasedInfo = includeStoreBasedInfo;
    }

    public TimestampPeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(final TimestampPeriodComplete period) {
        this.period = period;
    }

    /**
     * The returned list is the field itself; with the no-arg constructor it is null until set or
     * filled during unmarshalling.
     */
    public List<InventoryReference> getStartInventories() {
        return startInventories;
    }

    public void setStartInventories(final List<InventoryReference> startInventories) {
        this.startInventories = startInventories;
    }

    public List<InventoryReference> getEndInventories() {
        return endInventories;
    }

    public void setEndInventories(final List<InventoryReference> endInventories) {
        this.endInventories = endInventories;
    }

    public Boolean getIncludeCustomerOwned() {
        return includeCustomerOwned;
    }

    public void setIncludeCustomerOwned(final Boolean includeCustomerOwned) {
        this.includeCustomerOwned = includeCustomerOwned;
    }

    public Boolean getIncludeNominated() {
        return includeNominated;
    }

    public void setIncludeNominated(final Boolean includeNominated) {
        this.includeNominated = includeNominated;
    }

    public Boolean getIncludeArticleFromStartInventory() {
        return includeArticleFromStartInventory;
    }

    public void setIncludeArticleFromStartInventory(final Boolean includeArticleFromStartInventory) {
        this.includeArticleFromStartInventory = includeArticleFromStartInventory;
    }

    /**
     * Passes the three values to AReportConfiguration unchanged. Unlike the stylesheet
     * constructor, it leaves all collections null, so callers that choose another report type or
     * format must create them.
     */
    public InventoryDetailsReportConfiguration(final ReportTypeE reportType, final ReportingOutputFormatE format,
                                               final ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
    }

    public Boolean getIncludeUnCountedArticles() {
        return includeUnCountedArticles;
    }

    public void setIncludeUnCountedArticles(final Boolean includeUnCountedArticles) {
        this.includeUnCountedArticles = includeUnCountedArticles;
    }

    public Boolean getIncludeDeleted() {
        return includeDeleted;
    }

    public void setIncludeDeleted(final Boolean includeDeleted) {
        this.includeDeleted = includeDeleted;
    }

    public Boolean getIncludeIrregularity() {
        return includeIrregularity;
    }

    public void setIncludeIrregularity(final Boolean includeIrregularity) {
        this.includeIrregularity = includeIrregularity;
    }

    public Boolean getIncludeUnused() {
        return includeUnused;
    }

    public void setIncludeUnused(final Boolean includeUnused) {
        this.includeUnused = includeUnused;
    }

    public Boolean getIncludeCustomerData() {
        return includeCustomerData;
    }

    public void setIncludeCustomerData(final Boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    public Boolean getIncludeCustomsDocuments() {
        return includeCustomsDocuments;
    }

    public void setIncludeCustomsDocuments(final Boolean includeCustomsDocuments) {
        this.includeCustomsDocuments = includeCustomsDocuments;
    }

    public Boolean getIncludePrices() {
        return includePrices;
    }

    public void setIncludePrices(final Boolean includePrices) {
        this.includePrices = includePrices;
    }

    public BondedStateE getBonded() {
        return bonded;
    }

    public void setBonded(final BondedStateE bonded) {
        this.bonded = bonded;
    }

    public ArticleCategoryReference getCategory() {
        return category;
    }

    public void setCategory(final ArticleCategoryReference category) {
        this.category = category;
    }

    public ArticleCategoryReference getGroup() {
        return group;
    }

    public void setGroup(final ArticleCategoryReference group) {
        this.group = group;
    }

    public ArticleCategoryReference getSubGroup() {
        return subGroup;
    }

    public void setSubGroup(final ArticleCategoryReference subGroup) {
        this.subGroup = subGroup;
    }

    /**
     * Returns the stored wrapper, true unless a setter has replaced it.
     */
    public Boolean getShowUninventorizedItemsInSum() {
        return showUninventorizedItemsInSum;
    }

    public void setShowUninventorizedItemsInSum(final Boolean showUninventorizedItemsInSum) {
        this.showUninventorizedItemsInSum = showUninventorizedItemsInSum;
    }

    /**
     * @return the inventoryTransition
     */
    public InventoryTransitionReference getInventoryTransition() {
        // Returns the reference as stored, with no lookup of the transition it points to.
        return inventoryTransition;
    }

    /**
     * @param inventoryTransition the inventoryTransition to set
     */
    public void setInventoryTransition(InventoryTransitionReference inventoryTransition) {
        this.inventoryTransition = inventoryTransition;
    }

    public Boolean getIncludeTransactionSheets() {
        return includeTransactionSheets;
    }

    public void setIncludeTransactionSheets(final Boolean includeTransactionSheets) {
        this.includeTransactionSheets = includeTransactionSheets;
    }

    public Boolean getIncludeMatDispo() {
        return includeMatDispo;
    }

    public void setIncludeMatDispo(final Boolean includeMatDispo) {
        this.includeMatDispo = includeMatDispo;
    }

    public Boolean getIncludeMatDispoData() {
        return includeMatDispoData;
    }

    /**
     * The parameter is named includeMatDispo, but the value goes into includeMatDispoData; the
     * includeMatDispo field is left untouched.
     */
    public void setIncludeMatDispoData(final Boolean includeMatDispo) {
        this.includeMatDispoData = includeMatDispo;
    }

    public Boolean getIncludeRejectedData() {
        return includeRejectedData;
    }

    public void setIncludeRejectedData(final Boolean includeRejectedData) {
        this.includeRejectedData = includeRejectedData;
    }

    public Boolean getIncludeGrammage() {
        return includeGrammage;
    }

    public void setIncludeGrammage(final Boolean includeGrammage) {
        this.includeGrammage = includeGrammage;
    }

    public Boolean getUseDefaultInventoryTimeWhenNotBlocked() {
        return useDefaultInventoryTimeWhenNotBlocked;
    }

    public void setUseDefaultInventoryTimeWhenNotBlocked(final Boolean useDefaultInventoryTimeWhenNotBlocked) {
        this.useDefaultInventoryTimeWhenNotBlocked = useDefaultInventoryTimeWhenNotBlocked;
    }

    public Boolean getShowIrregularityAsStore() {
        return showIrregularityAsStore;
    }

    public void setShowIrregularityAsStore(final Boolean showIrregularityAsStore) {
        this.showIrregularityAsStore = showIrregularityAsStore;
    }

    /**
     * This switch and the two consumption bounds below are stored independently. Setting the
     * switch does not require either bound to be present.
     */
    public Boolean getUseInternalConsumptionDateForMovements() {
		return useInternalConsumptionDateForMovements;
	}

	public void setUseInternalConsumptionDateForMovements(Boolean useInternalConsumptionDateForMovements) {
		this.useInternalConsumptionDateForMovements = useInternalConsumptionDateForMovements;
	}
	
	public Timestamp getInternalConsumptionStart() {
		return internalConsumptionStart;
	}

	public void setInternalConsumptionStart(Timestamp internalConsumptionStart) {
		this.internalConsumptionStart = internalConsumptionStart;
	}

	public Timestamp getInternalConsumptionEnd() {
		return internalConsumptionEnd;
	}

	public void setInternalConsumptionEnd(Timestamp internalConsumptionEnd) {
		this.internalConsumptionEnd = internalConsumptionEnd;
	}

	/**
	 * The setter appears before its getter, but the pair acts on includePurchaseWaste like any
	 * other accessor pair.
	 */
	public void setIncludePurchaseWaste(final Boolean includePurchaseWaste) {
        this.includePurchaseWaste = includePurchaseWaste;
    }

	public Boolean getIncludePurchaseWaste() {
		return includePurchaseWaste;
	}

    public Boolean getIncludeAllComments() {
        return includeAllComments;
    }

    /**
     * This is the setter that actually changes includeAllComments, which starts true. It stores
     * whatever wrapper it receives, null included.
     */
    public void setIncludeAllComments(Boolean includeAllComments) {
        this.includeAllComments = includeAllComments;
    }

    /**
     * Calling this spelling leaves includeAllComments at its current value. Binding is by field,
     * so JAXB never routes XML values through this method.
     */
    public void setIncludeAllComents(Boolean includeAllComments) {
        // intentionally ignores the value
    }

	public Boolean getIncludeSupplierInfo() {
		return includeSupplierInfo;
	}

	public void setIncludeSupplierInfo(Boolean includeSupplierInfo) {
		this.includeSupplierInfo = includeSupplierInfo;
	}
	
	/**
	 * Read and written only through this pair; the flag has no link to the flight lists in the
	 * include and exclude maps.
	 */
	public Boolean getShowFlightsInExport() {
		return showFlightsInExport;
	}

	public void setShowFlightsInExport(Boolean showFlightsInExport) {
		this.showFlightsInExport = showFlightsInExport;
	}

    public Boolean getIncludeTradeGoods() {
        return includeTradeGoods;
    }

    public void setIncludeTradeGoods(final Boolean includeTradeGoods) {
        this.includeTradeGoods = includeTradeGoods;
    }

	public Boolean getOverviewSheet() {
		return overviewSheet;
	}

	public void setOverviewSheet(Boolean overviewSheet) {
		this.overviewSheet = overviewSheet;
	}

    public Boolean getIncludeClosedStores() {
        return includeClosedStores;
    }

    public void setIncludeClosedStores(Boolean includeClosedStores) {
        this.includeClosedStores = includeClosedStores;
    }

    public Boolean getIncludeAutoCheckoutStores() {
        return includeAutoCheckoutStores;
    }

    public void setIncludeAutoCheckoutStores(Boolean includeAutoCheckoutStores) {
        this.includeAutoCheckoutStores = includeAutoCheckoutStores;
    }

    public Boolean getIncludeAllStores() {
        return includeAllStores;
    }

    public void setIncludeAllStores(Boolean includeAllStores) {
        this.includeAllStores = includeAllStores;
    }

    /**
     * Returns null unless a store was set or read from XML.
     */
    public StoreLight getFilterByStore() {
        return filterByStore;
    }

    /**
     * Stores the store reference as given and leaves includeAllStores, includeClosedStores and
     * includeAutoCheckoutStores unchanged.
     */
    public void setFilterByStore(StoreLight filterByStore) {
        this.filterByStore = filterByStore;
    }
}
