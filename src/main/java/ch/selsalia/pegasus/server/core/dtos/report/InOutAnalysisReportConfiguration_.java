/*
 * Builds a static catalogue of typed field descriptors for an in/out analysis report
 * configuration. Each public constant pairs a property name string with a type descriptor made by
 * the inherited simpleType, collectionType or mapType helpers, wrapped by field. The DtoField
 * generic parameter records the Java type of that property, so one constant carries both the name
 * and the type. All descriptors are created once, in declaration order, when the class is
 * initialized, and they are final from then on. The class keeps no other state and cannot be
 * instantiated.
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
 * The class is final and extends DtoModelFactory only so the static initializers below can call
 * field, simpleType, collectionType and mapType without qualification; those calls run in a static
 * context, so they must be static members of the parent.
 */
public final class InOutAnalysisReportConfiguration_ extends DtoModelFactory {

    /**
     * The string literal, not the constant's Java name, is the name the descriptor holds. Renaming
     * the constant alone leaves the string unchanged, so keep the two aligned by hand when editing
     * any entry in this class.
     */
    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

    public static final DtoField<ReportingOutputFormatE> format = field("format",
            simpleType(ReportingOutputFormatE.class));

    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
            simpleType(ReportFileComplete.class));

    public static final DtoField<String> title = field("title", simpleType(String.class));

    public static final DtoField<String> title2 = field("title2", simpleType(String.class));

    /**
     * mainCat, catGroup and catSubGroup are separate descriptors from category, group and subGroup
     * further down, with different name strings, even though all six use ArticleCategoryReference;
     * nothing here links one set to the other.
     */
    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
            simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
            simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
            simpleType(ArticleCategoryReference.class));

    /**
     * The enum type is stored as a simple type, so the descriptor knows only BondedStateE itself,
     * not which constants it has.
     */
    public static final DtoField<BondedStateE> bonded = field("bonded", simpleType(BondedStateE.class));

    public static final DtoField<InventoryTransitionReference> inventoryTransition = field("inventoryTransition",
            simpleType(InventoryTransitionReference.class));

    /**
     * Every flag in this class is typed as the Boolean wrapper rather than boolean, so a value
     * read through these descriptors may be null as well as true or false; code that unboxes it
     * must handle that case.
     */
    public static final DtoField<Boolean> includeCustomerData = field("includeCustomerData", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeCustomsDocuments = field("includeCustomsDocuments",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> includePrices = field("includePrices", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeUnused = field("includeUnused", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeIrregularity = field("includeIrregularity", simpleType(Boolean.class));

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

    public static final DtoField<Boolean> includeAllComments = field("includeAllComments", simpleType(Boolean.class));

    public static final DtoField<Boolean> showUninventorizedItemsInSum = field("showUninventorizedItemsInSum",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> includeTransactionSheets = field("includeTransactionSheets",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> includeMatDispo = field("includeMatDispo", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeMatDispoData = field("includeMatDispoData", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeRejectedData = field("includeRejectedData", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeGrammage = field("includeGrammage", simpleType(Boolean.class));

    public static final DtoField<Boolean> showIrregularityAsStore = field("showIrregularityAsStore",
            simpleType(Boolean.class));

    /**
     * This flag and the two Timestamps after it form a separate date range from period; nothing in
     * this class requires internalConsumptionStart to come before internalConsumptionEnd.
     */
    public static final DtoField<Boolean> useInternalConsumptionDateForMovements = field(
            "useInternalConsumptionDateForMovements", simpleType(Boolean.class));

    public static final DtoField<Timestamp> internalConsumptionStart = field("internalConsumptionStart",
            simpleType(Timestamp.class));

    public static final DtoField<Timestamp> internalConsumptionEnd = field("internalConsumptionEnd",
            simpleType(Timestamp.class));

    /**
     * period uses the composite TimestampPeriodComplete type, held as one simple type rather than
     * as two separate Timestamp fields.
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
     * collectionType receives the raw List.class plus an element descriptor. The full
     * List<InventoryReference> type comes only from the declared DtoField parameter, and the
     * element descriptor keeps InventoryReference apart from the container.
     */
    public static final DtoField<List<InventoryReference>> startInventories = field("startInventories",
            collectionType(List.class, simpleType(InventoryReference.class)));

    public static final DtoField<List<InventoryReference>> endInventories = field("endInventories",
            collectionType(List.class, simpleType(InventoryReference.class)));

    /**
     * startData and endData hold full InventoryTransitionEntryComplete entries, while
     * startInventories and endInventories hold only references; the four lists are independent
     * descriptors with no size or order link between them.
     */
    public static final DtoField<List<InventoryTransitionEntryComplete>> startData = field("startData",
            collectionType(List.class, simpleType(InventoryTransitionEntryComplete.class)));

    public static final DtoField<List<InventoryTransitionEntryComplete>> endData = field("endData",
            collectionType(List.class, simpleType(InventoryTransitionEntryComplete.class)));

    /**
     * Map.class has the raw type Class<Map>, and Java has no class literal for a parameterized
     * type. The double cast through raw Class gives the Class<Map<InventoryReference, Timestamp>>
     * that mapType needs, which is why unchecked and rawtypes warnings are suppressed here.
     */
    @SuppressWarnings({ "unchecked", "rawtypes", "unused" }) public static final DtoField<Map<InventoryReference, java.sql.Timestamp>> enRouteBorder = field(
            "enRouteBorder",
            mapType((Class<Map<InventoryReference, java.sql.Timestamp>>) (Class) Map.class,
                    simpleType(InventoryReference.class), simpleType(java.sql.Timestamp.class)));

    /**
     * returnsBorder has the same key and value types as enRouteBorder and is built the same way;
     * the two differ only in their name string.
     */
    @SuppressWarnings({ "unchecked", "rawtypes", "unused" }) public static final DtoField<Map<InventoryReference, java.sql.Timestamp>> returnsBorder = field(
            "returnsBorder",
            mapType((Class<Map<InventoryReference, java.sql.Timestamp>>) (Class) Map.class,
                    simpleType(InventoryReference.class), simpleType(java.sql.Timestamp.class)));

    /**
     * The value descriptor is simpleType(ListWrapper.class), a raw type, so FlightReference
     * appears only in the declared generic type and not in the descriptor. For example, one
     * inventory key mapped to a wrapper of two flights is described only as inventory to
     * ListWrapper.
     */
    @SuppressWarnings({ "unchecked", "rawtypes", "unused" }) public static final DtoField<Map<InventoryReference, ListWrapper<FlightReference>>> includeFlights = field(
            "includeFlights",
            mapType((Class<Map<InventoryReference, ListWrapper<FlightReference>>>) (Class) Map.class,
                    simpleType(InventoryReference.class), simpleType(ListWrapper.class)));

    /**
     * excludeFlights mirrors includeFlights in shape. Nothing here stops the same inventory from
     * appearing as a key in both maps.
     */
    @SuppressWarnings({ "unchecked", "rawtypes", "unused" }) public static final DtoField<Map<InventoryReference, ListWrapper<FlightReference>>> excludeFlights = field(
            "excludeFlights",
            mapType((Class<Map<InventoryReference, ListWrapper<FlightReference>>>) (Class) Map.class,
                    simpleType(InventoryReference.class), simpleType(ListWrapper.class)));

    public static final DtoField<Boolean> useDefaultInventoryTimeWhenNotBlocked = field(
            "useDefaultInventoryTimeWhenNotBlocked", simpleType(Boolean.class));

    public static final DtoField<Boolean> includePurchaseWaste = field("includePurchaseWaste", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeSupplierInfo = field("includeSupplierInfo", simpleType(Boolean.class));

    public static final DtoField<Boolean> showFlightsInExport = field("showFlightsInExport", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeTradeGoods = field("includeTradeGoods",
            simpleType(Boolean.class));

    /**
     * overviewSheet through endSheet, plus the two transaction flags, are plain Boolean
     * descriptors. No grouping or dependency between them is expressed in this class.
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

    /**
     * The four mat flags come as included and rejected pairs for out and in. Each is an
     * independent descriptor, so any mix of the four values can be held.
     */
    public static final DtoField<Boolean> matOutIncluded = field("matOutIncluded", simpleType(Boolean.class));

    public static final DtoField<Boolean> matOutRejected = field("matOutRejected", simpleType(Boolean.class));

    public static final DtoField<Boolean> matInIncluded = field("matInIncluded", simpleType(Boolean.class));

    public static final DtoField<Boolean> matInRejected = field("matInRejected", simpleType(Boolean.class));

    /**
     * validations, inValidations, outValidations, validation and matValidations are distinct
     * names, including the singular validation; keep each string exact, because near-duplicates
     * are easy to mix up.
     */
    public static final DtoField<Boolean> validations = field("validations", simpleType(Boolean.class));

    public static final DtoField<Boolean> inValidations = field("inValidations", simpleType(Boolean.class));

    public static final DtoField<Boolean> outValidations = field("outValidations", simpleType(Boolean.class));

    public static final DtoField<Boolean> validation = field("validation", simpleType(Boolean.class));

    public static final DtoField<Boolean> matValidations = field("matValidations", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeClosedStores = field("includeClosedStores", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeAutoCheckoutStores = field("includeAutoCheckoutStores",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> includeAllStores = field("includeAllStores", simpleType(Boolean.class));

    /**
     * filterByStore holds a single StoreLight, not a list, and like every field here it may be
     * null when unset.
     */
    public static final DtoField<StoreLight> filterByStore = field("filterByStore", simpleType(StoreLight.class));

    /**
     * endDate is a stand-alone Timestamp, separate from period and internalConsumptionEnd; no
     * relation between these dates is enforced here.
     */
    public static final DtoField<Timestamp> endDate = field("endDate", simpleType(Timestamp.class));

    /**
     * The private, empty constructor stops any instance from being created, since every member is
     * a static descriptor reached through the class name.
     */
    private InOutAnalysisReportConfiguration_() {
    }
}
