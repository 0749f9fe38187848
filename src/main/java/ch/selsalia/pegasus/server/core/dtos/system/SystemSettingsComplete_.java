/*
 * Builds one typed field descriptor for each named settings property and publishes it as a public
 * static final constant. Each descriptor comes from the inherited static helper field, which pairs
 * a name string with a type descriptor. simpleType makes a type descriptor from a single class,
 * and collectionType combines a container class with the descriptor of its elements. The class has
 * no instance state, so callers use the constants directly, for example
 * SystemSettingsComplete_.currency, to refer to a property through a generic type rather than a
 * bare string. Every descriptor is created in declaration order the first time the class is
 * initialized.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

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
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

/**
 * Every initializer below runs in a static context yet calls field, simpleType and collectionType
 * unqualified, and there are no static imports. Those helpers must therefore be static methods
 * reachable through DtoModelFactory. The final modifier and the private constructor at the end
 * leave the class as a holder of constants only. If any helper throws while a descriptor is built,
 * class initialization fails with ExceptionInInitializerError, and every later access to any
 * constant here then fails with NoClassDefFoundError.
 */
public final class SystemSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are the only Long descriptors here. Because they wrap the boxed Long, the
     * value they describe may be null, and unboxing a null Long to long throws
     * NullPointerException.
     */
    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    /**
     * id has the same type descriptor as clientOId, so only the name strings tell the two apart.
     * The same holds for every pair of descriptors in this class that wrap the same class.
     */
    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Boolean descriptors make up most of this class. Each wraps the boxed Boolean, which allows
     * three states: TRUE, FALSE and null. Reading such a value into a primitive boolean, or
     * testing it directly in an if, throws NullPointerException when it is null.
     */
    public final static DtoField<Boolean> showOrderQuantityColumnOnRequisitionPickSheet =
            field("showOrderQuantityColumnOnRequisitionPickSheet", simpleType(Boolean.class));

    public final static DtoField<Boolean> useProductionPlanner =
            field("useProductionPlanner", simpleType(Boolean.class));

    public final static DtoField<Boolean> showPurchaseOrderTotalWeight =
            field("showPurchaseOrderTotalWeight", simpleType(Boolean.class));

    public final static DtoField<Boolean> showSelectAllInRequisitionSubModules =
            field("showSelectAllInRequisitionSubModules", simpleType(Boolean.class));

    public final static DtoField<Boolean> showAdditionalOrderName =
            field("showAdditionalOrderName", simpleType(Boolean.class));

    public final static DtoField<Boolean> showProductsInsteadOfFixPrices =
            field("showProductsInsteadOfFixPrices", simpleType(Boolean.class));

    public final static DtoField<Boolean> showTotalPaxOnSheets =
            field("showTotalPaxOnSheets", simpleType(Boolean.class));

    public final static DtoField<Boolean> showPurchaseFillDefaultHACCP =
            field("showPurchaseFillDefaultHACCP", simpleType(Boolean.class));

    public final static DtoField<Boolean> moveScannedDocumentsToArchiveStructure =
            field("moveScannedDocumentsToArchiveStructure", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoCalculateProductGroupProductionName =
            field("autoCalculateProductGroupProductionName", simpleType(Boolean.class));

    /**
     * A plain String descriptor: simpleType(String.class) records only the Java type, so nothing
     * at this level checks that the text is a well-formed mail address or that it is non-empty.
     */
    public final static DtoField<String> purchasePriceChangeNotificationAddress =
            field("purchasePriceChangeNotificationAddress", simpleType(String.class));

    public final static DtoField<Boolean> notifyPurchasePriceChange =
            field("notifyPurchasePriceChange", simpleType(Boolean.class));

    /**
     * From here on, simpleType also wraps DTO classes rather than scalars, so a descriptor can
     * stand for a whole nested object. Keep the DtoField type argument and the class literal the
     * same so the declared type and the recorded type agree.
     */
    public final static DtoField<CurrencyComplete> currency =
            field("currency", simpleType(CurrencyComplete.class));

    /**
     * The three default category descriptors that follow each wrap a different category DTO class:
     * article, product and recipe. Three separate depth settings further down are typed Integer.
     */
    public final static DtoField<ArticleCategoryComplete> defaultArticleCategory =
            field("defaultArticleCategory", simpleType(ArticleCategoryComplete.class));

    public final static DtoField<ProductCategoryComplete> defaultProductCategory =
            field("defaultProductCategory", simpleType(ProductCategoryComplete.class));

    public final static DtoField<RecipeCategoryComplete> defaultRecipeCategory =
            field("defaultRecipeCategory", simpleType(RecipeCategoryComplete.class));

    /**
     * homeBase, nightStop and dayStop all wrap AirportComplete. Swapping two of the name strings
     * would still compile and would silently exchange which property each constant refers to.
     */
    public final static DtoField<AirportComplete> homeBase =
            field("homeBase", simpleType(AirportComplete.class));

    public final static DtoField<AirportComplete> nightStop =
            field("nightStop", simpleType(AirportComplete.class));

    public final static DtoField<AirportComplete> dayStop =
            field("dayStop", simpleType(AirportComplete.class));

    public final static DtoField<Boolean> useArticlePriceTender =
            field("useArticlePriceTender", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowMobileTrackerWhileInventory =
            field("allowMobileTrackerWhileInventory", simpleType(Boolean.class));

    public final static DtoField<Boolean> printRequisitionDeliveryGlobally =
            field("printRequisitionDeliveryGlobally", simpleType(Boolean.class));

    /**
     * This wraps the Light store position class rather than a Complete one. Changing it to another
     * DTO class changes the type this descriptor reports, so the generic argument has to change in
     * the same edit.
     */
    public final static DtoField<StorePositionLight> defaultInternalConsumptionWasteStore =
            field("defaultInternalConsumptionWasteStore", simpleType(StorePositionLight.class));

    public final static DtoField<Boolean> purchaseAutoRedirectWithRequisition =
            field("purchaseAutoRedirectWithRequisition", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowOnlyChargePurchaseLabel =
            field("allowOnlyChargePurchaseLabel", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoCalculatePurchaseLabelCount =
            field("autoCalculatePurchaseLabelCount", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoPrintPurchaseLabel =
            field("autoPrintPurchaseLabel", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoPrintPurchaseLabelShowCount =
            field("autoPrintPurchaseLabelShowCount", simpleType(Boolean.class));

    public final static DtoField<Boolean> requisitionReceiveStoreDefaultIgnored =
            field("requisitionReceiveStoreDefaultIgnored", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoReceiveGeneratesRequisitionByLabelCount =
            field("autoReceiveGeneratesRequisitionByLabelCount", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoPrintPurchaseLabelOnlyReceived =
            field("autoPrintPurchaseLabelOnlyReceived", simpleType(Boolean.class));

    /**
     * The three default printer descriptors below are plain Strings, so a printer is identified
     * here only by its text. The descriptor itself records no lookup or check of that text.
     */
    public final static DtoField<String> defaultPurchaseLabelPrinter =
            field("defaultPurchaseLabelPrinter", simpleType(String.class));

    public final static DtoField<String> defaultPurchaseOrderReceiveLabelPrinter =
            field("defaultPurchaseOrderReceiveLabelPrinter", simpleType(String.class));

    public final static DtoField<String> defaultPurchaseRequisitionReceivePrinter =
            field("defaultPurchaseRequisitionReceivePrinter", simpleType(String.class));

    public final static DtoField<Boolean> autoPrintRequisitionReceiveAfterPurchaseReceive =
            field("autoPrintRequisitionReceiveAfterPurchaseReceive", simpleType(Boolean.class));

    /**
     * The auto-print settings on this and the next lines are three independent descriptors, a
     * Boolean, a Boolean and a String. No rule in this class ties the PDF flag or the report name
     * to the main flag.
     */
    public final static DtoField<Boolean> autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF =
            field("autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF", simpleType(Boolean.class));

    public final static DtoField<String> autoPrintRequisitionReceiveAfterPurchaseReceiveReportName =
            field("autoPrintRequisitionReceiveAfterPurchaseReceiveReportName", simpleType(String.class));

    public final static DtoField<Boolean> autoPrintPurchaseLabelAsPDF =
            field("autoPrintPurchaseLabelAsPDF", simpleType(Boolean.class));

    public final static DtoField<Boolean> showImagesOnRequisitionWorkSheet =
            field("showImagesOnRequisitionWorkSheet", simpleType(Boolean.class));

    public final static DtoField<Boolean> showImageOnRequisitionWorkTools =
            field("showImageOnRequisitionWorkTools", simpleType(Boolean.class));

    /**
     * Double allows fractional values such as 2.5. The descriptor fixes only the Java type, not a
     * unit or a permitted range.
     */
    public final static DtoField<Double> imageWidthOnInventoryExcelWorkSheet =
            field("imageWidthOnInventoryExcelWorkSheet", simpleType(Double.class));

    public final static DtoField<Boolean> showImagesOnInventoryWorkSheet =
            field("showImagesOnInventoryWorkSheet", simpleType(Boolean.class));

    public final static DtoField<Boolean> showStorePositionOnInventoryWorkSheet =
            field("showStorePositionOnInventoryWorkSheet", simpleType(Boolean.class));

    public final static DtoField<Boolean> showImageOnInventoryWorkTools =
            field("showImageOnInventoryWorkTools", simpleType(Boolean.class));

    public final static DtoField<Boolean> returnInventoryCountReceipt =
            field("returnInventoryCountReceipt", simpleType(Boolean.class));

    public final static DtoField<Boolean> prohibitChargeCreationByInventory =
            field("prohibitChargeCreationByInventory", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowPurchaseBondedRestriction =
            field("allowPurchaseBondedRestriction", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowPurchaseOrderSupplierBondedRestriction =
            field("allowPurchaseOrderSupplierBondedRestriction", simpleType(Boolean.class));

    /**
     * The constant name and the wrapped class differ here. A lookup of the flightCatalogSettings
     * name yields a descriptor of AllergenInfoSheetSettingsComplete, and any code that casts the
     * value must use that class.
     */
    public final static DtoField<AllergenInfoSheetSettingsComplete> flightCatalogSettings =
            field("flightCatalogSettings", simpleType(AllergenInfoSheetSettingsComplete.class));

    /**
     * Nested settings DTOs such as this one and the kitchen ready time settings on the next line
     * are wrapped with simpleType like any scalar. The descriptor therefore marks a single nested
     * object, not a list.
     */
    public final static DtoField<ChangeNotificationSettingsComplete> changeNotificationSettings =
            field("changeNotificationSettings", simpleType(ChangeNotificationSettingsComplete.class));

    public final static DtoField<KitchenReadyTimeSettingsComplete> kitchenReadyTimeSettings =
            field("kitchenReadyTimeSettings", simpleType(KitchenReadyTimeSettingsComplete.class));

    public final static DtoField<String> companyCode =
            field("companyCode", simpleType(String.class));

    /**
     * destinationCountry wraps ArticleOriginComplete, not a country or airport DTO. Code reading
     * this property receives an ArticleOriginComplete.
     */
    public final static DtoField<ArticleOriginComplete> destinationCountry =
            field("destinationCountry", simpleType(ArticleOriginComplete.class));

    public final static DtoField<Boolean> scheduledFlightTransactionProcessing =
            field("scheduledFlightTransactionProcessing", simpleType(Boolean.class));

    public final static DtoField<String> defaultDeliverySlipSender =
            field("defaultDeliverySlipSender", simpleType(String.class));

    public final static DtoField<StorePositionLight> purchaseAutoRedirectStorePosition =
            field("purchaseAutoRedirectStorePosition", simpleType(StorePositionLight.class));

    /**
     * The name literal is split over two lines only by layout and is still one string. It repeats
     * the identifier character for character, and renaming the constant leaves the string
     * unchanged.
     */
    public final static DtoField<Boolean> useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets =
            field("useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets",
                    simpleType(Boolean.class));

    public final static DtoField<Boolean> useTrackingNoForInvoice =
            field("useTrackingNoForInvoice", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowPackingTableVariants =
            field("allowPackingTableVariants", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowTaxZoneRelatedSupplierCondition =
            field("allowTaxZoneRelatedSupplierCondition", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowSupplierConditionSpecificPackingTable =
            field("allowSupplierConditionSpecificPackingTable", simpleType(Boolean.class));

    public final static DtoField<Boolean> productCommissionActive =
            field("productCommissionActive", simpleType(Boolean.class));

    public final static DtoField<Boolean> retailAutoName =
            field("retailAutoName", simpleType(Boolean.class));

    public final static DtoField<String> defaultRetailName =
            field("defaultRetailName", simpleType(String.class));

    public final static DtoField<Boolean> retailAutoCloseInvoice =
            field("retailAutoCloseInvoice", simpleType(Boolean.class));

    public final static DtoField<Boolean> retailAutoSendInvoice =
            field("retailAutoSendInvoice", simpleType(Boolean.class));

    public final static DtoField<Boolean> retailAutoSendCreditNote =
            field("retailAutoSendCreditNote", simpleType(Boolean.class));

    public final static DtoField<String> retailAutoSendInvoiceReceiveAddress =
            field("retailAutoSendInvoiceReceiveAddress", simpleType(String.class));

    public final static DtoField<Boolean> retailAutoTax =
            field("retailAutoTax", simpleType(Boolean.class));

    /**
     * This is the first collection descriptor. A Java class literal cannot carry type arguments,
     * so List.class is raw. The element class TaxRateVariantComplete is therefore given as its own
     * simpleType descriptor, and collectionType joins the two so that List<TaxRateVariantComplete>
     * is still recorded.
     */
    public final static DtoField<List<TaxRateVariantComplete>> retailDefaultTaxRateList =
            field("retailDefaultTaxRateList", collectionType(List.class, simpleType(TaxRateVariantComplete.class)));

    /**
     * The three category depth descriptors are boxed Integer, so each may be null. Nothing here
     * bounds them; for example, a negative depth would still match the type.
     */
    public final static DtoField<Integer> articleCategoryDepth =
            field("articleCategoryDepth", simpleType(Integer.class));

    public final static DtoField<Integer> productCategoryDepth =
            field("productCategoryDepth", simpleType(Integer.class));

    public final static DtoField<Integer> recipeCategoryDepth =
            field("recipeCategoryDepth", simpleType(Integer.class));

    public final static DtoField<Boolean> autoManageArticleCode =
            field("autoManageArticleCode", simpleType(Boolean.class));

    /**
     * Date, time and invoice number formats are held as raw Strings. Any parsing of these patterns
     * happens wherever the values are read, not in the descriptor.
     */
    public final static DtoField<String> defaultDateFormat =
            field("defaultDateFormat", simpleType(String.class));

    public final static DtoField<String> defaultTimeFormat =
            field("defaultTimeFormat", simpleType(String.class));

    public final static DtoField<String> defaultInvoiceNoFormat =
            field("defaultInvoiceNoFormat", simpleType(String.class));

    /**
     * One cabin class DTO serves as a single default here. The cabin class import mapping further
     * down is a list of mapping entry DTOs instead.
     */
    public final static DtoField<CabinClassComplete> defaultAdditionalCabinClass =
            field("defaultAdditionalCabinClass", simpleType(CabinClassComplete.class));

    /**
     * The underscore in this identifier and in the two image size names below is kept in the name
     * literals as well. Those literals are what the descriptors carry as names.
     */
    public final static DtoField<Integer> preferredImage_dpi =
            field("preferredImage_dpi", simpleType(Integer.class));

    public final static DtoField<Integer> preferredHorizontalImage_size =
            field("preferredHorizontalImage_size", simpleType(Integer.class));

    /**
     * The name literal repeats this identifier exactly as spelled. Renaming only the constant or
     * only the string makes them differ, so change both together.
     */
    public final static DtoField<Integer> preferredVericalImage_size =
            field("preferredVericalImage_size", simpleType(Integer.class));

    /**
     * ContactComplete appears both as a single value, in company and defaultDeliveryAddress, and
     * as the element type of the deliveryAddresses list. That shows the same DTO class can be
     * wrapped by simpleType directly or inside collectionType.
     */
    public final static DtoField<ContactComplete> company =
            field("company", simpleType(ContactComplete.class));

    public final static DtoField<List<ContactComplete>> deliveryAddresses =
            field("deliveryAddresses", collectionType(List.class, simpleType(ContactComplete.class)));

    /**
     * The identifier and the name literal both spell OverFlow with a capital F, while the element
     * class spells Overflow. Only the name literal counts as the descriptor's name.
     */
    public final static DtoField<List<ManMinutesOverflowComplete>> manMinutesOverFlow =
            field("manMinutesOverFlow", collectionType(List.class, simpleType(ManMinutesOverflowComplete.class)));

    public final static DtoField<ContactComplete> defaultDeliveryAddress =
            field("defaultDeliveryAddress", simpleType(ContactComplete.class));

    public final static DtoField<DeliveryTermComplete> defaultDeliveryTerm =
            field("defaultDeliveryTerm", simpleType(DeliveryTermComplete.class));

    /**
     * FlightTypeE is passed to simpleType in the same way as DTO classes and boxed scalars. The
     * descriptor does not list which values that type allows.
     */
    public final static DtoField<FlightTypeE> defaultFlightScheduleType =
            field("defaultFlightScheduleType", simpleType(FlightTypeE.class));

    public final static DtoField<String> purchaseOrderRemark =
            field("purchaseOrderRemark", simpleType(String.class));

    /**
     * The three loose descriptors wrap three different master data classes: an equipment type, a
     * stowage position type and an equipment insert type. They are told apart by both name and
     * type.
     */
    public final static DtoField<GalleyEquipmentTypeComplete> looseEquipmentType =
            field("looseEquipmentType", simpleType(GalleyEquipmentTypeComplete.class));

    public final static DtoField<StowagePositionTypeComplete> looseStowageType =
            field("looseStowageType", simpleType(StowagePositionTypeComplete.class));

    public final static DtoField<GalleyEquipmentInsertTypeComplete> looseEquipmentInsertType =
            field("looseEquipmentInsertType", simpleType(GalleyEquipmentInsertTypeComplete.class));

    /**
     * UnitComplete is the most reused DTO class in this class. It is wrapped singly for the
     * recipe, time, customs penalty, piece and nutrition base units, and as the element type of
     * unitListForBaseUnit.
     */
    public final static DtoField<UnitComplete> defaultRecipeUnit =
            field("defaultRecipeUnit", simpleType(UnitComplete.class));

    public final static DtoField<UnitComplete> defaultTimeUnit =
            field("defaultTimeUnit", simpleType(UnitComplete.class));

    public final static DtoField<UnitComplete> defaultCustomsPenaltyUnit =
            field("defaultCustomsPenaltyUnit", simpleType(UnitComplete.class));

    public final static DtoField<Boolean> autoReceiving =
            field("autoReceiving", simpleType(Boolean.class));

    public final static DtoField<OrderDeliveryWindowComplete> defaultReceiveWindow =
            field("defaultReceiveWindow", simpleType(OrderDeliveryWindowComplete.class));

    public final static DtoField<UnitComplete> pieceUnit =
            field("pieceUnit", simpleType(UnitComplete.class));

    /**
     * The threshold and difference descriptors that follow are boxed Double. Values such as 0.1
     * have no exact binary form, so code that compares them for exact equality can see tiny
     * differences; for example, 0.1 + 0.2 is not equal to 0.3 in double arithmetic.
     */
    public final static DtoField<Double> receiveThreshold =
            field("receiveThreshold", simpleType(Double.class));

    public final static DtoField<Double> receiveThresholdUnderflow =
            field("receiveThresholdUnderflow", simpleType(Double.class));

    public final static DtoField<Double> closeRequisitionMaxDifference =
            field("closeRequisitionMaxDifference", simpleType(Double.class));

    public final static DtoField<Double> inventoryThreshold =
            field("inventoryThreshold", simpleType(Double.class));

    /**
     * A single cost center DTO is wrapped here. The descriptor holds one CostCenterComplete, not a
     * list.
     */
    public final static DtoField<CostCenterComplete> defaultMPOCCostCenter =
            field("defaultMPOCCostCenter", simpleType(CostCenterComplete.class));

    public final static DtoField<String> defaultOrderMailText =
            field("defaultOrderMailText", simpleType(String.class));

    public final static DtoField<String> defaultScmCCAddress =
            field("defaultScmCCAddress", simpleType(String.class));

    public final static DtoField<Boolean> autoClosePrintPopup =
            field("autoClosePrintPopup", simpleType(Boolean.class));

    public final static DtoField<Boolean> sendPurchaseOrderAfterCreation =
            field("sendPurchaseOrderAfterCreation", simpleType(Boolean.class));

    public final static DtoField<Boolean> sendOrderToReceiver =
            field("sendOrderToReceiver", simpleType(Boolean.class));

    public final static DtoField<Boolean> poOrderIncludeCosts =
            field("poOrderIncludeCosts", simpleType(Boolean.class));

    public final static DtoField<Boolean> sendRequisitionOrderAfterCreation =
            field("sendRequisitionOrderAfterCreation", simpleType(Boolean.class));

    /**
     * The two sheet print count descriptors are boxed Integer. Zero and negative counts are not
     * excluded by the type.
     */
    public final static DtoField<Integer> defaultPurchaseOrderReceiveSheetPrintCount =
            field("defaultPurchaseOrderReceiveSheetPrintCount", simpleType(Integer.class));

    public final static DtoField<Integer> defaultRequisitionOrderReceiveSheetPrintCount =
            field("defaultRequisitionOrderReceiveSheetPrintCount", simpleType(Integer.class));

    public final static DtoField<String> defaultOrderMailSender =
            field("defaultOrderMailSender", simpleType(String.class));

    public final static DtoField<String> defaultOrderFooter =
            field("defaultOrderFooter", simpleType(String.class));

    /**
     * This wraps a password security level DTO as a single nested object. It is separate from the
     * login attempt descriptors further down.
     */
    public final static DtoField<PasswordSecurityLevelComplete> securityLevel =
            field("securityLevel", simpleType(PasswordSecurityLevelComplete.class));

    /**
     * databaseVersion is an ordinary String descriptor. This class places no format on it.
     */
    public final static DtoField<String> databaseVersion =
            field("databaseVersion", simpleType(String.class));

    /**
     * A Double factor. For example, 1.2 has no exact binary representation, so a price multiplied
     * by it may carry a small rounding error.
     */
    public final static DtoField<Double> productSalesPriceFactor =
            field("productSalesPriceFactor", simpleType(Double.class));

    /**
     * This is typed and declared exactly like every other text setting. Nothing at the descriptor
     * level sets it apart from the other Strings.
     */
    public final static DtoField<String> contractPassword =
            field("contractPassword", simpleType(String.class));

    /**
     * java.sql.Time represents a time of day without a date. It extends java.util.Date, so it
     * still holds an epoch-based value internally.
     */
    public final static DtoField<Time> dayStart =
            field("dayStart", simpleType(Time.class));

    public final static DtoField<Integer> maxNumPax =
            field("maxNumPax", simpleType(Integer.class));

    /**
     * The name reads singular, but the type is a List of TaxRateComplete. Code using this
     * descriptor receives a list, unlike retailDefaultMilkTaxRate further down, which wraps a
     * single TaxRateComplete.
     */
    public final static DtoField<List<TaxRateComplete>> defaultAirportTaxRate =
            field("defaultAirportTaxRate", collectionType(List.class, simpleType(TaxRateComplete.class)));

    public final static DtoField<Boolean> groupSpecialMealsOnLabel =
            field("groupSpecialMealsOnLabel", simpleType(Boolean.class));

    public final static DtoField<Integer> maxLabelEntries =
            field("maxLabelEntries", simpleType(Integer.class));

    public final static DtoField<String> articleContractIncoTermText =
            field("articleContractIncoTermText", simpleType(String.class));

    public final static DtoField<String> articleContractValidityPeriodText =
            field("articleContractValidityPeriodText", simpleType(String.class));

    public final static DtoField<String> invoiceTaxTermsText =
            field("invoiceTaxTermsText", simpleType(String.class));

    public final static DtoField<String> invoicePaymentTermsText =
            field("invoicePaymentTermsText", simpleType(String.class));

    public final static DtoField<String> creditnoteTermsText =
            field("creditnoteTermsText", simpleType(String.class));

    public final static DtoField<Boolean> autoCloseInvoicedFlights =
            field("autoCloseInvoicedFlights", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowFlightScheduleWithoutStwMapping =
            field("allowFlightScheduleWithoutStwMapping", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoAcceptInvoicedTradeGoods =
            field("autoAcceptInvoicedTradeGoods", simpleType(Boolean.class));

    /**
     * The layout splits the call over two lines. The construction is the same as the other lists:
     * a raw List.class plus a simpleType descriptor for the mapping entry class.
     */
    public final static DtoField<List<FlightImportCabinClassMappingEntryComplete>> cabinClassImportMapping =
            field("cabinClassImportMapping",
                    collectionType(List.class, simpleType(FlightImportCabinClassMappingEntryComplete.class)));

    /**
     * The identifier and the name literal both spell Treshold. That name literal is the
     * descriptor's name.
     */
    public final static DtoField<Double> orderReviewSumTreshold =
            field("orderReviewSumTreshold", simpleType(Double.class));

    public final static DtoField<Boolean> autoCheckout =
            field("autoCheckout", simpleType(Boolean.class));

    /**
     * java.sql.Timestamp carries a full date and time with a separate nanoseconds field. In this
     * respect it differs from dayStart, which is a java.sql.Time.
     */
    public final static DtoField<Timestamp> autoCheckoutStart =
            field("autoCheckoutStart", simpleType(Timestamp.class));

    public final static DtoField<Boolean> disablePermanentInventory =
            field("disablePermanentInventory", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoUploadSoBDataOnStateChangeEnRoute =
            field("autoUploadSoBDataOnStateChangeEnRoute", simpleType(Boolean.class));

    /**
     * The identifier and the name literal share the same spelling, mutliple. Only the literal
     * becomes the descriptor's name.
     */
    public final static DtoField<Boolean> mutlipleHomebaseWarning =
            field("mutlipleHomebaseWarning", simpleType(Boolean.class));

    public final static DtoField<Boolean> forceHaulType =
            field("forceHaulType", simpleType(Boolean.class));

    public final static DtoField<Boolean> forceFlightCategory =
            field("forceFlightCategory", simpleType(Boolean.class));

    /**
     * The district court, management and commercial register descriptors are free text Strings
     * with no structure recorded here.
     */
    public final static DtoField<String> districtCourt =
            field("districtCourt", simpleType(String.class));

    public final static DtoField<String> management =
            field("management", simpleType(String.class));

    public final static DtoField<String> commercialRegister =
            field("commercialRegister", simpleType(String.class));

    /**
     * maintenanceMode and maintenanceMessage are two independent descriptors, a Boolean and a
     * String. This class does not require a message when the mode is set.
     */
    public final static DtoField<Boolean> maintenanceMode =
            field("maintenanceMode", simpleType(Boolean.class));

    public final static DtoField<String> maintenanceMessage =
            field("maintenanceMessage", simpleType(String.class));

    /**
     * Restrictiv in this name and Toady and Mealpan in later names appear the same way in their
     * name literals. Each literal matches its identifier.
     */
    public final static DtoField<Boolean> articleStdPriceRestrictiv =
            field("articleStdPriceRestrictiv", simpleType(Boolean.class));

    public final static DtoField<Boolean> includeNullValues =
            field("includeNullValues", simpleType(Boolean.class));

    public final static DtoField<Boolean> useProductsInsteadOfFixMeals =
            field("useProductsInsteadOfFixMeals", simpleType(Boolean.class));

    public final static DtoField<Boolean> totalTaxGroups =
            field("totalTaxGroups", simpleType(Boolean.class));

    public final static DtoField<Boolean> sortByMealpan =
            field("sortByMealpan", simpleType(Boolean.class));

    public final static DtoField<Boolean> sortByNumber =
            field("sortByNumber", simpleType(Boolean.class));

    public final static DtoField<Boolean> sortByName =
            field("sortByName", simpleType(Boolean.class));

    /**
     * A ColorComplete DTO is wrapped as one nested value. Label color switches further down are
     * separate Boolean descriptors.
     */
    public final static DtoField<ColorComplete> defaultAdditionalLabelColor =
            field("defaultAdditionalLabelColor", simpleType(ColorComplete.class));

    /**
     * numberTryToLogin here and maxLoginAttempts further down are separate Integer descriptors
     * with their own names. No link between them exists in this class.
     */
    public final static DtoField<Integer> numberTryToLogin =
            field("numberTryToLogin", simpleType(Integer.class));

    public final static DtoField<Boolean> useProductTenderScenario =
            field("useProductTenderScenario", simpleType(Boolean.class));

    /**
     * Time zone, locale and country are held as Strings rather than java.util.TimeZone or
     * java.util.Locale. Any conversion is left to the code that reads them.
     */
    public final static DtoField<String> defaultTimeZone =
            field("defaultTimeZone", simpleType(String.class));

    public final static DtoField<String> defaultLocale =
            field("defaultLocale", simpleType(String.class));

    public final static DtoField<String> defaultCountry =
            field("defaultCountry", simpleType(String.class));

    public final static DtoField<String> haccpLogRelevantGMCCategory =
            field("haccpLogRelevantGMCCategory", simpleType(String.class));

    public final static DtoField<Boolean> deliverRequisitionProcessActive =
            field("deliverRequisitionProcessActive", simpleType(Boolean.class));

    public final static DtoField<Boolean> includeLegInInvoiceExport =
            field("includeLegInInvoiceExport", simpleType(Boolean.class));

    public final static DtoField<Boolean> mergeFillUpProducts =
            field("mergeFillUpProducts", simpleType(Boolean.class));

    public final static DtoField<Boolean> forceGMC =
            field("forceGMC", simpleType(Boolean.class));

    /**
     * A boxed Double threshold; null is allowed by the type.
     */
    public final static DtoField<Double> recipeWarningThreshold =
            field("recipeWarningThreshold", simpleType(Double.class));

    /**
     * The name literal repeats useToady exactly as the identifier does. Lookups by name must use
     * this exact text.
     */
    public final static DtoField<Boolean> useToadyForDefaultInvoiceDate =
            field("useToadyForDefaultInvoiceDate", simpleType(Boolean.class));

    public final static DtoField<Boolean> sortFlightAdditionalsBySequence =
            field("sortFlightAdditionalsBySequence", simpleType(Boolean.class));

    public final static DtoField<Boolean> recipeIsAutoHalal =
            field("recipeIsAutoHalal", simpleType(Boolean.class));

    public final static DtoField<Boolean> showRecipeHighlightedWhenNotHalal =
            field("showRecipeHighlightedWhenNotHalal", simpleType(Boolean.class));

    public final static DtoField<Boolean> showArticleHighlightedWhenNotHalal =
            field("showArticleHighlightedWhenNotHalal", simpleType(Boolean.class));

    public final static DtoField<Boolean> recipeEnglishNameMandatory =
            field("recipeEnglishNameMandatory", simpleType(Boolean.class));

    public final static DtoField<Boolean> articleEnglishNameMandatory =
            field("articleEnglishNameMandatory", simpleType(Boolean.class));

    /**
     * CompanyNameE is wrapped by simpleType. Its permitted values are defined by that type, not
     * here.
     */
    public final static DtoField<CompanyNameE> companyName =
            field("companyName", simpleType(CompanyNameE.class));

    /**
     * The nutrition base unit and the base amount on the next line form a unit and value pair held
     * as two descriptors, a UnitComplete and a Double. Either can be null independently.
     */
    public final static DtoField<UnitComplete> defaultNutritionBaseUnit =
            field("defaultNutritionBaseUnit", simpleType(UnitComplete.class));

    public final static DtoField<Double> defaultNutritionBaseAmount =
            field("defaultNutritionBaseAmount", simpleType(Double.class));

    public final static DtoField<Boolean> forceConversionToDefaultRecipeUnit =
            field("forceConversionToDefaultRecipeUnit", simpleType(Boolean.class));

    public final static DtoField<Boolean> useRecipeNetSumForYieldForNutrition =
            field("useRecipeNetSumForYieldForNutrition", simpleType(Boolean.class));

    public final static DtoField<String> defaultBugMailAddress =
            field("defaultBugMailAddress", simpleType(String.class));

    /**
     * PegasusFileComplete wraps a file DTO. It is used here for the label icon and again for
     * catitLogo and logoutLogo.
     */
    public final static DtoField<PegasusFileComplete> labelCompanyIcon =
            field("labelCompanyIcon", simpleType(PegasusFileComplete.class));

    public final static DtoField<Boolean> printAdditionalOnSeparateLabel =
            field("printAdditionalOnSeparateLabel", simpleType(Boolean.class));

    public final static DtoField<Boolean> enableProductDefaultLabelColor =
            field("enableProductDefaultLabelColor", simpleType(Boolean.class));

    public final static DtoField<Boolean> enableServiceLabelColor =
            field("enableServiceLabelColor", simpleType(Boolean.class));

    public final static DtoField<Boolean> useSameStowingListTemplateForRetail =
            field("useSameStowingListTemplateForRetail", simpleType(Boolean.class));

    /**
     * A Light stowing list template DTO is wrapped singly. The Boolean just above it is a separate
     * descriptor.
     */
    public final static DtoField<StowingListTemplateLight> stowingListTemplateForRetail =
            field("stowingListTemplateForRetail", simpleType(StowingListTemplateLight.class));

    public final static DtoField<Boolean> accessRightsForMovementRestrictionsActive =
            field("accessRightsForMovementRestrictionsActive", simpleType(Boolean.class));

    public final static DtoField<Boolean> storeAccessRightsForMovementRestrictionsActive =
            field("storeAccessRightsForMovementRestrictionsActive", simpleType(Boolean.class));

    public final static DtoField<Boolean> useSeparatePurchaseOrderPriceUnitForSuppliers =
            field("useSeparatePurchaseOrderPriceUnitForSuppliers", simpleType(Boolean.class));

    public final static DtoField<Boolean> useDifferentPurchaseOrderUnits =
            field("useDifferentPurchaseOrderUnits", simpleType(Boolean.class));

    /**
     * The requisition deliver overflow, underflow and receive thresholds are Doubles. The two use
     * flags after them are independent Boolean descriptors.
     */
    public final static DtoField<Double> requisitionDeliverOverflowThreshold =
            field("requisitionDeliverOverflowThreshold", simpleType(Double.class));

    public final static DtoField<Double> requisitionDeliverUnderflowThreshold =
            field("requisitionDeliverUnderflowThreshold", simpleType(Double.class));

    public final static DtoField<Double> requisitionReceiveThreshold =
            field("requisitionReceiveThreshold", simpleType(Double.class));

    public final static DtoField<Boolean> useRequisitionDeliverThreshold =
            field("useRequisitionDeliverThreshold", simpleType(Boolean.class));

    public final static DtoField<Boolean> useRequisitionReceiveThreshold =
            field("useRequisitionReceiveThreshold", simpleType(Boolean.class));

    public final static DtoField<Boolean> usePickNPayCustomer =
            field("usePickNPayCustomer", simpleType(Boolean.class));

    /**
     * The call is split over two lines only for width. It produces the same kind of Boolean
     * descriptor as the one-line declarations.
     */
    public final static DtoField<Boolean> articleDefaultProductionDepartmentMandatory =
            field("articleDefaultProductionDepartmentMandatory",
                    simpleType(Boolean.class));

    public final static DtoField<Boolean> articleDefaultRequisitionDepartmentMandatory =
            field("articleDefaultRequisitionDepartmentMandatory",
                    simpleType(Boolean.class));

    public final static DtoField<Boolean> recipeDefaultDepartmentMandatory =
            field("recipeDefaultDepartmentMandatory", simpleType(Boolean.class));

    public final static DtoField<Boolean> productDefaultDepartmentMandatory =
            field("productDefaultDepartmentMandatory", simpleType(Boolean.class));

    public final static DtoField<Boolean> productGroupDepartmentMandatory =
            field("productGroupDepartmentMandatory", simpleType(Boolean.class));

    public final static DtoField<Boolean> productComponentDepartmentMandatory =
            field("productComponentDepartmentMandatory", simpleType(Boolean.class));

    /**
     * The change log, auto reporting and material disposition settings are each wrapped as one
     * nested DTO object through simpleType.
     */
    public final static DtoField<LogSettingsForChangedObjectComplete> logSettings =
            field("logSettings", simpleType(LogSettingsForChangedObjectComplete.class));

    public final static DtoField<AutoReportingSettingsComplete> autoReporting =
            field("autoReporting", simpleType(AutoReportingSettingsComplete.class));

    /**
     * Unlike defaultAirportTaxRate, this wraps a single TaxRateComplete rather than a list. A
     * caller gets one object, not a collection.
     */
    public final static DtoField<TaxRateComplete> retailDefaultMilkTaxRate =
            field("retailDefaultMilkTaxRate", simpleType(TaxRateComplete.class));

    public final static DtoField<MatDispoSettingsComplete> matDispoSettings =
            field("matDispoSettings", simpleType(MatDispoSettingsComplete.class));

    public final static DtoField<Boolean> limeFlightMigrationSetting =
            field("limeFlightMigrationSetting", simpleType(Boolean.class));

    public final static DtoField<Boolean> limitLoginAttempts =
            field("limitLoginAttempts", simpleType(Boolean.class));

    /**
     * maxLoginAttempts is a boxed Integer with no range recorded. The Boolean limitLoginAttempts
     * just above is a separate descriptor.
     */
    public final static DtoField<Integer> maxLoginAttempts =
            field("maxLoginAttempts", simpleType(Integer.class));

    public final static DtoField<Boolean> flightCheckoutStoreOptionalWhenAutoCheckoutActive =
            field("flightCheckoutStoreOptionalWhenAutoCheckoutActive", simpleType(Boolean.class));

    public final static DtoField<Boolean> useStoreEntryTypeRestrictionForManualTransactions =
            field("useStoreEntryTypeRestrictionForManualTransactions", simpleType(Boolean.class));

    public final static DtoField<Boolean> createRequisitionInMainStoreUnitOnly =
            field("createRequisitionInMainStoreUnitOnly", simpleType(Boolean.class));

    public final static DtoField<Boolean> createPurchaseInMainStoreUnitOnly =
            field("createPurchaseInMainStoreUnitOnly", simpleType(Boolean.class));

    /**
     * An Integer offset whose unit is not recorded by the descriptor. The type alone admits
     * negative values and null.
     */
    public final static DtoField<Integer> defaultExpiryDateFromFlightStd =
            field("defaultExpiryDateFromFlightStd", simpleType(Integer.class));

    public final static DtoField<Boolean> allowMixedOrdersWithCustomerOwnedArticles =
            field("allowMixedOrdersWithCustomerOwnedArticles", simpleType(Boolean.class));

    public final static DtoField<Boolean> canChooseDeliveryContactForDeliverySlip =
            field("canChooseDeliveryContactForDeliverySlip", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowThreeWayMatchOnlyBySapNumber =
            field("allowThreeWayMatchOnlyBySapNumber", simpleType(Boolean.class));

    /**
     * BarcodeSettingsComplete needs no import because it lives in this same package,
     * ch.selsalia.pegasus.server.core.dtos.system. Moving this class to another package would need
     * imports for it and for SelectBaseUnitE.
     */
    public final static DtoField<BarcodeSettingsComplete> barCodeSettings =
            field("barCodeSettings", simpleType(BarcodeSettingsComplete.class));

    public final static DtoField<Boolean> ignoreAlreadyInvoicedSAPNumbers =
            field("ignoreAlreadyInvoicedSAPNumbers", simpleType(Boolean.class));

    /**
     * This is the third descriptor that wraps StorePositionLight, after the internal consumption
     * waste store and the auto redirect store position. Only the name strings separate them.
     */
    public final static DtoField<StorePositionLight> defaultFlightCheckinPosition =
            field("defaultFlightCheckinPosition", simpleType(StorePositionLight.class));

    public final static DtoField<Boolean> closeInactiveUsers =
            field("closeInactiveUsers", simpleType(Boolean.class));

    /**
     * The inactivity period is split over two descriptors, a Double value here and a TimeUnitE
     * next. A value of 1.5, for example, means nothing until it is read together with the unit
     * held by the second descriptor.
     */
    public final static DtoField<Double> inactiveUserTimeValue =
            field("inactiveUserTimeValue", simpleType(Double.class));

    public final static DtoField<TimeUnitE> inactiveUserTimeUnit =
            field("inactiveUserTimeUnit", simpleType(TimeUnitE.class));

    public final static DtoField<Boolean> showWarningsForDeletedArticle =
            field("showWarningsForDeletedArticle", simpleType(Boolean.class));

    public final static DtoField<Boolean> coloringExcelRowForDeletedArticle =
            field("coloringExcelRowForDeletedArticle", simpleType(Boolean.class));

    /**
     * catitLogo and logoutLogo both wrap PegasusFileComplete, the same class as labelCompanyIcon.
     * They differ only in their name strings.
     */
    public final static DtoField<PegasusFileComplete> catitLogo =
            field("catitLogo", simpleType(PegasusFileComplete.class));

    public final static DtoField<PegasusFileComplete> logoutLogo =
            field("logoutLogo", simpleType(PegasusFileComplete.class));

    public final static DtoField<Boolean> useAllergenCheckForPurchaseOrders =
            field("useAllergenCheckForPurchaseOrders", simpleType(Boolean.class));

    public final static DtoField<Boolean> sendNotificationWhenRequisitionIsDelivered =
            field("sendNotificationWhenRequisitionIsDelivered", simpleType(Boolean.class));

    public final static DtoField<Boolean> allowExpiryDateChangeWhileMoveCharge =
            field("allowExpiryDateChangeWhileMoveCharge", simpleType(Boolean.class));

    public final static DtoField<String> defaultRequisitionNotificationSender =
            field("defaultRequisitionNotificationSender", simpleType(String.class));

    public final static DtoField<String> defaultRequisitionSupervisorAddress =
            field("defaultRequisitionSupervisorAddress", simpleType(String.class));

    public final static DtoField<Boolean> changeFlightStateToEnRouteWhenRcCheckout =
            field("changeFlightStateToEnRouteWhenRcCheckout", simpleType(Boolean.class));

    /**
     * The enum-suffixed type and the unit list on the next line are separate descriptors: one a
     * single value, the other a List of UnitComplete built with collectionType.
     */
    public final static DtoField<SelectBaseUnitE> selectBaseUnits =
            field("selectBaseUnits", simpleType(SelectBaseUnitE.class));

    public final static DtoField<List<UnitComplete>> unitListForBaseUnit =
            field("unitListForBaseUnit", collectionType(List.class, simpleType(UnitComplete.class)));

    public final static DtoField<Boolean> useHACCPLogInPurchaseOrder =
            field("useHACCPLogInPurchaseOrder", simpleType(Boolean.class));

    public final static DtoField<Boolean> useHalalSpotCheck =
            field("useHalalSpotCheck", simpleType(Boolean.class));

    public final static DtoField<Boolean> haccpLogIsMandatory =
            field("haccpLogIsMandatory", simpleType(Boolean.class));

    /**
     * The scan path and sub path descriptors are plain Strings. Any checking of path syntax
     * happens wherever the values are read.
     */
    public final static DtoField<String> defaultPurchaseDocumentScanPath =
            field("defaultPurchaseDocumentScanPath", simpleType(String.class));

    public final static DtoField<Boolean> purchaseDocumentScanMandatory =
            field("purchaseDocumentScanMandatory", simpleType(Boolean.class));

    public final static DtoField<Boolean> purchaseDocumentScanUseTesseract =
            field("purchaseDocumentScanUseTesseract", simpleType(Boolean.class));

    public final static DtoField<String> defaultDispatchDocumentScanPath =
            field("defaultDispatchDocumentScanPath", simpleType(String.class));

    public final static DtoField<Boolean> moveScannedDocuments =
            field("moveScannedDocuments", simpleType(Boolean.class));

    public final static DtoField<String> moveScannedDocumentsSubPath =
            field("moveScannedDocumentsSubPath", simpleType(String.class));

    public final static DtoField<Boolean> groupRequisitionDeliveryPositionByStoreGroup =
            field("groupRequisitionDeliveryPositionByStoreGroup", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoReceiveKanbanRequisitionDelivery =
            field("autoReceiveKanbanRequisitionDelivery", simpleType(Boolean.class));

    public final static DtoField<Boolean> autoPrintMovementLabels =
            field("autoPrintMovementLabels", simpleType(Boolean.class));

    public final static DtoField<Boolean> useMasterDataForProductGroupNames =
            field("useMasterDataForProductGroupNames", simpleType(Boolean.class));

    public final static DtoField<Boolean> inventoryRecipeCountActive =
            field("inventoryRecipeCountActive", simpleType(Boolean.class));

    public final static DtoField<Boolean> inventoryProductCountActive =
            field("inventoryProductCountActive", simpleType(Boolean.class));

    public final static DtoField<Boolean> inventoryFlightActive =
            field("inventoryFlightActive", simpleType(Boolean.class));

    /**
     * The two quality flags are independent Boolean descriptors. Nothing here prevents both from
     * being TRUE.
     */
    public final static DtoField<Boolean> useLsgQuality =
            field("useLsgQuality", simpleType(Boolean.class));

    public final static DtoField<Boolean> useGateGourmetQuality =
            field("useGateGourmetQuality", simpleType(Boolean.class));

    public final static DtoField<Boolean> useKanbanOrderSystem =
            field("useKanbanOrderSystem", simpleType(Boolean.class));

    /**
     * A String path, held exactly like the scan paths above.
     */
    public final static DtoField<String> tesseractLocalPath =
            field("tesseractLocalPath", simpleType(String.class));

    /**
     * This is the only descriptor that wraps ReportFileComplete. That class is distinct from
     * PegasusFileComplete, which the logo and icon descriptors use.
     */
    public final static DtoField<ReportFileComplete> defaultChargeLabel =
            field("defaultChargeLabel", simpleType(ReportFileComplete.class));

    /**
     * The private constructor blocks instantiation from outside. All members are static, so an
     * instance would carry no state.
     */
    private SystemSettingsComplete_() {
    }

}
