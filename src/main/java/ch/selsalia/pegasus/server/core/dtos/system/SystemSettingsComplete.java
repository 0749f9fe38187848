/*
 * Holds the system-wide settings as one mutable bean that the DTO layer pairs with the
 * SystemSettings entity named in its @DTO annotation, and that JAXB marshals through its fields.
 * Switches, texts and numbers are written as XML attributes, while referenced objects, lists,
 * enums and the two adapter-converted time values become child elements. Apart from the
 * kitchen-ready-time pair, which forwards to a nested settings object, and the static heartbeat
 * value, each setter stores its argument as given and each getter returns the stored reference,
 * with no validation, copying or derivation. The constructor gives every list field an empty list,
 * while all other references start null or at their field initializer. The heartbeat period is
 * static, so all instances share it.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportCabinClassMappingEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.label.AllergenInfoSheetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CompanyNameE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenReadyTimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.util.LogSettingsForChangedObjectComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The target names the entity class the DTO layer pairs this bean with, and the DTOField
 * annotation further down names a different target property for one field. With FIELD access, JAXB
 * reads and writes the fields directly, so the getters and setters below play no part in
 * marshalling. A field with no accessors would still be serialized, and an accessor without a
 * field would not be.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.SystemSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SystemSettingsComplete extends ADTO {

    /**
     * Boolean wrappers without an initializer, like this one, start as null. Code that unboxes
     * them into a primitive boolean throws NullPointerException until a value is set or
     * unmarshalled. As XML attributes, null fields are left out of the written document.
     */
    @XmlAttribute
    private Boolean showOrderQuantityColumnOnRequisitionPickSheet;

    /**
     * Another wrapper with no initializer, so a fresh instance reports null here rather than
     * false; callers that branch on it need a null-tolerant test such as Boolean.TRUE.equals.
     */
    @XmlAttribute
    private Boolean useProductionPlanner;

    /**
     * This field is initialized to false, so a new instance unboxes without error. An XML document
     * that lacks this attribute keeps the false in place, because the unmarshaller writes only the
     * attributes it finds onto the object built by the no-argument constructor.
     */
    @XmlAttribute
    private Boolean showPurchaseOrderTotalWeight = false;

    @XmlAttribute
    private Boolean showSelectAllInRequisitionSubModules = false;

    @XmlAttribute
    private Boolean showAdditionalOrderName = false;

    @XmlAttribute
    private Boolean showProductsInsteadOfFixPrices = false;
    /**
     * Same false default as the flags just above, which separates these from the null-starting
     * flags that follow; the two groups need different handling by any reader that unboxes them.
     */
    @XmlAttribute
    private Boolean showTotalPaxOnSheets = false;
    @XmlAttribute
    private Boolean showPurchaseFillDefaultHACCP;
    @XmlAttribute
    private Boolean moveScannedDocumentsToArchiveStructure;
    @XmlAttribute
    private Boolean autoCalculateProductGroupProductionName;
    /**
     * A free-text address stored without any format check. Nothing in this class ties it to
     * notifyPurchasePriceChange below, so a caller can enable the notification while this is still
     * null.
     */
    @XmlAttribute
    private String purchasePriceChangeNotificationAddress;
    @XmlAttribute
    private Boolean notifyPurchasePriceChange;

    /**
     * Reference fields marked with the PROXYNODE mode are ordinary fields to JAXB and marshal as
     * nested elements. The mode annotation is read elsewhere; nothing in this class acts on it.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CurrencyComplete currency;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryComplete defaultArticleCategory;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductCategoryComplete defaultProductCategory;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeCategoryComplete defaultRecipeCategory;

    /**
     * The three airport references that follow are independent: nothing here requires them to
     * differ, to be set together or to be non-null, and each getter returns whatever object was
     * last stored.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AirportComplete homeBase;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AirportComplete nightStop;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AirportComplete dayStop;

    /**
     * The flags from here to the nested settings objects start null, because none of them has an
     * initializer, except printRequisitionDeliveryGlobally, which starts false.
     */
    @XmlAttribute
    private Boolean useArticlePriceTender;

    @XmlAttribute
    private Boolean allowMobileTrackerWhileInventory;

    @XmlAttribute
    private Boolean printRequisitionDeliveryGlobally = false;

    /**
     * Holds a light store-position DTO rather than a complete one. The setter keeps the caller's
     * object, so later changes made through either reference show up in this settings object.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight defaultInternalConsumptionWasteStore;

    @XmlAttribute
    private Boolean purchaseAutoRedirectWithRequisition;

    @XmlAttribute
    private Boolean allowOnlyChargePurchaseLabel;

    @XmlAttribute
    private Boolean autoCalculatePurchaseLabelCount;

    @XmlAttribute
    private Boolean autoPrintPurchaseLabel;

    @XmlAttribute
    private Boolean autoPrintPurchaseLabelShowCount;

    @XmlAttribute
    private Boolean requisitionReceiveStoreDefaultIgnored;

    @XmlAttribute
    private Boolean autoReceiveGeneratesRequisitionByLabelCount;

    @XmlAttribute
    private Boolean autoPrintPurchaseLabelOnlyReceived;

    /**
     * The three printer names that follow are plain strings with no default; nothing here checks
     * them against any printer list, and null leaves the attribute out of the XML.
     */
    @XmlAttribute
    private String defaultPurchaseLabelPrinter;

    @XmlAttribute
    private String defaultPurchaseOrderReceiveLabelPrinter;

    @XmlAttribute
    private String defaultPurchaseRequisitionReceivePrinter;

    @XmlAttribute
    private Boolean autoPrintRequisitionReceiveAfterPurchaseReceive;

    @XmlAttribute
    private Boolean autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF;

    /**
     * The report name is stored independently of the two flags above it; setting the flags does
     * not fill in a name, and a name may be present while both flags are false or null.
     */
    @XmlAttribute
    private String autoPrintRequisitionReceiveAfterPurchaseReceiveReportName;

    @XmlAttribute
    private Boolean autoPrintPurchaseLabelAsPDF;

    @XmlAttribute
    private Boolean showImagesOnRequisitionWorkSheet;

    @XmlAttribute
    private Boolean showImageOnRequisitionWorkTools;

    /**
     * A Double with no default and no range check; any value, including zero, a negative number or
     * NaN, is kept as given.
     */
    @XmlAttribute
    private Double imageWidthOnInventoryExcelWorkSheet;

    @XmlAttribute
    private Boolean showImagesOnInventoryWorkSheet;

    @XmlAttribute
    private Boolean showStorePositionOnInventoryWorkSheet;

    @XmlAttribute
    private Boolean showImageOnInventoryWorkTools;

    @XmlAttribute
    private Boolean returnInventoryCountReceipt;

    @XmlAttribute
    private Boolean prohibitChargeCreationByInventory;

    @XmlAttribute
    private Boolean allowPurchaseBondedRestriction;

    @XmlAttribute
    private Boolean allowPurchaseOrderSupplierBondedRestriction;

    /**
     * The field name and its type name differ; the accessors and the XML element both use the
     * field name flightCatalogSettings. Like the other nested settings objects, it has no
     * PROXYNODE mode and starts null.
     */
    private AllergenInfoSheetSettingsComplete flightCatalogSettings;

    private ChangeNotificationSettingsComplete changeNotificationSettings;

    /**
     * Backing object for getKitchenReadyTime and setKitchenReadyTime further down. The constructor
     * does not create it, so it must be assigned before either of those methods is called.
     */
    private KitchenReadyTimeSettingsComplete kitchenReadyTimeSettings;

    @XmlAttribute
    private String companyCode;

    /**
     * The destination country is typed as an article-origin DTO, so it shares that type with
     * article origins elsewhere and marshals as a nested element.
     */
    private ArticleOriginComplete destinationCountry;

    @XmlAttribute
    private Boolean scheduledFlightTransactionProcessing;

    @XmlAttribute
    private String defaultDeliverySlipSender;

    /**
     * Same type as defaultInternalConsumptionWasteStore above, but declared without the PROXYNODE
     * mode, so the mode-driven code sees these two store references differently.
     */
    private StorePositionLight purchaseAutoRedirectStorePosition;

    @XmlAttribute
    private Boolean useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets;

    @XmlAttribute
    private Boolean useTrackingNoForInvoice;

    @XmlAttribute
    private Boolean allowPackingTableVariants;

    @XmlAttribute
    private Boolean allowTaxZoneRelatedSupplierCondition;

    @XmlAttribute
    private Boolean allowSupplierConditionSpecificPackingTable;

    /**
     * A public static final constant with no accessors, read as
     * SystemSettingsComplete.SESSION_TIMEOUT. It belongs to the class, so no instance can change
     * it. The int literal fits within the int range, so the widening cast to long keeps the value
     * exactly.
     */
    @XmlAttribute
    public final static Long SESSION_TIMEOUT = (long) 3600000;

    @XmlAttribute
    private Boolean productCommissionActive;

    @XmlAttribute
    private Boolean retailAutoName;

    @XmlAttribute
    private String defaultRetailName;

    @XmlAttribute
    private Boolean retailAutoCloseInvoice;

    @XmlAttribute
    private Boolean retailAutoSendInvoice;

    @XmlAttribute
    private Boolean retailAutoSendCreditNote;

    @XmlAttribute
    private String retailAutoSendInvoiceReceiveAddress;

    @XmlAttribute
    private Boolean retailAutoTax;

    /**
     * One of the six list fields; the constructor sets it to an empty list, so a new instance
     * returns an empty list, not null.
     */
    private List<TaxRateVariantComplete> retailDefaultTaxRateList;

    /**
     * The three category depths are Integer wrappers that start null; no bounds are enforced here,
     * so zero or negative depths are stored as given.
     */
    @XmlAttribute
    private Integer articleCategoryDepth;

    @XmlAttribute
    private Integer productCategoryDepth;

    @XmlAttribute
    private Integer recipeCategoryDepth;

    /**
     * Starts false, unlike the depth values above it, so a fresh instance reports a definite
     * value.
     */
    @XmlAttribute
    private Boolean autoManageArticleCode = false;

    /**
     * Date, time and invoice-number formats are kept as raw strings; nothing here parses them, so
     * a malformed pattern only fails where a caller applies it.
     */
    @XmlAttribute
    private String defaultDateFormat;

    @XmlAttribute
    private String defaultTimeFormat;

    @XmlAttribute
    private String defaultInvoiceNoFormat;

    private CabinClassComplete defaultAdditionalCabinClass;

    /**
     * The three preferred-image values are Integers with no default, and their setters take final
     * parameters but do no range checks.
     */
    @XmlAttribute
    private Integer preferredImage_dpi;

    @XmlAttribute
    private Integer preferredHorizontalImage_size;

    /**
     * The field name and the target name differ by one letter. The DTOField target tells the
     * mapping which entity property to use, so renaming either side without updating this string
     * breaks the pairing. The XML attribute and the accessors keep the field's own spelling.
     */
    @DTOField(target = "preferredVerticalImage_size")
    @XmlAttribute
    private Integer preferredVericalImage_size;

    /**
     * The company contact has no PROXYNODE mode, unlike defaultDeliveryAddress below, which holds
     * the same ContactComplete type.
     */
    private ContactComplete company;

    /**
     * Created empty by the constructor. The getter hands out this same list, so adding to the
     * returned list changes the settings directly. Nothing here checks that defaultDeliveryAddress
     * is one of its entries.
     */
    private List<ContactComplete> deliveryAddresses;

    /**
     * Also created empty in the constructor; the list is stored and returned by reference, with no
     * sorting or duplicate check.
     */
    private List<ManMinutesOverflowComplete> manMinutesOverFlow;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ContactComplete defaultDeliveryAddress;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private DeliveryTermComplete defaultDeliveryTerm;

    private FlightTypeE defaultFlightScheduleType;

    @XmlAttribute
    private String purchaseOrderRemark;

    /**
     * The three loose-equipment references that follow are independent defaults; nothing links
     * their values to one another.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private GalleyEquipmentTypeComplete looseEquipmentType;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowagePositionTypeComplete looseStowageType;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private GalleyEquipmentInsertTypeComplete looseEquipmentInsertType;

    /**
     * Three separate unit references follow, all of the same type. Each is stored on its own, so
     * they may point to one shared unit object or to different ones.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete defaultRecipeUnit;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete defaultTimeUnit;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete defaultCustomsPenaltyUnit;

    @XmlAttribute
    private Boolean autoReceiving;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OrderDeliveryWindowComplete defaultReceiveWindow;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete pieceUnit;

    /**
     * The threshold Doubles from here on start null and are stored without range checks; this
     * class never compares them with each other or with any quantity.
     */
    @XmlAttribute
    private Double receiveThreshold;

    @XmlAttribute
    private Double receiveThresholdUnderflow;

    @XmlAttribute
    private Double closeRequisitionMaxDifference;

    @XmlAttribute
    private Double inventoryThreshold;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete defaultMPOCCostCenter;

    /**
     * The order mail text, CC address and footer are free strings that start null, unlike
     * defaultOrderMailSender further down.
     */
    @XmlAttribute
    private String defaultOrderMailText;

    @XmlAttribute
    private String defaultScmCCAddress;

    /**
     * The order-sending flags that follow start false, so a fresh instance reports every one of
     * them as off.
     */
    @XmlAttribute
    private Boolean autoClosePrintPopup = false;

    @XmlAttribute
    private Boolean sendPurchaseOrderAfterCreation = false;

    @XmlAttribute
    private Boolean sendOrderToReceiver = false;

    @XmlAttribute
    private Boolean poOrderIncludeCosts = false;

    @XmlAttribute
    private Boolean sendRequisitionOrderAfterCreation = false;

    /**
     * Both receive-sheet print counts start at 1, not null, so a new instance yields one copy. The
     * setters accept any Integer, including zero, negative values and null.
     */
    @XmlAttribute
    private Integer defaultPurchaseOrderReceiveSheetPrintCount = 1;

    @XmlAttribute
    private Integer defaultRequisitionOrderReceiveSheetPrintCount = 1;

    /**
     * Starts as an empty string rather than null, so a null check alone does not tell whether a
     * sender has been configured.
     */
    @XmlAttribute
    private String defaultOrderMailSender = "";

    @XmlAttribute
    private String defaultOrderFooter;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PasswordSecurityLevelComplete securityLevel;

    /**
     * A plain string attribute; this class neither fills it in nor compares it with anything.
     */
    @XmlAttribute
    private String databaseVersion;

    @XmlAttribute
    private Double productSalesPriceFactor;

    /**
     * Held as a plain String attribute and written to XML along with the other attributes whenever
     * this object is marshalled.
     */
    @XmlAttribute
    private String contractPassword;

    /**
     * Not an attribute: the field becomes a child element whose text SqlTimeAdapter converts to
     * and from java.sql.Time.
     */
    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time dayStart;

    @XmlAttribute
    private Integer maxNumPax;

    /**
     * Static, so one value is shared by all instances in the JVM, and setHeardBeatPeriod on any
     * instance changes what all of them return. It starts at 120000L and carries IgnoreField,
     * unlike the instance fields around it.
     */
    @IgnoreField
    @XmlAttribute
    private static Long heardBeatPeriod = 120000L;

    /**
     * A list that carries the PROXYNODE mode, while unitListForBaseUnit below uses PROXYLIST. It
     * is created empty in the constructor.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private List<TaxRateComplete> defaultAirportTaxRate;

    @XmlAttribute
    private Boolean groupSpecialMealsOnLabel = false;

    /**
     * An Integer limit that starts null; nothing here enforces it on any label data.
     */
    @XmlAttribute
    private Integer maxLabelEntries;

    /**
     * The contract, invoice and credit-note texts that follow are free strings that start null;
     * they are stored as given, with no trimming.
     */
    @XmlAttribute
    private String articleContractIncoTermText;

    @XmlAttribute
    private String articleContractValidityPeriodText;

    @XmlAttribute
    private String invoiceTaxTermsText;

    @XmlAttribute
    private String invoicePaymentTermsText;

    @XmlAttribute
    private String creditnoteTermsText;

    @XmlAttribute
    private Boolean autoCloseInvoicedFlights = false;

    /**
     * The only Boolean here that starts true, so a new instance permits this unless a caller or
     * the XML sets it to false. Passing null to its setter replaces the true with null.
     */
    @XmlAttribute
    private Boolean allowFlightScheduleWithoutStwMapping = true;

    @XmlAttribute
    private Boolean autoAcceptInvoicedTradeGoods = false;

    /**
     * Created empty by the constructor and returned by reference; entries are kept in the order
     * callers add them.
     */
    private List<FlightImportCabinClassMappingEntryComplete> cabinClassImportMapping;

    @XmlAttribute
    private Double orderReviewSumTreshold;

    @XmlAttribute
    private Boolean autoCheckout = false;

    /**
     * An element, not an attribute: SqlTimestampAdapter converts it to and from
     * java.sql.Timestamp. It is stored independently of autoCheckout, so either may be set without
     * the other.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp autoCheckoutStart;

    @XmlAttribute
    private Boolean disablePermanentInventory = false;

    @XmlAttribute
    private Boolean autoUploadSoBDataOnStateChangeEnRoute = false;

    /**
     * Kept under its spelling as written; the getter and setter use the same spelling, so they
     * follow it as well.
     */
    @XmlAttribute
    private Boolean mutlipleHomebaseWarning = false;

    @XmlAttribute
    private Boolean forceHaulType = false;

    @XmlAttribute
    private Boolean forceFlightCategory = false;
    /**
     * The court, management and register texts are free strings that start null.
     */
    @XmlAttribute
    private String districtCourt;

    @XmlAttribute
    private String management;

    @XmlAttribute
    private String commercialRegister;

    /**
     * The mode flag starts false and the message starts null; nothing here requires a message
     * while the mode is on.
     */
    @XmlAttribute
    private Boolean maintenanceMode = false;

    @XmlAttribute
    private String maintenanceMessage;

    /**
     * The flags through sortByName start false. The three sort flags are independent, so more than
     * one of them can be true at the same time.
     */
    @XmlAttribute
    private Boolean articleStdPriceRestrictiv = false;

    @XmlAttribute
    private Boolean includeNullValues = false;

    @XmlAttribute
    private Boolean useProductsInsteadOfFixMeals = false;

    @XmlAttribute
    private Boolean totalTaxGroups = false;

    @XmlAttribute
    private Boolean sortByMealpan = false;

    @XmlAttribute
    private Boolean sortByNumber = false;

    @XmlAttribute
    private Boolean sortByName = false;

    /**
     * A color reference with no PROXYNODE mode; it starts null.
     */
    private ColorComplete defaultAdditionalLabelColor;

    /**
     * Starts at -1 rather than null. This class gives the value no meaning and the setter accepts
     * any number, so the handling of -1 lies with its readers. It is separate from
     * limitLoginAttempts and maxLoginAttempts further down, which start null.
     */
    @XmlAttribute
    private Integer numberTryToLogin = -1;

    @XmlAttribute
    private Boolean useProductTenderScenario = false;

    /**
     * Time zone, locale and country all start as empty strings, not null; nothing converts them to
     * the corresponding Java types or checks them against known identifiers.
     */
    @XmlAttribute
    private String defaultTimeZone = "";

    @XmlAttribute
    private String defaultLocale = "";

    @XmlAttribute
    private String defaultCountry = "";

    /**
     * A free string with no default that is not tied to the forceGMC flag below.
     */
    @XmlAttribute
    private String haccpLogRelevantGMCCategory;

    @XmlAttribute
    private Boolean deliverRequisitionProcessActive;

    @XmlAttribute
    private Boolean includeLegInInvoiceExport;

    @XmlAttribute
    private Boolean mergeFillUpProducts;

    @XmlAttribute
    private Boolean forceGMC = false;

    /**
     * A Double that starts null; no range is enforced.
     */
    @XmlAttribute
    private Double recipeWarningThreshold;

    @XmlAttribute
    private Boolean useToadyForDefaultInvoiceDate;

    @XmlAttribute
    private Boolean sortFlightAdditionalsBySequence;

    @XmlAttribute
    private Boolean recipeIsAutoHalal;
    @XmlAttribute
    private Boolean showRecipeHighlightedWhenNotHalal;
    @XmlAttribute
    private Boolean showArticleHighlightedWhenNotHalal;
    @XmlAttribute
    private Boolean recipeEnglishNameMandatory;
    @XmlAttribute
    private Boolean articleEnglishNameMandatory;

    /**
     * An enum that carries the PROXYNODE mode and is written as a child element; it starts null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CompanyNameE companyName;

    /**
     * The nutrition base unit and the amount below are stored separately, so a caller can set one
     * while the other stays null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete defaultNutritionBaseUnit;

    @XmlAttribute
    private Double defaultNutritionBaseAmount;

    @XmlAttribute
    private Boolean forceConversionToDefaultRecipeUnit;

    @XmlAttribute
    private Boolean useRecipeNetSumForYieldForNutrition;

    @XmlAttribute
    private String defaultBugMailAddress;

    /**
     * A file reference marshalled as a nested element; it starts null, and the getter returns the
     * stored object itself.
     */
    private PegasusFileComplete labelCompanyIcon;

    @XmlAttribute
    private Boolean printAdditionalOnSeparateLabel;

    @XmlAttribute
    private Boolean enableProductDefaultLabelColor;

    @XmlAttribute
    private Boolean enableServiceLabelColor;

    @XmlAttribute
    private Boolean useSameStowingListTemplateForRetail;

    /**
     * Stored independently of useSameStowingListTemplateForRetail above; a template may be set
     * while that flag is true, or be missing while it is false.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateLight stowingListTemplateForRetail;

    @XmlAttribute
    private Boolean accessRightsForMovementRestrictionsActive;

    @XmlAttribute
    private Boolean storeAccessRightsForMovementRestrictionsActive;

    @XmlAttribute
    private Boolean useSeparatePurchaseOrderPriceUnitForSuppliers;

    @XmlAttribute
    private Boolean useDifferentPurchaseOrderUnits;

    /**
     * The two delivery thresholds and the receive threshold are stored separately from the
     * useRequisition flags below; this class applies none of them.
     */
    @XmlAttribute
    private Double requisitionDeliverOverflowThreshold;

    @XmlAttribute
    private Double requisitionDeliverUnderflowThreshold;

    @XmlAttribute
    private Double requisitionReceiveThreshold;

    @XmlAttribute
    private Boolean useRequisitionDeliverThreshold;

    @XmlAttribute
    private Boolean useRequisitionReceiveThreshold;

    @XmlAttribute
    private Boolean usePickNPayCustomer;

    @XmlAttribute
    private Boolean articleDefaultProductionDepartmentMandatory;

    @XmlAttribute
    private Boolean articleDefaultRequisitionDepartmentMandatory;

    @XmlAttribute
    private Boolean recipeDefaultDepartmentMandatory;

    @XmlAttribute
    private Boolean productDefaultDepartmentMandatory;

    @XmlAttribute
    private Boolean productGroupDepartmentMandatory;

    @XmlAttribute
    private Boolean productComponentDepartmentMandatory;

    /**
     * The log, auto-reporting and material-planning settings are nested objects without a
     * PROXYNODE mode; they start null and marshal as child elements.
     */
    private LogSettingsForChangedObjectComplete logSettings;

    private AutoReportingSettingsComplete autoReporting;

    /**
     * A single tax-rate reference with the PROXYNODE mode, separate from the
     * retailDefaultTaxRateList list above.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private TaxRateComplete retailDefaultMilkTaxRate;

    private MatDispoSettingsComplete matDispoSettings;

    @XmlAttribute
    private Boolean limeFlightMigrationSetting;

    /**
     * The flag and the limit below are stored independently; nothing here requires a limit while
     * the flag is on or rejects a zero limit.
     */
    @XmlAttribute
    private Boolean limitLoginAttempts;

    @XmlAttribute
    private Integer maxLoginAttempts;

    /**
     * Starts false, like the two main-store-unit flags further down.
     */
    @XmlAttribute
    private Boolean flightCheckoutStoreOptionalWhenAutoCheckoutActive = false;

    @XmlAttribute
    private Boolean useStoreEntryTypeRestrictionForManualTransactions;

    @XmlAttribute
    private Boolean createRequisitionInMainStoreUnitOnly = false;

    @XmlAttribute
    private Boolean createPurchaseInMainStoreUnitOnly = false;

    /**
     * An Integer offset with no default; no unit is attached to it in this class.
     */
    @XmlAttribute
    private Integer defaultExpiryDateFromFlightStd;

    @XmlAttribute
    private Boolean allowMixedOrdersWithCustomerOwnedArticles;

    @XmlAttribute
    private Boolean canChooseDeliveryContactForDeliverySlip;

    @XmlAttribute
    private Boolean allowThreeWayMatchOnlyBySapNumber = false;

    /**
     * Its type is not imported and is not in java.lang, so it is resolved from this same package.
     * It starts null.
     */
    private BarcodeSettingsComplete barCodeSettings;

    @XmlAttribute
    private Boolean ignoreAlreadyInvoicedSAPNumbers = false;

    /**
     * A light store-position reference with the PROXYNODE mode; it starts null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight defaultFlightCheckinPosition;

    /**
     * The close flag starts false, while the time value and unit below start null. The three are
     * stored independently, and nothing here converts the value by the unit.
     */
    @XmlAttribute
    private Boolean closeInactiveUsers = false;

    @XmlAttribute
    private Double inactiveUserTimeValue;

    private TimeUnitE inactiveUserTimeUnit;

    @XmlAttribute
    private Boolean showWarningsForDeletedArticle = false;

    @XmlAttribute
    private Boolean coloringExcelRowForDeletedArticle = false;

    /**
     * Two file references, stored and returned by reference; both start null.
     */
    private PegasusFileComplete catitLogo;

    private PegasusFileComplete logoutLogo;

    @XmlAttribute
    private Boolean useAllergenCheckForPurchaseOrders;

    @XmlAttribute
    private Boolean sendNotificationWhenRequisitionIsDelivered;

    @XmlAttribute
    private Boolean allowExpiryDateChangeWhileMoveCharge;

    @XmlAttribute
    private String defaultRequisitionNotificationSender;

    @XmlAttribute
    private String defaultRequisitionSupervisorAddress;

    @XmlAttribute
    private Boolean changeFlightStateToEnRouteWhenRcCheckout;

    /**
     * Its type comes from this same package, as it is not imported. It is written as a child
     * element and starts null.
     */
    private SelectBaseUnitE selectBaseUnits;

    /**
     * The only field with the PROXYLIST mode. The constructor creates it empty, and the getter
     * returns the stored list itself.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<UnitComplete> unitListForBaseUnit;

    @XmlAttribute
    private Boolean useHACCPLogInPurchaseOrder;

    @XmlAttribute
    private Boolean useHalalSpotCheck;

    @XmlAttribute
    private Boolean haccpLogIsMandatory;

    /**
     * The scan paths and sub-path that follow are plain strings; nothing here joins them, checks
     * that they exist or normalizes separators.
     */
    @XmlAttribute
    private String defaultPurchaseDocumentScanPath;

    @XmlAttribute
    private Boolean purchaseDocumentScanMandatory;

    @XmlAttribute
    private Boolean purchaseDocumentScanUseTesseract;

    @XmlAttribute
    private String defaultDispatchDocumentScanPath;

    @XmlAttribute
    private Boolean moveScannedDocuments;

    @XmlAttribute
    private String moveScannedDocumentsSubPath;

    @XmlAttribute
    private Boolean groupRequisitionDeliveryPositionByStoreGroup;

    @XmlAttribute
    private Boolean autoReceiveKanbanRequisitionDelivery;

    @XmlAttribute
    private Boolean autoPrintMovementLabels;

    @XmlAttribute
    private Boolean useMasterDataForProductGroupNames;

    @XmlAttribute
    private Boolean inventoryRecipeCountActive;

    @XmlAttribute
    private Boolean inventoryProductCountActive;

    @XmlAttribute
    private Boolean inventoryFlightActive;

    /**
     * The two quality flags that follow are independent and both start null, so both can be true
     * at once.
     */
    @XmlAttribute
    private Boolean useLsgQuality;

    @XmlAttribute
    private Boolean useGateGourmetQuality;

    /**
     * Starts false, while the Kanban receive flag above starts null.
     */
    @XmlAttribute
    private Boolean useKanbanOrderSystem = false;

    /**
     * A local path string with no default and no existence check; it is stored as given.
     */
    @XmlAttribute
    private String tesseractLocalPath;

    /**
     * A report-file reference with the PROXYNODE mode; it starts null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete defaultChargeLabel;

    /**
     * Runs before any unmarshalling or setter call, so these six lists are the starting state of
     * every new instance, and the getters for list fields return a list callers can add to at
     * once. The single-object references, including the nested settings objects, stay null. A
     * later setter call with null undoes this, so the non-null guarantee holds only until a list
     * is replaced.
     */
    public SystemSettingsComplete() {
        deliveryAddresses = new ArrayList<>();
        cabinClassImportMapping = new ArrayList<>();
        defaultAirportTaxRate = new ArrayList<>();
        manMinutesOverFlow = new ArrayList<>();
        retailDefaultTaxRateList = new ArrayList<>();
        unitListForBaseUnit = new ArrayList<>();
    }

    public UnitComplete getDefaultTimeUnit() {
        return defaultTimeUnit;
    }

    public void setDefaultTimeUnit(UnitComplete defaultTimeUnit) {
        this.defaultTimeUnit = defaultTimeUnit;
    }

    /**
     * Returns the stored wrapper, which is null until set, because the field has no initializer.
     */
    public Boolean getAutoCalculateProductGroupProductionName() {
        return autoCalculateProductGroupProductionName;
    }

    public void setAutoCalculateProductGroupProductionName(Boolean autoCalculateProductGroupProductionName) {
        this.autoCalculateProductGroupProductionName = autoCalculateProductGroupProductionName;
    }

    public void setMoveScannedDocumentsToArchiveStructure(Boolean moveScannedDocumentsToArchiveStructure) {
        this.moveScannedDocumentsToArchiveStructure = moveScannedDocumentsToArchiveStructure;
    }

    public Boolean getMoveScannedDocumentsToArchiveStructure() {
        return moveScannedDocumentsToArchiveStructure;
    }

    /**
     * @return the tesseract local path
     */
    public String getTesseractLocalPath() {
        return tesseractLocalPath;
    }

    /**
     * @param tesseractLocalPath the tesseract local path to set
     */
    public void setTesseractLocalPath(String tesseractLocalPath) {
        this.tesseractLocalPath = tesseractLocalPath;
    }

    public Boolean getAllowMobileTrackerWhileInventory() {
        return allowMobileTrackerWhileInventory;
    }

    public void setAllowMobileTrackerWhileInventory(Boolean allowMobileTrackerWhileInventory) {
        this.allowMobileTrackerWhileInventory = allowMobileTrackerWhileInventory;
    }

    /**
     * Like the other flags without an initializer, this may return null, so unboxing it straight
     * into a boolean can throw.
     */
    public Boolean getInventoryFlightActive() {
        return inventoryFlightActive;
    }

    public void setInventoryFlightActive(Boolean inventoryFlightActive) {
        this.inventoryFlightActive = inventoryFlightActive;
    }

    /**
     * Returns false on a fresh instance, because of the field's initializer, rather than null.
     */
    public Boolean getPrintRequisitionDeliveryGlobally() {
        return printRequisitionDeliveryGlobally;
    }

    public void setPrintRequisitionDeliveryGlobally(Boolean printRequisitionDeliveryGlobally) {
        this.printRequisitionDeliveryGlobally = printRequisitionDeliveryGlobally;
    }

    public Boolean getUseArticlePriceTender() {
        return useArticlePriceTender;
    }

    public void setUseArticlePriceTender(Boolean useArticlePriceTender) {
        this.useArticlePriceTender = useArticlePriceTender;
    }

    /**
     * Returns the stored name unchanged, null until set, whatever the two auto-print flags hold.
     */
    public String getAutoPrintRequisitionReceiveAfterPurchaseReceiveReportName() {
        return autoPrintRequisitionReceiveAfterPurchaseReceiveReportName;
    }

    public void setAutoPrintRequisitionReceiveAfterPurchaseReceiveReportName(
            String autoPrintRequisitionReceiveAfterPurchaseReceiveReportName) {
        this.autoPrintRequisitionReceiveAfterPurchaseReceiveReportName
                = autoPrintRequisitionReceiveAfterPurchaseReceiveReportName;
    }

    /**
     * The getters and setters for the two quality flags are interleaved; each reads or writes only
     * its own field.
     */
    public Boolean getUseLsgQuality() {
        return useLsgQuality;
    }

    public Boolean getUseGateGourmetQuality() {
        return useGateGourmetQuality;
    }

    public void setUseGateGourmetQuality(Boolean useGateGourmetQuality) {
        this.useGateGourmetQuality = useGateGourmetQuality;
    }

    public void setUseLsgQuality(Boolean useLsgQuality) {
        this.useLsgQuality = useLsgQuality;
    }

    public Boolean getInventoryRecipeCountActive() {
        return inventoryRecipeCountActive;
    }

    public void setInventoryRecipeCountActive(Boolean inventoryRecipeCountActive) {
        this.inventoryRecipeCountActive = inventoryRecipeCountActive;
    }

    public Boolean getInventoryProductCountActive() {
        return inventoryProductCountActive;
    }

    public void setInventoryProductCountActive(Boolean inventoryProductCountActive) {
        this.inventoryProductCountActive = inventoryProductCountActive;
    }

    public void setUseMasterDataForProductGroupNames(Boolean useMasterDataForProductGroupNames) {
        this.useMasterDataForProductGroupNames = useMasterDataForProductGroupNames;
    }

    public Boolean getUseMasterDataForProductGroupNames() {
        return useMasterDataForProductGroupNames;
    }

    /**
     * Starts false, so a fresh instance reports a definite value.
     */
    public Boolean getShowTotalPaxOnSheets() {
        return showTotalPaxOnSheets;
    }

    public void setShowTotalPaxOnSheets(Boolean showTotalPaxOnSheets) {
        this.showTotalPaxOnSheets = showTotalPaxOnSheets;
    }

    public Boolean getAutoPrintMovementLabels() {
        return autoPrintMovementLabels;
    }

    public void setAutoPrintMovementLabels(Boolean autoPrintMovementLabels) {
        this.autoPrintMovementLabels = autoPrintMovementLabels;
    }

    public Boolean getAutoReceiveKanbanRequisitionDelivery() {
        return autoReceiveKanbanRequisitionDelivery;
    }

    public void setAutoReceiveKanbanRequisitionDelivery(Boolean autoReceiveKanbanRequisitionDelivery) {
        this.autoReceiveKanbanRequisitionDelivery = autoReceiveKanbanRequisitionDelivery;
    }

    public Boolean getGroupRequisitionDeliveryPositionByStoreGroup() {
        return groupRequisitionDeliveryPositionByStoreGroup;
    }

    public void setGroupRequisitionDeliveryPositionByStoreGroup(Boolean groupRequisitionDeliveryPositionByStoreGroup) {
        this.groupRequisitionDeliveryPositionByStoreGroup = groupRequisitionDeliveryPositionByStoreGroup;
    }

    public void setMoveScannedDocumentsSubPath(String moveScannedDocumentsSubPath) {
        this.moveScannedDocumentsSubPath = moveScannedDocumentsSubPath;
    }

    public String getMoveScannedDocumentsSubPath() {
        return moveScannedDocumentsSubPath;
    }

    public void setMoveScannedDocuments(Boolean moveScannedDocuments) {
        this.moveScannedDocuments = moveScannedDocuments;
    }

    public Boolean getMoveScannedDocuments() {
        return moveScannedDocuments;
    }

    public Boolean getPurchaseDocumentScanMandatory() {
        return purchaseDocumentScanMandatory;
    }

    public void setPurchaseDocumentScanMandatory(Boolean purchaseDocumentScanMandatory) {
        this.purchaseDocumentScanMandatory = purchaseDocumentScanMandatory;
    }

    public String getDefaultPurchaseDocumentScanPath() {
        return defaultPurchaseDocumentScanPath;
    }

    public void setDefaultPurchaseDocumentScanPath(String defaultPurchaseDocumentScanPath) {
        this.defaultPurchaseDocumentScanPath = defaultPurchaseDocumentScanPath;
    }

    public String getDefaultDispatchDocumentScanPath() {
        return defaultDispatchDocumentScanPath;
    }

    public void setDefaultDispatchDocumentScanPath(String defaultDispatchDocumentScanPath) {
        this.defaultDispatchDocumentScanPath = defaultDispatchDocumentScanPath;
    }

    public Boolean getHaccpLogIsMandatory() {
        return haccpLogIsMandatory;
    }

    public void setHaccpLogIsMandatory(Boolean haccpLogIsMandatory) {
        this.haccpLogIsMandatory = haccpLogIsMandatory;
    }

    public Boolean getUseHalalSpotCheck() {
        return useHalalSpotCheck;
    }

    public void setUseHalalSpotCheck(Boolean useHalalSpotCheck) {
        this.useHalalSpotCheck = useHalalSpotCheck;
    }

    public Boolean getUseHACCPLogInPurchaseOrder() {
        return useHACCPLogInPurchaseOrder;
    }

    public void setUseHACCPLogInPurchaseOrder(Boolean useHACCPLogInPurchaseOrder) {
        this.useHACCPLogInPurchaseOrder = useHACCPLogInPurchaseOrder;
    }

    /**
     * Returns the stored enum constant, null until set.
     */
    public SelectBaseUnitE getSelectBaseUnits() {
        return selectBaseUnits;
    }

    public void setSelectBaseUnits(SelectBaseUnitE selectBaseUnits) {
        this.selectBaseUnits = selectBaseUnits;
    }

    public String getDefaultRequisitionSupervisorAddress() {
        return defaultRequisitionSupervisorAddress;
    }

    public void setDefaultRequisitionSupervisorAddress(String defaultRequisitionSupervisorAddress) {
        this.defaultRequisitionSupervisorAddress = defaultRequisitionSupervisorAddress;
    }

    public void setDefaultRequisitionNotificationSender(String defaultRequisitionNotificationSender) {
        this.defaultRequisitionNotificationSender = defaultRequisitionNotificationSender;
    }

    public String getDefaultRequisitionNotificationSender() {
        return defaultRequisitionNotificationSender;
    }

    public void setSendNotificationWhenRequisitionIsDelivered(Boolean sendNotificationWhenRequisitionIsDelivered) {
        this.sendNotificationWhenRequisitionIsDelivered = sendNotificationWhenRequisitionIsDelivered;
    }

    public Boolean getSendNotificationWhenRequisitionIsDelivered() {
        return sendNotificationWhenRequisitionIsDelivered;
    }

    public void setAllowExpiryDateChangeWhileMoveCharge(Boolean allowExpiryDateChangeWhileMoveCharge) {
        this.allowExpiryDateChangeWhileMoveCharge = allowExpiryDateChangeWhileMoveCharge;
    }

    public Boolean getAllowExpiryDateChangeWhileMoveCharge() {
        return allowExpiryDateChangeWhileMoveCharge;
    }

    public void setUseAllergenCheckForPurchaseOrders(Boolean useAllergenCheckForPurchaseOrders) {
        this.useAllergenCheckForPurchaseOrders = useAllergenCheckForPurchaseOrders;
    }

    public Boolean getUseAllergenCheckForPurchaseOrders() {
        return useAllergenCheckForPurchaseOrders;
    }

    public Boolean getIgnoreAlreadyInvoicedSAPNumbers() {
        return ignoreAlreadyInvoicedSAPNumbers;
    }

    public void setIgnoreAlreadyInvoicedSAPNumbers(Boolean ignoreAlreadyInvoicedSAPNumbers) {
        this.ignoreAlreadyInvoicedSAPNumbers = ignoreAlreadyInvoicedSAPNumbers;
    }

    public void setAllowThreeWayMatchOnlyBySapNumber(Boolean allowThreeWayMatchOnlyBySapNumber) {
        this.allowThreeWayMatchOnlyBySapNumber = allowThreeWayMatchOnlyBySapNumber;
    }

    public Boolean getAllowThreeWayMatchOnlyBySapNumber() {
        return allowThreeWayMatchOnlyBySapNumber;
    }

    public void setCanChooseDeliveryContactForDeliverySlip(Boolean canChooseDeliveryContactForDeliverySlip) {
        this.canChooseDeliveryContactForDeliverySlip = canChooseDeliveryContactForDeliverySlip;
    }

    public Boolean getCanChooseDeliveryContactForDeliverySlip() {
        return canChooseDeliveryContactForDeliverySlip;
    }

    public Boolean getAllowMixedOrdersWithCustomerOwnedArticles() {
        return allowMixedOrdersWithCustomerOwnedArticles;
    }

    public void setAllowMixedOrdersWithCustomerOwnedArticles(Boolean allowMixedOrdersWithCustomerOwnedArticles) {
        this.allowMixedOrdersWithCustomerOwnedArticles = allowMixedOrdersWithCustomerOwnedArticles;
    }

    /**
     * Accepts any Integer, including negative values and null, without conversion.
     */
    public void setDefaultExpiryDateFromFlightStd(Integer defaultExpiryDateFromFlightStd) {
        this.defaultExpiryDateFromFlightStd = defaultExpiryDateFromFlightStd;
    }

    public Integer getDefaultExpiryDateFromFlightStd() {
        return defaultExpiryDateFromFlightStd;
    }

    public void setCreateRequisitionInMainStoreUnitOnly(Boolean createRequisitionInMainStoreUnitOnly) {
        this.createRequisitionInMainStoreUnitOnly = createRequisitionInMainStoreUnitOnly;
    }

    public Boolean getCreateRequisitionInMainStoreUnitOnly() {
        return createRequisitionInMainStoreUnitOnly;
    }

    public Boolean getCreatePurchaseInMainStoreUnitOnly() {
        return createPurchaseInMainStoreUnitOnly;
    }

    public void setCreatePurchaseInMainStoreUnitOnly(Boolean createPurchaseInMainStoreUnitOnly) {
        this.createPurchaseInMainStoreUnitOnly = createPurchaseInMainStoreUnitOnly;
    }

    public Boolean getUseStoreEntryTypeRestrictionForManualTransactions() {
        return useStoreEntryTypeRestrictionForManualTransactions;
    }

    public void setUseStoreEntryTypeRestrictionForManualTransactions(
            Boolean useStoreEntryTypeRestrictionForManualTransactions) {
        this.useStoreEntryTypeRestrictionForManualTransactions = useStoreEntryTypeRestrictionForManualTransactions;
    }

    /**
     * A null-starting flag; callers must handle a null result.
     */
    public Boolean getScheduledFlightTransactionProcessing() {
        return scheduledFlightTransactionProcessing;
    }

    public void setScheduledFlightTransactionProcessing(Boolean scheduledFlightTransactionProcessing) {
        this.scheduledFlightTransactionProcessing = scheduledFlightTransactionProcessing;
    }

    public void setUseTrackingNoForInvoice(Boolean useTrackingNoForInvoice) {
        this.useTrackingNoForInvoice = useTrackingNoForInvoice;
    }

    public Boolean getUseTrackingNoForInvoice() {
        return useTrackingNoForInvoice;
    }

    public Boolean getProductCommissionActive() {
        return productCommissionActive;
    }

    public void setProductCommissionActive(Boolean productCommissionActive) {
        this.productCommissionActive = productCommissionActive;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Returns false on a new instance, because of the initializer.
     */
    public Boolean getDisablePermanentInventory() {
        return disablePermanentInventory;
    }

    public void setDisablePermanentInventory(Boolean disablePermanentInventory) {
        this.disablePermanentInventory = disablePermanentInventory;
    }

    public void setDefaultInvoiceNoFormat(String defaultInvoiceNoFormat) {
        this.defaultInvoiceNoFormat = defaultInvoiceNoFormat;
    }

    public String getDefaultInvoiceNoFormat() {
        return defaultInvoiceNoFormat;
    }

    /**
     * Has no field of its own: the value goes into the nested kitchenReadyTimeSettings object.
     * This call throws NullPointerException while that object is null, as it is after
     * construction, so assign it through setKitchenReadyTimeSettings or by unmarshalling first.
     * Replacing that object later drops a value set here.
     */
    public void setKitchenReadyTime(Integer kitchenReadyTime) {
        this.getKitchenReadyTimeSettings().setKitchenReadyTime(kitchenReadyTime);
    }

    /**
     * Reads through the nested settings object, so it throws NullPointerException until that
     * object is assigned. Once it is, it returns whatever the nested object holds, which may
     * itself be null.
     */
    public Integer getKitchenReadyTime() {
        return this.getKitchenReadyTimeSettings().getKitchenReadyTime();
    }

    /**
     * Returns the stored Double, null until set; the value is never compared with order sums here.
     */
    public Double getOrderReviewSumTreshold() {
        return orderReviewSumTreshold;
    }

    public void setOrderReviewSumTreshold(Double orderReviewSumTreshold) {
        this.orderReviewSumTreshold = orderReviewSumTreshold;
    }

    public Boolean getAutoCloseInvoicedFlights() {
        return autoCloseInvoicedFlights;
    }

    /**
     * Returns true on a fresh instance; this is the only getter whose field starts true.
     */
    public Boolean getAllowFlightScheduleWithoutStwMapping() {
        return allowFlightScheduleWithoutStwMapping;
    }

    /**
     * Passing null replaces the true default with null, after which unboxing the getter's result
     * throws.
     */
    public void setAllowFlightScheduleWithoutStwMapping(Boolean allowFlightScheduleWithoutStwMapping) {
        this.allowFlightScheduleWithoutStwMapping = allowFlightScheduleWithoutStwMapping;
    }

    public void setAutoCloseInvoicedFlights(Boolean autoCloseInvoicedFlights) {
        this.autoCloseInvoicedFlights = autoCloseInvoicedFlights;
    }

    /**
     * Returns the raw pattern string; nothing here applies or checks it.
     */
    public String getDefaultDateFormat() {
        return defaultDateFormat;
    }

    public void setDefaultDateFormat(String defaultDateFormat) {
        this.defaultDateFormat = defaultDateFormat;
    }

    public String getDefaultTimeFormat() {
        return defaultTimeFormat;
    }

    public Boolean getShowRecipeHighlightedWhenNotHalal() {
        return showRecipeHighlightedWhenNotHalal;
    }

    public void setShowRecipeHighlightedWhenNotHalal(Boolean showRecipeHighlightedWhenNotHalal) {
        this.showRecipeHighlightedWhenNotHalal = showRecipeHighlightedWhenNotHalal;
    }

    public void setDefaultTimeFormat(String defaultTimeFormat) {
        this.defaultTimeFormat = defaultTimeFormat;
    }

    public String getArticleContractIncoTermText() {
        return articleContractIncoTermText;
    }

    public void setArticleContractIncoTermText(String articleContractIncoTermText) {
        this.articleContractIncoTermText = articleContractIncoTermText;
    }

    public String getArticleContractValidityPeriodText() {
        return articleContractValidityPeriodText;
    }

    public void setArticleContractValidityPeriodText(String articleContractValidityPeriodText) {
        this.articleContractValidityPeriodText = articleContractValidityPeriodText;
    }

    public Boolean getAutoManageArticleCode() {
        return autoManageArticleCode;
    }

    public void setAutoManageArticleCode(Boolean autoManageArticleCode) {
        this.autoManageArticleCode = autoManageArticleCode;
    }

    /**
     * The three depth getters return the stored Integers unchanged, null until set.
     */
    public Integer getArticleCategoryDepth() {
        return articleCategoryDepth;
    }

    public void setArticleCategoryDepth(Integer articleCategoryDepth) {
        this.articleCategoryDepth = articleCategoryDepth;
    }

    public Integer getProductCategoryDepth() {
        return productCategoryDepth;
    }

    public void setProductCategoryDepth(Integer productCategoryDepth) {
        this.productCategoryDepth = productCategoryDepth;
    }

    public Integer getRecipeCategoryDepth() {
        return recipeCategoryDepth;
    }

    public void setRecipeCategoryDepth(Integer recipeCategoryDepth) {
        this.recipeCategoryDepth = recipeCategoryDepth;
    }

    /**
     * Reads the static field, so the result is the same for all instances and reflects the last
     * setHeardBeatPeriod call on any of them, or 120000L if none. Because the getter and setter
     * names differ, a JavaBeans introspector treats them as two properties, one read-only and one
     * write-only.
     */
    public Long getHeartBeatPeriod() {
        return heardBeatPeriod;
    }

    /**
     * Writes through the class name, so the change is visible to all instances at once. Null is
     * accepted, after which getHeartBeatPeriod returns null.
     */
    public void setHeardBeatPeriod(Long heardBeatPeriod) {
        SystemSettingsComplete.heardBeatPeriod = heardBeatPeriod;
    }

    /**
     * Returns the stored java.sql.Time itself; because that type is mutable, changing the returned
     * object changes this setting as well.
     */
    public Time getDayStart() {
        return dayStart;
    }

    /**
     * Stores the caller's Time object; later changes the caller makes to that object show up here.
     */
    public void setDayStart(Time dayStart) {
        this.dayStart = dayStart;
    }

    /**
     * Returns the stored airport, independent of dayStop and homeBase.
     */
    public AirportComplete getNightStop() {
        return nightStop;
    }

    public void setNightStop(AirportComplete nightStop) {
        this.nightStop = nightStop;
    }

    public AirportComplete getDayStop() {
        return dayStop;
    }

    public void setDayStop(AirportComplete dayStop) {
        this.dayStop = dayStop;
    }

    public String getContractPassword() {
        return contractPassword;
    }

    /**
     * Stores the string as given, with no transformation.
     */
    public void setContractPassword(String contractPassword) {
        this.contractPassword = contractPassword;
    }

    /**
     * Returns the stored factor, null until set; no method here multiplies anything by it.
     */
    public Double getProductSalesPriceFactor() {
        return productSalesPriceFactor;
    }

    public void setProductSalesPriceFactor(Double productSalesPriceFactor) {
        this.productSalesPriceFactor = productSalesPriceFactor;
    }

    public Double getReceiveThreshold() {
        return receiveThreshold;
    }

    public void setReceiveThreshold(Double receiveThreshold) {
        this.receiveThreshold = receiveThreshold;
    }

    public Double getReceiveThresholdUnderflow() {
        return receiveThresholdUnderflow;
    }

    public void setReceiveThresholdUnderflow(Double receiveThresholdUnderflow) {
        this.receiveThresholdUnderflow = receiveThresholdUnderflow;
    }

    public String getDatabaseVersion() {
        return databaseVersion;
    }

    public void setDatabaseVersion(String databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    /**
     * Returns the empty string on a new instance, not null.
     */
    public String getDefaultOrderMailSender() {
        return defaultOrderMailSender;
    }

    /**
     * Accepts null, after which the getter no longer returns the empty-string default.
     */
    public void setDefaultOrderMailSender(String defaultOrderMailSender) {
        this.defaultOrderMailSender = defaultOrderMailSender;
    }

    public CostCenterComplete getDefaultMPOCCostCenter() {
        return defaultMPOCCostCenter;
    }

    public void setDefaultMPOCCostCenter(CostCenterComplete defaultMPOCCostCenter) {
        this.defaultMPOCCostCenter = defaultMPOCCostCenter;
    }

    public String getDefaultOrderFooter() {
        return defaultOrderFooter;
    }

    public void setDefaultOrderFooter(String defaultOrderFooter) {
        this.defaultOrderFooter = defaultOrderFooter;
    }

    public String getDefaultOrderMailText() {
        return defaultOrderMailText;
    }

    public void setDefaultOrderMailText(String defaultOrderMailText) {
        this.defaultOrderMailText = defaultOrderMailText;
    }

    public Boolean getPoOrderIncludeCosts() {
        return poOrderIncludeCosts;
    }

    public void setPoOrderIncludeCosts(Boolean poOrderIncludeCosts) {
        this.poOrderIncludeCosts = poOrderIncludeCosts;
    }

    public Boolean getSendOrderToReceiver() {
        return sendOrderToReceiver;
    }

    public void setSendOrderToReceiver(Boolean sendOrderToReceiver) {
        this.sendOrderToReceiver = sendOrderToReceiver;
    }

    public Boolean getSendPurchaseOrderAfterCreation() {
        return sendPurchaseOrderAfterCreation;
    }

    public void setSendPurchaseOrderAfterCreation(Boolean sendPurchaseOrderAfterCreation) {
        this.sendPurchaseOrderAfterCreation = sendPurchaseOrderAfterCreation;
    }

    /**
     * Returns false on a fresh instance, because of the initializer.
     */
    public Boolean getAutoClosePrintPopup() {
        return autoClosePrintPopup;
    }

    /**
     * The parameter carries an "is" prefix that the field lacks; the value is stored unchanged.
     */
    public void setAutoClosePrintPopup(Boolean isAutoClosePrintPopup) {
        this.autoClosePrintPopup = isAutoClosePrintPopup;
    }

    public ContactComplete getDefaultDeliveryAddress() {
        return defaultDeliveryAddress;
    }

    /**
     * Stores the contact without checking that it appears in deliveryAddresses.
     */
    public void setDefaultDeliveryAddress(ContactComplete defaultDeliveryAddress) {
        this.defaultDeliveryAddress = defaultDeliveryAddress;
    }

    public DeliveryTermComplete getDefaultDeliveryTerm() {
        return defaultDeliveryTerm;
    }

    public void setDefaultDeliveryTerm(DeliveryTermComplete defaultDeliveryTerm) {
        this.defaultDeliveryTerm = defaultDeliveryTerm;
    }

    public OrderDeliveryWindowComplete getDefaultReceiveWindow() {
        return defaultReceiveWindow;
    }

    public void setDefaultReceiveWindow(OrderDeliveryWindowComplete defaultReceiveWindow) {
        this.defaultReceiveWindow = defaultReceiveWindow;
    }

    public UnitComplete getDefaultCustomsPenaltyUnit() {
        return defaultCustomsPenaltyUnit;
    }

    public void setDefaultCustomsPenaltyUnit(UnitComplete defaultCustomsPenaltyUnit) {
        this.defaultCustomsPenaltyUnit = defaultCustomsPenaltyUnit;
    }

    public Boolean getAutoReceiving() {
        return autoReceiving;
    }

    public void setAutoReceiving(Boolean autoReceiving) {
        this.autoReceiving = autoReceiving;
    }

    public UnitComplete getDefaultRecipeUnit() {
        return defaultRecipeUnit;
    }

    public void setDefaultRecipeUnit(UnitComplete defaultRecipeUnit) {
        this.defaultRecipeUnit = defaultRecipeUnit;
    }

    public GalleyEquipmentTypeComplete getLooseEquipmentType() {
        return looseEquipmentType;
    }

    public void setLooseEquipmentType(GalleyEquipmentTypeComplete looseEquipmentType) {
        this.looseEquipmentType = looseEquipmentType;
    }

    public StowagePositionTypeComplete getLooseStowageType() {
        return looseStowageType;
    }

    public void setLooseStowageType(StowagePositionTypeComplete looseStowageType) {
        this.looseStowageType = looseStowageType;
    }

    public GalleyEquipmentInsertTypeComplete getLooseEquipmentInsertType() {
        return looseEquipmentInsertType;
    }

    public void setLooseEquipmentInsertType(GalleyEquipmentInsertTypeComplete looseEquipmentInsertType) {
        this.looseEquipmentInsertType = looseEquipmentInsertType;
    }

    /**
     * Returns the enum constant, null until set.
     */
    public FlightTypeE getDefaultFlightScheduleType() {
        return defaultFlightScheduleType;
    }

    public void setDefaultFlightScheduleType(FlightTypeE defaultFlightScheduleType) {
        this.defaultFlightScheduleType = defaultFlightScheduleType;
    }

    public Integer getPreferredImage_dpi() {
        return preferredImage_dpi;
    }

    public void setPreferredImage_dpi(final Integer preferredImage_dpi) {
        this.preferredImage_dpi = preferredImage_dpi;
    }

    public Integer getPreferredHorizontalImage_size() {
        return preferredHorizontalImage_size;
    }

    public void setPreferredHorizontalImage_size(final Integer preferredHorizontalImage_size) {
        this.preferredHorizontalImage_size = preferredHorizontalImage_size;
    }

    /**
     * The accessor names follow the field's spelling rather than the DTOField target, so code
     * using the target spelling will not find them.
     */
    public Integer getPreferredVericalImage_size() {
        return preferredVericalImage_size;
    }

    public void setPreferredVericalImage_size(final Integer preferredVericalImage_size) {
        this.preferredVericalImage_size = preferredVericalImage_size;
    }

    public CurrencyComplete getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyComplete currency) {
        this.currency = currency;
    }

    public ArticleCategoryComplete getDefaultArticleCategory() {
        return defaultArticleCategory;
    }

    public void setDefaultArticleCategory(ArticleCategoryComplete defaultArticleCategory) {
        this.defaultArticleCategory = defaultArticleCategory;
    }

    public ProductCategoryComplete getDefaultProductCategory() {
        return defaultProductCategory;
    }

    public void setDefaultProductCategory(ProductCategoryComplete defaultProductCategory) {
        this.defaultProductCategory = defaultProductCategory;
    }

    public RecipeCategoryComplete getDefaultRecipeCategory() {
        return defaultRecipeCategory;
    }

    public void setDefaultRecipeCategory(RecipeCategoryComplete defaultRecipeCategory) {
        this.defaultRecipeCategory = defaultRecipeCategory;
    }

    public AirportComplete getHomeBase() {
        return homeBase;
    }

    public void setHomeBase(AirportComplete homeBase) {
        this.homeBase = homeBase;
    }

    public String getPurchaseOrderRemark() {
        return purchaseOrderRemark;
    }

    public void setPurchaseOrderRemark(String purchaseOrderRemark) {
        this.purchaseOrderRemark = purchaseOrderRemark;
    }

    /**
     * Returns the stored unit reference, which is null until set.
     */
    public UnitComplete getPieceUnit() {
        return pieceUnit;
    }

    public void setPieceUnit(UnitComplete pieceUnit) {
        this.pieceUnit = pieceUnit;
    }

    public ContactComplete getCompany() {
        return company;
    }

    public void setCompany(ContactComplete company) {
        this.company = company;
    }

    /**
     * Returns the live list, not a copy: adding or removing entries through the result changes
     * this settings object.
     */
    public List<ContactComplete> getDeliveryAddresses() {
        return deliveryAddresses;
    }

    /**
     * Keeps the caller's list as it is, so later changes to that list show up here. Null is
     * accepted and replaces the empty list set by the constructor.
     */
    public void setDeliveryAddresses(List<ContactComplete> deliveryAddresses) {
        this.deliveryAddresses = deliveryAddresses;
    }

    public PasswordSecurityLevelComplete getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(PasswordSecurityLevelComplete securityLevel) {
        this.securityLevel = securityLevel;
    }

    public Boolean getSendRequisitionOrderAfterCreation() {
        return sendRequisitionOrderAfterCreation;
    }

    public void setSendRequisitionOrderAfterCreation(Boolean sendRequisitionOrderAfterCreation) {
        this.sendRequisitionOrderAfterCreation = sendRequisitionOrderAfterCreation;
    }

    /**
     * Returns 1 on a fresh instance, because of the initializer.
     */
    public Integer getDefaultPurchaseOrderReceiveSheetPrintCount() {
        return defaultPurchaseOrderReceiveSheetPrintCount;
    }

    public void setDefaultPurchaseOrderReceiveSheetPrintCount(Integer defaultPurchaseOrderReceiveSheetPrintCount) {
        this.defaultPurchaseOrderReceiveSheetPrintCount = defaultPurchaseOrderReceiveSheetPrintCount;
    }

    /**
     * Accepts any Integer, including zero and null.
     */
    public void setDefaultRequisitionOrderReceiveSheetPrintCount(Integer defaultRequisitionOrderReceiveSheetPrintCount) {
        this.defaultRequisitionOrderReceiveSheetPrintCount = defaultRequisitionOrderReceiveSheetPrintCount;
    }

    public Integer getDefaultRequisitionOrderReceiveSheetPrintCount() {
        return defaultRequisitionOrderReceiveSheetPrintCount;
    }

    /**
     * Returns the stored limit, null until set; nothing here enforces it.
     */
    public Integer getMaxNumPax() {
        return maxNumPax;
    }

    public void setMaxNumPax(Integer maxNumPax) {
        this.maxNumPax = maxNumPax;
    }

    /**
     * Returns the live list created by the constructor or passed to the setter.
     */
    public List<TaxRateComplete> getDefaultAirportTaxRate() {
        return defaultAirportTaxRate;
    }

    /**
     * Stores the list as given, including null, with no copy.
     */
    public void setDefaultAirportTaxRate(List<TaxRateComplete> defaultAirportTaxRate) {
        this.defaultAirportTaxRate = defaultAirportTaxRate;
    }

    public Boolean getGroupSpecialMealsOnLabel() {
        return groupSpecialMealsOnLabel;
    }

    public void setGroupSpecialMealsOnLabel(Boolean groupSpecialMealsOnLabel) {
        this.groupSpecialMealsOnLabel = groupSpecialMealsOnLabel;
    }

    public Integer getMaxLabelEntries() {
        return maxLabelEntries;
    }

    public void setMaxLabelEntries(Integer maxLabelEntries) {
        this.maxLabelEntries = maxLabelEntries;
    }

    public String getInvoiceTaxTermsText() {
        return invoiceTaxTermsText;
    }

    public void setInvoiceTaxTermsText(String invoiceTaxTermsText) {
        this.invoiceTaxTermsText = invoiceTaxTermsText;
    }

    public String getInvoicePaymentTermsText() {
        return invoicePaymentTermsText;
    }

    public void setInvoicePaymentTermsText(String invoicePaymentTermsText) {
        this.invoicePaymentTermsText = invoicePaymentTermsText;
    }

    public Boolean getAutoAcceptInvoicedTradeGoods() {
        return autoAcceptInvoicedTradeGoods;
    }

    public void setAutoAcceptInvoicedTradeGoods(Boolean autoAcceptInvoicedTradeGoods) {
        this.autoAcceptInvoicedTradeGoods = autoAcceptInvoicedTradeGoods;
    }

    /**
     * Returns the live list; entries keep the order in which they were added.
     */
    public List<FlightImportCabinClassMappingEntryComplete> getCabinClassImportMapping() {
        return cabinClassImportMapping;
    }

    /**
     * Replaces the list reference; the previous list is no longer held.
     */
    public void setCabinClassImportMapping(List<FlightImportCabinClassMappingEntryComplete> cabinClassImportMapping) {
        this.cabinClassImportMapping = cabinClassImportMapping;
    }

    /**
     * Returns false on a new instance; it is independent of autoCheckoutStart.
     */
    public Boolean getAutoCheckout() {
        return autoCheckout;
    }

    public void setAutoCheckout(Boolean autoCheckout) {
        this.autoCheckout = autoCheckout;
    }

    /**
     * Returns the stored Timestamp itself, which is mutable, so changes made through the result
     * change this setting.
     */
    public Timestamp getAutoCheckoutStart() {
        return autoCheckoutStart;
    }

    public void setAutoCheckoutStart(Timestamp autoCheckoutStart) {
        this.autoCheckoutStart = autoCheckoutStart;
    }

    public Boolean getAutoUploadSoBDataOnStateChangeEnRoute() {
        return autoUploadSoBDataOnStateChangeEnRoute;
    }

    public void setAutoUploadSoBDataOnStateChangeEnRoute(Boolean autoUploadSoBDataOnStateChangeEnRoute) {
        this.autoUploadSoBDataOnStateChangeEnRoute = autoUploadSoBDataOnStateChangeEnRoute;
    }

    public Double getInventoryThreshold() {
        return inventoryThreshold;
    }

    public void setInventoryThreshold(Double inventoryThreshold) {
        this.inventoryThreshold = inventoryThreshold;
    }

    /**
     * Returns false on a new instance; the accessor keeps the field's spelling.
     */
    public Boolean getMutlipleHomebaseWarning() {
        return mutlipleHomebaseWarning;
    }

    public void setMutlipleHomebaseWarning(Boolean mutlipleHomebaseWarning) {
        this.mutlipleHomebaseWarning = mutlipleHomebaseWarning;
    }

    public Boolean getForceHaulType() {
        return forceHaulType;
    }

    public void setForceHaulType(Boolean forceHaulType) {
        this.forceHaulType = forceHaulType;
    }

    public String getDistrictCourt() {
        return districtCourt;
    }

    public void setDistrictCourt(String districtCourt) {
        this.districtCourt = districtCourt;
    }

    public String getManagement() {
        return management;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public String getCommercialRegister() {
        return commercialRegister;
    }

    public void setCommercialRegister(String commercialRegister) {
        this.commercialRegister = commercialRegister;
    }

    /**
     * Returns false on a new instance; the message getter further down is unaffected by it.
     */
    public Boolean getMaintenanceMode() {
        return maintenanceMode;
    }

    public void setMaintenanceMode(Boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public Boolean getArticleStdPriceRestrictiv() {
        return articleStdPriceRestrictiv;
    }

    public void setArticleStdPriceRestrictiv(Boolean articleStdPriceRestrictiv) {
        this.articleStdPriceRestrictiv = articleStdPriceRestrictiv;
    }

    public String getMaintenanceMessage() {
        return maintenanceMessage;
    }

    public void setMaintenanceMessage(String maintenanceMessage) {
        this.maintenanceMessage = maintenanceMessage;
    }

    public String getDefaultScmCCAddress() {
        return defaultScmCCAddress;
    }

    public void setDefaultScmCCAddress(String defaultScmCCAddress) {
        this.defaultScmCCAddress = defaultScmCCAddress;
    }

    public CabinClassComplete getDefaultAdditionalCabinClass() {
        return defaultAdditionalCabinClass;
    }

    public void setDefaultAdditionalCabinClass(CabinClassComplete defaultAdditionalCabinClass) {
        this.defaultAdditionalCabinClass = defaultAdditionalCabinClass;
    }

    public AllergenInfoSheetSettingsComplete getFlightCatalogSettings() {
        return flightCatalogSettings;
    }

    public void setFlightCatalogSettings(AllergenInfoSheetSettingsComplete flightCatalogSettings) {
        this.flightCatalogSettings = flightCatalogSettings;
    }

    public String getCreditnoteTermsText() {
        return creditnoteTermsText;
    }

    public void setCreditnoteTermsText(String creditnoteTermsText) {
        this.creditnoteTermsText = creditnoteTermsText;
    }

    public Boolean getUseProductsInsteadOfFixMeals() {
        return useProductsInsteadOfFixMeals;
    }

    public void setUseProductsInsteadOfFixMeals(Boolean useProductsInsteadOfFixMeals) {
        this.useProductsInsteadOfFixMeals = useProductsInsteadOfFixMeals;
    }

    public Boolean getIncludeNullValues() {
        return includeNullValues;
    }

    public void setIncludeNullValues(Boolean includeNullValues) {
        this.includeNullValues = includeNullValues;
    }

    public Boolean getTotalTaxGroups() {
        return totalTaxGroups;
    }

    public void setTotalTaxGroups(Boolean totalTaxGroups) {
        this.totalTaxGroups = totalTaxGroups;
    }

    /**
     * Each sort getter reads only its own flag; nothing here resolves the case where more than one
     * is true.
     */
    public Boolean getSortByMealpan() {
        return sortByMealpan;
    }

    public void setSortByMealpan(Boolean sortByMealpan) {
        this.sortByMealpan = sortByMealpan;
    }

    public Boolean getSortByNumber() {
        return sortByNumber;
    }

    public void setSortByNumber(Boolean sortByNumber) {
        this.sortByNumber = sortByNumber;
    }

    public Boolean getSortByName() {
        return sortByName;
    }

    public void setSortByName(Boolean sortByName) {
        this.sortByName = sortByName;
    }

    public ColorComplete getDefaultAdditionalLabelColor() {
        return defaultAdditionalLabelColor;
    }

    public void setDefaultAdditionalLabelColor(ColorComplete defaultAdditionalLabelColor) {
        this.defaultAdditionalLabelColor = defaultAdditionalLabelColor;
    }

    /**
     * Returns -1 on a fresh instance, because of the initializer, not null.
     */
    public Integer getNumberTryToLogin() {
        return numberTryToLogin;
    }

    /**
     * Overwrites the -1 start value; any Integer, including null, is accepted.
     */
    public void setNumberTryToLogin(Integer numberTryToLogin) {
        this.numberTryToLogin = numberTryToLogin;
    }

    public Boolean getUseProductTenderScenario() {
        return useProductTenderScenario;
    }

    public void setUseProductTenderScenario(Boolean useProductTenderScenario) {
        this.useProductTenderScenario = useProductTenderScenario;
    }

    /**
     * Returns the empty string on a new instance; the value is not turned into a time-zone object.
     */
    public String getDefaultTimeZone() {
        return defaultTimeZone;
    }

    public void setDefaultTimeZone(String defaultTimeZone) {
        this.defaultTimeZone = defaultTimeZone;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(String defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public String getDefaultCountry() {
        return defaultCountry;
    }

    public void setDefaultCountry(String defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public Boolean getForceFlightCategory() {
        return forceFlightCategory;
    }

    public void setForceFlightCategory(final Boolean forceFlightCategory) {
        this.forceFlightCategory = forceFlightCategory;
    }

    /**
     * Returns the stored Double, null until set.
     */
    public Double getCloseRequisitionMaxDifference() {
        return closeRequisitionMaxDifference;
    }

    public void setCloseRequisitionMaxDifference(Double closeRequisitionMaxDifference) {
        this.closeRequisitionMaxDifference = closeRequisitionMaxDifference;
    }

    /**
     * Returns the light store position, null until set.
     */
    public StorePositionLight getDefaultInternalConsumptionWasteStore() {
        return defaultInternalConsumptionWasteStore;
    }

    public void setDefaultInternalConsumptionWasteStore(StorePositionLight defaultInternalConsumptionWasteStore) {
        this.defaultInternalConsumptionWasteStore = defaultInternalConsumptionWasteStore;
    }

    public String getHaccpLogRelevantGMCCategory() {
        return haccpLogRelevantGMCCategory;
    }

    public void setHaccpLogRelevantGMCCategory(String haccpLogRelevantGMCCategory) {
        this.haccpLogRelevantGMCCategory = haccpLogRelevantGMCCategory;
    }

    public Boolean getDeliverRequisitionProcessActive() {
        return deliverRequisitionProcessActive;
    }

    public void setDeliverRequisitionProcessActive(Boolean deliverRequisitionProcessActive) {
        this.deliverRequisitionProcessActive = deliverRequisitionProcessActive;
    }

    public Boolean getIncludeLegInInvoiceExport() {
        return includeLegInInvoiceExport;
    }

    public void setIncludeLegInInvoiceExport(Boolean includeLegInInvoiceExport) {
        this.includeLegInInvoiceExport = includeLegInInvoiceExport;
    }

    public Boolean getMergeFillUpProducts() {
        return mergeFillUpProducts;
    }

    public void setMergeFillUpProducts(Boolean mergeFillUpProducts) {
        this.mergeFillUpProducts = mergeFillUpProducts;
    }

    /**
     * Returns the live list that the constructor created, unless a setter has replaced it.
     */
    public List<ManMinutesOverflowComplete> getManMinutesOverFlow() {
        return manMinutesOverFlow;
    }

    public void setManMinutesOverFlow(List<ManMinutesOverflowComplete> manMinutesOverFlow) {
        this.manMinutesOverFlow = manMinutesOverFlow;
    }

    public Boolean getForceGMC() {
        return forceGMC;
    }

    public void setForceGMC(Boolean forceGMC) {
        this.forceGMC = forceGMC;
    }

    public Double getRecipeWarningThreshold() {
        return recipeWarningThreshold;
    }

    public void setRecipeWarningThreshold(Double recipeWarningThreshold) {
        this.recipeWarningThreshold = recipeWarningThreshold;
    }

    public Boolean getUseToadyForDefaultInvoiceDate() {
        return useToadyForDefaultInvoiceDate;
    }

    public void setUseToadyForDefaultInvoiceDate(Boolean useToadyForDefaultInvoiceDate) {
        this.useToadyForDefaultInvoiceDate = useToadyForDefaultInvoiceDate;
    }

    public Boolean getSortFlightAdditionalsBySequence() {
        return sortFlightAdditionalsBySequence;
    }

    public void setSortFlightAdditionalsBySequence(Boolean sortFlightAdditionalsBySequence) {
        this.sortFlightAdditionalsBySequence = sortFlightAdditionalsBySequence;
    }

    /**
     * Returns the enum constant, null until set.
     */
    public CompanyNameE getCompanyName() {
        return companyName;
    }

    public void setCompanyName(CompanyNameE companyName) {
        this.companyName = companyName;
    }

    public Boolean getRecipeIsAutoHalal() {
        return recipeIsAutoHalal;
    }

    public void setRecipeIsAutoHalal(Boolean recipeIsAutoHalal) {
        this.recipeIsAutoHalal = recipeIsAutoHalal;
    }

    public Boolean getShowArticleHighlightedWhenNotHalal() {
        return showArticleHighlightedWhenNotHalal;
    }

    public void setShowArticleHighlightedWhenNotHalal(Boolean showArticleHighlightedWhenNotHalal) {
        this.showArticleHighlightedWhenNotHalal = showArticleHighlightedWhenNotHalal;
    }

    /**
     * Returns only the unit; the matching amount comes from getDefaultNutritionBaseAmount.
     */
    public UnitComplete getDefaultNutritionBaseUnit() {
        return defaultNutritionBaseUnit;
    }

    public void setDefaultNutritionBaseUnit(UnitComplete defaultNutritionBaseUnit) {
        this.defaultNutritionBaseUnit = defaultNutritionBaseUnit;
    }

    public Boolean getForceConversionToDefaultRecipeUnit() {
        return forceConversionToDefaultRecipeUnit;
    }

    public void setForceConversionToDefaultRecipeUnit(Boolean forceConversionToDefaultRecipeUnit) {
        this.forceConversionToDefaultRecipeUnit = forceConversionToDefaultRecipeUnit;
    }

    public Boolean getUseRecipeNetSumForYieldForNutrition() {
        return useRecipeNetSumForYieldForNutrition;
    }

    public void setUseRecipeNetSumForYieldForNutrition(Boolean useRecipeNetSumForYieldForNutrition) {
        this.useRecipeNetSumForYieldForNutrition = useRecipeNetSumForYieldForNutrition;
    }

    public Boolean getRecipeEnglishNameMandatory() {
        return recipeEnglishNameMandatory;
    }

    public void setRecipeEnglishNameMandatory(Boolean recipeEnglishNameMandatory) {
        this.recipeEnglishNameMandatory = recipeEnglishNameMandatory;
    }

    public Boolean getArticleEnglishNameMandatory() {
        return articleEnglishNameMandatory;
    }

    public void setArticleEnglishNameMandatory(Boolean articleEnglishNameMandatory) {
        this.articleEnglishNameMandatory = articleEnglishNameMandatory;
    }

    public String getDefaultBugMailAddress() {
        return defaultBugMailAddress;
    }

    public void setDefaultBugMailAddress(String defaultBugMailAddress) {
        this.defaultBugMailAddress = defaultBugMailAddress;
    }

    /**
     * Returns the stored file reference itself, null until set.
     */
    public PegasusFileComplete getLabelCompanyIcon() {
        return labelCompanyIcon;
    }

    public void setLabelCompanyIcon(PegasusFileComplete labelCompanyIcon) {
        this.labelCompanyIcon = labelCompanyIcon;
    }

    public Boolean getPrintAdditionalOnSeparateLabel() {
        return printAdditionalOnSeparateLabel;
    }

    public void setPrintAdditionalOnSeparateLabel(Boolean printAdditionalOnSeparateLabel) {
        this.printAdditionalOnSeparateLabel = printAdditionalOnSeparateLabel;
    }

    public Boolean getEnableProductDefaultLabelColor() {
        return this.enableProductDefaultLabelColor;
    }

    public void setEnableProductDefaultLabelColor(Boolean enableProductDefaultLabelColor) {
        this.enableProductDefaultLabelColor = enableProductDefaultLabelColor;
    }

    public Boolean getEnableServiceLabelColor() {
        return this.enableServiceLabelColor;
    }

    public void setEnableServiceLabelColor(Boolean enableServiceLabelColor) {
        this.enableServiceLabelColor = enableServiceLabelColor;
    }

    public Boolean getUseSameStowingListTemplateForRetail() {
        return useSameStowingListTemplateForRetail;
    }

    public void setUseSameStowingListTemplateForRetail(Boolean useSameStowingListTemplateForRetail) {
        this.useSameStowingListTemplateForRetail = useSameStowingListTemplateForRetail;
    }

    /**
     * Returns the template regardless of the useSameStowingListTemplateForRetail flag.
     */
    public StowingListTemplateLight getStowingListTemplateForRetail() {
        return stowingListTemplateForRetail;
    }

    public void setStowingListTemplateForRetail(StowingListTemplateLight stowingListTemplateForRetail) {
        this.stowingListTemplateForRetail = stowingListTemplateForRetail;
    }

    public Boolean getRetailAutoName() {
        return retailAutoName;
    }

    public void setRetailAutoName(Boolean retailAutoName) {
        this.retailAutoName = retailAutoName;
    }

    public String getDefaultRetailName() {
        return defaultRetailName;
    }

    public void setDefaultRetailName(String defaultRetailName) {
        this.defaultRetailName = defaultRetailName;
    }

    public Boolean getRetailAutoCloseInvoice() {
        return retailAutoCloseInvoice;
    }

    public void setRetailAutoCloseInvoice(Boolean retailAutoCloseInvoice) {
        this.retailAutoCloseInvoice = retailAutoCloseInvoice;
    }

    public Boolean getRetailAutoSendInvoice() {
        return retailAutoSendInvoice;
    }

    public void setRetailAutoSendInvoice(Boolean retailAutoSendInvoice) {
        this.retailAutoSendInvoice = retailAutoSendInvoice;
    }

    /**
     * Returns the raw address string, with no format check.
     */
    public String getRetailAutoSendInvoiceReceiveAddress() {
        return retailAutoSendInvoiceReceiveAddress;
    }

    public void setRetailAutoSendInvoiceReceiveAddress(String retailAutoSendInvoiceReceiveAddress) {
        this.retailAutoSendInvoiceReceiveAddress = retailAutoSendInvoiceReceiveAddress;
    }

    public Boolean getRetailAutoTax() {
        return retailAutoTax;
    }

    public void setRetailAutoTax(Boolean retailAutoTax) {
        this.retailAutoTax = retailAutoTax;
    }

    /**
     * Returns the live list of tax-rate variants.
     */
    public List<TaxRateVariantComplete> getRetailDefaultTaxRateList() {
        return retailDefaultTaxRateList;
    }

    /**
     * Stores the list reference as given; null is accepted.
     */
    public void setRetailDefaultTaxRateList(List<TaxRateVariantComplete> retailDefaultTaxRateList) {
        this.retailDefaultTaxRateList = retailDefaultTaxRateList;
    }

    public Boolean getRetailAutoSendCreditNote() {
        return retailAutoSendCreditNote;
    }

    public void setRetailAutoSendCreditNote(Boolean retailAutoSendCreditNote) {
        this.retailAutoSendCreditNote = retailAutoSendCreditNote;
    }

    public Boolean getAllowPackingTableVariants() {
        return allowPackingTableVariants;
    }

    public void setAllowPackingTableVariants(Boolean allowPackingTableVariants) {
        this.allowPackingTableVariants = allowPackingTableVariants;
    }

    public Boolean getAllowTaxZoneRelatedSupplierCondition() {
        return allowTaxZoneRelatedSupplierCondition;
    }

    public void setAllowTaxZoneRelatedSupplierCondition(Boolean allowTaxZoneRelatedSupplierCondition) {
        this.allowTaxZoneRelatedSupplierCondition = allowTaxZoneRelatedSupplierCondition;
    }

    public Boolean getAllowSupplierConditionSpecificPackingTable() {
        return allowSupplierConditionSpecificPackingTable;
    }

    public void setAllowSupplierConditionSpecificPackingTable(Boolean allowSupplierConditionSpecificPackingTable) {
        this.allowSupplierConditionSpecificPackingTable = allowSupplierConditionSpecificPackingTable;
    }

    /**
     * The threshold getters return the stored Doubles; they are not checked against the
     * useRequisition flags.
     */
    public Double getRequisitionDeliverOverflowThreshold() {
        return requisitionDeliverOverflowThreshold;
    }

    public void setRequisitionDeliverOverflowThreshold(Double requisitionDeliverOverflowThreshold) {
        this.requisitionDeliverOverflowThreshold = requisitionDeliverOverflowThreshold;
    }

    public Double getRequisitionDeliverUnderflowThreshold() {
        return requisitionDeliverUnderflowThreshold;
    }

    public void setRequisitionDeliverUnderflowThreshold(Double requisitionDeliverUnderflowThreshold) {
        this.requisitionDeliverUnderflowThreshold = requisitionDeliverUnderflowThreshold;
    }

    public Double getRequisitionReceiveThreshold() {
        return requisitionReceiveThreshold;
    }

    public void setRequisitionReceiveThreshold(Double requisitionReceiveThreshold) {
        this.requisitionReceiveThreshold = requisitionReceiveThreshold;
    }

    public Boolean getUseRequisitionDeliverThreshold() {
        return useRequisitionDeliverThreshold;
    }

    public void setUseRequisitionDeliverThreshold(Boolean useRequisitionDeliverThreshold) {
        this.useRequisitionDeliverThreshold = useRequisitionDeliverThreshold;
    }

    public Boolean getUseRequisitionReceiveThreshold() {
        return useRequisitionReceiveThreshold;
    }

    public void setUseRequisitionReceiveThreshold(Boolean useRequisitionReceiveThreshold) {
        this.useRequisitionReceiveThreshold = useRequisitionReceiveThreshold;
    }

    public Boolean getUsePickNPayCustomer() {
        return usePickNPayCustomer;
    }

    public void setUsePickNPayCustomer(Boolean usePickNPayCustomer) {
        this.usePickNPayCustomer = usePickNPayCustomer;
    }

    public Boolean getArticleDefaultProductionDepartmentMandatory() {
        return articleDefaultProductionDepartmentMandatory;
    }

    public void setArticleDefaultProductionDepartmentMandatory(Boolean articleDefaultProductionDepartmentMandatory) {
        this.articleDefaultProductionDepartmentMandatory = articleDefaultProductionDepartmentMandatory;
    }

    public Boolean getArticleDefaultRequisitionDepartmentMandatory() {
        return articleDefaultRequisitionDepartmentMandatory;
    }

    public void setArticleDefaultRequisitionDepartmentMandatory(Boolean articleDefaultRequisitionDepartmentMandatory) {
        this.articleDefaultRequisitionDepartmentMandatory = articleDefaultRequisitionDepartmentMandatory;
    }

    public Boolean getRecipeDefaultDepartmentMandatory() {
        return recipeDefaultDepartmentMandatory;
    }

    public void setRecipeDefaultDepartmentMandatory(Boolean recipeDefaultDepartmentMandatory) {
        this.recipeDefaultDepartmentMandatory = recipeDefaultDepartmentMandatory;
    }

    public Boolean getProductDefaultDepartmentMandatory() {
        return productDefaultDepartmentMandatory;
    }

    public void setProductDefaultDepartmentMandatory(Boolean productDefaultDepartmentMandatory) {
        this.productDefaultDepartmentMandatory = productDefaultDepartmentMandatory;
    }

    public Boolean getProductGroupDepartmentMandatory() {
        return productGroupDepartmentMandatory;
    }

    public void setProductGroupDepartmentMandatory(Boolean productGroupDepartmentMandatory) {
        this.productGroupDepartmentMandatory = productGroupDepartmentMandatory;
    }

    public Boolean getProductComponentDepartmentMandatory() {
        return productComponentDepartmentMandatory;
    }

    public void setProductComponentDepartmentMandatory(Boolean productComponentDepartmentMandatory) {
        this.productComponentDepartmentMandatory = productComponentDepartmentMandatory;
    }

    public ChangeNotificationSettingsComplete getChangeNotificationSettings() {
        return changeNotificationSettings;
    }

    public void setChangeNotificationSettings(ChangeNotificationSettingsComplete changeNotificationSettings) {
        this.changeNotificationSettings = changeNotificationSettings;
    }

    /**
     * The object returned here is the one that getKitchenReadyTime and setKitchenReadyTime read
     * and write.
     */
    public KitchenReadyTimeSettingsComplete getKitchenReadyTimeSettings() {
        return kitchenReadyTimeSettings;
    }

    /**
     * Replacing this object also changes what getKitchenReadyTime returns; setting it to null
     * makes both kitchen-ready-time methods throw NullPointerException.
     */
    public void setKitchenReadyTimeSettings(KitchenReadyTimeSettingsComplete kitchenReadyTimeSettings) {
        this.kitchenReadyTimeSettings = kitchenReadyTimeSettings;
    }

    public LogSettingsForChangedObjectComplete getLogSettings() {
        return logSettings;
    }

    public void setLogSettings(LogSettingsForChangedObjectComplete logSettings) {
        this.logSettings = logSettings;
    }

    public ArticleOriginComplete getDestinationCountry() {
        return destinationCountry;
    }

    public void setDestinationCountry(ArticleOriginComplete destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public AutoReportingSettingsComplete getAutoReporting() {
        return autoReporting;
    }

    public void setAutoReporting(AutoReportingSettingsComplete autoReporting) {
        this.autoReporting = autoReporting;
    }

    /**
     * Returns the single tax-rate reference, separate from the retail tax-rate list.
     */
    public TaxRateComplete getRetailDefaultMilkTaxRate() {
        return retailDefaultMilkTaxRate;
    }

    public void setRetailDefaultMilkTaxRate(TaxRateComplete retailDefaultMilkTaxRate) {
        this.retailDefaultMilkTaxRate = retailDefaultMilkTaxRate;
    }

    public MatDispoSettingsComplete getMatDispoSettings() {
        return matDispoSettings;
    }

    public void setMatDispoSettings(MatDispoSettingsComplete matDispoSettings) {
        this.matDispoSettings = matDispoSettings;
    }

    public Boolean getAccessRightsForMovementRestrictionsActive() {
        return accessRightsForMovementRestrictionsActive;
    }

    public void setAccessRightsForMovementRestrictionsActive(Boolean accessRightsForMovementRestrictionsActive) {
        this.accessRightsForMovementRestrictionsActive = accessRightsForMovementRestrictionsActive;
    }

    public Boolean getStoreAccessRightsForMovementRestrictionsActive() {
        return storeAccessRightsForMovementRestrictionsActive;
    }

    public void setStoreAccessRightsForMovementRestrictionsActive(Boolean storeAccessRightsForMovementRestrictionsActive) {
        this.storeAccessRightsForMovementRestrictionsActive = storeAccessRightsForMovementRestrictionsActive;
    }

    public Boolean getUseSeparatePurchaseOrderPriceUnitForSuppliers() {
        return useSeparatePurchaseOrderPriceUnitForSuppliers;
    }

    public void setUseSeparatePurchaseOrderPriceUnitForSuppliers(Boolean useSeparatePurchaseOrderPriceUnitForSuppliers) {
        this.useSeparatePurchaseOrderPriceUnitForSuppliers = useSeparatePurchaseOrderPriceUnitForSuppliers;
    }

    public Boolean getUseDifferentPurchaseOrderUnits() {
        return useDifferentPurchaseOrderUnits;
    }

    public void setUseDifferentPurchaseOrderUnits(Boolean useDifferentPurchaseOrderUnits) {
        this.useDifferentPurchaseOrderUnits = useDifferentPurchaseOrderUnits;
    }

    public Boolean getLimeFlightMigrationSetting() {
        return limeFlightMigrationSetting;
    }

    public void setLimeFlightMigrationSetting(Boolean limeFlightMigrationSetting) {
        this.limeFlightMigrationSetting = limeFlightMigrationSetting;
    }

    public Boolean getAllowPurchaseBondedRestriction() {
        return allowPurchaseBondedRestriction;
    }

    public void setAllowPurchaseBondedRestriction(Boolean allowPurchaseBondedRestriction) {
        this.allowPurchaseBondedRestriction = allowPurchaseBondedRestriction;
    }

    public Boolean getAllowPurchaseOrderSupplierBondedRestriction() {
        return allowPurchaseOrderSupplierBondedRestriction;
    }

    public void setAllowPurchaseOrderSupplierBondedRestriction(Boolean allowPurchaseOrderSupplierBondedRestriction) {
        this.allowPurchaseOrderSupplierBondedRestriction = allowPurchaseOrderSupplierBondedRestriction;
    }

    public Boolean getShowImagesOnRequisitionWorkSheet() {
        return showImagesOnRequisitionWorkSheet;
    }

    public void setShowImagesOnRequisitionWorkSheet(Boolean showImagesOnRequisitionWorkSheet) {
        this.showImagesOnRequisitionWorkSheet = showImagesOnRequisitionWorkSheet;
    }

    public Boolean getShowImageOnRequisitionWorkTools() {
        return showImageOnRequisitionWorkTools;
    }

    public void setShowImageOnRequisitionWorkTools(Boolean showImageOnRequisitionWorkTools) {
        this.showImageOnRequisitionWorkTools = showImageOnRequisitionWorkTools;
    }

    /**
     * Returns the flag on its own; the limit comes from getMaxLoginAttempts.
     */
    public Boolean getLimitLoginAttempts() {
        return limitLoginAttempts;
    }

    public void setLimitLoginAttempts(Boolean limitLoginAttempts) {
        this.limitLoginAttempts = limitLoginAttempts;
    }

    public Integer getMaxLoginAttempts() {
        return maxLoginAttempts;
    }

    /**
     * Stores the limit without checking limitLoginAttempts, so zero or negative values are kept.
     */
    public void setMaxLoginAttempts(Integer maxLoginAttempts) {
        this.maxLoginAttempts = maxLoginAttempts;
    }

    public StorePositionLight getPurchaseAutoRedirectStorePosition() {
        return purchaseAutoRedirectStorePosition;
    }

    public void setPurchaseAutoRedirectStorePosition(StorePositionLight purchaseAutoRedirectStorePosition) {
        this.purchaseAutoRedirectStorePosition = purchaseAutoRedirectStorePosition;
    }

    public Boolean getPurchaseAutoRedirectWithRequisition() {
        return purchaseAutoRedirectWithRequisition;
    }

    public void setPurchaseAutoRedirectWithRequisition(Boolean purchaseAutoRedirectWithRequisition) {
        this.purchaseAutoRedirectWithRequisition = purchaseAutoRedirectWithRequisition;
    }

    public Boolean getShowImagesOnInventoryWorkSheet() {
        return showImagesOnInventoryWorkSheet;
    }

    public void setShowImagesOnInventoryWorkSheet(Boolean showImagesOnInventoryWorkSheet) {
        this.showImagesOnInventoryWorkSheet = showImagesOnInventoryWorkSheet;
    }

    public Boolean getShowStorePositionOnInventoryWorkSheet() {
        return showStorePositionOnInventoryWorkSheet;
    }

    public void setShowStorePositionOnInventoryWorkSheet(Boolean showStorePositionOnInventoryWorkSheet) {
        this.showStorePositionOnInventoryWorkSheet = showStorePositionOnInventoryWorkSheet;
    }

    public Boolean getShowImageOnInventoryWorkTools() {
        return showImageOnInventoryWorkTools;
    }

    public void setShowImageOnInventoryWorkTools(Boolean showImageOnInventoryWorkTools) {
        this.showImageOnInventoryWorkTools = showImageOnInventoryWorkTools;
    }

    public Boolean getReturnInventoryCountReceipt() {
        return returnInventoryCountReceipt;
    }

    public void setReturnInventoryCountReceipt(Boolean returnInventoryCountReceipt) {
        this.returnInventoryCountReceipt = returnInventoryCountReceipt;
    }

    public Boolean getProhibitChargeCreationByInventory() {
        return prohibitChargeCreationByInventory;
    }

    public void setProhibitChargeCreationByInventory(Boolean prohibitChargeCreationByInventory) {
        this.prohibitChargeCreationByInventory = prohibitChargeCreationByInventory;
    }

    public Boolean getAllowOnlyChargePurchaseLabel() {
        return allowOnlyChargePurchaseLabel;
    }

    public void setAllowOnlyChargePurchaseLabel(Boolean allowOnlyChargePurchaseLabel) {
        this.allowOnlyChargePurchaseLabel = allowOnlyChargePurchaseLabel;
    }

    public Boolean getAutoCalculatePurchaseLabelCount() {
        return autoCalculatePurchaseLabelCount;
    }

    public void setAutoCalculatePurchaseLabelCount(Boolean autoCalculatePurchaseLabelCount) {
        this.autoCalculatePurchaseLabelCount = autoCalculatePurchaseLabelCount;
    }

    public Boolean getAutoPrintPurchaseLabel() {
        return autoPrintPurchaseLabel;
    }

    public void setAutoPrintPurchaseLabel(Boolean autoPrintPurchaseLabel) {
        this.autoPrintPurchaseLabel = autoPrintPurchaseLabel;
    }

    public Boolean getAutoPrintRequisitionReceiveAfterPurchaseReceive() {
        return autoPrintRequisitionReceiveAfterPurchaseReceive;
    }

    public void setAutoPrintRequisitionReceiveAfterPurchaseReceive(Boolean autoPrintRequisitionReceiveAfterPurchaseReceive) {
        this.autoPrintRequisitionReceiveAfterPurchaseReceive = autoPrintRequisitionReceiveAfterPurchaseReceive;
    }

    /**
     * Returns the stored Double, null until set.
     */
    public Double getImageWidthOnInventoryExcelWorkSheet() {
        return imageWidthOnInventoryExcelWorkSheet;
    }

    public void setImageWidthOnInventoryExcelWorkSheet(Double imageWidthOnInventoryExcelWorkSheet) {
        this.imageWidthOnInventoryExcelWorkSheet = imageWidthOnInventoryExcelWorkSheet;
    }

    public Boolean getAutoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF() {
        return autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF;
    }

    public void setAutoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF(Boolean autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF) {
        this.autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF = autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF;
    }

    public Boolean getAutoPrintPurchaseLabelAsPDF() {
        return autoPrintPurchaseLabelAsPDF;
    }

    public void setAutoPrintPurchaseLabelAsPDF(Boolean autoPrintPurchaseLabelAsPDF) {
        this.autoPrintPurchaseLabelAsPDF = autoPrintPurchaseLabelAsPDF;
    }

    public Boolean getAutoPrintPurchaseLabelOnlyReceived() {
        return autoPrintPurchaseLabelOnlyReceived;
    }

    public void setAutoPrintPurchaseLabelOnlyReceived(Boolean autoPrintPurchaseLabelOnlyReceived) {
        this.autoPrintPurchaseLabelOnlyReceived = autoPrintPurchaseLabelOnlyReceived;
    }

    public String getDefaultPurchaseLabelPrinter() {
        return defaultPurchaseLabelPrinter;
    }

    public void setDefaultPurchaseLabelPrinter(String defaultPurchaseLabelPrinter) {
        this.defaultPurchaseLabelPrinter = defaultPurchaseLabelPrinter;
    }

    public String getDefaultPurchaseOrderReceiveLabelPrinter() {
        return defaultPurchaseOrderReceiveLabelPrinter;
    }

    public void setDefaultPurchaseOrderReceiveLabelPrinter(String defaultPurchaseOrderReceiveLabelPrinter) {
        this.defaultPurchaseOrderReceiveLabelPrinter = defaultPurchaseOrderReceiveLabelPrinter;
    }

    public Boolean getUseStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets() {
        return useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets;
    }

    public void setUseStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets(
            Boolean useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets) {
        this.useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets = useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets;
    }

    /**
     * Returns false on a new instance, because of the initializer.
     */
    public Boolean getFlightCheckoutStoreOptionalWhenAutoCheckoutActive() {
        return flightCheckoutStoreOptionalWhenAutoCheckoutActive;
    }

    public void setFlightCheckoutStoreOptionalWhenAutoCheckoutActive(
            Boolean flightCheckoutStoreOptionalWhenAutoCheckoutActive) {
        this.flightCheckoutStoreOptionalWhenAutoCheckoutActive = flightCheckoutStoreOptionalWhenAutoCheckoutActive;
    }

    public Boolean getAutoPrintPurchaseLabelShowCount() {
        return autoPrintPurchaseLabelShowCount;
    }

    public void setAutoPrintPurchaseLabelShowCount(Boolean autoPrintPurchaseLabelShowCount) {
        this.autoPrintPurchaseLabelShowCount = autoPrintPurchaseLabelShowCount;
    }

    public Boolean getRequisitionReceiveStoreDefaultIgnored() {
        return requisitionReceiveStoreDefaultIgnored;
    }

    public void setRequisitionReceiveStoreDefaultIgnored(Boolean requisitionReceiveStoreDefaultIgnored) {
        this.requisitionReceiveStoreDefaultIgnored = requisitionReceiveStoreDefaultIgnored;
    }

    public Boolean getAutoReceiveGeneratesRequisitionByLabelCount() {
        return autoReceiveGeneratesRequisitionByLabelCount;
    }

    public void setAutoReceiveGeneratesRequisitionByLabelCount(Boolean autoReceiveGeneratesRequisitionByLabelCount) {
        this.autoReceiveGeneratesRequisitionByLabelCount = autoReceiveGeneratesRequisitionByLabelCount;
    }

    public String getDefaultPurchaseRequisitionReceivePrinter() {
        return defaultPurchaseRequisitionReceivePrinter;
    }

    public void setDefaultPurchaseRequisitionReceivePrinter(String defaultPurchaseRequisitionReceivePrinter) {
        this.defaultPurchaseRequisitionReceivePrinter = defaultPurchaseRequisitionReceivePrinter;
    }

    /**
     * Returns the barcode settings, null until set, since the constructor does not create them.
     */
    public BarcodeSettingsComplete getBarCodeSettings() {
        return barCodeSettings;
    }

    public void setBarCodeSettings(BarcodeSettingsComplete barCodeSettings) {
        this.barCodeSettings = barCodeSettings;
    }

    public StorePositionLight getDefaultFlightCheckinPosition() {
        return defaultFlightCheckinPosition;
    }

    public void setDefaultFlightCheckinPosition(StorePositionLight defaultFlightCheckinPosition) {
        this.defaultFlightCheckinPosition = defaultFlightCheckinPosition;
    }

    public Boolean getCloseInactiveUsers() {
        return closeInactiveUsers;
    }

    public void setCloseInactiveUsers(Boolean closeInactiveUsers) {
        this.closeInactiveUsers = closeInactiveUsers;
    }

    public PegasusFileComplete getCatitLogo() {
        return catitLogo;
    }

    public void setCatitLogo(PegasusFileComplete catitLogo) {
        this.catitLogo = catitLogo;
    }

    public PegasusFileComplete getLogoutLogo() {
        return logoutLogo;
    }

    public void setLogoutLogo(PegasusFileComplete logoutLogo) {
        this.logoutLogo = logoutLogo;
    }

    /**
     * Returns the raw value; pair it with getInactiveUserTimeUnit to interpret it, as nothing here
     * converts it.
     */
    public Double getInactiveUserTimeValue() {
        return inactiveUserTimeValue;
    }

    public void setInactiveUserTimeValue(Double inactiveUserTimeValue) {
        this.inactiveUserTimeValue = inactiveUserTimeValue;
    }

    /**
     * Returns the enum constant, null until set.
     */
    public TimeUnitE getInactiveUserTimeUnit() {
        return inactiveUserTimeUnit;
    }

    public void setInactiveUserTimeUnit(TimeUnitE inactiveUserTimeUnit) {
        this.inactiveUserTimeUnit = inactiveUserTimeUnit;
    }

    public void setDefaultDeliverySlipSender(String defaultDeliverySlipSender) {
        this.defaultDeliverySlipSender = defaultDeliverySlipSender;
    }

    public String getDefaultDeliverySlipSender() {
        return defaultDeliverySlipSender;
    }

    public Boolean getShowWarningsForDeletedArticle() {
        return showWarningsForDeletedArticle;
    }

    public void setShowWarningsForDeletedArticle(Boolean showWarningsForDeletedArticle) {
        this.showWarningsForDeletedArticle = showWarningsForDeletedArticle;
    }

    public Boolean getColoringExcelRowForDeletedArticle() {
        return coloringExcelRowForDeletedArticle;
    }

    public void setColoringExcelRowForDeletedArticle(Boolean coloringExcelRowForDeletedArticle) {
        this.coloringExcelRowForDeletedArticle = coloringExcelRowForDeletedArticle;
    }

    public Boolean getChangeFlightStateToEnRouteWhenRcCheckout() {
        return changeFlightStateToEnRouteWhenRcCheckout;
    }

    public void setChangeFlightStateToEnRouteWhenRcCheckout(Boolean changeFlightStateToEnRouteWhenRcCheckout) {
        this.changeFlightStateToEnRouteWhenRcCheckout = changeFlightStateToEnRouteWhenRcCheckout;
    }

    /**
     * Returns the live list that carries the PROXYLIST mode.
     */
    public List<UnitComplete> getUnitListForBaseUnit() {
        return unitListForBaseUnit;
    }

    /**
     * Replaces the list reference with the caller's list, or with null.
     */
    public void setUnitListForBaseUnit(List<UnitComplete> unitListForBaseUnit) {
        this.unitListForBaseUnit = unitListForBaseUnit;
    }

    public Boolean getUseProductionPlanner() {
        return useProductionPlanner;
    }

    public void setUseProductionPlanner(Boolean useProductionPlanner) {
        this.useProductionPlanner = useProductionPlanner;
    }

    /**
     * Returns false on a new instance, because of the initializer.
     */
    public Boolean getShowAdditionalOrderName() {
        return showAdditionalOrderName;
    }

    public Boolean getShowPurchaseOrderTotalWeight() {
        return showPurchaseOrderTotalWeight;
    }

    public void setShowPurchaseOrderTotalWeight(Boolean showPurchaseOrderTotalWeight) {
        this.showPurchaseOrderTotalWeight = showPurchaseOrderTotalWeight;
    }

    public void setShowAdditionalOrderName(Boolean showAdditionalOrderName) {
        this.showAdditionalOrderName = showAdditionalOrderName;
    }

    public Boolean getShowProductsInsteadOfFixPrices() {
        return showProductsInsteadOfFixPrices;
    }

    public Boolean getShowOrderQuantityColumnOnRequisitionPickSheet() {
        return showOrderQuantityColumnOnRequisitionPickSheet;
    }

    public void setShowOrderQuantityColumnOnRequisitionPickSheet(
            Boolean showOrderQuantityColumnOnRequisitionPickSheet) {
        this.showOrderQuantityColumnOnRequisitionPickSheet = showOrderQuantityColumnOnRequisitionPickSheet;
    }

    public void setShowProductsInsteadOfFixPrices(Boolean showProductsInsteadOfFixPrices) {
        this.showProductsInsteadOfFixPrices = showProductsInsteadOfFixPrices;
    }

    public Boolean getShowSelectAllInRequisitionSubModules() {
        return showSelectAllInRequisitionSubModules;
    }

    public void setShowSelectAllInRequisitionSubModules(Boolean showSelectAllInRequisitionSubModules) {
        this.showSelectAllInRequisitionSubModules = showSelectAllInRequisitionSubModules;
    }

    /**
     * Returns false on a fresh instance, because of the initializer.
     */
    public Boolean getUseKanbanOrderSystem() {
        return useKanbanOrderSystem;
    }

    public void setUseKanbanOrderSystem(Boolean useKanbanOrderSystem) {
        this.useKanbanOrderSystem = useKanbanOrderSystem;
    }

    /**
     * Returns null until set, because the field has no initializer.
     */
    public Boolean getShowPurchaseFillDefaultHACCP() {
        return showPurchaseFillDefaultHACCP;
    }

    public void setShowPurchaseFillDefaultHACCP(Boolean showPurchaseFillDefaultHACCP) {
        this.showPurchaseFillDefaultHACCP = showPurchaseFillDefaultHACCP;
    }

    public Boolean getPurchaseDocumentScanUseTesseract() {
        return purchaseDocumentScanUseTesseract;
    }

    public void setPurchaseDocumentScanUseTesseract(Boolean purchaseDocumentScanUseTesseract) {
        this.purchaseDocumentScanUseTesseract = purchaseDocumentScanUseTesseract;
    }

    /**
     * @return the purchasePriceChangeNotificationAddress
     */
    public String getPurchasePriceChangeNotificationAddress() {
        return purchasePriceChangeNotificationAddress;
    }

    /**
     * @param purchasePriceChangeNotificationAddress the
     * purchasePriceChangeNotificationAddress to set
     */
    public void setPurchasePriceChangeNotificationAddress(String purchasePriceChangeNotificationAddress) {
        this.purchasePriceChangeNotificationAddress = purchasePriceChangeNotificationAddress;
    }

    /**
     * @return the notifyPurchasePriceChange
     */
    public Boolean getNotifyPurchasePriceChange() {
        return notifyPurchasePriceChange;
    }

    /**
     * @param notifyPurchasePriceChange the notifyPurchasePriceChange to set
     */
    public void setNotifyPurchasePriceChange(Boolean notifyPurchasePriceChange) {
        this.notifyPurchasePriceChange = notifyPurchasePriceChange;
    }

    /**
     * Returns only the amount; the matching unit comes from getDefaultNutritionBaseUnit.
     */
    public Double getDefaultNutritionBaseAmount() {
        return defaultNutritionBaseAmount;
    }

    public void setDefaultNutritionBaseAmount(Double defaultNutritionBaseAmount) {
        this.defaultNutritionBaseAmount = defaultNutritionBaseAmount;
    }

    /**
     * @return the defaultChargeLabel
     */
    public ReportFileComplete getDefaultChargeLabel() {
        return defaultChargeLabel;
    }

    /**
     * @param defaultChargeLabel the defaultChargeLabel to set
     */
    public void setDefaultChargeLabel(ReportFileComplete defaultChargeLabel) {
        this.defaultChargeLabel = defaultChargeLabel;
    }

}
