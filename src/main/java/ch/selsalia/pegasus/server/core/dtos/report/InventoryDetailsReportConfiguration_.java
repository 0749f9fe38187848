/*
 * Declares a metamodel of typed constants for an inventory details report configuration. Each
 * public static final DtoField pairs a property name with a type descriptor built by the inherited
 * field, simpleType, collectionType and mapType helpers. The constants are created once, in
 * declaration order, when the class is initialized, and are then only read by code that refers to
 * them. Scalar settings use simpleType, lists use collectionType with List as the container, and
 * keyed settings use mapType with InventoryReference keys. The class holds no instance state and
 * cannot be instantiated.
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
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Extending DtoModelFactory lets the static initializers below call field and the type helpers
 * unqualified; being final with a private constructor keeps the class a pure holder of constants.
 */
public final class InventoryDetailsReportConfiguration_ extends DtoModelFactory {
    /**
     * reportType, format, stylesheet, title, title2 and the three category constants form a header
     * repeated with the same names and types in the other metamodels of this package, so a changed
     * name or type here would no longer match them.
     */
    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format = field("format",
            simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
            simpleType(ReportFileComplete.class));
    /**
     * The string literal is the only thing tying a constant to its property name; nothing in this
     * class checks it, so a rename must change both the constant and the literal.
     */
    public static final DtoField<String> title = field("title", simpleType(String.class));
    public static final DtoField<String> title2 = field("title2", simpleType(String.class));
    /**
     * mainCat, catGroup and catSubGroup share the ArticleCategoryReference type with category,
     * group and subGroup further down, so only the property name tells these six apart.
     */
    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<BondedStateE> bonded = field("bonded", simpleType(BondedStateE.class));
    public static final DtoField<InventoryTransitionReference> inventoryTransition = field("inventoryTransition",
            simpleType(InventoryTransitionReference.class));
    /**
     * The flags use the wrapper type, so the descriptor is Boolean.class and the declared value
     * type admits null as well as true and false.
     */
    public static final DtoField<Boolean> includeCustomerData = field("includeCustomerData",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeCustomsDocuments = field("includeCustomsDocuments",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includePrices = field("includePrices", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeUnused = field("includeUnused", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeIrregularity = field("includeIrregularity",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeUnCountedArticles = field("includeUnCountedArticles",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeDeleted = field("includeDeleted", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeArticleFromStartInventory = field("includeArticleFromStartInventory",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeNominated = field("includeNominated", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeCustomerOwned = field("includeCustomerOwned",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeStoreBasedInfo = field("includeStoreBasedInfo",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> autoBoundary = field("autoBoundary", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeComment = field("includeComment", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeAllComments = field("includeAllComments",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> showUninventorizedItemsInSum = field("showUninventorizedItemsInSum",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeTransactionSheets = field("includeTransactionSheets",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeMatDispo = field("includeMatDispo", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeMatDispoData = field("includeMatDispoData",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeRejectedData = field("includeRejectedData",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeGrammage = field("includeGrammage", simpleType(Boolean.class));
    public static final DtoField<Boolean> showIrregularityAsStore = field("showIrregularityAsStore",
            simpleType(Boolean.class));
    /**
     * This flag sits before the internalConsumptionStart and internalConsumptionEnd bounds, which
     * use java.sql.Timestamp, the same class used for the map values of enRouteBorder and
     * returnsBorder.
     */
    public static final DtoField<Boolean> useInternalConsumptionDateForMovements = field(
            "useInternalConsumptionDateForMovements", simpleType(Boolean.class));
    public static final DtoField<Timestamp> internalConsumptionStart = field("internalConsumptionStart",
            simpleType(Timestamp.class));
    public static final DtoField<Timestamp> internalConsumptionEnd = field("internalConsumptionEnd",
            simpleType(Timestamp.class));
    /**
     * period uses TimestampPeriodComplete, whereas the difference report metamodel in this package
     * uses PeriodComplete for its periods.
     */
    public static final DtoField<TimestampPeriodComplete> period = field("period",
            simpleType(TimestampPeriodComplete.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<ArticleCategoryReference> category = field("category",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> group = field("group",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> subGroup = field("subGroup",
            simpleType(ArticleCategoryReference.class));
    /**
     * collectionType takes the container class List and an element descriptor; because a class
     * literal cannot carry type arguments, the full List of InventoryReference form appears only
     * in the declared DtoField type.
     */
    public static final DtoField<List<InventoryReference>> startInventories = field("startInventories",
            collectionType(List.class, simpleType(InventoryReference.class)));
    public static final DtoField<List<InventoryReference>> endInventories = field("endInventories",
            collectionType(List.class, simpleType(InventoryReference.class)));
    /**
     * startData and endData hold InventoryTransitionEntryComplete elements, a different element
     * type from the InventoryReference lists just above, even though the names pair up in the same
     * start and end way.
     */
    public static final DtoField<List<InventoryTransitionEntryComplete>> startData = field("startData",
            collectionType(List.class, simpleType(InventoryTransitionEntryComplete.class)));
    public static final DtoField<List<InventoryTransitionEntryComplete>> endData = field("endData",
            collectionType(List.class, simpleType(InventoryTransitionEntryComplete.class)));
    /**
     * mapType takes the map class, then the key descriptor, then the value descriptor; each
     * InventoryReference key maps to one Timestamp, so an inventory can have at most one border
     * value in each map.
     */
    public static final DtoField<Map<InventoryReference, Timestamp>> enRouteBorder = field("enRouteBorder",
            mapType(Map.class, simpleType(InventoryReference.class), simpleType(Timestamp.class)));
    public static final DtoField<Map<InventoryReference, Timestamp>> returnsBorder = field("returnsBorder",
            mapType(Map.class, simpleType(InventoryReference.class), simpleType(Timestamp.class)));
    /**
     * The value descriptor names only the raw ListWrapper class, so FlightReference, the element
     * type of each wrapped list, is recorded only in the generic DtoField type and not in what is
     * passed to mapType.
     */
    public static final DtoField<Map<InventoryReference, ListWrapper<FlightReference>>> includeFlights = field(
            "includeFlights", mapType(Map.class, simpleType(InventoryReference.class),
                    simpleType(ListWrapper.class)));
    /**
     * Same key and value shapes as includeFlights; the two are separate properties, so the same
     * inventory key may appear in both maps.
     */
    public static final DtoField<Map<InventoryReference, ListWrapper<FlightReference>>> excludeFlights = field(
            "excludeFlights", mapType(Map.class, simpleType(InventoryReference.class),
                    simpleType(ListWrapper.class)));
    /**
     * A Boolean like the flags above; its placement after the maps has no effect, since no
     * constant in this class refers to another.
     */
    public static final DtoField<Boolean> useDefaultInventoryTimeWhenNotBlocked = field(
            "useDefaultInventoryTimeWhenNotBlocked", simpleType(Boolean.class));
    public static final DtoField<Boolean> includePurchaseWaste = field("includePurchaseWaste",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeSupplierInfo = field("includeSupplierInfo",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> showFlightsInExport = field("showFlightsInExport",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeTradeGoods = field("includeTradeGoods", simpleType(Boolean.class));
    /**
     * overviewSheet through endSheet and the mat and validation flags below are further
     * independent Boolean settings; each is initialized on its own, so their order matters only
     * for initialization order.
     */
    public static final DtoField<Boolean> overviewSheet = field("overviewSheet", simpleType(Boolean.class));
    public static final DtoField<Boolean> parameterSheet = field("parameterSheet", simpleType(Boolean.class));
    public static final DtoField<Boolean> storeSheet = field("storeSheet", simpleType(Boolean.class));
    public static final DtoField<Boolean> flightSheet = field("flightSheet", simpleType(Boolean.class));
    public static final DtoField<Boolean> usedInOutTransactions = field("usedInOutTransactions",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> startSheet = field("startSheet", simpleType(Boolean.class));
    public static final DtoField<Boolean> endSheet = field("endSheet", simpleType(Boolean.class));
    public static final DtoField<Boolean> unusedInOutTransactions = field("unusedInOutTransactions",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> matOutIncluded = field("matOutIncluded", simpleType(Boolean.class));
    public static final DtoField<Boolean> matOutRejected = field("matOutRejected", simpleType(Boolean.class));
    public static final DtoField<Boolean> matInIncluded = field("matInIncluded", simpleType(Boolean.class));
    public static final DtoField<Boolean> matInRejected = field("matInRejected", simpleType(Boolean.class));
    /**
     * validations, inValidations, outValidations, validation and matValidations are distinct
     * properties; validation and validations differ by one letter, so the literal must be matched
     * exactly.
     */
    public static final DtoField<Boolean> validations = field("validations", simpleType(Boolean.class));
    public static final DtoField<Boolean> inValidations = field("inValidations", simpleType(Boolean.class));
    public static final DtoField<Boolean> outValidations = field("outValidations", simpleType(Boolean.class));
    public static final DtoField<Boolean> validation = field("validation", simpleType(Boolean.class));
    public static final DtoField<Boolean> matValidations = field("matValidations", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeClosedStores = field("includeClosedStores",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeAutoCheckoutStores = field("includeAutoCheckoutStores",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> includeAllStores = field("includeAllStores", simpleType(Boolean.class));
    /**
     * filterByStore is the only StoreLight-typed property and the last constant to be initialized.
     */
    public static final DtoField<StoreLight> filterByStore = field("filterByStore", simpleType(StoreLight.class));
    
    /**
     * Private and empty, so no instance can be created and the class is used only through its
     * static constants.
     */
    private InventoryDetailsReportConfiguration_() {
    }
    
}
