package ch.selsalia.pegasus.client.util;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AGroupCheckoutAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.Access;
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeTrackingAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomsDocumentAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DriverAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightDailyOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInOutTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HalalSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JimdoOrderImportAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTrackingSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTransactionAccess;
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RestaurantAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SafetyStockAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SageImportAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesPersonAccess;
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
 * Static lookup from an access definition to the skin shown as its icon in the HUD. The class
 * holds no instance state. The whole table lives in one static HashMap that initScreenIcons fills.
 */
public class HUDToolkit {

	// icon shown for each access definition in the HUD
	private static Map<AccessDefinitionComplete, DefaultSkins> invoker2IconClass = new HashMap<>();
	/**
	 * Fills the icon table with one put per access definition. Each put adds or replaces the entry
	 * for its key, so running this again leaves the same table. Keys are matched by
	 * AccessDefinitionComplete's equals and hashCode, and if two constants compare equal the later
	 * put wins. Because of that, the order of the puts only matters for such equal keys. The
	 * section comments group the lines loosely and drive no behaviour. An access definition with
	 * no put here has no entry, and HashMap.get returns null for it. The icon is set per entry and
	 * does not follow the PRINT_, EXPORT_, ANALYSIS_ or ACTION_ prefix of the constant. For
	 * example, FlightAccess.PRINT_FLIGHT_TRANSACTIONS gets the export icon and
	 * FlightAccess.ANALYSIS_FLIGHT_ALLERGEN_HISTORY gets the print icon. When adding a constant,
	 * pick its icon here rather than reading it off the name.
	 */
	private static void initScreenIcons() {
		// Tool
		HUDToolkit.invoker2IconClass.put(AircraftAccess.TOOL_AIRCRAFT_CONFIGURATOR, DefaultSkins.SubModuleAircraftConfigurationIcon);
		// The specification tools from MealPlanAccess, FlightScheduleAccess and StowingListAccess
		// share MealPlanIcon, so the icon alone does not tell which module opened the tool.
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.TOOL_MEAL_PLAN_MEAL_PLAN_SPECIFICATION, DefaultSkins.MealPlanIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_MEAL_PLAN_SPECIFICATION, DefaultSkins.MealPlanIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION, DefaultSkins.MealPlanIcon);
		// The stowing editor reached from flight schedule, flight and stowing list template shares
		// one icon.
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR, DefaultSkins.SubModuleStowingSpecificationIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_FLIGHT_STOWING_EDITOR, DefaultSkins.SubModuleStowingSpecificationIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR, DefaultSkins.SubModuleStowingSpecificationIcon);
		// The three stowing list fix entries use the generic action icon, not a tool icon.
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ACTION_FIX_STW, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ACTION_FIX_STW_POSITION_NAMES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ACTION_FIX_STW_DELIVERIES, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.TOOL_PRODUCT_SPECIFICATION, DefaultSkins.SubModuleProductSpecificationIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE, DefaultSkins.SubModulePurchaseReceiveIcon);
		// Requisition delivery uses one icon for both the CB and PB variants. The store movement
		// and inventory tools below give CB and PB separate icons, so keep that split when adding
		// a variant.
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_CB, DefaultSkins.SubModuleRequisitionDeliverIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_PB, DefaultSkins.SubModuleRequisitionDeliverIcon);
		// Rejected and prepared receive each have their own icon, and only CB variants are listed.
		// A PB variant added elsewhere gets no icon until it has its own put.
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_REJ_CB, DefaultSkins.SubModuleRequisitionReceiveRejecedIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_PREP_CB, DefaultSkins.SubModuleRequisitionReceivePreparedIcon);
		// CB and PB use different DefaultSkins constants here. The skin names are referenced as
		// they stand, so renaming one in DefaultSkins breaks these lines at compile time.
		HUDToolkit.invoker2IconClass.put(StoreAccess.TOOL_STORE_MOVEMENT_CB, DefaultSkins.SubModuleStockMovementCBIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.TOOL_STORE_MOVEMENT_PB, DefaultSkins.SubModuleStockMovmementPBIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.TOOL_STORE_INVENTORY_CB, DefaultSkins.SubModuleStoreInventoryCBIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.TOOL_STORE_INVENTORY_PB, DefaultSkins.SubModuleStoreInventoryPBIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_LABEL_PUBLISHER, DefaultSkins.SubModuleLabelPublisherIcon);
		// These stowing list analyses sit in the tool block but use the generic export icon.
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_ARTICLE_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_CHANGES, DefaultSkins.SubModuleExportIcon);
		// Drawer-based and equipment-based returns counts share the returns manager icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_RETURNS_COUNT_DRAWER_BASED, DefaultSkins.SubModuleReturnsManagerIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_RETURNS_COUNT_EQUIPMENT_BASED, DefaultSkins.SubModuleReturnsManagerIcon);
		// Both manual sales tools share one icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_MANUAL_SALES, DefaultSkins.SubModuleManualSalesIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_RC_AND_MANUAL_SALES, DefaultSkins.SubModuleManualSalesIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_UPLIFT_COUNT, DefaultSkins.SubModuleUpliftManagerIcon);
		// The crew tool shares its icon with SalesOnBoardAccess.TOOL_SOB_CREW further down.
		HUDToolkit.invoker2IconClass.put(CustomerAccess.TOOL_CUSTOMER_SOB_CONFIGURATION, DefaultSkins.SubModuleSobConfigIcon);
		HUDToolkit.invoker2IconClass.put(CustomerAccess.TOOL_CUSTOMER_CREW, DefaultSkins.SubModuleCustomerCrewIcon);

		HUDToolkit.invoker2IconClass.put(StoreAccess.EXPORT_STORE_ABC_ANALYSIS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(WagAccess.PRINT_WAG_DELIVERY_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(TruckAccess.PRINT_TRUCK_BARCODE, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_RECIPE_CARDS_SHEET, DefaultSkins.SubModulePrintIcon);
		// This field has the same name as CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_SHEET but
		// is declared on another class. It is a separate entry unless the two compare equal. Both
		// map to the print icon, so the result is the same either way.
		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.PRINT_CCP_MEASUREMENT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(IncidentLogAccess.PRINT_INCIDENT_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(WagAccess.PRINT_WAGON_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(WeeklyPlanAccess.PRINT_PRODUCTION_SHEETS, DefaultSkins.SubModulePrintIcon);
		// JobAccess and WeeklyPlanAccess both declare PRINT_PRODUCTION_SHEETS, and both get the
		// print icon, so the order of these puts does not change the outcome.
		HUDToolkit.invoker2IconClass.put(JobAccess.PRINT_PRODUCTION_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(WeeklyPlanAccess.PRINT_LABEL_PRODUCTION_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(WeeklyPlanAccess.PRINT_WEEKLY_PLAN_SHEET, DefaultSkins.SubModulePrintIcon);

		// RIM transaction editing has a data icon of its own rather than the action icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_EDIT_RIM_TRANSACTIONS, DefaultSkins.SubModuleRetailInMotionDataIcon);

		HUDToolkit.invoker2IconClass.put(OPRP05MeasurementAccess.EXPORT_OPRP_MEASUREMENT_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(OPRP05MeasurementAccess.ANALYSIS_OPRP_MEASUREMENT_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(OPRP05MeasurementAccess.PRINT_OPRP_MEASUREMENT_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(SupplierAccess.EXPORT_SUPPLIERS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InvoiceAccess.EXPORT_INVOICE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticlePriceCalculationAccess.EXPORT_ARTICLE_PRICE_CALCULATION, DefaultSkins.SubModuleExportIcon);

		// These AFlightAccess constants are keys in their own right and need their own puts next
		// to the FlightAccess entries.
		HUDToolkit.invoker2IconClass.put(AFlightAccess.EXPORT_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AFlightAccess.EXPORT_TUI_FLY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AFlightAccess.EXPORT_ARTICLE_HALAL_CERTIFICATIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderTemplateAccess.EXPORT_PURCHASE_ORDER_TEMPLATE, DefaultSkins.SubModuleExportIcon);

		// Both Sage import resolve entries, the analysis and the action, use the action icon.
		HUDToolkit.invoker2IconClass.put(SageImportAccess.ACTION_SAGE_IMPORT_RESOLVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SageImportAccess.ANALYSIS_SAGE_IMPORT_RESOLVE, DefaultSkins.SubModuleActionIcon);

		// Data Analysis --------------------------------------------------------
		HUDToolkit.invoker2IconClass.put(CCP0102MeasurementAccess.ANALYSIS_CCP_MEASUREMENT_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(IncidentLogAccess.ANALYSIS_INCIDENT_LOG_DETAIL, DefaultSkins.SubModuleExportIcon);
		// In this block, checkout, resolve and move entries take the action icon, while detail and
		// export entries take the export icon, whatever their prefix.
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ANALYSIS_RETAIL_IN_MOTION_CHECKOUT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ANALYSIS_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.RESOLVE_RETAIL_IN_MOTION_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.ANALYSIS_ARTICLE_SWAP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ANALYSIS_ARTICLE_STOCK_SWAP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DATA_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(YourBarMateAccess.RESOLVE_YOUR_BAR_MATE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_CHECKOUT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.ACTION_ARTICLE_SWAP_PERFORM, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.ACTION_ARTICLE_SWAP_RESOLVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_STOCK_FILE_UPLOAD, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM_CONVERTED_QUANTITY, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_RESOLVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_FLIGHT_RETAIL_IN_MOTION_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		// FlightAccess declares a field with the same name further down, and both use the action
		// icon.
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ACTION_MOVE_RIM_TRANSACTIONS, DefaultSkins.SubModuleActionIcon);
		// RetailInMotionAccess has both EXPORT_RETAIL_IN_MOTION and RETAIL_IN_MOTION_EXPORT. Each
		// is its own key, and both use the export icon, as does
		// AFlightAccess.EXPORT_RETAIL_IN_MOTION above.
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.EXPORT_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.EXPORT_ARTICLE_SWAP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DOWNLOAD_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.RETAIL_IN_MOTION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.ARTICLE_SWAP_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_EXPORT, DefaultSkins.SubModuleExportIcon);
		// The changelog export uses the print icon, while PRINT_EDELWEISS_DETAIL below uses the
		// export icon. The icon comes from each line, not from the name.
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.EXPORT_EDELWEISS_CHANGELOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.ANALYSIS_EDELWEISS_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.RESOLVE_EDELWEISS_DATA, DefaultSkins.SubModuleActionIcon);
		// Both document scan resolve entries use the action icon.
		HUDToolkit.invoker2IconClass.put(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ANALYSIS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ACTION, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.PRINT_EDELWEISS_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.ACTION_RESOLVE_EDELWEISS_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.ANALYSIS_EDELWEISS_DATA_EXPORT, DefaultSkins.SubModuleExportIcon);

		// The sync analysis uses the action icon. The Migros details and export further down use
		// the export icon.
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ANALYSIS_MIGROS_SYNC, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.ANALYSIS_UN_INVOICED_ITEMS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_DETAILS, DefaultSkins.SubModuleExportIcon);

		// Invoice
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.EXPORT_TWM_INVOICES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.EXPORT_TWM_ORDER_INVOICE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.EXPORT_TWM_ORDERS, DefaultSkins.SubModuleExportIcon);

		// Sob
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.EXPORT_SOB_RECONCILIATION_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.EXPORT_SOB_DISCREPANCY_DETAIL, DefaultSkins.SubModuleExportIcon);

		// analysis
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_ARTICLE_VOLUME, DefaultSkins.SubModuleExportIcon);


		// Check-in group reports for products and recipes are printed reports.
		HUDToolkit.invoker2IconClass.put(ProductGroupCheckInAccess.PRINT_PRODUCT_STORE_CHECK_IN_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckInAccess.PRINT_RECIPE_STORE_CHECK_IN_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.PRINT_DELIVERY_SHEET, DefaultSkins.SubModulePrintIcon);

		// Every CB and PB variant needs its own line. Leaving one out gives that variant no icon.
		HUDToolkit.invoker2IconClass.put(ProductGroupCheckOutCBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductGroupCheckOutPBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductGroupMovementCBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductGroupMovementPBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckOutCBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckOutPBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeGroupMovementCBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupMovementPBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		// Changelog, history and usage entries in this stretch take the info icon.
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.INFO_ARTICLE_CHANGELOG, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.INFO_PURCHASE_CHANGELOG, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(InvoiceAccess.INFO_HISTORIC_INVOICE_DOWNLOAD, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(MatDispoAccess.INFO_MATERIAL_DISPOSITION_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(MatDispo2Access.INFO_MATERIAL_DISPOSITION_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.INFO_STOWING_TEMPLATE_CHANGELOG, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.INFO_THREE_WAY_MATCH_CHANGELOG, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.INFO_ARTICLE_USAGE, DefaultSkins.SubModuleInfoIcon);
		// The allergen, nutrition and additive state histories use the info icon. The matching
		// ANALYSIS_ state entries further down use the export icon.
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ALLERGEN_STATE_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.NUTRITION_STATE_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ADDITIVE_STATE_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.INFO_ALLERGEN_SHEETS, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.INFO_FLIGHT_CHECKER_SHEETS, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.INFO_FLIGHT_DELIVERY_SLIP_SHEETS, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.INFO_FLIGHT_LABEL_SHEETS, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.LABEL_SPECIFICATION_HISTORY_REPORT, DefaultSkins.SubModuleInfoIcon);
		// The approval report is the one label specification entry with the action icon. The
		// history report above uses info.
		HUDToolkit.invoker2IconClass.put(ProductAccess.LABEL_SPECIFICATION_APPROVAL_REPORT, DefaultSkins.SubModuleActionIcon);

		// The retail invoice list print uses the info icon, while PRINT_RETAIL_INVOICE further
		// down uses the print icon.
		HUDToolkit.invoker2IconClass.put(RetailAccess.PRINT_RETAIL_INVOICE_LIST, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.CHECK_FOR_NEW_ORDERS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.INFO_INVENTORY_COUNT_RECEIPTS, DefaultSkins.SubModuleInfoIcon);

		// Inventory revert is an action placed among info entries.
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ACTION_REVERT_INVENTORY, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.INFO_HANDLING_COST_CHANGELOG, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.INFO_PRODUCT_CHANGELOG, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(MealPlanAccess.INFO_MEAL_PLAN_CHANGELOG, DefaultSkins.SubModuleInfoIcon);
		// exports
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_EXPORT, DefaultSkins.SubModuleExportIcon);
		// These master data exports all share the export icon.
		HUDToolkit.invoker2IconClass.put(AircraftAccess.ANALYSIS_AIRCRAFT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SealAccess.ANALYSIS_SEAL_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ReorderLevelAccess.ANALYSIS_REORDER_LEVEL_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleGroupAccess.ANALYSIS_ARTICLE_GROUP_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SafetyStockAccess.ANALYSIS_SAFETY_STOCK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.ANALYSIS_PURCHASE_PROPOSAL_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SageImportAccess.ANALYSIS_SAGE_IMPORT_EXPORT, DefaultSkins.SubModuleExportIcon);

		// actions
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL, DefaultSkins.SubModuleActionIcon);
		// Purchase proposal preview, order creation and calculation all use the action icon.
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.ACTION_CREATE_ORDERS_PURCHASE_PROPOSAL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.ACTION_CALCULATE_PURCHASE_PROPOSAL, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(ReorderLevelAccess.ACTION_CALCULATE_REORDER_LEVEL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SafetyStockAccess.ACTION_CALCULATE_SAFET_STOCK, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SafetyStockAccess.ACTION_IMPORT_USER_DAILY_USAGE, DefaultSkins.SubModuleActionIcon);

		// export
		HUDToolkit.invoker2IconClass.put(ReorderLevelAccess.EXPORT_REORDER_LEVEL_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleGroupAccess.EXPORT_ARTICLE_GROUP_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.EXPORT_PURCHASE_PROPOSAL_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SafetyStockAccess.EXPORT_SAFETY_STOCK_DETAILS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ArticlePriceCalculationAccess.ANALYSIS_ARTICLE_PRICE_CALCULATION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ChargeTrackingAccess.ANALYSIS_CHARGE_TRACKING_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(CustomerAccess.ANALYSIS_CUSTOMER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesPersonAccess.ANALYSIS_SALES_PERSON_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesPersonAccess.ANALYSIS_SALES_PERSON_COMMISSION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ANALYSIS_SALES_MAN_COMMISSION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_ALLERGEN_ERROR_LOG_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightDailyOpsAccess.ANALYSIS_DAILY_OPS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ANALYSIS_SALES_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ANALYSIS_SALES_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.ANALYSIS_HANDLING_COSTS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ANALYSIS_JIMDO_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);
		// Migros details and export use the export icon, unlike the sync analysis earlier, which
		// uses the action icon.
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ANALYSIS_MIGROS_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ANALYSIS_MIGROS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GuddThreeWayMatchAccess.ANALYSIS_GUDD_THREE_WAY_MATCH_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_FLIGHT_COUNT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(KnifeAccess.ANALYSIS_KNIFE_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(KnifeTransactionAccess.ANALYSIS_KNIFE_TRANSACTION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(KnifeTrackingSpotCheckAccess.ANALYSIS_KNIFE_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(InvoiceAccess.ANALYSIS_INVOICE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.ANALYSIS_MEAL_PLAN_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_PROPOSAL_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SUMMARY, DefaultSkins.SubModuleExportIcon);
		// The single crew slides use the print icon, while the single crew summary above uses the
		// export icon.
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SLIDES, DefaultSkins.SubModulePrintIcon);

		// The allergen history uses the print icon although its constant has the ANALYSIS_ prefix.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_ALLERGEN_HISTORY, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_AIS_ARTICLES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_GUDD_PICKUP_LIST, DefaultSkins.SubModuleExportIcon);

		// The CCP0102 and OPRP05 generate entries use the action icon even though their constants
		// have the ANALYSIS_ prefix.
		HUDToolkit.invoker2IconClass.put(CCP0102ConfigAccess.ANALYSIS_CCP0102_GENERATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(OPRP05ConfigAccess.ANALYSIS_OPRP05_GENERATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_AIS_SHEETS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.ANALYSIS_MATDISPO_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.FLIGHT_STATISTICS_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_SALES_FORECAST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseHACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseHACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOPRP05SpotCheckAccess.ANALYSIS_OPRP_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_ARTICLE_LOADING, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ItemSubstitutionAccess.EXPORT_ITEM_SUBSTITUTION_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_MAN_MINUTES_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_DELIVERY_COST, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderTemplateAccess.ANALYSIS_REQUISITION_ORDER_TEMPLATE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RestaurantAccess.ANALYSIS_RESTAURANT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SALES_ON_BOARD_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ServiceItemAccess.ANALYSIS_SERVICE_ITEM_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ServiceProductAccess.ANALYSIS_SERVICE_PRODUCT_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_STORE_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_SPECS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_LABELS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_SEQUENCE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FelFelBoxManagerAccess.ANALYSIS_FELFEL_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FelFelBoxManagerAccess.ANALYSIS_FELFEL_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_THREE_WAY_MATCH_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(TradeGoodsAccess.ANALYSIS_TRADE_GOODS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(TruckAccess.ANALYSIS_TRUCK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(WagAccess.ANALYSIS_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ANALYSIS_USER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(DriverAccess.ANALYSIS_DRIVER_EXPORT, DefaultSkins.SubModuleExportIcon);

		// User copy, apply and login lockout reset are actions.
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ACTION_COPY_USER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ACTION_APPLY_USER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ACTION_RESET_LOGIN_LOCKOUT, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_ARTICLE_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_TRANSITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InvoiceAccess.ANALYSIS_INVOICE_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InvoiceAccess.ANALYSIS_INVOICE_MONTHLY_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InvoiceAccess.ANALYSIS_INVOICE_ASSIGNMENT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_EXPORT, DefaultSkins.SubModuleExportIcon);
		// The check-all entry is an action, while the export next to it uses the export icon.
		HUDToolkit.invoker2IconClass.put(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_CHECK_ALL, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_PURCHASE_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_HISTORY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RETURNS_COUNT, DefaultSkins.SubModuleExportIcon);
		// The kitchen forecast uses the print icon. The returns count analysis above it uses the
		// export icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_KITCHEN_FORECAST, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_EXPORT_SALES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_STOWING_CHANGE_LOG, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_ARTICLE_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_DETAILS_PRODUCT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_DETAILS_PERIOD, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_SALES_FORECAST, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_EDW_CLUSTER_FILE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_DELIVERY_TOUR, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_YOUR_BAR_MATE_PRODUCT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_CATALOG_YOUR_BAR_MATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_STORE_CONTENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_ARTICLES_STOCK_BY_DATE, DefaultSkins.SubModuleExportIcon);
		// The store barcode and flight delivery list use the print icon, while content and stock
		// by date above use export.
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_STORE_BARCODE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_ARTICLES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_STORE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_DOCUMENTS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_ALLERGEN_STATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_NUTRITION_ALLERGEN_STATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ADDITIVE_UPDATE_STATE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_CHARGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_CHARGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_CONDITION_VALIDATION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CHANGES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_PRICE_CHANGES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_KANBAN, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.EXPORT_ARTICLE_NUTRITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.EXPORT_ARTICLE_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.EXPORT_ARTICLE_MAN_HOURS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_NUTRITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_MAN_HOURS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_RECALL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_REQUISITION_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_NOT_DELIVERED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSITION_COMMENT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_ABC, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_TRADE_GOODS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_SUMMARY, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SNAPSHOT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_USAGE_DETAILED, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SWAP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SWAP, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_DIRECTLY_IN_STOWING, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CURRENCY_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATION, DefaultSkins.SubModuleExportIcon);
		// Fact sheets, slow movers, store info sheets, supplier specifications and store position
		// cards use the print icon. The prices and supplier overview entries in this run use
		// export.
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_FACT_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SLOW_MOVER, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_INFO_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PRICES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_SPECIFICATIONS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_OVERVIEW, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_POSITION_CARD, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_USAGE_DETAILED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_USAGE_DETAILED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_USAGE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_DETAILED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_SOB_DETAILED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PRICE_RESTORE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_FLIGHT_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_CHANGES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_TRADE_GOODS_USAGE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.ANALYSIS_HANDLING_FLIGHT_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.ANALYSIS_HANDLING_MAN_MINUTES, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_ALLERGEN_INFO_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ALLERGEN_INFO_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_RECIPE, DefaultSkins.SubModuleExportIcon);

		// Checking article cost uses the action icon despite the ANALYSIS_ prefix.
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_COST, DefaultSkins.SubModuleActionIcon);
		// PRINT_PRODUCT_MAN_HOURS uses the export icon here, as do the MealPlanAccess and
		// ProductCatalogAccess fields of the same name.
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_PRICE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_MASTER, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_MEAL_PLAN, DefaultSkins.SubModuleExportIcon);
		// Manual seal labels and manual labels use the print icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_MANUAL_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PURCHASE_MATCH, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_ORDER_MATCH, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RESTAURANT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_CONTACT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_PRODUCTIVITY, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_PRODUCTIVITY_JSON_GROUP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRODUCTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_CHECK_VARIANTS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CHECK_YIELD, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CONTENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_SUB_RECIPE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CONSUMPTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_EXPORT_SOB_DATA, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_SUBSTITUTIONS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MealPlanAccess.ANALYSIS_MEAL_PLAN_ARTICLES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.ANALYSIS_MEAL_PLAN_CHANGES, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_ARTICLES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE_PRODUCTS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.ANALYSIS_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);

		// This field has the same name as ProductAccess.PRINT_PRODUCT_MAN_HOURS, and both use the
		// export icon.
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.PRINT_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.EXPORT_MEAL_PLAN, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.EXPORT_MEAL_PLAN_PRODUCT_FACT_SHEET, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProfitAndLossAccess.EXPORT_PROFIT_AND_LOSS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProfitAndLossAccess.ANALYSIS_PROFIT_AND_LOSS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_COST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_REVENUE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_EXPIRY_DATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CONSUMPTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_INVENTORY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_MONTHLY_INVENTORY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_DEADLINE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_PAX_CHANGE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RIM_VALIDATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_2L_VALIDATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_LIST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_MAN_MINUTES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_MPL_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);


		// This field has the same name as the ProductAccess and MealPlanAccess entries, with the
		// same export icon.
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);

		// ProductCatalogAccess and RecipeAccess both declare EXPORT_ARTICLE_BY_RECIPE and
		// ANALYSIS_ARTICLE_BY_RECIPE. All four entries use the export icon.
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.EXPORT_ARTICLE_BY_RECIPE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_ARTICLE_BY_RECIPE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_CHANGES, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.EXPORT_ARTICLE_BY_RECIPE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_ARTICLE_BY_RECIPE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(CCP0102MeasurementAccess.EXPORT_CCP_MEASUREMENT_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(IncidentLogAccess.EXPORT_INCIDENT_SHEET, DefaultSkins.SubModuleExportIcon);
		// CCP0102SpotCheckAccess and OPRP05SpotCheckAccess both declare EXPORT_SPOT_CHECK, and
		// both get the export icon.
		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.EXPORT_SPOT_CHECK, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(OPRP05SpotCheckAccess.EXPORT_SPOT_CHECK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(OPRP05SpotCheckAccess.PRINT_OPRP05_MEASUREMENT_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPEN_POSITIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED, DefaultSkins.SubModuleExportIcon);
		// The receive list uses the print icon. The other purchase order analyses around it use
		// export.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_DOCUMENT_DOWNLOAD, DefaultSkins.SubModuleExportIcon);
		// The order import entry uses the action icon.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_TRANSGOURMET_ORDER_IMPORT, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITIONS_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ALLERGEN_CHECK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_KPI, DefaultSkins.SubModuleExportIcon);
		// Approval overrides use the action icon, unlike the neighbouring checks, which use
		// export.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_APPROVAL_OVERRIDES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITION_CHECK, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HACCP_CHECK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPRP_CHECK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HALAL_CHECK, DefaultSkins.SubModuleExportIcon);

		// The three daily ops sheets use the print icon.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_CACP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_HACCP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_OPRP, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_KPI, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_OPEN_POSITIONS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_CONTACT_LIST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(CustomerAccess.ANALYSIS_CUSTOMER_CONTACT_LIST, DefaultSkins.SubModuleExportIcon);
		// The supplier list analysis uses the print icon. The contact lists above use export.
		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_LIST_ANALYSIS, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_PURCHASE_ANALYSIS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ANALYSIS_USER_DATA_ACCESS_RIGHTS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MasterDataAccess.ANALYSIS_MASTER_DATA_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ArticlePriceContractAccess.ANALYSIS_ARTICLE_PRICE_CONTRACT_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderReviewAccess.ANALYSIS_PURCHASE_ORDER_REVIEW_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderTemplateAccess.ANALYSIS_PURCHASE_ORDER_TEMPLATE_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckOutPBAccess.ANALYSIS_STOCK_CHECK_OUT_POSITION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupCheckOutCBAccess.ANALYSIS_STOCKCHECKOUT_CHARGE_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckOutCBAccess.ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_FLIGHT_MATERIAL_DISPOSITION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS, DefaultSkins.SubModuleExportIcon);

		// Halal and yield validation use the action icon despite the ANALYSIS_ prefix.
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_HALAL_VALIDATION_ACTION, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_YIELD_VALIDATION_ACTION, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_NUTRITION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_LABEL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_NUTRITION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.EXPORT_RECIPE_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.EXPORT_RECIPE_NUTRITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.EXPORT_RECIPE_SUB_RECIPE, DefaultSkins.SubModuleExportIcon);


		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_LABEL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_NUTRITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_SPECS, DefaultSkins.SubModuleExportIcon);


		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_MATERIAL_DISPOSITION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(CustomsDocumentAccess.ANALYSIS_CUSTOMS_DOCUMENTS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupMovementCBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementCBAccess.ANALYSIS_MOVEMENT_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupMovementPBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementPBAccess.ANALYSIS_MOVEMENT_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);

		// These movement group reports use the export icon. The product and recipe movement group
		// reports earlier use the print icon.
		HUDToolkit.invoker2IconClass.put(GroupMovementPBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementCBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckOutPBAccess.ANALYSIS_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT, DefaultSkins.SubModuleExportIcon);

		// Flight delivery slips, checker sheets and AIS sheets use the print icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_DELIVERY_SLIPS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_CHECKER_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_AIS_SHEETS, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_EDELWEISS_PAX_VALIDATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_DELIVERY_SLIP_HISTORY, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_LABELS, DefaultSkins.SubModulePrintIcon);

		// The bulk flight operations (open, reset, refresh, download, close, plan) all use the
		// action icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_OPEN_ALL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_CLOSE_ALL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PLAN_ALL, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_OUTPUT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_CREW_COMMISSION_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_PRODUCT_SALES, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(CustomerAccess.PRINT_CREW_MEMBERS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_SOB_MANUAL_SALES_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_SOB_RECONCILIATION_OVERVIEW, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_SOB_DISCREPANCY_OVERVIEW, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_RECIPE_CARDS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_SEALS_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_FLIGHT_SOB_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET, DefaultSkins.SubModulePrintIcon);
		// Vector sales validation uses the action icon, while the pax change log next to it uses
		// print.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PAX_CHANGE_LOG, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_REMOVE_WAYBILL_FROM_FLIGHT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_CLOSE_FLIGHT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_ADD_DELIVERY_SLIP, DefaultSkins.SubModuleActionIcon);
		// The only entry that uses WagonLabelConfigIcon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_WAGON_CONFIG, DefaultSkins.WagonLabelConfigIcon);
		// The flight import uses the action icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.IMPORT_FLIGHT_ADDITIONAL, DefaultSkins.SubModuleActionIcon);
		// FlightAccess and WagAccess both declare PRINT_WAGON_LABEL, and both use the print icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_WAGON_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_SOB_PAYMENT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.EXPORT_PRODUCT_CUSTOMER_MATRIX, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ARTICLES, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_RETURNS_COUNT_WORK_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_COUNT_WORK_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.UPLOAD_COUNT_WORK_SHEET, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_UPLIFT_COUNT_WORK_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_RETURNS_COUNT_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_UPLIFT_COUNT_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_ALLERGEN_INDEX, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_MANUAL_SEAL_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_MANUAL_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_SUBSTITUTION_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_ALLERGEN_INFO_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_ALLERGEN_ERROR_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_CATALOG_ALLERGEN_ERROR_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_PAX_CHANGE_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_CHANGE_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.PRINT_RETAIL_DELIVERY_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_SOB_PRODUCTS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_CHECKER_SHEET, DefaultSkins.SubModulePrintIcon);
		// Flight transactions and the equipment template print use the export icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EquipmentTemplateAccess.PRINT_EQUIPMENT_TEMPLATE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_STORE_INFO_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ServiceItemAccess.PRINT_SERVICE_ITEM_SHEET, DefaultSkins.SubModulePrintIcon);
		// Recipe usage uses the print icon, while the product, stowing, catalogue and service item
		// usage prints use info.
		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_USAGE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_USAGE, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.PRINT_STOWING_USAGE, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_USAGE, DefaultSkins.SubModuleInfoIcon);
		// The article stock print uses the export icon.
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_PRICE_FACTORS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_LATEST, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_RESTORE_STOCK, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.PRINT_INVENTORY_STORE_DETAILS_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.PRINT_INVENTORY_STORE_OVERVIEW_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.EXPORT_INVENTORY_CUSTOMER_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_FACT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_SUPPLIER_SPECS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_STORE_POSITION_CARD, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.PRINT_INVENTORY_DIFFERENCE_REPORT, DefaultSkins.SubModulePrintIcon);
		// The scanning report uses the action icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_SCANNING_REPORT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_POSITIONS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ACTION_CORRECT_ORDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ATTACH_DOCUMENT_SCAN, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ServiceItemAccess.PRINT_SERVICE_ITEM_USAGE, DefaultSkins.SubModuleInfoIcon);
		// The empty position print uses export, while the store barcode print below uses print.
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_STORE_EMPTY_POSITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_STORE_BARCODE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_LOADING_SHEET, DefaultSkins.SubModulePrintIcon);
		// The flight daily ops plans use the print icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_DAILY_OPS_PLAN, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_ARTICLE_LOADING_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.PRINT_ARTICLE_LOADING_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.EXPORT_STOWING_LIST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN_WITH_TIME, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		// The flight sync analysis uses the action icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_LIME_FLIGHT_SYNC, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PAX, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_KITCHEN_DAILY_OPS_PLAN, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);

		// Adding a return wagon is an action, and showing wagon stock uses info.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_ADD_RETURN_WAGON, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_SHOW_WAGON_STOCK, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_FIX_INOUT_BOUND, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.FLIGHT_PAX_OVERVIEW_REPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_PERIOD, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_PERIOD, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_INVOICE_PERIOD, DefaultSkins.SubModuleExportIcon);

		// All requisition and purchase order sheets in this run use the print icon.
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.PRINT_REQUISITION_RECEIVE_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PO_REQUISITION_RECEIVE_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.PRINT_REQUISITION, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.PRINT_REQUISITION_DELIVER_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.PRINT_REQUISITION_CHANGES, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_CHANGES, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_RECEIVE_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_ORDER, DefaultSkins.SubModulePrintIcon);

		// PRINT_ARTICLE_LABELS from PurchaseOrderAccess and both group movement classes all use
		// the print icon.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_ARTICLE_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementPBAccess.PRINT_ARTICLE_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementCBAccess.PRINT_ARTICLE_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_BATCH_POSITION, DefaultSkins.SubModulePrintIcon);

		// The charge label print uses the print icon, while the charge transaction print below
		// uses export.
		HUDToolkit.invoker2IconClass.put(ChargeAccess.CHARGE_LABEL_PRINT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ChargeAccess.CHARGE_TRANSACTION_PRINT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_CALCULATION_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_FACT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_AIS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_STORE_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_EAN_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_EAN_DETAILS_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_EAN_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_EAN_DETAILS_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_BOX_LABELS, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_STORE_SHEET_CATALOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.PRINT_USER_LICENSE_INVOICE, DefaultSkins.SubModulePrintIcon);

		// Calculate-and-export uses the action icon.
		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.CALCULATE_AND_EXPORT_EXPORT, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_CONSUME_ALL_ARTICLES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_MOVE_ALL_ARTICLES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_INVENTORY_PRODUCTS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_INVENTORY_RECIPES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_VALIDATE_INVENTORY_COUNT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT, DefaultSkins.SubModuleActionIcon);
		// The recipe and product transaction prints use the export icon.
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_RECIPE_TRANSACTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_PRODUCT_TRANSACTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_RECIPE_TRANSACTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_PRODUCT_TRANSACTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_RECIPE_EAN, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_PRODUCT_EAN, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.ANALYSIS_MAT_DISPO_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DIFFERENCE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_FACT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_INVENTORY_WORKSHEET_NEW, DefaultSkins.SubModulePrintIcon);
		// The actual stock sheet uses export, while the inventory worksheet above uses print.
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_ACTUAL_STOCK_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.EXPORT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG, DefaultSkins.SubModulePrintIcon);


		// The ACTION_ and ANALYSIS_ pick-n-pay resolve entries are separate keys, and both use the
		// action icon.
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ACTION_PICK_N_PAY_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(MigrosAccess.ACTION_RESOLVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ACTION_CANCEL_INVOICE, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(MigrosAccess.ACTION_CLOSE_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ACTION_SEND_ORDER_AVIS, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.ACTION_RESOLVE_SPOT_CHECK, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ACTION_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ACTION_SEND_QR_CODE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ACTION_SEND_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ACTION_CLOSE_ORDER, DefaultSkins.SubModuleActionIcon);

		// GuddThreeWayMatchAccess and JimdoOrderImportAccess each declare ACTION_RESOLVE_DATA.
		// They are separate fields, and both use the action icon.
		HUDToolkit.invoker2IconClass.put(GuddThreeWayMatchAccess.ACTION_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_FOR_UPDATES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.EXPORT_PICK_N_PAY_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MealPlanAccess.PRINT_MEAL_PLAN_CATALOG, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_STOWING_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_STOWING_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.EXPORT_FLIGHT_SCHEDULE_SPECIFICATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_STW_CHANGE_LOG, DefaultSkins.SubModuleExportIcon);

		// The check-out group report is keyed on AGroupCheckoutAccess, and the check-in report
		// beside it on GroupCheckInAccess.
		HUDToolkit.invoker2IconClass.put(AGroupCheckoutAccess.PRINT_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(GroupCheckInAccess.PRINT_STORE_CHECK_IN_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckInAccess.PRINT_LABELS, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_DELIVERY_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ArticlePriceContractAccess.PRINT_ARTICLE_PRICE_CONTRACT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.PRINT_HANDLING_COST_USAGE, DefaultSkins.SubModulePrintIcon);
		// The store transactions print uses the export icon.
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_STORE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);

		// The article irregularity and price sheet prints use export, while the flight
		// irregularity sheet below uses print.
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_IRREGULARITY_ARTICLE_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.EXPORT_ARTICLE_RECALL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_PRICES_SHEET, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_IRREGULARITY_FLIGHT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION_INCLUDE_EXCLUDE, DefaultSkins.SubModulePrintIcon);

		// Product copy, tender updates and image bulk import use the action icon.
		HUDToolkit.invoker2IconClass.put(ProductAccess.ACTION_PRODUCT_COPY, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.UPDATE_PRODUCT_TENDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_UPDATE_PRODUCT_TENDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_IMAGE_BULK_IMPORT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_EAN_DETAILS_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_EAN_DETAILS_SHEET, DefaultSkins.SubModulePrintIcon);

		// Both the ANALYSIS_ and PRINT_ EAN check-in entries use the print icon.
		HUDToolkit.invoker2IconClass.put(ProductGroupCheckInAccess.ANALYSIS_PRODUCT_CHECKIN_EAN_EXPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductGroupCheckInAccess.PRINT_PRODUCT_CHECKIN_EAN_EXPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckInAccess.ANALYSIS_RECIPE_CHECKIN_EAN_EXPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckInAccess.PRINT_RECIPE_CHECKIN_EAN_EXPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CHARGE_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_CHARGE_STOCK, DefaultSkins.SubModulePrintIcon);
		// Charge transaction prints use export, while charge stock prints use print.
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_CHARGE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_CHARGE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_CHARGE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CHARGE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_CHARGE_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_CHARGE_STOCK, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_EAN_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS_MPL, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_MAN_MINUTES_LOG, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_RANGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_CHARGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_DIFFERENCES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_OVERVIEW, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_UPDATE_FORECAST_PAX, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_MOVE_RIM_TRANSACTIONS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_RESET_REVISED_AMOUNT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ACTION_CLOSE_PURCHASE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ACTION_APPROVE_ORDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.PRINT_RETAIL_INVOICE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ACTION_CLOSE_RETAIL_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ACTION_CANCEL_RETAIL_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ACTION_SEND_RETAIL_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ACTION_CANCEL_PURCHASE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RadarAccess.ACTION_FLIGHT_DETAILS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ACTION_RECEIVE_SOB_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ACTION_SOB_IRREGULARITY, DefaultSkins.SubModuleActionIcon);
		// Restore here and delete further down come from Access itself. They are the only entries
		// using SubModuleRestoreIcon and SubModuleDeleteIcon.
		HUDToolkit.invoker2IconClass.put(Access.ACTION_RESTORE_ITEM, DefaultSkins.SubModuleRestoreIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ACTION_SEND_SOB_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ACTION_CHECKOUT_SOB_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ACTION_CLOSE_REQUISITION, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ACTION_CANCEL_REQUISITION, DefaultSkins.SubModuleActionIcon);
		// The requisition deliver daily ops analysis uses the print icon.
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_DELIVER_DAILY_OPS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ArticlePriceCalculationAccess.ACTION_WRITE_STANDARD_ARTICLE_PRICES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticlePriceCalculationAccess.ACTION_CALCULATE_STANDARD_ARTICLE_PRICES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(Access.ACTION_DELETE_ITEM, DefaultSkins.SubModuleDeleteIcon);
		HUDToolkit.invoker2IconClass.put(KitchenOpsAccess.ACTION_APPROVE_FLIGHT_SUBSTITUTIONS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_UPDATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_UPDATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_UPDATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_UNIT_FIX, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_APPROVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_APPROVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_APPROVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.ACTION_PROCESS_START, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.ACTION_PROCESS_DONE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.ACTION_PREPARE_ARTICLE_PB, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.ACTION_PREPARE_ARTICLE_CB, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(ChangeNotificationManagerAccess.ACTION_CHANGE_NOTIFICATION_MANAGER_CHECK, DefaultSkins.SubModuleActionIcon);

		// Showing the preview order uses print, while opening the order is an action.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderPreviewAccess.SHOW_PREVIEW_ORDER, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderPreviewAccess.OPEN_ORDER, DefaultSkins.SubModuleActionIcon);
		// This field has the same name as PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_EXPORT, and
		// both use export.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderPreviewAccess.ANALYSIS_PURCHASE_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);

		// The SOB return tool uses the action icon, not a dedicated tool icon.
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.TOOL_SOB_RETURN, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_MAX_PAX, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_PRE_ORDERS, DefaultSkins.SubModuleActionIcon);
		// The only entry that uses SubModuleSealsTrackerIcon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_EQUIPMENT_SEALS, DefaultSkins.SubModuleSealsTrackerIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_FORECAST_FILE_BASED, DefaultSkins.SubModuleActionIcon);
		// This entry shares the crew icon with CustomerAccess.TOOL_CUSTOMER_CREW.
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.TOOL_SOB_CREW, DefaultSkins.SubModuleCustomerCrewIcon);
		// The customer delivery slip, quality and invoice configuration tools and the supplier OCR
		// template tool all use the print icon.
		HUDToolkit.invoker2IconClass.put(CustomerAccess.TOOL_DELIVERY_SLIP_CONFIGURATION, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(CustomerAccess.TOOL_QUALITY_CONFIGURATION, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SupplierAccess.TOOL_SUPPLIER_DELIVERY_SLIP_OCR_TEMPLATE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(CustomerAccess.EDW_INVOICE_CONFIGURATION, DefaultSkins.SubModulePrintIcon);
	}
}
