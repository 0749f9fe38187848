/*
 * Enumerates the client's GUI modules as constants, each binding an AccessDefinitionComplete, read
 * from a static field of an Access class, to a Class object that getUsedClass returns. The
 * constructor stores both values, and the three getters only read them. getDefaultPath and
 * getUsedClass return the stored values unchanged, while getModulePath builds a string key from
 * the path's identifier. Six constants carry no path and seventeen carry no class, so callers must
 * null-check the getters and must not call getModulePath on a constant whose path is null. Several
 * classes back more than one constant, so a class never identifies a single module on its own.
 */
package ch.selsalia.pegasus.client.gui.modules;

import ch.selsalia.pegasus.client.gui.modules.knifetracking.knife.KnifeModule;
import ch.selsalia.pegasus.client.gui.modules.knifetracking.transaction.KnifeTransactionModule;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.knifetacking.KnifeTrackingSpotCheckModule;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationLight;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArchiveAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCPConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCPMeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MerchantReconciliationAccess;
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
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;

/**
 * Declaration order fixes ordinal() and the order of values(), so inserting a constant anywhere
 * but the end shifts the ordinal of every later constant. Initializing this enum evaluates every
 * Access field named below, which also triggers class initialization of each of those Access
 * classes. Each constant keeps whatever object its field held at that moment and never reads the
 * field again.
 */
public enum AppModules {

	/**
	 * As the first constant, this has ordinal 0 and comes first in values(). Its path is the
	 * object FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE referred to when AppModules was
	 * initialized. A later reassignment of that field would not reach this constant.
	 */
	FlightSchedule(FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE, FlightScheduleLight.class),
	Aircraft(AircraftAccess.MODULE_AIRCRAFT, AircraftLight.class),
  /**
   * Product binds ProductComplete, while most of its neighbours bind a ...Light type. getUsedClass
   * hands back exactly the Class given here, so code that casts or instantiates from it gets this
   * specific type.
   */
  Product(ProductAccess.MODULE_PRODUCT, ProductComplete.class),
  Article(BasicArticleAccess.MODULE_ARTICLE, BasicArticleLight.class),
  /**
   * FlightLight is the class of seven constants: Flight, FlightDailyOps, Sales, WeisseArenaGruppe,
   * Radar, Sob and KitchenOps. A reverse lookup from getUsedClass to a constant therefore cannot
   * single one out. Tell these seven apart by the constant itself or by its path, which differs
   * for each.
   */
  Flight(FlightAccess.MODULE_FLIGHT, FlightLight.class),
  FlightDailyOps(FlightDailyOpsAccess.MODULE_FLIGHT_DAILY_OPS, FlightLight.class),
  /**
   * PurchaseOrderLight backs three constants: Purchase, PurchaseReview and ManualPurchaseCreator.
   * Only their paths distinguish them.
   */
  Purchase(PurchaseOrderAccess.MODULE_PURCHASE, PurchaseOrderLight.class),
  /**
   * Both arguments are null, so getDefaultPath and getUsedClass return null. getModulePath throws
   * NullPointerException here because it calls getIdentifier on the missing path. The same holds
   * for RequisitionGenerator, StoreCheckoutCB, Finance, Quality and All, six constants in total.
   */
  PurchaseGenerator(null, null),
	/**
	 * RecipeComplete is bound here and again by ServiceItem, so the class alone does not tell the
	 * two apart.
	 */
	Recipe(RecipeAccess.MODULE_RECIPE, RecipeComplete.class),
	/**
	 * Like PurchaseGenerator, this has neither a path nor a class. A loop over values() that reads
	 * module keys has to skip it or it will throw.
	 */
	RequisitionGenerator(null, null),
	/**
	 * RequisitionOrderLight is shared with ManualRequisitionCreator. Their paths come from
	 * different Access classes.
	 */
	Requisition(RequisitionOrderAccess.MODULE_REQUISITION, RequisitionOrderLight.class),
	/**
	 * This has a path but no class: getModulePath and getDefaultPath work, and getUsedClass
	 * returns null. Eleven constants take this shape: ProductionPlanner, MasterData,
	 * TrackingAdmin, Reporting, Admin, MatDispo, MatDispo2, ServiceProduct, KitchenForeCast,
	 * DataExchange and FlightTools.
	 */
	ProductionPlanner(ProductionPlannerAccess.MODULE_PRODUCTION_PLANNER, null),
	/**
	 * Sales takes its path from RetailAccess and its class from FlightLight. Neither value is
	 * derived from the constant's name, so renaming the constant changes only name() and valueOf,
	 * not the path or the module key.
	 */
	Sales(RetailAccess.MODULE_RETAIL, FlightLight.class),
	/**
	 * WeisseArenaGruppe is another FlightLight constant. Its path, WagAccess.MODULE_WAG, is what
	 * separates it from the other six.
	 */
	WeisseArenaGruppe(WagAccess.MODULE_WAG, FlightLight.class),
    YourBarMate(YourBarMateAccess.MODULE_YOUR_BAR_MATE_ORDER_IMPORT, YourBarMateOrderImportLight.class),
	/**
	 * The constant is called Stock but its path comes from StoreAccess.MODULE_STORE. valueOf
	 * matches only the exact text "Stock", never anything from the path.
	 */
	Stock(StoreAccess.MODULE_STORE, StoreLight.class),
	Supplier(SupplierAccess.MODULE_SUPPLIER, SupplierLight.class),
	Customer(CustomerAccess.MODULE_CUSTOMER, CustomerLight.class),
	/**
	 * User and Driver both bind UserLight but read their paths from different Access classes, so
	 * their module keys differ.
	 */
	User(UserManagementAccess.MODULE_USER_MANAGEMENT, UserLight.class),
	Driver(DriverAccess.MODULE_DRIVER, UserLight.class),
	/**
	 * InvoiceLight is shared by Invoice and InvoiceCreator.
	 */
	Invoice(InvoiceAccess.MODULE_INVOICE, InvoiceLight.class),
	ProductCatalog(ProductCatalogAccess.MODULE_PRODUCT_CATALOG, ProductCatalogLight.class),
	HandlingCosts(HandlingCostAccess.MODULE_HANDLING_COSTS, HandlingCostComplete.class),
	MasterData(MasterDataAccess.MODULE_MASTER_DATA, null),
	/**
	 * StoreCheckoutCB carries neither a path nor a class. The grouped variant
	 * StoreCheckoutGroupedCB further down has both, so the two must not be swapped where a path is
	 * required.
	 */
	StoreCheckoutCB(null, null),
	/**
	 * The constant name TrackingAdmin and the path source ScanningAccess.MODULE_SCANNING do not
	 * match. Only the path feeds getModulePath, so the key is built from that access definition's
	 * identifier.
	 */
	TrackingAdmin(ScanningAccess.MODULE_SCANNING, null),
	/**
	 * Both templates bind ...Complete classes, PurchaseOrderTemplateComplete here and
	 * RequisitionOrderTemplateComplete on the next line, rather than ...Light ones.
	 */
	PurchaseTemplate(PurchaseOrderTemplateAccess.MODULE_PURCHASE_TEMPLATE, PurchaseOrderTemplateComplete.class),
	RequisitionTemplate(RequisitionOrderTemplateAccess.MODULE_REQUISITION_TEMPLATE, RequisitionOrderTemplateComplete.class),
	InventoryManager(InventoryAccess.MODULE_INVENTORY_MANAGER, InventoryLight.class),
	/**
	 * PurchaseReview is the second PurchaseOrderLight constant. Its path, from
	 * PurchaseOrderReviewAccess, differs from Purchase's.
	 */
	PurchaseReview(PurchaseOrderReviewAccess.MODULE_PURCHASE_REVIEW, PurchaseOrderLight.class),
	TradeGoods(TradeGoodsAccess.MODULE_TRADE_GOODS, TradeGoodsLight.class),
    Reporting(ReportingAccess.MODULE_REPORTING, null),
    /**
     * ManualPurchaseCreator is the third constant bound to PurchaseOrderLight. Its path,
     * ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE, is what separates it from Purchase
     * and PurchaseReview.
     */
    ManualPurchaseCreator(ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE,PurchaseOrderLight.class),
    ManualRequisitionCreator(ManualRequisitionOrderCreatorAccess.MODULE_MANUAL_REQUISITION,RequisitionOrderLight.class),
    /**
     * valueOf and name() use the constant's exact spelling, DayPriceManger, while its path and
     * class come from the ArticlePriceContract types. Any stored text that names this constant
     * must match that spelling exactly.
     */
    DayPriceManger(ArticlePriceContractAccess.MODULE_ARTICLE_CONTRACT,ArticlePriceContractLight.class),
    /**
     * The CB and PB checkout constants both bind StockCheckoutGroupLight. Only their paths, from
     * GroupCheckOutCBAccess and GroupCheckOutPBAccess, distinguish them.
     */
    StoreCheckoutGroupedCB(GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB,StockCheckoutGroupLight.class),
    StoreCheckoutGroupedPB(GroupCheckOutPBAccess.MODULE_CHECK_OUT_GROUP_PB,StockCheckoutGroupLight.class),
    Truck(TruckAccess.MODULE_TRUCK,TruckComplete.class),
    /**
     * Admin has a path but a null class, so getUsedClass returns null here.
     */
    Admin(AdministrationAccess.MODULE_ADMIN,null),
    MatDispo(MatDispoAccess.MODULE_MATERIAL_DISPOSITION,null),
    MatDispo2(MatDispo2Access.MODULE_MATERIAL_DISPOSITION2,null),
    /**
     * ServiceProduct has a null class, while ServiceItem on the next line binds RecipeComplete.
     * Code that relies on getUsedClass must handle the two differently.
     */
    ServiceProduct(ServiceProductAccess.MODULE_SERVICE_PRODUCT,null),
    ServiceItem(ServiceItemAccess.MODULE_SERVICE_ITEM,RecipeComplete.class),
    /**
     * StoreCheckinGrouped is the only constant bound to StockCheckinGroupLight. The check-in
     * constants for products and recipes further down use their own group classes.
     */
    StoreCheckinGrouped(GroupCheckInAccess.MODULE_CHECK_IN_GROUPED,StockCheckinGroupLight.class),
    ArticlePriceCalculation(ArticlePriceCalculationAccess.MODULE_ARTICLE_PRICE_CALCULATION,ArticlePriceCalculationLight.class),
    InvoiceCreator(InvoiceCreatorAccess.MODULE_INVOICE_CREATOR,InvoiceLight.class),
    MealPlan(MealPlanAccess.MODULE_MEAL_PLAN,MealPlanLight.class),
    StowingList(StowingListAccess.MODULE_STOWING_LIST,StowingListTemplateLight.class),
    /**
     * Radar and Sob bind FlightLight again, bringing the count of constants sharing that class to
     * six by this point; KitchenOps is the seventh.
     */
    Radar(RadarAccess.MODULE_RADAR, FlightLight.class),
    Sob(SalesOnBoardAccess.MODULE_SALES_ON_BOARD,FlightLight.class),
    /**
     * ThreeWayMatch binds ThreeWayMatchLight. GuddThreeWayMatch further down binds a separate
     * class, GuddThreeWayMatchComplete, and a separate path.
     */
    ThreeWayMatch(ThreeWayMatchAccess.MODULE_THREE_WAY_MATCH,ThreeWayMatchLight.class),
    /**
     * Finance, Quality and All are built with null for both arguments. getModulePath throws
     * NullPointerException on each of them, and both other getters return null.
     */
    Finance(null,null),
    Quality(null,null),
    /**
     * ChargeTracking binds BasicArticleLight, the same class as Article. Charge further down binds
     * ArticleChargeLight.
     */
    ChargeTracking(ChargeTrackingAccess.MODULE_CHARGE_TRACKING,BasicArticleLight.class),
    All(null,null),
    /**
     * KitchenForeCast has a path but a null class. KitchenOps, a few lines down, binds
     * FlightLight.
     */
    KitchenForeCast(KitchenForecastAccess.MODULE_KITCHEN_FORE_CAST,null),
    StoreCheckinoutGroupedTemplate(GroupCheckInOutTemplateAccess.MODULE_GROUP_CHECK_IN_OUT_TEMPLATE,GroupCheckinoutTemplateLight.class),
    InternalConsumption(InternalConsumptionAccess.MODULE_INTERNAL_CONSUMPTION,InternalConsumptionLight.class),
    InventoryTransition(InventoryTransitionAccess.MODULE_INVENTORY_TRANSITION,InventoryTransitionLight.class),
    DataExchange(DataExchangeAccess.MODULE_DATA_EXCHANGE, null),
    EquipmentTemplate(EquipmentTemplateAccess.MODULE_EQUIPMENT_TEMPLATE, EquipmentTemplateComplete.class),
    /**
     * ItemSustitution and ItemSubstitutionCreator both bind ItemSubstitutionLight. Their paths
     * come from ItemSubstitutionAccess and ItemSubstitutionCreatorAccess respectively. valueOf
     * needs the constant names exactly as written.
     */
    ItemSustitution(ItemSubstitutionAccess.MODULE_ITEM_SUBSTITUTION, ItemSubstitutionLight.class),
    KitchenOps(KitchenOpsAccess.MODULE_KITCHEN_OPS,FlightLight.class),
    AccountDistribution(AccountDistributionAccess.MODULE_ACCOUNT_DISTRIBUTION,AccountDistributionLight.class),
    ItemSubstitutionCreator(ItemSubstitutionCreatorAccess.MODULE_ITEM_SUBSTITUTION_CREATOR,ItemSubstitutionLight.class),
    /**
     * CateringService binds CateringServiceScheduleComplete, imported from the mealplan dto
     * package like MealPlan's MealPlanLight, but the two constants have separate paths.
     */
    CateringService(CateringServiceAccess.MODULE_CATERING_SERVICE,CateringServiceScheduleComplete.class),
    RetailInMotion(RetailInMotionAccess.MODULE_RETAIL_IN_MOTION_DATA_IMPORT,RetailInMotionDataImportLight.class),
    ArticleSwap(ArticleSwapAccess.MODULE_ARTICLE_SWAP_DATA_IMPORT,ArticleSwapDataImportLight.class),
    /**
     * FlightTools has a path and a null class, the last constant of that shape in the list.
     */
    FlightTools(FlightToolsAccess.MODULE_FLIGHT_TOOLS,null),
    /**
     * The CB and PB movement constants share StockMovementGroupLight and differ only in their
     * paths.
     */
    StoreMovementGroupedCB(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB,StockMovementGroupLight.class),
    StoreMovementGroupedPB(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB,StockMovementGroupLight.class),
    /**
     * The class here is ManualPurchaseOrderPreviewLight, not PurchaseOrderLight, so
     * PurchaseOrderPreview stays outside the group of three constants bound to PurchaseOrderLight.
     */
    PurchaseOrderPreview(PurchaseOrderPreviewAccess.MODULE_PURCHASE_ORDER_PREVIEW,ManualPurchaseOrderPreviewLight.class),
    CustomsDocument(CustomsDocumentAccess.MODULE_CUSTOMS,CustomsDocumentComplete.class),
    SealTracker(SealAccess.MODULE_SEAL_TRACKER, SealComplete.class),
    /**
     * JimdoOrderImport binds JimdoOrderImportComplete. GuddPickUp further down binds
     * JimdoOrderImportLight from the same package under a different path.
     */
    JimdoOrderImport(JimdoOrderImportAccess.MODULE_JIMDO_ORDER_IMPORT, JimdoOrderImportComplete.class),
    GuddThreeWayMatch(GuddThreeWayMatchAccess.MODULE_GUDD_THREE_WAY_MATCH, GuddThreeWayMatchComplete.class),
    /**
     * valueOf and name() use the exact spelling MatDispoCalculcation, and the path field comes
     * from MatDispoCalculcationAccess.MODULE_MAT_DISPO. This is separate from MatDispo, whose path
     * comes from MatDispoAccess and whose class is null.
     */
    MatDispoCalculcation(MatDispoCalculcationAccess.MODULE_MAT_DISPO,MaterialDispositionCalculationLight.class),
    Edelweiss(EdelweissAccess.MODULE_EDELWEISS_DATA_IMPORT,EdelweissDataImportLight.class),
    PickNPayTransfer(PickNPayAccess.MODULE_PICK_N_PAY_DATA_IMPORT, PickNPayTransferComplete.class),
    SalesPerson(SalesPersonAccess.MODULE_SALES_PERSON, SalesPersonComplete.class),
    MigrosTransfer(MigrosAccess.MODULE_MIGROS_TRANSFER, MigrosDataComplete.class),
    /**
     * ChangeNotification and ChangeNotificationManager both bind ChangeNotificationLight. Their
     * paths come from different Access classes.
     */
    ChangeNotification(ChangeNotificationAccess.MODULE_CHANGE_NOTIFICATION, ChangeNotificationLight.class),
    ChangeNotificationManager(ChangeNotificationManagerAccess.MODULE_CHANGE_NOTIFICATION_MANAGER, ChangeNotificationLight.class),
    Charge(ChargeAccess.MODULE_CHARGE,ArticleChargeLight.class),
    ArticleStockSwap(ArticleStockSwapAccess.MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT,ArticleStockSwapDataImportLight.class),
    /**
     * Each spot-check constant from here binds its own ...SpotCheckReviewLight class, except the
     * two Purchase spot checks below, which share one.
     */
    HalalSpotCheck(HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK,HalalSpotCheckReviewLight.class),
    OPRP05SpotCheck(OPRP05SpotCheckAccess.MODULE_OPRP05_SPOT_CHECK,OPRP05SpotCheckReviewLight.class),
    AllergenSpotCheck(AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK,AllergenSpotCheckReviewLight.class),
    DocumentScanSpotCheck(DocumentScanSpotCheckAccess.MODULE_DOCUMENT_SCAN_SPOT_CHECK,DocumentScanSpotCheckReviewLight.class),
    /**
     * PurchaseHACCPSpotCheck and PurchaseOPRPSpotCheck both bind HACCPSpotCheckReviewLight.
     * PurchaseOPRPSpotCheck therefore does not use the OPRP05SpotCheckReviewLight class that
     * OPRP05SpotCheck binds.
     */
    PurchaseHACCPSpotCheck(PurchaseHACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK,HACCPSpotCheckReviewLight.class),
    PurchaseOPRPSpotCheck(PurchaseOPRP05SpotCheckAccess.MODULE_OPRP_SPOT_CHECK,HACCPSpotCheckReviewLight.class),
    ArticleGroup(ArticleGroupAccess.MODULE_ARTICLE_GROUP,ArticleGroupLight.class),
    /**
     * Dashboard and DashboardPlugin bind different classes and different paths.
     */
    Dashboard(DashboardAccess.MODULE_DASHBOARD,DashboardLight.class),
    DashboardPlugin(DashboardPluginAccess.MODULE_DASHBOARD_PLUGIN,DashboardPluginLight.class),
    /**
     * ReorderLevel, SafetyStock and PurchaseProposal each bind a class from its own ordering
     * subpackage, one class per constant.
     */
    ReorderLevel(ReorderLevelAccess.MODULE_REORDER_LEVEL,ReorderLevelLight.class),
    SafetyStock(SafetyStockAccess.MODULE_SAFETY_STOCK,SafetyStockLight.class),
    PurchaseProposal(PurchaseProposalAccess.MODULE_PURCHASE_PROPOSAL,PurchaseProposalLight.class),
    SageImport(SageImportAccess.MODULE_SAGE_IMPORT,SageImportLight.class),
    ProfitAndLoss(ProfitAndLossAccess.MODULE_PROFIT_AND_LOSS, ProfitAndLossLight.class),
    DocumentScan(DocumentScanAccess.MODULE_DOCUMENT_SCAN, DocumentScanLight.class),
    Restaurant(RestaurantAccess.MODULE_RESTAURANT, RestaurantComplete.class),
    WeeklyPlan(WeeklyPlanAccess.MODULE_WEEKLY_PLAN, WeeklyPlanLight.class),
    Jobs(JobAccess.MODULE_JOB, JobComplete.class),
    /**
     * Knife, KnifeTransaction and KnifeSpotCheck bind classes imported from client.gui.modules
     * subpackages rather than server dto classes. Code reading getUsedClass must not assume the
     * result always lies in the dto packages.
     */
    Knife(KnifeAccess.MODULE_KNIFE, KnifeModule.class),
    KnifeTransaction(KnifeTransactionAccess.MODULE_KNIFE_TRANSACTION, KnifeTransactionModule.class),
    KnifeSpotCheck(KnifeTrackingSpotCheckAccess.MODULE_KNIFE_SPOT_CHECK, KnifeTrackingSpotCheckModule.class),
	/**
	 * The five product group constants pair off as PB/CB. Each checkout pair shares
	 * ProductStockCheckoutGroupLight and each movement pair shares ProductStockMovementGroupLight,
	 * while check-in has its own class.
	 */
	ProductStockCheckinGroup(ProductGroupCheckInAccess.MODULE_PRODUCT_CHECK_IN_GROUPED,ProductStockCheckinGroupLight.class),
	ProductStockCheckoutGroupPB(ProductGroupCheckOutPBAccess.MODULE_PRODUCT_CHECK_OUT_GROUP_PB,ProductStockCheckoutGroupLight.class),
	ProductStockCheckoutGroupCB(ProductGroupCheckOutCBAccess.MODULE_PRODUCT_CHECKOUT_GROUP_CB,ProductStockCheckoutGroupLight.class),
	ProductStockMovementGroupPB(ProductGroupMovementPBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_PB,ProductStockMovementGroupLight.class),
	ProductStockMovementGroupCB(ProductGroupMovementCBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_CB,ProductStockMovementGroupLight.class),
	/**
	 * The recipe group constants mirror the product ones: one check-in class, plus one class
	 * shared by each PB/CB pair of checkout and movement constants.
	 */
	RecipeStockCheckinGroup(RecipeGroupCheckInAccess.MODULE_RECIPE_CHECK_IN_GROUPED,RecipeStockCheckinGroupLight.class),
	RecipeStockCheckoutGroupPB(RecipeGroupCheckOutPBAccess.MODULE_RECIPE_CHECK_OUT_GROUP_PB,RecipeStockCheckoutGroupLight.class),
	RecipeStockCheckoutGroupCB(RecipeGroupCheckOutCBAccess.MODULE_RECIPE_CHECKOUT_GROUP_CB,RecipeStockCheckoutGroupLight.class),
	RecipeStockMovementGroupPB(RecipeGroupMovementPBAccess.MODULE_RECIPE_MOVEMENT_GROUP_PB,RecipeStockMovementGroupLight.class),
	RecipeStockMovementGroupCB(RecipeGroupMovementCBAccess.MODULE_RECIPE_MOVEMENT_GROUP_CB,RecipeStockMovementGroupLight.class),
    /**
     * GuddPickUp binds JimdoOrderImportLight, the same package JimdoOrderImport uses but the Light
     * class rather than the Complete one.
     */
    GuddPickUp(GuddPickUpAccess.MODULE_GUDD_PICK_UP,JimdoOrderImportLight.class),
    LabelLayout(LabelLayoutAccess.MODULE_LABEL_LAYOUT,LabelLayoutComplete.class),
    /**
     * The config paths come from fields named ..._CONFIG_MODULE instead of MODULE_...; only the
     * field value matters here.
     */
    OPRP05Config(OPRP05ConfigAccess.OPRP05_CONFIG_MODULE,OPRP05ConfigComplete.class),
    CCP0102Config(CCP0102ConfigAccess.CCP0102_CONFIG_MODULE,CCP0102ConfigComplete.class),
    CCP0102SpotCheck(CCP0102SpotCheckAccess.MODULE_CCP0102_SPOT_CHECK,CCP0102SpotCheckReviewLight.class),
    /**
     * FelFelBoxManager, FelFelBoxReturn and FelFelBoxDelivery all bind FelFelReusableBoxComplete.
     * They are told apart only by their paths.
     */
    FelFelBoxManager(FelFelBoxManagerAccess.MODULE_FELFEL_BOX_MANAGER,FelFelReusableBoxComplete.class),
    FelFelBoxReturn(FelFelBoxReturnAccess.MODULE_FELFEL_BOX_RETURN,FelFelReusableBoxComplete.class),
    FelFelBoxDelivery(FelFelBoxDeliveryAccess.MODULE_FELFEL_BOX_DELIVERY, FelFelReusableBoxComplete.class),
    /**
     * CCP0102Measurement reads CCP_MEASUREMENT_MODULE from CCP0102MeasurementAccess.
     * CCPMeasurement reads a field of the same name from CCPMeasurementAccess, a different class,
     * so the two paths come from separate sources.
     */
    CCP0102Measurement(CCP0102MeasurementAccess.CCP_MEASUREMENT_MODULE, CCP0102MeasurementLight.class),
    OPRP05Measurement(OPRP05MeasurementAccess.OPRPMEASUREMENT_MODULE, OPRP05MeasurementLight.class),
    IncidentLog(IncidentLogAccess.MODULE_INCIDENT_LOG, IncidentLogLight.class),
    Archive(ArchiveAccess.MODULE_ARCHIVE, ArchiveLight.class),
    MerchantReconciliation(MerchantReconciliationAccess.MODULE_MERCHANT_RECONCILIATION, MerchantReconciliationLight.class),
    CCPConfig(CCPConfigAccess.CCP_CONFIG_MODULE, CCPConfigComplete.class),
    /**
     * This semicolon ends the constant list. Appending new constants just before it leaves every
     * existing ordinal unchanged.
     */
    CCPMeasurement(CCPMeasurementAccess.CCP_MEASUREMENT_MODULE, CCPMeasurementLight.class);

  /**
   * This is assigned only in the constructor, so each constant keeps the path it was declared
   * with. It is null for the six constants built with a null first argument.
   */
  private AccessDefinitionComplete defaultPath;
  /**
   * This holds the Class passed as the second constructor argument, exactly as given. It is null
   * for seventeen constants, and the same Class object can sit in several constants.
   */
  private Class<?> clazz;

  /**
   * Enum constructors are implicitly private, so this runs once per constant during class
   * initialization and cannot be called elsewhere. It checks neither argument, so null goes
   * straight into the fields.
   */
  AppModules(AccessDefinitionComplete path, Class<?> clazz) {
    this.defaultPath = path;
    this.clazz = clazz;
  }

  /**
   * @return The identifier of the default path, prefixed with "models.nameing.".
   */
	public String getModulePath() {
		// Concatenates the fixed prefix with the path's identifier; for an identifier X the result
		// is "models.nameing.X". The path is dereferenced without a check, so this throws
		// NullPointerException for PurchaseGenerator, RequisitionGenerator, StoreCheckoutCB,
		// Finance, Quality and All. If getIdentifier returns null, Java string concatenation
		// appends the text "null".
		return "models.nameing." + defaultPath.getIdentifier();
	}

  /**
   * @return The fixed default path. this can be used as base path.
   */
	public AccessDefinitionComplete getDefaultPath() {
		// Returns the stored reference itself, the same object the Access field held when the enum
		// was initialized. It returns null for the six constants without a path, so callers must
		// check before using it.
		return defaultPath;
	}

  /**
   * @return Return the class(model) which represents the specific module. most of this modules are present, however some
   *         don't have a correlating dto. so these modules return null.
   */
	public Class<?> getUsedClass() {
		// Returns the Class passed to the constructor, or null for the seventeen constants built
		// without one. Several constants return the same Class, so this value alone cannot
		// identify a module.
		return clazz;
	}

}
