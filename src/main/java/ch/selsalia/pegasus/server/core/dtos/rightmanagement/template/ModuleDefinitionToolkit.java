/*
 * Collects every module's access definition into one list and provides a fixed set of category
 * definitions. getModules calls the static getAccessDefinition of each module class it names, in a
 * set sequence, and appends each result to a list it creates on that call, so the list follows the
 * sequence written here. The category constants are built once, when this class is initialized,
 * and every user of the class shares them. A module is included only through an explicit line in
 * getModules; importing its class alone adds nothing to the result.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AccountDistributionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AdministrationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AircraftAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AllergenSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleGroupAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceCalculationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceContractAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102ConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CateringServiceAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeTrackingAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomsDocumentAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DashboardAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DashboardPluginAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DataExchangeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DriverAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxDeliveryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxReturnAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightDailyOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightToolsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInOutTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddPickUpAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HalalSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ImporterAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JimdoOrderImportAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenForecastAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTrackingSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTransactionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.LabelLayoutAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ManualPurchaseOrderCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ManualRequisitionOrderCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MasterDataAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispo2Access;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoCalculcationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MobileAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05ConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProfitAndLossAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseHACCPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderPreviewAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderReviewAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseProposalAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RadarAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReorderLevelAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReportingAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RestaurantAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SafetyStockAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SageImportAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesPersonAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ScanningAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SealAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceItemAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SupplierAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TradeGoodsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArchiveAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCPConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCPMeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MerchantReconciliationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TruckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WagAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WebAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WeeklyPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.YourBarMateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TuiFlyAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GateRetailOnBoardAccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: the category constants and getModules are all static, so callers use
 * the class directly and never need an instance of it.
 */
public class ModuleDefinitionToolkit {

    /**
     * Each category pairs a lowercase identifier with a display name through the two-argument
     * AccessDefinitionComplete constructor, the same constructor that SubModuleAccessDefinition
     * passes its identifier and display name to. Each constant is a single shared instance created
     * during class initialization, so every reference to it anywhere in the program points at the
     * same object.
     */
    public static final AccessDefinitionComplete CATEGORY_FINANCE = new AccessDefinitionComplete(
            "category_finance", "Finance");
    public static final AccessDefinitionComplete CATEGORY_CUSTOMER_SERVICE = new AccessDefinitionComplete(
            "category_customer_service", "Customer Service");
    /**
     * The identifier stored here is the string "category_dispatch", not the constant's name, so
     * renaming the constant leaves anything that matches on the identifier untouched, while
     * editing the string changes what such matching sees.
     */
    public static final AccessDefinitionComplete CATEGORY_DISPACH = new AccessDefinitionComplete(
            "category_dispatch", "Dispatch");
    public static final AccessDefinitionComplete CATEGORY_SCM = new AccessDefinitionComplete(
            "category_scm", "Supply Chain Management");
    public static final AccessDefinitionComplete CATEGORY_PRODUCTION = new AccessDefinitionComplete(
            "category_production", "Production");
    /**
     * Here too the identifier, "category_administration", differs from the constant's name; the
     * string, not the field name, is the value the definition carries.
     */
    public static final AccessDefinitionComplete CATEGORY_ADMIN = new AccessDefinitionComplete(
            "category_administration", "Administration");
    public static final AccessDefinitionComplete CATEGORY_QUALITY = new AccessDefinitionComplete(
            "category_quality", "Quality");
    /**
     * Built like the other categories, from an identifier and a display name only; nothing in this
     * class attaches modules to this category or to any other.
     */
    public static final AccessDefinitionComplete CATEGORY_ALL = new AccessDefinitionComplete(
            "category_all", "All");

    /**
     * Returns a new, modifiable ArrayList on every call, so a caller that sorts, filters or
     * appends to it changes only its own list and not what the next call returns; the elements are
     * whatever each getAccessDefinition hands back. The method neither checks results for null nor
     * removes duplicates, so a null result or a class listed twice appears in the list exactly
     * that way. If any getAccessDefinition call throws, the exception leaves this method and no
     * partial list is returned.
     */
    public static List<ModuleDefinitionComplete> getModules() {
        // Starts empty and grows as entries are appended; its final size equals the number of add
        // calls below, 129 as written, so adding or removing a line changes that size by one.
        List<ModuleDefinitionComplete> r = new ArrayList<>();
        // Insertion order fixes each entry's index: GuddThreeWayMatchAccess lands at index 0 and
        // AircraftAccess at index 1, so inserting a new line between them moves AircraftAccess to
        // index 2 and shifts every later entry up by one. Appending new modules just before the
        // return leaves every existing index where it is.
        r.add(GuddThreeWayMatchAccess.getAccessDefinition());
        // Calling a static method of a class that has not yet been initialized makes Java
        // initialize that class first, so the first getModules call can initialize many of the
        // listed classes; a failure in one of their static initializers surfaces at its line here
        // as an ExceptionInInitializerError.
        r.add(AircraftAccess.getAccessDefinition());
        r.add(BasicArticleAccess.getAccessDefinition());
        r.add(ArticlePriceContractAccess.getAccessDefinition());
        r.add(CustomerAccess.getAccessDefinition());
        r.add(WebAccess.getAccessDefinition());
        r.add(FlightDailyOpsAccess.getAccessDefinition());
        r.add(FlightAccess.getAccessDefinition());
        r.add(FlightScheduleAccess.getAccessDefinition());
        r.add(RetailAccess.getAccessDefinition());
        r.add(HandlingCostAccess.getAccessDefinition());
        r.add(InventoryAccess.getAccessDefinition());
        r.add(InvoiceAccess.getAccessDefinition());
        r.add(SalesOnBoardAccess.getAccessDefinition());
        r.add(ChargeTrackingAccess.getAccessDefinition());
        // ThreeWayMatchAccess sits here, far from GuddThreeWayMatchAccess at index 0, because
        // entries stay in the order they were added and are neither grouped nor sorted by name; a
        // caller needing alphabetical or category order has to sort the returned list itself.
        r.add(ThreeWayMatchAccess.getAccessDefinition());
        r.add(EquipmentTemplateAccess.getAccessDefinition());
        r.add(InventoryTransitionAccess.getAccessDefinition());
        r.add(KitchenOpsAccess.getAccessDefinition());
        r.add(YourBarMateAccess.getAccessDefinition());
        r.add(ManualPurchaseOrderCreatorAccess.getAccessDefinition());
        r.add(ManualRequisitionOrderCreatorAccess.getAccessDefinition());
        r.add(MasterDataAccess.getAccessDefinition());
        r.add(ProductCatalogAccess.getAccessDefinition());
        r.add(ProductAccess.getAccessDefinition());
        r.add(PurchaseOrderReviewAccess.getAccessDefinition());
        r.add(PurchaseOrderAccess.getAccessDefinition());
        r.add(PurchaseOrderTemplateAccess.getAccessDefinition());
        r.add(RecipeAccess.getAccessDefinition());
        r.add(ServiceItemAccess.getAccessDefinition());
        r.add(InternalConsumptionAccess.getAccessDefinition());
        r.add(RequisitionOrderAccess.getAccessDefinition());
        r.add(RequisitionOrderTemplateAccess.getAccessDefinition());
        r.add(GroupCheckInOutTemplateAccess.getAccessDefinition());
        r.add(RetailInMotionAccess.getAccessDefinition());
        r.add(GroupCheckOutCBAccess.getAccessDefinition());
        r.add(GroupCheckOutPBAccess.getAccessDefinition());
        r.add(StoreAccess.getAccessDefinition());
        r.add(SupplierAccess.getAccessDefinition());
        r.add(ScanningAccess.getAccessDefinition());
        r.add(TradeGoodsAccess.getAccessDefinition());
        // Each line is independent of its neighbours: deleting one drops only that module's
        // definition from the result and shifts the entries after it down by one index, while the
        // other calls run unchanged.
        r.add(UserManagementAccess.getAccessDefinition());
        r.add(TruckAccess.getAccessDefinition());
        r.add(RadarAccess.getAccessDefinition());
        r.add(AdministrationAccess.getAccessDefinition());
        r.add(ReportingAccess.getAccessDefinition());
        r.add(ImporterAccess.getAccessDefinition());
        r.add(MealPlanAccess.getAccessDefinition());
        r.add(StowingListAccess.getAccessDefinition());
        // MatDispoAccess and MatDispo2Access are distinct classes that each contribute their own
        // entry; including or removing one has no effect on the other.
        r.add(MatDispoAccess.getAccessDefinition());
        r.add(MatDispo2Access.getAccessDefinition());
        r.add(ServiceProductAccess.getAccessDefinition());
        r.add(GroupCheckInAccess.getAccessDefinition());
        r.add(ArticlePriceCalculationAccess.getAccessDefinition());
        r.add(InvoiceCreatorAccess.getAccessDefinition());
        r.add(KitchenForecastAccess.getAccessDefinition());
        r.add(DataExchangeAccess.getAccessDefinition());
        r.add(CateringServiceAccess.getAccessDefinition());
        r.add(ItemSubstitutionCreatorAccess.getAccessDefinition());
        r.add(ItemSubstitutionAccess.getAccessDefinition());
        r.add(AccountDistributionAccess.getAccessDefinition());
        r.add(FlightToolsAccess.getAccessDefinition());
        // GroupMovementPBAccess and GroupMovementCBAccess are added here, well before the product
        // and recipe movement classes near the end, so entries whose names look related can still
        // sit at distant indices.
        r.add(GroupMovementPBAccess.getAccessDefinition());
        r.add(GroupMovementCBAccess.getAccessDefinition());
        r.add(PurchaseOrderPreviewAccess.getAccessDefinition());
        r.add(CustomsDocumentAccess.getAccessDefinition());
        r.add(SealAccess.getAccessDefinition());
        r.add(JimdoOrderImportAccess.getAccessDefinition());
        r.add(DocumentScanAccess.getAccessDefinition());
        r.add(MatDispoCalculcationAccess.getAccessDefinition());
        r.add(EdelweissAccess.getAccessDefinition());
        r.add(ChangeNotificationManagerAccess.getAccessDefinition());
        r.add(ChangeNotificationAccess.getAccessDefinition());
        r.add(DashboardAccess.getAccessDefinition());
        r.add(DashboardPluginAccess.getAccessDefinition());
        r.add(PickNPayAccess.getAccessDefinition());
        r.add(SalesPersonAccess.getAccessDefinition());
        r.add(ChargeAccess.getAccessDefinition());
        r.add(ArticleSwapAccess.getAccessDefinition());
        r.add(ArticleStockSwapAccess.getAccessDefinition());
        r.add(AllergenSpotCheckAccess.getAccessDefinition());
        r.add(HalalSpotCheckAccess.getAccessDefinition());
        r.add(PurchaseHACCPSpotCheckAccess.getAccessDefinition());
        r.add(ArticleGroupAccess.getAccessDefinition());
        r.add(ReorderLevelAccess.getAccessDefinition());
        r.add(SafetyStockAccess.getAccessDefinition());
        r.add(PurchaseProposalAccess.getAccessDefinition());
        r.add(MobileAccess.getAccessDefinition());
        r.add(RestaurantAccess.getAccessDefinition());
        r.add(WagAccess.getAccessDefinition());
        r.add(ProfitAndLossAccess.getAccessDefinition());
        r.add(SageImportAccess.getAccessDefinition());
        r.add(WeeklyPlanAccess.getAccessDefinition());
        r.add(JobAccess.getAccessDefinition());
        // From here on the additions are laid out in small blocks separated by blank lines; the
        // blank lines are only for reading and have no effect on the result, whose order stays
        // strictly the order of the add calls.
        r.add(ProductGroupCheckInAccess.getAccessDefinition());
        r.add(RecipeGroupCheckInAccess.getAccessDefinition());

        // In this block the product classes come before the recipe classes and each PB class
        // precedes its CB counterpart, so these four entries take consecutive indices in exactly
        // that sequence: product PB, product CB, recipe PB, recipe CB.
        r.add(ProductGroupCheckOutPBAccess.getAccessDefinition());
        r.add(ProductGroupCheckOutCBAccess.getAccessDefinition());
        r.add(RecipeGroupCheckOutPBAccess.getAccessDefinition());
        r.add(RecipeGroupCheckOutCBAccess.getAccessDefinition());

        // Follows the same layout as the block above, product before recipe and PB before CB, for
        // the movement classes, giving four more consecutive indices in that sequence.
        r.add(ProductGroupMovementPBAccess.getAccessDefinition());
        r.add(ProductGroupMovementCBAccess.getAccessDefinition());
        r.add(RecipeGroupMovementPBAccess.getAccessDefinition());
        r.add(RecipeGroupMovementCBAccess.getAccessDefinition());

        // PurchaseOPRP05SpotCheckAccess is added here, apart from OPRP05SpotCheckAccess near the
        // end; the two are separate classes and each contributes its own entry at its own index.
        r.add(PurchaseOPRP05SpotCheckAccess.getAccessDefinition());
        r.add(GuddPickUpAccess.getAccessDefinition());
        r.add(LabelLayoutAccess.getAccessDefinition());

        // In this block the measurement classes are added before the config classes, whereas
        // CCPConfigAccess comes before CCPMeasurementAccess at the end, so code that walks the
        // list meets these pairs in those two different orders.
        r.add(CCP0102MeasurementAccess.getAccessDefinition());
        r.add(OPRP05MeasurementAccess.getAccessDefinition());
        r.add(CCP0102ConfigAccess.getAccessDefinition());
        r.add(OPRP05ConfigAccess.getAccessDefinition());

        // This block mixes unrelated modules; the three FelFelBox classes are added as manager,
        // return, then delivery, which fixes their relative indices in that order.
        r.add(MigrosAccess.getAccessDefinition());
        r.add(FelFelBoxManagerAccess.getAccessDefinition());
        r.add(FelFelBoxReturnAccess.getAccessDefinition());
        r.add(FelFelBoxDeliveryAccess.getAccessDefinition());
        r.add(CCP0102SpotCheckAccess.getAccessDefinition());
        r.add(DocumentScanSpotCheckAccess.getAccessDefinition());
        r.add(DriverAccess.getAccessDefinition());
        r.add(IncidentLogAccess.getAccessDefinition());
        
        // The three knife-related classes are added together in this sequence, so they occupy
        // three consecutive indices.
        r.add(KnifeAccess.getAccessDefinition());
        r.add(KnifeTransactionAccess.getAccessDefinition());
        r.add(KnifeTrackingSpotCheckAccess.getAccessDefinition());
        r.add(OPRP05SpotCheckAccess.getAccessDefinition());
        // Entries from here to the return are the last added, so adding a new module just after
        // them is the only place that leaves every existing index unchanged.
        r.add(ArchiveAccess.getAccessDefinition());
        r.add(TuiFlyAccess.getAccessDefinition());
        r.add(GateRetailOnBoardAccess.getAccessDefinition());
        r.add(MerchantReconciliationAccess.getAccessDefinition());
        r.add(CCPConfigAccess.getAccessDefinition());
        r.add(CCPMeasurementAccess.getAccessDefinition());
        
        // Hands back the list itself rather than an unmodifiable view; because a new list is built
        // on every call, changes one caller makes cannot leak into the list another call returns.
        return r;
    }
}
