package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.gui.modules.AppModules;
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductionPlannerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProfitAndLossAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseHACCPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderCreatorAccess;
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
 * Holds one static lookup from access definitions, both single modules and whole categories, to
 * AppModules entries. The map starts empty and only initScreenType4Invoker fills it.
 */
public class HUDToolkit {

	/**
	 * Lookups match keys by the equals and hashCode of AccessDefinitionComplete; a key whose hash
	 * changes after insertion can no longer be found. A get for a definition that was never put
	 * returns null, not a default module. Several keys share one value, so the map cannot be
	 * inverted to find a single definition for a module.
	 */
	private static Map<AccessDefinitionComplete, AppModules> invoker2ScreenType = new HashMap<>();	

	// Fills the lookup table that maps each access definition to its app module.
	private static void initScreenType4Invoker() {
		// A HashMap keeps one value per key, so a later put with a key already present replaces
		// the earlier value and the last line for that key decides. Running the method again
		// leaves the contents as they were, because it repeats the same pairs.
		invoker2ScreenType.put(GroupCheckInOutTemplateAccess.MODULE_GROUP_CHECK_IN_OUT_TEMPLATE, AppModules.StoreCheckinoutGroupedTemplate);
		invoker2ScreenType.put(FlightToolsAccess.MODULE_FLIGHT_TOOLS, AppModules.FlightTools);
		invoker2ScreenType.put(PurchaseOrderPreviewAccess.MODULE_PURCHASE_ORDER_PREVIEW, AppModules.PurchaseOrderPreview);
		invoker2ScreenType.put(CustomsDocumentAccess.MODULE_CUSTOMS, AppModules.CustomsDocument);
		invoker2ScreenType.put(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB, AppModules.StoreMovementGroupedCB);
		invoker2ScreenType.put(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB, AppModules.StoreMovementGroupedPB);
		// These repeat the keys and values put two lines above, so the map still holds one entry
		// for each of the two movement definitions.
		invoker2ScreenType.put(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB, AppModules.StoreMovementGroupedCB);
		invoker2ScreenType.put(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB, AppModules.StoreMovementGroupedPB);
		invoker2ScreenType.put(ThreeWayMatchAccess.MODULE_THREE_WAY_MATCH, AppModules.ThreeWayMatch);
		invoker2ScreenType.put(ChargeTrackingAccess.MODULE_CHARGE_TRACKING, AppModules.ChargeTracking);
		invoker2ScreenType.put(ChargeAccess.MODULE_CHARGE, AppModules.Charge);
		invoker2ScreenType.put(RadarAccess.MODULE_RADAR, AppModules.Radar);
		invoker2ScreenType.put(SalesOnBoardAccess.MODULE_SALES_ON_BOARD, AppModules.Sob);
		invoker2ScreenType.put(FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE, AppModules.FlightSchedule);
		invoker2ScreenType.put(MealPlanAccess.MODULE_MEAL_PLAN, AppModules.MealPlan);
		invoker2ScreenType.put(StowingListAccess.MODULE_STOWING_LIST, AppModules.StowingList);
		invoker2ScreenType.put(InvoiceCreatorAccess.MODULE_INVOICE_CREATOR, AppModules.InvoiceCreator);
		invoker2ScreenType.put(ArticlePriceCalculationAccess.MODULE_ARTICLE_PRICE_CALCULATION, AppModules.ArticlePriceCalculation);
		invoker2ScreenType.put(GroupCheckInAccess.MODULE_CHECK_IN_GROUPED, AppModules.StoreCheckinGrouped);
		invoker2ScreenType.put(ServiceProductAccess.MODULE_SERVICE_PRODUCT, AppModules.ServiceProduct);
		invoker2ScreenType.put(PurchaseOrderCreatorAccess.MODULE_PURCHASE_ORDER_CREATOR, AppModules.PurchaseGenerator);
		invoker2ScreenType.put(ProductionPlannerAccess.MODULE_PRODUCTION_PLANNER, AppModules.ProductionPlanner);
		invoker2ScreenType.put(MatDispoAccess.MODULE_MATERIAL_DISPOSITION, AppModules.MatDispo);
		invoker2ScreenType.put(MatDispo2Access.MODULE_MATERIAL_DISPOSITION2, AppModules.MatDispo2);
		invoker2ScreenType.put(ServiceItemAccess.MODULE_SERVICE_ITEM, AppModules.ServiceItem);
		invoker2ScreenType.put(AdministrationAccess.MODULE_ADMIN, AppModules.Admin);
		invoker2ScreenType.put(ReportingAccess.MODULE_REPORTING, AppModules.Reporting);
		// The importer definition yields the same Admin value as the administration definition
		// above, but the two stay separate keys.
		invoker2ScreenType.put(ImporterAccess.MODULE_IMPORTER, AppModules.Admin);
		invoker2ScreenType.put(AircraftAccess.MODULE_AIRCRAFT, AppModules.Aircraft);
		invoker2ScreenType.put(GuddPickUpAccess.MODULE_GUDD_PICK_UP, AppModules.GuddPickUp);
		invoker2ScreenType.put(FelFelBoxDeliveryAccess.MODULE_FELFEL_BOX_DELIVERY, AppModules.FelFelBoxDelivery);
		invoker2ScreenType.put(FelFelBoxReturnAccess.MODULE_FELFEL_BOX_RETURN, AppModules.FelFelBoxReturn);
		invoker2ScreenType.put(LabelLayoutAccess.MODULE_LABEL_LAYOUT, AppModules.LabelLayout);
		invoker2ScreenType.put(CCP0102MeasurementAccess.CCP_MEASUREMENT_MODULE, AppModules.CCP0102Measurement);
		invoker2ScreenType.put(OPRP05MeasurementAccess.OPRPMEASUREMENT_MODULE, AppModules.OPRP05Measurement);
		invoker2ScreenType.put(CCP0102ConfigAccess.CCP0102_CONFIG_MODULE, AppModules.CCP0102Config);
		invoker2ScreenType.put(OPRP05ConfigAccess.OPRP05_CONFIG_MODULE, AppModules.OPRP05Config);
		invoker2ScreenType.put(CCP0102SpotCheckAccess.MODULE_CCP0102_SPOT_CHECK, AppModules.CCP0102SpotCheck);
		invoker2ScreenType.put(FelFelBoxManagerAccess.MODULE_FELFEL_BOX_MANAGER, AppModules.FelFelBoxManager);
		invoker2ScreenType.put(ProductAccess.MODULE_PRODUCT, AppModules.Product);
		invoker2ScreenType.put(BasicArticleAccess.MODULE_ARTICLE, AppModules.Article);
		invoker2ScreenType.put(FlightAccess.MODULE_FLIGHT, AppModules.Flight);
		invoker2ScreenType.put(SealAccess.MODULE_SEAL_TRACKER, AppModules.SealTracker);
		invoker2ScreenType.put(ReorderLevelAccess.MODULE_REORDER_LEVEL, AppModules.ReorderLevel);
		invoker2ScreenType.put(ArticleGroupAccess.MODULE_ARTICLE_GROUP, AppModules.ArticleGroup);
		invoker2ScreenType.put(SafetyStockAccess.MODULE_SAFETY_STOCK, AppModules.SafetyStock);
		invoker2ScreenType.put(PurchaseProposalAccess.MODULE_PURCHASE_PROPOSAL, AppModules.PurchaseProposal);
		invoker2ScreenType.put(HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK, AppModules.HalalSpotCheck);
		invoker2ScreenType.put(IncidentLogAccess.MODULE_INCIDENT_LOG, AppModules.IncidentLog);
		invoker2ScreenType.put(OPRP05SpotCheckAccess.MODULE_OPRP05_SPOT_CHECK, AppModules.OPRP05SpotCheck);
		invoker2ScreenType.put(AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK, AppModules.AllergenSpotCheck);
		invoker2ScreenType.put(DocumentScanSpotCheckAccess.MODULE_DOCUMENT_SCAN_SPOT_CHECK, AppModules.DocumentScanSpotCheck);
		invoker2ScreenType.put(PurchaseHACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK, AppModules.PurchaseHACCPSpotCheck);
		invoker2ScreenType.put(PurchaseOPRP05SpotCheckAccess.MODULE_OPRP_SPOT_CHECK, AppModules.PurchaseOPRPSpotCheck);
		invoker2ScreenType.put(JimdoOrderImportAccess.MODULE_JIMDO_ORDER_IMPORT, AppModules.JimdoOrderImport);
		invoker2ScreenType.put(GuddThreeWayMatchAccess.MODULE_GUDD_THREE_WAY_MATCH, AppModules.GuddThreeWayMatch);
		invoker2ScreenType.put(KitchenOpsAccess.MODULE_KITCHEN_OPS, AppModules.KitchenOps);
		invoker2ScreenType.put(DocumentScanAccess.MODULE_DOCUMENT_SCAN, AppModules.DocumentScan);
		invoker2ScreenType.put(SageImportAccess.MODULE_SAGE_IMPORT, AppModules.SageImport);
		invoker2ScreenType.put(ProfitAndLossAccess.MODULE_PROFIT_AND_LOSS, AppModules.ProfitAndLoss);
		invoker2ScreenType.put(WeeklyPlanAccess.MODULE_WEEKLY_PLAN, AppModules.WeeklyPlan);
		invoker2ScreenType.put(MigrosAccess.MODULE_MIGROS_TRANSFER, AppModules.MigrosTransfer);
		invoker2ScreenType.put(PickNPayAccess.MODULE_PICK_N_PAY_DATA_IMPORT, AppModules.PickNPayTransfer);
		// A lookup returns the value, not something derived from the class name. Retail yields
		// Sales here, and several other keys further down, such as store, job, scanning, user
		// management and article contract, also yield modules named differently from their access
		// class.
		invoker2ScreenType.put(RetailAccess.MODULE_RETAIL, AppModules.Sales);
		invoker2ScreenType.put(WagAccess.MODULE_WAG, AppModules.WeisseArenaGruppe);
		invoker2ScreenType.put(YourBarMateAccess.MODULE_YOUR_BAR_MATE_ORDER_IMPORT, AppModules.YourBarMate);
		invoker2ScreenType.put(ChangeNotificationManagerAccess.MODULE_CHANGE_NOTIFICATION_MANAGER, AppModules.ChangeNotificationManager);
		invoker2ScreenType.put(ChangeNotificationAccess.MODULE_CHANGE_NOTIFICATION, AppModules.ChangeNotification);
		invoker2ScreenType.put(MatDispoCalculcationAccess.MODULE_MAT_DISPO, AppModules.MatDispoCalculcation);
		invoker2ScreenType.put(EdelweissAccess.MODULE_EDELWEISS_DATA_IMPORT, AppModules.Edelweiss);
		invoker2ScreenType.put(DataExchangeAccess.MODULE_DATA_EXCHANGE, AppModules.DataExchange);
		invoker2ScreenType.put(EquipmentTemplateAccess.MODULE_EQUIPMENT_TEMPLATE, AppModules.EquipmentTemplate);
		invoker2ScreenType.put(GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB, AppModules.StoreCheckoutGroupedCB);
		invoker2ScreenType.put(GroupCheckOutPBAccess.MODULE_CHECK_OUT_GROUP_PB, AppModules.StoreCheckoutGroupedPB);
		invoker2ScreenType.put(ScanningAccess.MODULE_SCANNING, AppModules.TrackingAdmin);
		invoker2ScreenType.put(PurchaseOrderAccess.MODULE_PURCHASE, AppModules.Purchase);
		invoker2ScreenType.put(ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE, AppModules.ManualPurchaseCreator);
		invoker2ScreenType.put(ManualRequisitionOrderCreatorAccess.MODULE_MANUAL_REQUISITION, AppModules.ManualRequisitionCreator);
		invoker2ScreenType.put(FlightDailyOpsAccess.MODULE_FLIGHT_DAILY_OPS, AppModules.FlightDailyOps);
		invoker2ScreenType.put(RecipeAccess.MODULE_RECIPE, AppModules.Recipe);
		invoker2ScreenType.put(RequisitionOrderAccess.MODULE_REQUISITION, AppModules.Requisition);
		invoker2ScreenType.put(StoreAccess.MODULE_STORE, AppModules.Stock);
		invoker2ScreenType.put(JobAccess.MODULE_JOB, AppModules.Jobs);
		invoker2ScreenType.put(KnifeAccess.MODULE_KNIFE, AppModules.Knife);
		invoker2ScreenType.put(KnifeTransactionAccess.MODULE_KNIFE_TRANSACTION, AppModules.KnifeTransaction);
		invoker2ScreenType.put(KnifeTrackingSpotCheckAccess.MODULE_KNIFE_SPOT_CHECK, AppModules.KnifeSpotCheck);
		invoker2ScreenType.put(ProductGroupCheckInAccess.MODULE_PRODUCT_CHECK_IN_GROUPED, AppModules.ProductStockCheckinGroup);
		invoker2ScreenType.put(RecipeGroupCheckInAccess.MODULE_RECIPE_CHECK_IN_GROUPED, AppModules.RecipeStockCheckinGroup);
		invoker2ScreenType.put(ProductGroupCheckOutPBAccess.MODULE_PRODUCT_CHECK_OUT_GROUP_PB, AppModules.ProductStockCheckoutGroupPB);
		invoker2ScreenType.put(ProductGroupCheckOutCBAccess.MODULE_PRODUCT_CHECKOUT_GROUP_CB, AppModules.ProductStockCheckoutGroupCB);
		invoker2ScreenType.put(RecipeGroupCheckOutPBAccess.MODULE_RECIPE_CHECK_OUT_GROUP_PB, AppModules.RecipeStockCheckoutGroupPB);
		invoker2ScreenType.put(RecipeGroupCheckOutCBAccess.MODULE_RECIPE_CHECKOUT_GROUP_CB, AppModules.RecipeStockCheckoutGroupCB);
		invoker2ScreenType.put(ProductGroupMovementPBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_PB, AppModules.ProductStockMovementGroupPB);
		invoker2ScreenType.put(ProductGroupMovementCBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_CB, AppModules.ProductStockMovementGroupCB);
		invoker2ScreenType.put(RecipeGroupMovementPBAccess.MODULE_RECIPE_MOVEMENT_GROUP_PB, AppModules.RecipeStockMovementGroupPB);
		invoker2ScreenType.put(RecipeGroupMovementCBAccess.MODULE_RECIPE_MOVEMENT_GROUP_CB, AppModules.RecipeStockMovementGroupCB);
		invoker2ScreenType.put(SupplierAccess.MODULE_SUPPLIER, AppModules.Supplier);
		invoker2ScreenType.put(CustomerAccess.MODULE_CUSTOMER, AppModules.Customer);
		invoker2ScreenType.put(DashboardAccess.MODULE_DASHBOARD, AppModules.Dashboard);
		invoker2ScreenType.put(DashboardPluginAccess.MODULE_DASHBOARD_PLUGIN, AppModules.DashboardPlugin);
		invoker2ScreenType.put(SalesPersonAccess.MODULE_SALES_PERSON, AppModules.SalesPerson);
		invoker2ScreenType.put(UserManagementAccess.MODULE_USER_MANAGEMENT, AppModules.User);
		invoker2ScreenType.put(DriverAccess.MODULE_DRIVER, AppModules.Driver);
		invoker2ScreenType.put(InvoiceAccess.MODULE_INVOICE, AppModules.Invoice);
		invoker2ScreenType.put(ProductCatalogAccess.MODULE_PRODUCT_CATALOG, AppModules.ProductCatalog);
		invoker2ScreenType.put(HandlingCostAccess.MODULE_HANDLING_COSTS, AppModules.HandlingCosts);
		invoker2ScreenType.put(MasterDataAccess.MODULE_MASTER_DATA, AppModules.MasterData);
		invoker2ScreenType.put(InventoryAccess.MODULE_INVENTORY_MANAGER, AppModules.InventoryManager);
		invoker2ScreenType.put(PurchaseOrderTemplateAccess.MODULE_PURCHASE_TEMPLATE, AppModules.PurchaseTemplate);
		invoker2ScreenType.put(RequisitionOrderTemplateAccess.MODULE_REQUISITION_TEMPLATE, AppModules.RequisitionTemplate);
		invoker2ScreenType.put(PurchaseOrderReviewAccess.MODULE_PURCHASE_REVIEW, AppModules.PurchaseReview);
		invoker2ScreenType.put(TradeGoodsAccess.MODULE_TRADE_GOODS, AppModules.TradeGoods);
		invoker2ScreenType.put(ArticlePriceContractAccess.MODULE_ARTICLE_CONTRACT, AppModules.DayPriceManger);
		invoker2ScreenType.put(TruckAccess.MODULE_TRUCK, AppModules.Truck);
		invoker2ScreenType.put(RestaurantAccess.MODULE_RESTAURANT, AppModules.Restaurant);
		invoker2ScreenType.put(KitchenForecastAccess.MODULE_KITCHEN_FORE_CAST, AppModules.KitchenForeCast);
		invoker2ScreenType.put(InventoryTransitionAccess.MODULE_INVENTORY_TRANSITION, AppModules.InventoryTransition);
		invoker2ScreenType.put(InternalConsumptionAccess.MODULE_INTERNAL_CONSUMPTION, AppModules.InternalConsumption);
		invoker2ScreenType.put(ItemSubstitutionAccess.MODULE_ITEM_SUBSTITUTION, AppModules.ItemSustitution);
		invoker2ScreenType.put(ItemSubstitutionCreatorAccess.MODULE_ITEM_SUBSTITUTION_CREATOR, AppModules.ItemSubstitutionCreator);
		invoker2ScreenType.put(AccountDistributionAccess.MODULE_ACCOUNT_DISTRIBUTION, AppModules.AccountDistribution);
		invoker2ScreenType.put(RetailInMotionAccess.MODULE_RETAIL_IN_MOTION_DATA_IMPORT, AppModules.RetailInMotion);
		invoker2ScreenType.put(ArticleSwapAccess.MODULE_ARTICLE_SWAP_DATA_IMPORT, AppModules.ArticleSwap);
		invoker2ScreenType.put(ArticleStockSwapAccess.MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT, AppModules.ArticleStockSwap);
		// Same key and value as the seal tracker entry further up, so this put leaves that entry
		// unchanged.
		invoker2ScreenType.put(SealAccess.MODULE_SEAL_TRACKER, AppModules.SealTracker);
		invoker2ScreenType.put(CateringServiceAccess.MODULE_CATERING_SERVICE, AppModules.CateringService);		

		// Category constants share the map with the module constants and are put after them. If a
		// category constant ever equalled a module key, the category's value would replace the
		// module's entry. Each category yields one representative module, often the same value a
		// module key already has. For example, CATEGORY_SCM gives Purchase, as PurchaseOrderAccess
		// does, and CATEGORY_PRODUCTION gives Recipe, as RecipeAccess does. A result alone
		// therefore does not show whether a category or a module was looked up.
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_ALL, AppModules.All);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_FINANCE, AppModules.Finance);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_QUALITY, AppModules.Quality);
		// Customer service yields Customer, the same value CustomerAccess gets above.
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE, AppModules.Customer);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_SCM, AppModules.Purchase);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_PRODUCTION, AppModules.Recipe);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_ADMIN, AppModules.Admin);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_DISPACH, AppModules.Flight);
	}

}
