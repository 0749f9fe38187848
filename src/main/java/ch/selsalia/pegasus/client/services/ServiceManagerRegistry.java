/*
 * Resolves service-manager interfaces to objects through two static lookup tables, one for the
 * IMPL state and one for the DEBUG state, each mapping an interface class to the class to
 * instantiate. initiate fills both tables, and getClassForState calls it on first use when they
 * are still null. getClassForState then picks the table for the requested state and hands out one
 * cached instance per resolved class, creating it on first request. getService is the usual entry
 * point: with debug mode off it returns the cached IMPL instance, and with it on it returns a new
 * JDK dynamic proxy backed by ProxyInvocationHandler. A separate string-keyed table records a
 * ServiceState per class name and method name, and falls back to IMPL for pairs it does not hold.
 */
package ch.selsalia.pegasus.client.services;

import ch.selsalia.pegasus.client.services.debug.DefaultServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.archive.ArchiveServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.six.MerchantReconciliationServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.GateRetailOnboardServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.system.TestServiceManagerDebug;
import ch.selsalia.pegasus.client.services.impl.archive.ArchiveServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.six.MerchantReconciliationServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.GateRetailOnboardServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.TuiFlyServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.system.TestServiceManagerImpl;
import ch.selsalia.pegasus.client.services.interfaces.archive.ArchiveServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.six.MerchantReconciliationServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.GateRetailOnboardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.TestServiceManager;
import ch.selsalia.pegasus.client.services.debug.GenericServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.TimerServiceServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.articlegroup.ArticleGroupServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.changelog.ChangeLogServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.dashboard.DashboardDataFetchServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.dashboard.DashboardPluginServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.dashboard.DashboardServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.exchange.CustomsDeadlineServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.exchange.HalalCertificationStateExchangeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.exchange.migros.MigrosExchangeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.exchange.spendcube.SpendCubeExchangeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.file.FileServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.flight.AircraftServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.flight.FlightServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.flight.SalesOnBoardServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.flight.StowingListServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.importer.DataImportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.incidentlog.IncidentLogServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.invoice.InvoiceServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.label.LabelLayoutServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.masterdata.MasterDataServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.mealplan.MealPlanServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.notification.ChangeNotificationServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.profitandloss.ProfitAndLossServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.purchaseproposal.PurchaseProposalServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.quality.QualityServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.recipe.RecipeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.reorderlevel.ReorderLevelServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.FlightReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.GenericReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.InventoryReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.InvoiceReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.KitchenReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.LabelReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.OrderReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.ProductReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.RecipeReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.ReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.SkypexReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.StoreReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.report.TrackingReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.restaurant.RestaurantServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.safetystock.SafetyStockServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.sageimport.SageImportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.search.SearchServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.ArticleConsumptionServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.ArticleStockSwapServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.ArticleSwapServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.AutoReportingServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.DispositionServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.DocumentScanServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.ESpecsServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.EdelweissPurchasePDFExchangeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.EdelweissServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.EdelweissSlowMovingArticleExchangeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.EdelweissStockLevelExchangeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.EdelweissTransactionExchangeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.FelFelServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.FlightTransactionGeneratorServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.FtpFileReaperServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.GuddThreeWayMatchServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.InventoryServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.JimdoServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.NoProExchangeServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.OrderServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.OrderServiceWithBarCodeSupportManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.PickNPayServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.PurchaseOrderGeneratorServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.RetailInMotionServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.SpotCheckServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.StoreServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.SupplyReportServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.SupplyServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.TemporaryFileRemoveServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.ThreeWayMatchServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.supply.YourBarMateServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.system.AdministrationServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.system.BeeKeeperServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.system.HostServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.system.LoggingServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.system.SessionServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.system.SystemSettingsServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.system.UserServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.tracking.KnifeTrackingServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.tracking.ScanningServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.tracking.TruckServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.tradegoods.TradeGoodsServiceManagerDebug;
import ch.selsalia.pegasus.client.services.debug.weeklyplan.WeeklyPlanServiceManagerDebug;
import ch.selsalia.pegasus.client.services.impl.DefaultServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.GenericServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.TimerServiceServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.articlegroup.ArticleGroupServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.changelog.ChangeLogServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.dashboard.DashboardDataFetchServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.dashboard.DashboardPluginServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.dashboard.DashboardServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.exchange.CustomsDeadlineServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.exchange.HalalCertificationStateExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.exchange.migros.MigrosExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.exchange.spendcube.SpendCubeExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.file.FileServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.flight.AircraftServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.flight.AllergenInfoSheetExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.flight.FlightServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.flight.SalesOnBoardServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.flight.StowingListServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.importer.DataImportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.incidentlog.IncidentLogServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.invoice.InvoiceServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.label.LabelLayoutServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.masterdata.MasterDataServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.mealplan.MealPlanServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.notification.ChangeNotificationServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.profitandloss.ProfitAndLossServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.purchaseproposal.PurchaseProposalServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.quality.QualityServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.recipe.RecipeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.reorderlevel.ReorderLevelServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.FlightReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.GenericReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.InventoryReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.InvoiceReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.KitchenReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.LabelReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.OrderReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.ProductReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.RecipeReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.ReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.SkypexReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.StoreReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.report.TrackingReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.restaurant.RestaurantServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.safetystock.SafetyStockServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.sageimport.SageImportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.search.SearchServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.ArticleConsumptionServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.ArticleStockSwapServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.ArticleSwapServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.AutoReportingServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.DispositionServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.DocumentScanServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.ESpecsServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.EdelweissPurchasePDFExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.EdelweissServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.EdelweissSlowMovingArticleExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.EdelweissStockLevelExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.EdelweissTransactionExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.FelFelServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.FlightTransactionGeneratorServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.FtpFileReaperServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.GuddThreeWayMatchServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.InventoryServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.InventoryWithBarcodeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.JimdoServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.KumaUptimeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.NoProExchangeServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.OrderServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.OrderServiceWithBarCodeSupportManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.PickNPayServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.PurchaseOrderGeneratorServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.RetailInMotionServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.SpotCheckServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.StoreServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.SupplyReportServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.SupplyServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.TemporaryFileRemoveServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.ThreeWayMatchServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.supply.YourBarMateServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.system.AdministrationServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.system.BeeKeeperServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.system.HostServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.system.LoggingServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.system.SessionServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.system.SystemSettingsServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.system.UserServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.tracking.KnifeTrackingServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.tracking.ScanningServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.tracking.TruckServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.tradegoods.TradeGoodsServiceManagerImpl;
import ch.selsalia.pegasus.client.services.impl.weeklyplan.WeeklyPlanServiceManagerImpl;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.GenericServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.articlegroup.ArticleGroupServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.changelog.ChangeLogServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardPluginServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.CustomsDeadlineExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.HalalCertificationStateExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.spendcube.SpendCubeExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.file.FileServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.AllergenInfoSheetExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.importer.DataImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.label.LabelLayoutServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.profitandloss.ProfitAndLossServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.reorderlevel.ReorderLevelServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.GenericReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.KitchenreportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.ReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.SkypexReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.TrackingReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.restaurant.RestaurantServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.safetystock.SafetyStockServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.sageimport.SageImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleConsumptionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.AutoReportingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.DocumentScanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ESpecsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissPurchasePDFExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissSlowMovingArticleExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissStockLevelExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissTransactionExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FelFelServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FlightTransactionGeneratorServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FtpFileReaperServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.GuddThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryWithBarcodeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.KumaUptimeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceWithBarCodeSupportManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.PurchaseOrderGeneratorServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.TemporaryFileRemoveServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.YourBarMateServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.AdministrationServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.BeeKeeperServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.HostServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.LoggingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SessionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.ScanningServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.TruckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tradegoods.TradeGoodsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the tables, the instance cache, the per-method states and the debug
 * flag are shared by every caller that uses this class from the same class loader.
 */
public class ServiceManagerRegistry {

    /**
     * Returned by getMethodState whenever the class name is absent, the method name is absent, or
     * the stored state is null. No method here reassigns it, so any pair that was never set
     * resolves to IMPL.
     */
    private static ServiceState defaultState = ServiceState.IMPL;

    /**
     * Read only by getService. With false, the initial value, callers get cached IMPL instances;
     * with true, they get a fresh proxy on every call. Objects already handed out are unaffected
     * by a later change, because callers keep whatever getService returned earlier.
     */
    private static boolean debugmode = false;

    /**
     * Two-level table: the outer key is a class name string, the inner key a method name string,
     * and the value is the ServiceState recorded for that pair. Inner maps are created on demand
     * by setMethodState, and no code here removes entries. Example: after setMethodState("Svc",
     * "load", DEBUG) it holds {"Svc" -> {"load" -> DEBUG}}.
     */
    private static Map<String, Map<String, ServiceState>> states = new HashMap<String, Map<String, ServiceState>>();

    /**
     * Instance cache keyed by the resolved class from impls or debugs, not by the interface. Two
     * lookups that resolve to the same class therefore share one object, whatever interface or
     * state they came through. initiate does not clear it, so instances created before a second
     * initiate call stay cached.
     */
    private static Map<Class<?>, Object> map = new HashMap<Class<?>, Object>();

    /**
     * Interface-to-production-class table. It stays null until initiate runs, and getClassForState
     * treats that null as its signal to call initiate.
     */
    private static Map<Class<?>, Class<?>> impls;

    /**
     * Interface-to-debug-class table, assigned and filled in the same initiate call as impls.
     * Lookups in DEBUG state read only this table and never fall back to impls.
     */
    private static Map<Class<?>, Class<?>> debugs;

    /**
     * Builds both tables from scratch, replacing any earlier maps, so a second call discards the
     * old table objects while every instance already cached in map is kept. Nothing is
     * instantiated here; objects are created later by getClassForState, one per resolved class.
     */
    public static void initiate() {
        impls = new HashMap<Class<?>, Class<?>>();
        debugs = new HashMap<Class<?>, Class<?>>();

        /* Start setup calls for every interface - impl */
        impls.put(NoProExchangeServiceManager.class, NoProExchangeServiceManagerImpl.class);
        // Keys are interface classes and values are the classes getClassForState instantiates for
        // IMPL state. HashMap order is irrelevant, so how these puts are grouped has no effect on
        // lookup. If a key were put twice, only the later value would remain.
        impls.put(ProfitAndLossServiceManager.class, ProfitAndLossServiceManagerImpl.class);
        impls.put(QualityServiceManager.class, QualityServiceManagerImpl.class);
        impls.put(SageImportServiceManager.class, SageImportServiceManagerImpl.class);
        impls.put(WeeklyPlanServiceManager.class, WeeklyPlanServiceManagerImpl.class);
        impls.put(JimdoServiceManager.class, JimdoServiceManagerImpl.class);
        impls.put(KumaUptimeServiceManager.class, KumaUptimeServiceManagerImpl.class);

        impls.put(FelFelServiceManager.class, FelFelServiceManagerImpl.class);
        impls.put(FtpFileReaperServiceManager.class, FtpFileReaperServiceManagerImpl.class);

        impls.put(BeeKeeperServiceManager.class, BeeKeeperServiceManagerImpl.class);

        impls.put(GuddThreeWayMatchServiceManager.class, GuddThreeWayMatchServiceManagerImpl.class);

        impls.put(AllergenInfoSheetExchangeServiceManager.class, AllergenInfoSheetExchangeServiceManagerImpl.class);

        impls.put(EdelweissTransactionExchangeServiceManager.class, EdelweissTransactionExchangeServiceManagerImpl.class);
        impls.put(EdelweissSlowMovingArticleExchangeServiceManager.class, EdelweissSlowMovingArticleExchangeServiceManagerImpl.class);

        impls.put(ArticleGroupServiceManager.class, ArticleGroupServiceManagerImpl.class);
        impls.put(DashboardServiceManager.class, DashboardServiceManagerImpl.class);
        impls.put(DashboardDataFetchServiceManager.class, DashboardDataFetchServiceManagerImpl.class);
        impls.put(DashboardPluginServiceManager.class, DashboardPluginServiceManagerImpl.class);
        impls.put(ReorderLevelServiceManager.class, ReorderLevelServiceManagerImpl.class);
        impls.put(PurchaseProposalServiceManager.class, PurchaseProposalServiceManagerImpl.class);
        impls.put(SafetyStockServiceManager.class, SafetyStockServiceManagerImpl.class);
        impls.put(SpotCheckServiceManager.class, SpotCheckServiceManagerImpl.class);
        impls.put(ESpecsServiceManager.class, ESpecsServiceManagerImpl.class);
        impls.put(EdelweissStockLevelExchangeServiceManager.class, EdelweissStockLevelExchangeServiceManagerImpl.class);

        impls.put(AircraftServiceManager.class, AircraftServiceManagerImpl.class);
        impls.put(FlightServiceManager.class, FlightServiceManagerImpl.class);
        impls.put(SalesOnBoardServiceManager.class, SalesOnBoardServiceManagerImpl.class);
        impls.put(StowingListServiceManager.class, StowingListServiceManagerImpl.class);
        impls.put(ThreeWayMatchServiceManager.class, ThreeWayMatchServiceManagerImpl.class);
        impls.put(DataImportServiceManager.class, DataImportServiceManagerImpl.class);
        impls.put(InvoiceServiceManager.class, InvoiceServiceManagerImpl.class);
        impls.put(MigrosExchangeServiceManager.class, MigrosExchangeServiceManagerImpl.class);
        impls.put(SpendCubeExchangeServiceManager.class, SpendCubeExchangeServiceManagerImpl.class);
        impls.put(MasterDataServiceManager.class, MasterDataServiceManagerImpl.class);
        impls.put(MealPlanServiceManager.class, MealPlanServiceManagerImpl.class);
        impls.put(RecipeServiceManager.class, RecipeServiceManagerImpl.class);
        impls.put(FlightReportServiceManager.class, FlightReportServiceManagerImpl.class);
        impls.put(ChangeLogServiceManager.class, ChangeLogServiceManagerImpl.class);
        impls.put(InventoryReportServiceManager.class, InventoryReportServiceManagerImpl.class);
        impls.put(InvoiceReportServiceManager.class, InvoiceReportServiceManagerImpl.class);
        impls.put(OrderReportServiceManager.class, OrderReportServiceManagerImpl.class);
        impls.put(ProductReportServiceManager.class, ProductReportServiceManagerImpl.class);
        impls.put(RecipeReportServiceManager.class, RecipeReportServiceManagerImpl.class);
        impls.put(ReportServiceManager.class, ReportServiceManagerImpl.class);
        impls.put(SkypexReportServiceManager.class, SkypexReportServiceManagerImpl.class);
        impls.put(StoreReportServiceManager.class, StoreReportServiceManagerImpl.class);
        impls.put(SupplyReportServiceManager.class, SupplyReportServiceManagerImpl.class);
        impls.put(TrackingReportServiceManager.class, TrackingReportServiceManagerImpl.class);
        impls.put(SearchServiceManager.class, SearchServiceManagerImpl.class);
        impls.put(DispositionServiceManager.class, DispositionServiceManagerImpl.class);
        impls.put(InventoryServiceManager.class, InventoryServiceManagerImpl.class);
        impls.put(OrderServiceManager.class, OrderServiceManagerImpl.class);
        impls.put(OrderServiceWithBarCodeSupportManager.class, OrderServiceWithBarCodeSupportManagerImpl.class);
        impls.put(PickNPayServiceManager.class, PickNPayServiceManagerImpl.class);
        impls.put(FlightTransactionGeneratorServiceManager.class, FlightTransactionGeneratorServiceManagerImpl.class);
        impls.put(PurchaseOrderGeneratorServiceManager.class, PurchaseOrderGeneratorServiceManagerImpl.class);
        impls.put(StoreServiceManager.class, StoreServiceManagerImpl.class);
        impls.put(SupplyServiceManager.class, SupplyServiceManagerImpl.class);
        impls.put(AdministrationServiceManager.class, AdministrationServiceManagerImpl.class);
        impls.put(HostServiceManager.class, HostServiceManagerImpl.class);
        impls.put(LoggingServiceManager.class, LoggingServiceManagerImpl.class);
        impls.put(LabelReportServiceManager.class, LabelReportServiceManagerImpl.class);
        impls.put(SessionServiceManager.class, SessionServiceManagerImpl.class);
        impls.put(SystemSettingsServiceManager.class, SystemSettingsServiceManagerImpl.class);
        impls.put(UserServiceManager.class, UserServiceManagerImpl.class);
        impls.put(FileServiceManager.class, FileServiceManagerImpl.class);
        impls.put(ScanningServiceManager.class, ScanningServiceManagerImpl.class);
        impls.put(KnifeTrackingServiceManager.class, KnifeTrackingServiceManagerImpl.class);
        impls.put(TruckServiceManager.class, TruckServiceManagerImpl.class);
        impls.put(TradeGoodsServiceManager.class, TradeGoodsServiceManagerImpl.class);
        impls.put(DefaultServiceManager.class, DefaultServiceManagerImpl.class);
        impls.put(GenericServiceManager.class, GenericServiceManagerImpl.class);
        // The interface is spelled Kitchenreport while the class is
        // KitchenReportServiceManagerImpl. The pairing is explicit, so lookups must pass
        // KitchenreportServiceManager.class as the key.
        impls.put(KitchenreportServiceManager.class, KitchenReportServiceManagerImpl.class);
        impls.put(GenericReportServiceManager.class, GenericReportServiceManagerImpl.class);
        impls.put(TimerServiceServiceManager.class, TimerServiceServiceManagerImpl.class);
        impls.put(RetailInMotionServiceManager.class, RetailInMotionServiceManagerImpl.class);
        impls.put(EdelweissServiceManager.class, EdelweissServiceManagerImpl.class);
        impls.put(TemporaryFileRemoveServiceManager.class, TemporaryFileRemoveServiceManagerImpl.class);
        impls.put(AutoReportingServiceManager.class, AutoReportingServiceManagerImpl.class);
        impls.put(ChangeNotificationServiceManager.class, ChangeNotificationServiceManagerImpl.class);
        impls.put(ArticleSwapServiceManager.class, ArticleSwapServiceManagerImpl.class);
        impls.put(ArticleStockSwapServiceManager.class, ArticleStockSwapServiceManagerImpl.class);
        impls.put(DocumentScanServiceManager.class, DocumentScanServiceManagerImpl.class);
        impls.put(ArticleConsumptionServiceManager.class, ArticleConsumptionServiceManagerImpl.class);

        // Key and value names differ here: the interface CustomsDeadlineExchangeServiceManager
        // resolves to CustomsDeadlineServiceManagerImpl. The debug entry for the same interface
        // uses the same key.
        impls.put(CustomsDeadlineExchangeServiceManager.class, CustomsDeadlineServiceManagerImpl.class);

        impls.put(HalalCertificationStateExchangeServiceManager.class, HalalCertificationStateExchangeServiceManagerImpl.class);

        impls.put(InventoryWithBarcodeServiceManager.class, InventoryWithBarcodeServiceManagerImpl.class);

        impls.put(RestaurantServiceManager.class, RestaurantServiceManagerImpl.class);

        impls.put(EdelweissPurchasePDFExchangeServiceManager.class, EdelweissPurchasePDFExchangeServiceManagerImpl.class);
        impls.put(YourBarMateServiceManager.class, YourBarMateServiceManagerImpl.class);

        impls.put(IncidentLogServiceManager.class, IncidentLogServiceManagerImpl.class);

        impls.put(LabelLayoutServiceManager.class, LabelLayoutServiceManagerImpl.class);

        /* Start setup calls for every interface - debug */
        debugs.put(IncidentLogServiceManager.class, IncidentLogServiceManagerDebug.class);
        // This table is filled independently of impls. Presence in one table implies nothing about
        // the other, and each lookup consults only the table for its state.
        debugs.put(HalalCertificationStateExchangeServiceManager.class, HalalCertificationStateExchangeServiceManagerDebug.class);
        debugs.put(NoProExchangeServiceManager.class, NoProExchangeServiceManagerDebug.class);
        debugs.put(KnifeTrackingServiceManager.class, KnifeTrackingServiceManagerDebug.class);
        debugs.put(YourBarMateServiceManager.class, YourBarMateServiceManagerDebug.class);
        debugs.put(QualityServiceManager.class, QualityServiceManagerDebug.class);
        debugs.put(ArticleGroupServiceManager.class, ArticleGroupServiceManagerDebug.class);
        debugs.put(DashboardServiceManager.class, DashboardServiceManagerDebug.class);
        debugs.put(DashboardDataFetchServiceManager.class, DashboardDataFetchServiceManagerDebug.class);
        debugs.put(DashboardPluginServiceManager.class, DashboardPluginServiceManagerDebug.class);
        debugs.put(ReorderLevelServiceManager.class, ReorderLevelServiceManagerDebug.class);
        debugs.put(PurchaseProposalServiceManager.class, PurchaseProposalServiceManagerDebug.class);
        debugs.put(SafetyStockServiceManager.class, SafetyStockServiceManagerDebug.class);
        debugs.put(JimdoServiceManager.class, JimdoServiceManagerDebug.class);
        // This DEBUG entry names the production class. Because map is keyed by class, DEBUG and
        // IMPL lookups for KumaUptimeServiceManager return one shared KumaUptimeServiceManagerImpl
        // instance.
        debugs.put(KumaUptimeServiceManager.class, KumaUptimeServiceManagerImpl.class);
        // Likewise, DEBUG lookups for AllergenInfoSheetExchangeServiceManager get the same cached
        // AllergenInfoSheetExchangeServiceManagerImpl object as IMPL lookups.
        debugs.put(AllergenInfoSheetExchangeServiceManager.class, AllergenInfoSheetExchangeServiceManagerImpl.class);
        debugs.put(EdelweissPurchasePDFExchangeServiceManager.class, EdelweissPurchasePDFExchangeServiceManagerDebug.class);

        debugs.put(GuddThreeWayMatchServiceManager.class, GuddThreeWayMatchServiceManagerDebug.class);
        debugs.put(FelFelServiceManager.class, FelFelServiceManagerDebug.class);
        debugs.put(FtpFileReaperServiceManager.class, FtpFileReaperServiceManagerDebug.class);
        debugs.put(BeeKeeperServiceManager.class, BeeKeeperServiceManagerDebug.class);

        debugs.put(ProfitAndLossServiceManager.class, ProfitAndLossServiceManagerDebug.class);
        debugs.put(SageImportServiceManager.class, SageImportServiceManagerDebug.class);
        debugs.put(WeeklyPlanServiceManager.class, WeeklyPlanServiceManagerDebug.class);

        debugs.put(EdelweissTransactionExchangeServiceManager.class, EdelweissTransactionExchangeServiceManagerDebug.class);
        debugs.put(EdelweissSlowMovingArticleExchangeServiceManager.class, EdelweissSlowMovingArticleExchangeServiceManagerDebug.class);
        debugs.put(SpotCheckServiceManager.class, SpotCheckServiceManagerDebug.class);
        debugs.put(ESpecsServiceManager.class, ESpecsServiceManagerDebug.class);
        debugs.put(MigrosExchangeServiceManager.class, MigrosExchangeServiceManagerDebug.class);
        debugs.put(SpendCubeExchangeServiceManager.class, SpendCubeExchangeServiceManagerDebug.class);
        debugs.put(EdelweissStockLevelExchangeServiceManager.class, EdelweissStockLevelExchangeServiceManagerDebug.class);

        debugs.put(AircraftServiceManager.class, AircraftServiceManagerDebug.class);
        debugs.put(ChangeLogServiceManager.class, ChangeLogServiceManagerDebug.class);
        debugs.put(FlightServiceManager.class, FlightServiceManagerDebug.class);
        debugs.put(SalesOnBoardServiceManager.class, SalesOnBoardServiceManagerDebug.class);
        debugs.put(StowingListServiceManager.class, StowingListServiceManagerDebug.class);
        debugs.put(ThreeWayMatchServiceManager.class, ThreeWayMatchServiceManagerDebug.class);
        debugs.put(DataImportServiceManager.class, DataImportServiceManagerDebug.class);
        debugs.put(InvoiceServiceManager.class, InvoiceServiceManagerDebug.class);
        debugs.put(MasterDataServiceManager.class, MasterDataServiceManagerDebug.class);
        debugs.put(MealPlanServiceManager.class, MealPlanServiceManagerDebug.class);
        debugs.put(RecipeServiceManager.class, RecipeServiceManagerDebug.class);

        debugs.put(FlightTransactionGeneratorServiceManager.class, FlightTransactionGeneratorServiceManagerDebug.class);
        debugs.put(PickNPayServiceManager.class, PickNPayServiceManagerDebug.class);
        debugs.put(FlightReportServiceManager.class, FlightReportServiceManagerDebug.class);
        debugs.put(InventoryReportServiceManager.class, InventoryReportServiceManagerDebug.class);
        debugs.put(InvoiceReportServiceManager.class, InvoiceReportServiceManagerDebug.class);
        debugs.put(OrderReportServiceManager.class, OrderReportServiceManagerDebug.class);
        debugs.put(ProductReportServiceManager.class, ProductReportServiceManagerDebug.class);
        debugs.put(OrderServiceWithBarCodeSupportManager.class, OrderServiceWithBarCodeSupportManagerDebug.class);

        debugs.put(RecipeReportServiceManager.class, RecipeReportServiceManagerDebug.class);
        debugs.put(ReportServiceManager.class, ReportServiceManagerDebug.class);
        debugs.put(SkypexReportServiceManager.class, SkypexReportServiceManagerDebug.class);
        debugs.put(StoreReportServiceManager.class, StoreReportServiceManagerDebug.class);
        debugs.put(SupplyReportServiceManager.class, SupplyReportServiceManagerDebug.class);
        debugs.put(TrackingReportServiceManager.class, TrackingReportServiceManagerDebug.class);
        debugs.put(SearchServiceManager.class, SearchServiceManagerDebug.class);
        debugs.put(DispositionServiceManager.class, DispositionServiceManagerDebug.class);
        debugs.put(InventoryServiceManager.class, InventoryServiceManagerDebug.class);
        debugs.put(OrderServiceManager.class, OrderServiceManagerDebug.class);
        debugs.put(PurchaseOrderGeneratorServiceManager.class, PurchaseOrderGeneratorServiceManagerDebug.class);
        debugs.put(StoreServiceManager.class, StoreServiceManagerDebug.class);
        debugs.put(SupplyServiceManager.class, SupplyServiceManagerDebug.class);
        debugs.put(AdministrationServiceManager.class, AdministrationServiceManagerDebug.class);
        debugs.put(HostServiceManager.class, HostServiceManagerDebug.class);
        debugs.put(LoggingServiceManager.class, LoggingServiceManagerDebug.class);
        debugs.put(SessionServiceManager.class, SessionServiceManagerDebug.class);
        debugs.put(SystemSettingsServiceManager.class, SystemSettingsServiceManagerDebug.class);
        debugs.put(UserServiceManager.class, UserServiceManagerDebug.class);
        debugs.put(FileServiceManager.class, FileServiceManagerDebug.class);
        debugs.put(LabelReportServiceManager.class, LabelReportServiceManagerDebug.class);
        debugs.put(ScanningServiceManager.class, ScanningServiceManagerDebug.class);
        debugs.put(TruckServiceManager.class, TruckServiceManagerDebug.class);
        debugs.put(RestaurantServiceManager.class, RestaurantServiceManagerDebug.class);
        debugs.put(TradeGoodsServiceManager.class, TradeGoodsServiceManagerDebug.class);
        debugs.put(DefaultServiceManager.class, DefaultServiceManagerDebug.class);
        debugs.put(GenericServiceManager.class, GenericServiceManagerDebug.class);
        // Debug side of the Kitchenreport pairing: the interface key keeps the lowercase r, while
        // the debug class is spelled KitchenReport.
        debugs.put(KitchenreportServiceManager.class, KitchenReportServiceManagerDebug.class);
        debugs.put(GenericReportServiceManager.class, GenericReportServiceManagerDebug.class);
        debugs.put(TimerServiceServiceManager.class, TimerServiceServiceManagerDebug.class);
        debugs.put(RetailInMotionServiceManager.class, RetailInMotionServiceManagerDebug.class);
        debugs.put(EdelweissServiceManager.class, EdelweissServiceManagerDebug.class);
        debugs.put(TemporaryFileRemoveServiceManager.class, TemporaryFileRemoveServiceManagerDebug.class);
        debugs.put(AutoReportingServiceManager.class, AutoReportingServiceManagerDebug.class);
        debugs.put(ChangeNotificationServiceManager.class, ChangeNotificationServiceManagerDebug.class);
        debugs.put(ArticleSwapServiceManager.class, ArticleSwapServiceManagerDebug.class);
        debugs.put(ArticleStockSwapServiceManager.class, ArticleStockSwapServiceManagerDebug.class);
        debugs.put(DocumentScanServiceManager.class, DocumentScanServiceManagerDebug.class);
        debugs.put(ArticleConsumptionServiceManager.class, ArticleConsumptionServiceManagerDebug.class);

        // Keyed by CustomsDeadlineExchangeServiceManager to match the impls entry, while the debug
        // class name omits the word Exchange.
        debugs.put(CustomsDeadlineExchangeServiceManager.class, CustomsDeadlineServiceManagerDebug.class);

        debugs.put(LabelLayoutServiceManager.class, LabelLayoutServiceManagerDebug.class);

        // These pairs register the IMPL and DEBUG classes side by side. Both tables are plain
        // HashMaps, so placing them at the end of initiate has no effect on lookup;
        // TestServiceManager, for example, can be resolved in either state.
        impls.put(ArchiveServiceManager.class, ArchiveServiceManagerImpl.class);
        debugs.put(ArchiveServiceManager.class, ArchiveServiceManagerDebug.class);
        impls.put(MerchantReconciliationServiceManager.class, MerchantReconciliationServiceManagerImpl.class);
        debugs.put(MerchantReconciliationServiceManager.class, MerchantReconciliationServiceManagerDebug.class);
        impls.put(GateRetailOnboardServiceManager.class, GateRetailOnboardServiceManagerImpl.class);
        debugs.put(GateRetailOnboardServiceManager.class, GateRetailOnboardServiceManagerDebug.class);
        impls.put(TuiFlyServiceManager.class, TuiFlyServiceManagerImpl.class);
        impls.put(TestServiceManager.class, TestServiceManagerImpl.class);
        debugs.put(TestServiceManager.class, TestServiceManagerDebug.class);
    }

    /**
     * Returns a service for an interface. The cast to T is unchecked: the proxy branch implements
     * exactly searchClass, while the IMPL branch depends on the registered class implementing it.
     * A mismatch surfaces as a ClassCastException only where the caller assigns or uses the
     * result. In debug mode searchClass must be an interface, because Proxy.newProxyInstance
     * rejects other classes with IllegalArgumentException.
     */
    public static <T extends IServiceManager> T getService(Class<T> searchClass) {
        // debugmode is read on every call, so toggling it changes only the objects obtained
        // afterwards.
        if (debugmode) {
            // Each call creates a new proxy and a new ProxyInvocationHandler, and this branch
            // touches neither map nor the tables, so proxies are never cached. The proxy is
            // defined in searchClass's class loader and implements only searchClass. Every call on
            // it, including hashCode, equals and toString, goes to the handler's invoke method.
            return (T) Proxy.newProxyInstance(searchClass.getClassLoader(), new Class[] {searchClass},
                    new ProxyInvocationHandler());
        }
        // Outside debug mode the state is always IMPL. Per-method states recorded through
        // setMethodState are not read on this path, and the result is the same cached instance
        // that getClassForState hands to any other caller.
        return getClassForState(searchClass, ServiceState.IMPL);

    }

    /**
     * Records the state for one class-name/method-name pair. Keys are plain strings, so a later
     * lookup matches only when it passes exactly the same strings. Example: setMethodState("Svc",
     * "load", DEBUG) followed by setMethodState("Svc", "load", IMPL) leaves IMPL. Passing a null
     * state stores null, which getMethodState reports as defaultState.
     */
    public static void setMethodState(String clazz, String method, ServiceState state) {
        // The inner map is created on the first call for this class name, so the put below always
        // finds a non-null inner map.
        if (states.get(clazz) == null) {
            states.put(clazz, new HashMap<String, ServiceState>());
        }
        // A repeated method name replaces the earlier state through HashMap.put rather than adding
        // a second entry.
        states.get(clazz).put(method, state);
    }

    /**
     * Looks up the state for a class-name/method-name pair and falls back to defaultState when
     * either level is missing. Example with only {"Svc" -> {"load" -> DEBUG}} stored: ("Svc",
     * "load") gives DEBUG; ("Svc", "save") gives IMPL through the inner check; ("Other", "load")
     * gives IMPL through the outer check. A miss inserts nothing.
     */
    public static ServiceState getMethodState(String clazz, String method) {
        // Checking the outer level first avoids a NullPointerException from calling get on a
        // missing inner map.
        if (states.get(clazz) == null) {
            return defaultState;
        }
        // A stored null state also lands here, so this method never returns null.
        if (states.get(clazz).get(method) == null) {
            return defaultState;
        }
        // The value returned is the one just checked as non-null by the same pair of lookups.
        return states.get(clazz).get(method);

    }

    /**
     * Resolves clazz to the class registered for the given state and returns the single cached
     * instance of that class, creating it on first request. Unlike getService, T is unbounded here
     * and debugmode is ignored, so a caller chooses the state directly.
     */
    public static synchronized <T> T getClassForState(Class<T> clazz, ServiceState state) {
        // Stays null when the state is neither IMPL nor DEBUG, or when clazz has no entry in the
        // chosen table.
        Class<?> searchClass = null;
        // Lazy setup, so callers need not call initiate() first. The method is synchronized, so
        // only one thread builds the tables and others wait until they are filled.
        if (impls == null) {
            // Only impls is tested, because initiate assigns both tables in the same call.
            initiate();
        }
        // The state is compared with == rather than equals, so a null state matches neither branch
        // without throwing.
        if (state == ServiceState.IMPL) {
            // A key that was never registered in impls yields null here.
            searchClass = impls.get(clazz);
        } else if (state == ServiceState.DEBUG) {
            // DEBUG resolves through a separate table, so the resulting class, and with it the
            // cached instance, can differ from the IMPL one for the same interface.
            searchClass = debugs.get(clazz);
        }
        // instances are cached per implementation class
        T sm = (T) map.get(searchClass);
        // The check and the put run under the class lock, so concurrent first calls create only
        // one instance.
        if (sm == null) {
            try {
                // Instantiation happens at most once per class as long as it succeeds, because the
                // result is stored in map right after.
                sm = (T) Invoker.instantiate(searchClass);
            } catch (InvokerException e) {
                // On InvokerException the stack trace is printed and sm stays null, so this call
                // returns null instead of throwing.
                e.printStackTrace();
            }
            // The put runs even when sm is null. HashMap stores the null value, and since the next
            // map.get returns null again, a later call retries instantiation.
            map.put(searchClass, sm);
        }
        // Returns the cached or newly created instance, or null after a failed instantiation.
        return sm;
    }

    /**
     * Switches getService between proxy mode and cached IMPL instances for all later calls. It
     * does not touch map, the tables or the per-method states.
     */
    public static void setDebugMode(boolean debug) {
        debugmode = debug;
    }
}
