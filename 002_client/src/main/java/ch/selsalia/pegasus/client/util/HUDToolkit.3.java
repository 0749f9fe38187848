package ch.selsalia.pegasus.client.util;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.ModuleDefinitionToolkit;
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TruckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WagAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WeeklyPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.YourBarMateAccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Static lookup from a module's access definition to the category it is filed under. It holds no
 * per-instance state; every caller shares the one table.
 */
public class HUDToolkit {

    // Lazily filled table mapping each module access definition to its category.
    private static Map<AccessDefinitionComplete, AccessDefinitionComplete> invoker2Category = new HashMap<>();

    /**
     * Returns the category stored for the given module definition. It returns null when the module
     * has no entry, and also for a null argument, because no null key is ever stored. Callers must
     * therefore handle a null result. The first call builds the whole table before looking up.
     */
    public static AccessDefinitionComplete getCategory4Invoker(AccessDefinitionComplete access) {
        // Emptiness is the only guard, so the table is built whenever it holds no entries. Nothing
        // shown removes entries, so in practice the build runs once. If a put throws part way
        // through, for example because one of the access classes fails to initialise its constant,
        // later calls see a non-empty map and never add the remaining entries.
        if (invoker2Category.isEmpty()) {
            // filled on the first call only
            invoker2Category.put(ThreeWayMatchAccess.MODULE_THREE_WAY_MATCH, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(FlightToolsAccess.MODULE_FLIGHT_TOOLS, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(PurchaseOrderPreviewAccess.MODULE_PURCHASE_ORDER_PREVIEW,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            // The movement groups with the CB and PB suffix are separate modules and each needs
            // its own entry. Both go to SCM here, unlike the product and recipe movement groups
            // further down, which go to production.
            invoker2Category.put(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB, ModuleDefinitionToolkit.CATEGORY_SCM);
            // Spot-check modules are mapped to quality one by one. No rule derives the category
            // from the class name, so a new spot-check module gets no category until it is added
            // here.
            invoker2Category.put(HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(IncidentLogAccess.MODULE_INCIDENT_LOG, ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(OPRP05SpotCheckAccess.MODULE_OPRP05_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(DocumentScanSpotCheckAccess.MODULE_DOCUMENT_SCAN_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(PurchaseHACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(PurchaseOPRP05SpotCheckAccess.MODULE_OPRP_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(ArticlePriceCalculationAccess.MODULE_ARTICLE_PRICE_CALCULATION,
                                 ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(InvoiceAccess.MODULE_INVOICE, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(InvoiceCreatorAccess.MODULE_INVOICE_CREATOR, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(PurchaseOrderReviewAccess.MODULE_PURCHASE_REVIEW,
                                 ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(TradeGoodsAccess.MODULE_TRADE_GOODS, ModuleDefinitionToolkit.CATEGORY_FINANCE);

            // This entry sits outside any heading. Its category comes only from the second
            // argument.
            invoker2Category.put(CustomerAccess.MODULE_CUSTOMER, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            // Finance
            invoker2Category.put(DashboardAccess.MODULE_DASHBOARD, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(DashboardPluginAccess.MODULE_DASHBOARD_PLUGIN,
                                 ModuleDefinitionToolkit.CATEGORY_FINANCE);

            // SCM
            invoker2Category.put(CustomsDocumentAccess.MODULE_CUSTOMS, ModuleDefinitionToolkit.CATEGORY_SCM);

            // The headings in this block are only a reading aid. This entry sits under the SCM
            // heading but maps to the customer-service category. Always read the second argument
            // to see where a module goes.
            invoker2Category.put(AircraftAccess.MODULE_AIRCRAFT, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(GuddPickUpAccess.MODULE_GUDD_PICK_UP, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(FelFelBoxReturnAccess.MODULE_FELFEL_BOX_RETURN,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(FelFelBoxDeliveryAccess.MODULE_FELFEL_BOX_DELIVERY,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);

            // Customer Services
            invoker2Category.put(LabelLayoutAccess.MODULE_LABEL_LAYOUT,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(HandlingCostAccess.MODULE_HANDLING_COSTS,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(MealPlanAccess.MODULE_MEAL_PLAN, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(ProductAccess.MODULE_PRODUCT, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(FelFelBoxManagerAccess.MODULE_FELFEL_BOX_MANAGER,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(AccountDistributionAccess.MODULE_ACCOUNT_DISTRIBUTION,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(ServiceProductAccess.MODULE_SERVICE_PRODUCT,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(ServiceItemAccess.MODULE_SERVICE_ITEM,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(StowingListAccess.MODULE_STOWING_LIST,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            // Swap Object
            invoker2Category.put(ArticleSwapAccess.MODULE_ARTICLE_SWAP_DATA_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(ArticleStockSwapAccess.MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            // SCM
            invoker2Category.put(ReorderLevelAccess.MODULE_REORDER_LEVEL, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(ArticleGroupAccess.MODULE_ARTICLE_GROUP, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(SafetyStockAccess.MODULE_SAFETY_STOCK, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(PurchaseProposalAccess.MODULE_PURCHASE_PROPOSAL, ModuleDefinitionToolkit.CATEGORY_SCM);

            // Dispatch
            invoker2Category.put(FlightDailyOpsAccess.MODULE_FLIGHT_DAILY_OPS, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(FlightAccess.MODULE_FLIGHT, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(SealAccess.MODULE_SEAL_TRACKER, ModuleDefinitionToolkit.CATEGORY_DISPACH);

            // The order imports in this run mostly go to CATEGORY_DISPACH, but not all of them.
            // YourBarMateAccess below goes to SCM, so check each line rather than assuming the
            // category from its neighbours.
            invoker2Category.put(JimdoOrderImportAccess.MODULE_JIMDO_ORDER_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(GuddThreeWayMatchAccess.MODULE_GUDD_THREE_WAY_MATCH,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(RetailAccess.MODULE_RETAIL, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(WagAccess.MODULE_WAG, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(YourBarMateAccess.MODULE_YOUR_BAR_MATE_ORDER_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(SalesPersonAccess.MODULE_SALES_PERSON,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            invoker2Category.put(RadarAccess.MODULE_RADAR, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(ScanningAccess.MODULE_SCANNING, ModuleDefinitionToolkit.CATEGORY_DISPACH);

            invoker2Category.put(TruckAccess.MODULE_TRUCK, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(RestaurantAccess.MODULE_RESTAURANT, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            invoker2Category.put(RetailInMotionAccess.MODULE_RETAIL_IN_MOTION_DATA_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // dispatch
            invoker2Category.put(EdelweissAccess.MODULE_EDELWEISS_DATA_IMPORT, ModuleDefinitionToolkit.CATEGORY_DISPACH);

            // SCM
            invoker2Category.put(BasicArticleAccess.MODULE_ARTICLE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupCheckInOutTemplateAccess.MODULE_GROUP_CHECK_IN_OUT_TEMPLATE,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            // Article-level check-in, check-out and grouping modules map to SCM. Their product and
            // recipe counterparts further down map to production, so a new variant must pick its
            // category according to what it moves.
            invoker2Category.put(GroupCheckInAccess.MODULE_CHECK_IN_GROUPED, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupCheckOutPBAccess.MODULE_CHECK_OUT_GROUP_PB, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(DataExchangeAccess.MODULE_DATA_EXCHANGE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(EquipmentTemplateAccess.MODULE_EQUIPMENT_TEMPLATE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(ArticlePriceContractAccess.MODULE_ARTICLE_CONTRACT, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(InventoryAccess.MODULE_INVENTORY_MANAGER, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(InventoryTransitionAccess.MODULE_INVENTORY_TRANSITION,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(MatDispoAccess.MODULE_MATERIAL_DISPOSITION, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(MatDispo2Access.MODULE_MATERIAL_DISPOSITION2, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(PurchaseOrderAccess.MODULE_PURCHASE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(PurchaseOrderTemplateAccess.MODULE_PURCHASE_TEMPLATE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(StoreAccess.MODULE_STORE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(JobAccess.MODULE_JOB, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(SupplierAccess.MODULE_SUPPLIER, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(SalesOnBoardAccess.MODULE_SALES_ON_BOARD, ModuleDefinitionToolkit.CATEGORY_SCM);

            // Production
            invoker2Category.put(KnifeAccess.MODULE_KNIFE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // Knife and knife-transaction modules go to production, while the knife spot check
            // just below goes to quality. Related modules can land in different categories.
            invoker2Category.put(KnifeTransactionAccess.MODULE_KNIFE_TRANSACTION, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);

            // Quality
            invoker2Category.put(KnifeTrackingSpotCheckAccess.MODULE_KNIFE_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);

            // Production
            invoker2Category.put(ProductGroupCheckInAccess.MODULE_PRODUCT_CHECK_IN_GROUPED,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupCheckInAccess.MODULE_RECIPE_CHECK_IN_GROUPED,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ProductGroupCheckOutPBAccess.MODULE_PRODUCT_CHECK_OUT_GROUP_PB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ProductGroupCheckOutCBAccess.MODULE_PRODUCT_CHECKOUT_GROUP_CB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupCheckOutPBAccess.MODULE_RECIPE_CHECK_OUT_GROUP_PB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupCheckOutCBAccess.MODULE_RECIPE_CHECKOUT_GROUP_CB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ProductGroupMovementPBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_PB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ProductGroupMovementCBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_CB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupMovementPBAccess.MODULE_RECIPE_MOVEMENT_GROUP_PB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupMovementCBAccess.MODULE_RECIPE_MOVEMENT_GROUP_CB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // Product catalog, recipe and requisition modules form the production block together
            // with the grouped product and recipe movements above.
            invoker2Category.put(ProductCatalogAccess.MODULE_PRODUCT_CATALOG,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeAccess.MODULE_RECIPE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RequisitionOrderAccess.MODULE_REQUISITION, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RequisitionOrderTemplateAccess.MODULE_REQUISITION_TEMPLATE,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(KitchenForecastAccess.MODULE_KITCHEN_FORE_CAST, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(KitchenOpsAccess.MODULE_KITCHEN_OPS, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(InternalConsumptionAccess.MODULE_INTERNAL_CONSUMPTION,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ItemSubstitutionAccess.MODULE_ITEM_SUBSTITUTION,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ItemSubstitutionCreatorAccess.MODULE_ITEM_SUBSTITUTION_CREATOR,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ManualRequisitionOrderCreatorAccess.MODULE_MANUAL_REQUISITION,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);

            // Administration
            invoker2Category.put(AdministrationAccess.MODULE_ADMIN, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(ImporterAccess.MODULE_IMPORTER, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(ReportingAccess.MODULE_REPORTING, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(MasterDataAccess.MODULE_MASTER_DATA, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(ChargeTrackingAccess.MODULE_CHARGE_TRACKING, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(ChargeAccess.MODULE_CHARGE, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(UserManagementAccess.MODULE_USER_MANAGEMENT, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(DriverAccess.MODULE_DRIVER, ModuleDefinitionToolkit.CATEGORY_ADMIN);


            // The plain document-scan module is filed under SCM. The document-scan spot check near
            // the top of the table goes to quality instead.
            invoker2Category.put(DocumentScanAccess.MODULE_DOCUMENT_SCAN, ModuleDefinitionToolkit.CATEGORY_SCM);

            // MatDispoCalculcationAccess is a separate key from the two material disposition
            // modules listed above, though all three map to SCM.
            invoker2Category.put(MatDispoCalculcationAccess.MODULE_MAT_DISPO, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(MigrosAccess.MODULE_MIGROS_TRANSFER, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(PickNPayAccess.MODULE_PICK_N_PAY_DATA_IMPORT, ModuleDefinitionToolkit.CATEGORY_DISPACH);

            // Administration
            invoker2Category.put(ChangeNotificationManagerAccess.MODULE_CHANGE_NOTIFICATION_MANAGER,
                                 ModuleDefinitionToolkit.CATEGORY_ADMIN);

            // Production
            invoker2Category.put(ChangeNotificationAccess.MODULE_CHANGE_NOTIFICATION,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);

            // Finance
            invoker2Category.put(SageImportAccess.MODULE_SAGE_IMPORT, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            // Finance entries are spread over several places in this table: near the top, after
            // the customer entry, and here. Searching by category means searching the whole
            // method.
            invoker2Category.put(ProfitAndLossAccess.MODULE_PROFIT_AND_LOSS, ModuleDefinitionToolkit.CATEGORY_FINANCE);

            // Production
            invoker2Category.put(WeeklyPlanAccess.MODULE_WEEKLY_PLAN, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // The measurement and configuration modules of these checks go to production. Their
            // spot-check counterparts go to quality, one above and one below this block.
            invoker2Category.put(OPRP05MeasurementAccess.OPRPMEASUREMENT_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(CCP0102MeasurementAccess.CCP_MEASUREMENT_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(CCP0102ConfigAccess.CCP0102_CONFIG_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(OPRP05ConfigAccess.OPRP05_CONFIG_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);

            // Quality
            invoker2Category.put(CCP0102SpotCheckAccess.MODULE_CCP0102_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
        }

        // The lookup goes through the key's equals and hashCode, as HashMap always does. The
        // result is the same category instance that was stored, not a copy.
        AccessDefinitionComplete category = invoker2Category.get(access);
        return category;
    }

}
