/*
 * Serves as the abstract base that DTO classes extend, giving each instance two optional
 * identities: a server-side id and a client-side clientOId. equals, hashCode, toString and
 * getCacheId all pick between these two identities by the same rule: the id when it is set,
 * otherwise the clientOId. For XML binding the class uses field access, writes both identities as
 * attributes, and uses @XmlSeeAlso to bring a long list of subclasses into any JAXB context built
 * from it. A static counter behind getNextId hands out increasing long values shared by every
 * subclass in the running class loader. Instances are built empty or with an id, and their
 * identities can be set afterwards through the setters.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionReference;
import ch.selsalia.pegasus.server.core.dtos.auth.RoleComplete;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementInformationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterManMinutesPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginConfigReference;
import ch.selsalia.pegasus.server.core.dtos.dashboard.FixValueDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.ListDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.TimeSeriesDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataRowComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingCabinClassToCBaseMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataExchangeDeleteDataSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataMaintenanceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataValidationCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPFileReaperExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.KumaUptimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionStockImageSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionUnitMappingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SafetyStockPurchaseProposalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SalesOnBoardSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SlaveServerSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TrackedArticleCommissionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.CabinClassNameMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.limeflight.OverCateringDescriptorComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.InternalConsumptionCalculationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticlePositionImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisPositionImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoicePositionExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisPositionExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderPositionImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosUnitMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayArticleCostArticleUploadComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayArticleCostUploadComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayArticleCostUploadLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayArticleDataArticleImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayArticleImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayArticleImportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayInvoiceExceptionImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayInvoiceExceptionImportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayInvoicePositionUploadComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayInvoiceUploadComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayInvoiceUploadLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayOrdersImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayOrdersImportLight;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayOrdersImportPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityDailyFixHoursVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityMeasureSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanReference;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissCabinMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissFlightImportFileDataComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissFlightImportFileDataLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissFlightImportFileDataReference;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissImportCabinClassMappingEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissPassengerImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissSPMLImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationHandlingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationPaxGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationPaxGroupsComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissPurchasePDFExportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissSlowMoverExportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissStockLevelExportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissTransactionExportComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateDrawerComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateProductComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.especs.ESpecsDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.SubReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealOrderReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ArticleConsumptionExportLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ArticleConsumptionExportReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleViewLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTransactionProcessingRequestComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.GeneralInfoSheetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.RegularOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.RegularOrderReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnMoneyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnMoneyReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.APassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.AbsolutQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionSetQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.QuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepFunctionQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportCabinClassMappingEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportDataSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.AlaCarteMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.DrawerContentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ItemLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.LabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.SpecialMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountDeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceTrayComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.HandlingLogLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonProductComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.WagonStockComplete;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.ArticleDeliverablePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.LinearPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.PriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogDocAttachmentComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogImageAttachmentComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogReference;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryBoundsComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCountReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryProductCountComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRecipeCountComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.HistoricalInvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReportHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ManualInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ManualInvoicePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ProductInvoiceItemComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.PurchaseInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.RequisitionInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.TradeGoodInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.label.AllergenInfoSheetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.label.CustomLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.log.FieldMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlternativeStowagePositionTypePlacementComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleMemberShipTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleProcessingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ClassCbaseComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContentCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardRangeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FillStrategyTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentDimensionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PriceHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeStepComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductsOfFlightsLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SageAccountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorPriceVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SeasonComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeAlternativeConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.util.TaxRateValueComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.ArticleByProductMatDispoDataComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.ArticleMatDispoDataComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoDataExportComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoWarningsComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.matdispo.ProductForMatDispoCountComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.ProductMatDispoDataComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupFillUpProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.PeriodRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.SPMLFixPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ServiceFixPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.BLEPrinterConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.MobileDeviceSettingComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderSendHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderDeliveryGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.SupplyOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.TransportCostComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.allergen.AllergenCheckHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalOverrideComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalRequestComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.halal.HalalCheckHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.importer.TransgourmetPurchaseImportPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.importer.TransgourmetPurchaseImportPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.OrderPositionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderMoveComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionStockCorrMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderSupplierTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.print.ChargeLabelPrintSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.LabelSpecificationHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerDiscountsComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerTaxRatesComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductGroupLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductGroupReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductSalesComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SoBProductConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.production.CompoundProductComponentGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production.DayFiguresComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionReference;
import ch.selsalia.pegasus.server.core.dtos.production.ProductComponentGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production.ProductProductionFiguresComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ProductProductionFiguresLight;
import ch.selsalia.pegasus.server.core.dtos.production.SimpleProductComponentGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.FoodContainerComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.UpdateConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStoreConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.FlightDeliverChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.FlightPreparationChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart2Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart3Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ProductChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.RecipeChargePart2Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.RecipeChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobDepartmentConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.DeliveryProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionDeliverTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductConsumeTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductCountTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductProduceTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductionConsumeTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductionCountTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductionDeliverTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductionMoveTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductionProduceTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductionTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeConsumeTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeCountTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeMoveTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeProduceTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossReference;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchMeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05BatchMeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05BatchMeasurementTypeE;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.ContentDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.PreparationInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCookingWasteVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightImporterChangesReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenReadyTimeColorDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenReadyTimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.report.LoadingSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductCatalogReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductRecipeSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductionSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.autoreporting.AutoReportingExportLight;
import ch.selsalia.pegasus.server.core.dtos.report.autoreporting.AutoReportingExportReference;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDailyReportingExportComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDailyReportingExportReference;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionStockImageExportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionStockImageExportReference;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataExportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataExportReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FavoriteModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FilterAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.StoreAssignmentComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DefaultFilterDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.Access;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportDataComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportReference;
import ch.selsalia.pegasus.server.core.dtos.scan.AutoDocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.scan.AutoDocumentScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductInvoiceItemComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductReference;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.six.MRXAddressComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXBusinessPartComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXClearingRegionComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXContractComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXPaymentComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXReportingPartComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXSettlementAccountComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXSettlementEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXSettlingPartComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXSummaryComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXSummaryConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXTransactionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MRXTransactionInfoComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CashPaymentComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CreditCardPaymentComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CreditCardTransmissionComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyExchangeComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobPaymentComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.TouchPCComplete;
import ch.selsalia.pegasus.server.core.dtos.solar.SolarCompanySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.PurchaseQualitySpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.AmountModificationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.RequisitionPositionInfoComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.dutyfree.DutyFreeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.ArticleForecastComplete;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.ArticleForecastLight;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.ArticleForecastReference;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.CustomerForecastComplete;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.CustomerForecastLight;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.CustomerForecastReference;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.FlightForecastComplete;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.FlightForecastLight;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.FlightForecastReference;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.StockForecastComplete;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.StockForecastLight;
import ch.selsalia.pegasus.server.core.dtos.store.forecast.StockForecastReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.AFlightStockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.CirculationStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.CirculationStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckinCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckoutCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockIrregularityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockIrregularityCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockIrregularityMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockOutCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockOutMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockReturnCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockReturnMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockWasteCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockWasteMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualIrregularityCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockConsumptionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.AllergenInfoSheetCustomerConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalCertificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleAdditiveStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleAllergenStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleCookingWasteComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleNutritionStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReturnsRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTenderPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleUsageComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CurrencyExchangeRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.DeliverySlipBoxConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.DeliverySlipTemperatureLogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.DepartmentManHoursCostComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.InventoryTransitionCommentComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorTenderVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseAlternativeSupplier;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonReference;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.APermanentDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.BarcodeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.BeeKeeperSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.KitchenForecastRecipeMobileSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetUnitMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceOrderChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTourComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeReference;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTrackingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionReference;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodProductComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsOrderNumberComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateTimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.dtos.util.FixTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.LogSettingsForChangedObjectComplete;
import ch.selsalia.pegasus.server.core.dtos.util.MonthlyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimerServiceConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateSettingsComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * JAXB adds every class named here to a context created from ADTO, even when no field points to
 * that class. This lets a reference typed as ADTO, or as one of its abstract subclasses, be
 * marshalled with its concrete subtype and read back as that subtype. A subclass that is missing
 * from this list, and that no listed class reaches through its own fields, is unknown to such a
 * context, and marshalling an instance of it fails. So any new DTO subclass that travels through
 * these XML paths has to be added here.
 */
@XmlSeeAlso({
		// JAXB treats the entries as a set, so their order does not matter and a repeated entry
		// changes nothing. The list is not only concrete types: it also holds abstract and
		// intermediate bases such as ADeletableDTO, APermanentDeletableDTO, AMasterDataComplete
		// and ALocalizedDTO, so their subtypes can be resolved through them. It also holds
		// non-Complete shapes such as Light and Reference classes, settings classes and
		// configuration classes.
		DashboardPluginComplete.class,
		TimeSeriesDashboardPluginComplete.class,
		FixValueDashboardPluginComplete.class,
		ListDashboardPluginComplete.class,
		DashboardDataComplete.class,
		DashboardDataRowComplete.class,
		OrderPositionMutationRemarkComplete.class, SkypexMappingComplete.class,
		RequisitionOrderTemplateLight.class, SpecialMealOrderComplete.class, AircraftLight.class,
		BLEPrinterConfigurationComplete.class,
		MobileDeviceSettingComplete.class, SobCurrencyComplete.class, TradeGoodsReference.class, PurchaseOrderComplete.class,
		AccountDistributionReference.class,
		StorePositionContentComplete.class, MRXReportingPartComplete.class, ProductForMatDispoCountComplete.class,
		StowagePositionComplete.class, StockTransactionComplete.class, CreditCardTransmissionComplete.class,
		CustomLabelEntryComplete.class, LinearFunctionComplete.class, ProductCommissionComplete.class,
		StowingListTemplateLight.class, InventoryTransitionFileComplete.class, StockCheckinComplete.class, InventoryStoreComplete.class,
		CheckoutDestinationComplete.class,
		TWMOrderComplete.class, InternalConsumptionComplete.class, PurchaseOrderRejectionComplete.class, AccountDistributionComplete.class,
		RecipeVariantReference.class,
		EdelweissFlightImportFileDataReference.class, ArticleChargeLight.class, StowingListConfigurationVariantComplete.class,
		AMenuTypeComplete.class,
		FlightCategoryComplete.class, HandlingCostDeliverableComplete.class, ColorComplete.class, FlightScheduleLight.class,
		InventoryCorrectionComplete.class,
		AmountModificationComplete.class, QuantityCalculationComplete.class, StockCheckoutRemarkComplete.class,
		ArticlePriceContractComplete.class, GalleyEquipmentReservedSpaceComplete.class, TWMEntryComplete.class,
		CurrencyExchangeRateComplete.class,
		CateringServiceComplete.class, MealPlanComplete.class, PickNPayOrdersImportComplete.class, UnitSystemComplete.class, ProductCatalogReference.class,
		GalleyEquipmentSetLight.class,
		FlightComplete.class, FlightStockCheckinCorrectionComplete.class, AccountDistributionLight.class,
		CateringServiceTypeComplete.class, PickNPayInvoiceExceptionImportComplete.class, PriceCalculationComplete.class,
		FlightScheduleViewLight.class,
		TemporaryFileRemoveSettingsComplete.class, GalleyEquipmentReference.class, ProductInvoiceItemComplete.class,
		RecipeCookingWasteVariantComplete.class,
		AFlightStockTransactionComplete.class, InventoryReference.class, SupplierConditionSpecificationComplete.class, SpecialMenuTypeComplete.class,
		DataExchangeSettingsComplete.class, LinearFunctionSetQuantityCalculationComplete.class, EdelweissDataImportComplete.class,
		FlightStockIrregularityComplete.class,
		PickNPayInvoiceUploadLight.class, EquipmentTemplateProductComplete.class, RetailInMotionSettingsComplete.class,
		StowingListTemplateReference.class, CustomerForecastReference.class,
		InventoryTransitionCommentComplete.class, PurchaseOrderSendHistoryComplete.class, ManualStockCheckoutComplete.class,
		MRXTransactionInfoComplete.class, ArticleSwapDataImportLight.class,
		ArticleSwapDataImportComplete.class, ArticleSwapDataImportReference.class, ArticleSwapEntryComplete.class,
		ArticleStockSwapDataImportReference.class,
		ArticleStockSwapDataImportLight.class, ArticleStockSwapDataImportComplete.class, ArticleStockSwapEntryComplete.class,
		ArticleConsumptionExportReference.class,
		ArticleConsumptionExportLight.class, ArticleGroupComplete.class, ArticleGroupLight.class, ArticleGroupReference.class, DailyTimeComplete.class,
		LanguageCodeComplete.class,
		MRXBusinessPartComplete.class, CustomerForecastLight.class, SealComplete.class, PurchaseOrderTemplateComplete.class, ArticleCategoryLight.class,
		ALegComplete.class,
		ArticlePriceContractLight.class, PurchaseOrderReceivingGroupComplete.class, ReturnsCountDeliverySpaceComplete.class, ProductTypeComplete.class,
		LabelConfigurationComplete.class, MRXClearingRegionComplete.class,
		EdelweissImportCabinClassMappingEntryComplete.class, StoreReference.class, SalesPersonComplete.class, DataFieldDefinitionComplete.class,
		SupplierCertificationTypeComplete.class, CreditCardTypeComplete.class,
		InternalCostCenterManMinutesPriceComplete.class, PegasusFileComplete.class, TWMInvoiceImportComplete.class, MaterialDispositionCalculationReference.class,
		StorePositionComplete.class, ProductProductionFiguresLight.class, CostCenterComplete.class,
		MaterialCostFactorComplete.class, TruckTypeComplete.class, PurchaseOrderPositionMutationComplete.class, ItemSubstitutionReference.class,
		AirportComplete.class, TradeGoodProductComplete.class, CustomerForecastComplete.class,
		RetailInMotionStockImageExportLight.class, RecipeReference.class, PackagingQuantityBaseComplete.class, ItemSubstitutionLight.class,
		FixDurationRotationComplete.class, StockMovementGroupReference.class, BasicArticleReturnsRateComplete.class, ServiceProductInvoiceConfigurationComplete.class,
		SalesPriceFactorComplete.class, StowingListReference.class, GalleyEquipmentSpecificationComplete.class, FlightStockCheckoutComplete.class,
		StockInventoryComplete.class, StowagePositionSpecificationComplete.class, MonthRotationComplete.class,
		ManualInvoicePositionComplete.class, PasswordSecurityLevelComplete.class, GalleyEquipmentLight.class, CirculationStockCheckinComplete.class,
		StockMovementComplete.class, RecipeProductGroupComplete.class,
		SimpleComponentComplete.class, LabelEntryComplete.class, OrderDeliveryWindowComplete.class, RequisitionOrderRecipientTransactionComplete.class,
		HistoricalInvoiceComplete.class, RequisitionOrderRejectionComplete.class, RotationStrategyComplete.class,
		ServiceDeliverableComplete.class, FlightImportReference.class, OtherDeclarationComplete.class, PickNPayArticleCostArticleUploadComplete.class, AlaCarteMealComplete.class,
		DayOfWeekTimeComplete.class, EquipmentTemplateReference.class, PurchaseOrderReference.class,
		TradeGoodsOrderNumberComplete.class, PreparationGroupComplete.class, ProductCatalogLight.class, QuantityInterpolationComplete.class, MatDispoWarningsComplete.class,
		DataFieldAccessRightComplete.class, BankConnectionComplete.class, HandlingCostArticleDeliverableComplete.class,
		BasicArticleCookingWasteComplete.class, ArticleDeliverableLight.class, MRXSettlingPartComplete.class, ProductGroupLight.class, HaulTypeComplete.class,
		DayOfMonthRotationStrategyComplete.class, StowingListConfigurationComplete.class, IngredientComplete.class,
		FlightStockWasteCorrectionComplete.class, HostComplete.class,
		TaxRateVariantComplete.class, AllergenDeclarationComplete.class, RequisitionOrderReference.class, ManualStockCheckinRemarkComplete.class,
		OtherCharacteristicComplete.class, PickNPayOrdersImportPositionComplete.class, CompoundProductComponentGroupLight.class, EquipmentTemplateComplete.class,
		FlightReference.class,
		ServiceProductComplete.class, GeneralInfoSheetComplete.class, EdelweissDataImportReference.class, StepPriceCalculationComplete.class,
		TimerServiceConfigComplete.class, MealPlanLight.class,
		HandlingCostVariantReference.class, PurchaseOrderTransactionComplete.class, RequisitionOrderMoveComplete.class, PickNPayInvoicePositionUploadComplete.class, SupplierReference.class,
		PickNPayOrdersImportLight.class,
		InternalConsumptionMovementInformationComplete.class, LinearQuantityInterpolationComplete.class, RequisitionOrderComplete.class, MonthlyTimeComplete.class,
		InvoiceHintComplete.class,
		SobPaymentComplete.class, ArticlePriceCalculationComplete.class, LinearPriceCalculationComplete.class, ProductSubstitutionComplete.class,
		SimpleProductComponentGroupComplete.class,
		CateringServiceScheduleComplete.class, SupplierConditionComplete.class, SalutationComplete.class, EdelweissSettingsComplete.class,
		StowingListTemplateVariantLegComplete.class,
		WeekdayRotationStrategyComplete.class, FavoriteModuleAccessRightComplete.class, UserReference.class, ProductCategoryLight.class, RetailInMotionDataImportComplete.class,
		ReturnsCountEquipmentComplete.class,
		SoBProductConfigurationComplete.class, RecipeVariantComplete.class, MonthRotationStrategyComplete.class, PaxFigureComplete.class,
		EdelweissDataImportLight.class, DrawerContentComplete.class,
		PassengerSetComplete.class, NutritionCategoryComplete.class, ArticleProcessingTypeComplete.class, CateringPointCostComplete.class, MRXPaymentComplete.class,
		ContentDeclarationComplete.class,
		StowingListTemplateVariantLight.class, DeliveryTermComplete.class, VendorTypeComplete.class, MRXSummaryComplete.class, FilterAccessRightComplete.class,
		FlightStockReturnMovementComplete.class,
		GalleyEquipmentTypeComplete.class, GalleyEquipmentComplete.class, SubModuleAccessDefinition.class, CustomerComplete.class,
		FlightStockWasteMovementComplete.class,
		EquipmentTemplateDrawerComplete.class, DeliverySpaceDistributionRuleComplete.class, StowingListTemplateVariantReference.class,
		InventoryTransitionFlightComplete.class, DateTimeDurationComplete.class, PickNPayArticleDataArticleImportComplete.class,
		PickNPayInvoiceExceptionImportLight.class, MealPlanConfigurationComplete.class, ArticlePriceCalculationLight.class,
		StockCheckoutGroupReference.class,
		ServiceProductVariantReference.class, MoneyTypComplete.class, MaterialDispositionCalculationComplete.class, SimpleProductComponentGroupLight.class,
		FlightLight.class,
		ItemSubstitutionComplete.class, SupplierConditionCategoryComplete.class, GalleyEquipmentSystemComplete.class, ServiceProductVariantComplete.class,
		AircraftTypeComplete.class,
		ProductCustomerPriceComplete.class, HandlingCostComplete.class, ArticleDeliverableComplete.class, EquipmentTemplateVariantReference.class, HandlingCostVariantComplete.class,
		EquipmentDistributionRuleComplete.class, AutoReportingSettingsComplete.class,
		SafetyStockPurchaseProposalSettingsComplete.class, ProductComponentComplete.class, SpecialMealComplete.class, RequisitionOrderTransactionComplete.class,
		ArticleCategoryReference.class,
		PassengerSetTemplateComplete.class, SkypexSettingsComplete.class, AdditionalOrderComplete.class, ArticleMatDispoDataComplete.class, ProductVariantLight.class,
		OrderPositionStockMovementRemarkComplete.class,
		ManualIrregularityCorrectionComplete.class, DeliverySpaceComplete.class, MRXSettlementAccountComplete.class, FlightInvoiceConfigurationComplete.class,
		SPMLFixPriceComplete.class,
		LoadingGroupFillUpProductVariantComplete.class, AutoReportingExportLight.class, MatDispoSettingsComplete.class, CreditCardPaymentComplete.class, PaxFigureTypeComplete.class,
		InventoryLight.class, UserComplete.class,
		AdditionalOrderTemplateComplete.class, MaterialCostFactorTenderVariantComplete.class, EquipmentSealsComplete.class, RequisitionOrderAcceptationCorrComplete.class,
		ArticleForecastComplete.class,
		ArticleChargeBatchComplete.class, CateringServiceSubstitutionComplete.class, ContactComplete.class, RecipeCategoryLight.class,
		AllergenInfoSheetSettingsComplete.class,
		ProductCategoryComplete.class, RequisitionOrderLight.class, AllergenCharacteristicComplete.class, AircraftReference.class, ProductVariantComplete.class,
		PurchaseOrderPreviewComplete.class,
		ProductsOfFlightsLight.class, StockCheckinGroupLight.class, LocationComplete.class, ChangeNotificationComplete.class, TruckTourComplete.class,
		MealTypeConfigurationComplete.class,
		ArticleNutritionComplete.class, DataRightDefinitionComplete.class, InventoryCheckinRemarkComplete.class, FlightImportComplete.class,
		DefaultFilterDefinitionComplete.class, DataExchangeDeleteDataSettingsComplete.class, CustomsDocumentComplete.class, FlightStockIrregularityMovementComplete.class,
		StoreComplete.class, CustomerReference.class,
		RetailInMotionTransactionDataExportReference.class, RequisitionOrderAcceptationComplete.class, ModuleAccessRightComplete.class, StockCheckinGroupComplete.class,
		RetailInMotionStockImageExportReference.class, PurchaseOrderAcceptationComplete.class, ManualPurchaseOrderPreviewReference.class,
		GalleyEquipmentSetComplete.class, LoadingGroupTemplateComplete.class,
		CateringServiceRotationComplete.class, TransportCostTypeComplete.class, ADeletableDTO.class, StoreArticleContentComplete.class, DataValidationCheckSettingsComplete.class,
		JimdoSettingsComplete.class, KumaUptimeSettingsComplete.class, OverCateringDescriptorComplete.class,
		KonterProbenSettingsComplete.class, MigrosArticlePositionImportComplete.class, MigrosInvoiceAvisPositionImportComplete.class,
		MigrosInvoicePositionExportComplete.class, MigrosOrderAvisPositionExportComplete.class,
		MigrosOrderPositionImportComplete.class, MigrosUnitMappingComplete.class, ProductivityDailyFixHoursVariantComplete.class,
		EdelweissSPMLImportComplete.class, EdelweissReportConfigurationPaxGroupsComplete.class,
		FlightParameterConfig.class, ReturnsCountParameterConfig.class, GalleyLoadConfigurationComplete.class, FlightWagonComplete.class,
		FlightWagonProductComplete.class, ReturnWagonComplete.class, WagonStockComplete.class,
		IncidentLogDocAttachmentComplete.class, IncidentLogImageAttachmentComplete.class, InventoryProductCountComplete.class, InventoryRecipeCountComplete.class,
		JimdoOrderImportReference.class, HolidayPlanRuleComplete.class,
		SalesPriceFactorPriceVariantComplete.class, AllergenCheckHistoryComplete.class,
		PurchaseApprovalRequestComplete.class, ArticleGroupEntryComplete.class, HalalCheckHistoryComplete.class, PurchaseProposalArticleComplete.class,
		ChargeLabelPrintSettingsComplete.class, ProductSalesComponentComplete.class, FlightDeliverChargeComplete.class, FlightPreparationChargeComplete.class,
		ProductChargeBatchComplete.class, ProductChargeLight.class, RecipeChargeBatchComplete.class, RecipeChargeLight.class,
		ArticleChargePart2Complete.class, ArticleChargePart3Complete.class, ArticleChargePartComplete.class,
		ProductChargePartComplete.class, RecipeChargePart2Complete.class, RecipeChargePartComplete.class,
		JobDepartmentConfigurationComplete.class, JobReference.class, CCP0102BatchComplete.class, CCP0102EntryComplete.class,
		DeliverySlipReportConfiguration.class, FlightImporterChangesReportConfiguration.class,
		LoadingSheetReportConfiguration.class, ProductCatalogReportConfiguration.class,
		ProductFactSheetReportConfiguration.class, ProductFactSheetsReportConfiguration.class,
		ProductRecipeSheetReportConfiguration.class, ProductionSheetReportConfiguration.class,
		RecipeReserveSettingsComplete.class, RecipeReserveVariantComplete.class,
		RestaurantDeliverySettingsComplete.class, StoreAssignmentComplete.class, Access.class, SolarCompanySettingsComplete.class,
		OPRP05SpotCheckReviewComplete.class, OPRP05SpotCheckReviewLight.class, OPRP05SpotCheckReviewEntryComplete.class,
		OPRP05SpotCheckReviewReference.class, RequisitionPositionInfoComplete.class, ArticleHalalCertificationComplete.class,
		BasicArticleAdditiveStateHistoryComplete.class, ArticleKanbanConfigurationComplete.class, ArticleStockSwapDataReference.class,
		BarcodeSettingsComplete.class, QualitySettingsComplete.class, SystemViewSettingsComplete.class,
		TrolleyScanSettingsComplete.class, KnifeTransactionReference.class, OptionalWrapper.class, LogSettingsForChangedObjectComplete.class,
		ArticleMemberShipTypeComplete.class, SalesOnBoardSettingsComplete.class, PeriodRotationComplete.class, CompoundIngredientComplete.class,
		BasicArticleLight.class, ClassCbaseComplete.class, FlightStockReturnCorrectionComplete.class, ACateringServiceComplete.class,
		ComplexProductVariantComplete.class, ProductGroupReference.class, InvoiceReference.class, FlightSealsComplete.class,
		ArticleChargeComplete.class, ProductionDepthComplete.class, StowagePositionTypeComplete.class, ModuleDefinitionReference.class,
		SoBAccessLevelComplete.class, RegularOrderComplete.class, TaxRateValueComplete.class, ProductCatalogProductGroupComplete.class,
		FlightForecastLight.class, PickNPayTransferReference.class, GalleyEquipmentInsertComplete.class, PurchaseAlternativeSupplier.class,
		RequisitionOrderPreparationCorrComplete.class, DeliverySlipTemperatureLogEntryComplete.class, EMailReceiptComplete.class,
		WeeklyPlanComplete.class, WeeklyPlanLight.class, WeeklyPlanReference.class, WeeklyPlanSettingsComplete.class, WeeklyPlanStoreConfigurationComplete.class,
		FlightStockCheckoutCorrectionComplete.class, InventoryTransitionComplete.class, InventoryCheckinComplete.class, GalleyComplete.class,
		TradeGoodsComplete.class, StockCheckoutGroupLight.class, ReportConfigurationComplete.class, EdelweissPassengerImportComplete.class,
		CabinClassComplete.class, CurrencyVariantComplete.class, TimeDurationComplete.class, ChangeNotificationReference.class, StorePositionLight.class,
		AutoReportingCabinClassToCBaseMappingComplete.class, OrderPositionReceivingRemarkComplete.class, InternalConsumptionMovementComplete.class,
		ContentCharacteristicComplete.class, SeasonComplete.class, ManualInvoiceConfigurationComplete.class, EncryptedStringComplete.class,
		ChangeNotificationSettingsComplete.class, BeeKeeperSettingsComplete.class, KitchenForecastRecipeMobileSettingsComplete.class,
		RetailInMotionTransactionDataComplete.class, ModuleDefinitionComplete.class, DiscountTypeComplete.class, StoreLight.class,
		DepartmentManHoursCostComplete.class, FlightStockIrregularityCorrectionComplete.class, CateringServiceLight.class, TaxZoneComplete.class,
		FlightImportDataSetComplete.class, RetailInMotionDataImportLight.class, FlightImportCabinClassMappingEntryComplete.class,
		RegularOrderReference.class, ProductDeliverableComplete.class, MRXContractComplete.class, ManualStockCheckinCorrectionComplete.class,
		SubReportFileComplete.class, EquipmentTemplateVariantLight.class, TWMSupplierComplete.class, SpecialMealOrderReference.class,
		AbsolutQuantityCalculationComplete.class, PurchaseOrderLight.class, CateringServiceScheduleVariantLight.class, CustomerLight.class,
		BasicArticleComplete.class, SimpleProductVariantComplete.class, AbsolutePriceCalculationComplete.class, StepComplete.class,
		DeliverableComplete.class, AlaCarteMealOrderComplete.class, FlightStockOutCorrectionComplete.class, BasicArticlePriceComplete.class,
		SimpleIngredientComplete.class, ArticlePriceCalculationEntryComplete.class, FlightForecastComplete.class, EMailDataExchangeSettingsComplete.class,
		AlaCarteMenuTypeComplete.class, ProductPriceFactorComplete.class, OrderTemplateComplete.class, ArticlePriceContractEntryComplete.class,
		MealplanTemplateLegComplete.class, SupplierComplete.class, ProductCategoryReference.class, InventoryTransitionEntryComplete.class,
		InventoryTransitionReference.class, PurchasePriceFactorComplete.class, RequisitionInvoiceConfigurationComplete.class,
		RetailInMotionStockImageSettingsComplete.class, ProductGroupComplete.class, CurrencyComplete.class, TWMInvoiceOrderChargeComplete.class,
		ALocalizedDeletableDTO.class, ProductCustomerTaxRatesComplete.class, MealRemarkComplete.class, HandlingLogLight.class, BasicArticleNutritionStateHistoryComplete.class,
		DeliverySlipBoxConfigComplete.class, ProductCatalogComplete.class, StepQuantityInterpolationComplete.class, PrintConfigurationComplete.class,
		PurchaseOrderRecipientTransactionComplete.class, RequisitionOrderPositionComplete.class, ArticleOriginComplete.class,
		ArticleForecastReference.class, InventoryCountReceiptComplete.class, AutoReportingExportReference.class, SalesPersonReference.class, SobCurrencyExchangeComplete.class,
		DeliveryInstructionComplete.class, LoadingGroupComplete.class, CompoundComponentComplete.class, CateringServicePartComplete.class,
		ArticlePriceContractEntryReference.class, GroupCheckinoutTemplateComplete.class, RequisitionOrderPreparationComplete.class,
		ServiceProductInvoiceItemComplete.class, TruckComplete.class, RetailInMotionDataImportReference.class, ManualPurchaseOrderPreviewComplete.class,
		PickNPayInvoiceUploadComplete.class, ManualStockMovementRemarkComplete.class, PickNPayTransferComplete.class, SubModuleDefinitionComplete.class,
		StockMovementRemarkComplete.class, StockConsumptionComplete.class, StowingListComplete.class, FlightTransactionGeneratorSettingsComplete.class,
		SpecialMealLabelComplete.class, AlaCarteMealLabelComplete.class, FlightScheduleReference.class, StockConsumptionRemarkComplete.class,
		FlightStockOutMovementComplete.class, PickNPayArticleImportComplete.class, ProductComplete.class, LabelSpecificationHistoryComplete.class,
		ProductivityExportComplete.class, StockCheckinGroupReference.class, ESpecsSettingsComplete.class, MRXTransactionComplete.class,
		ArticleChargeReference.class, StepFunctionQuantityCalculationComplete.class, ManualStockCheckinComplete.class, StorePositionContentLight.class,
		StoreConditionComplete.class, ServiceFixPriceComplete.class, KitchenReadyTimeColorDefinitionComplete.class, UserLight.class, FlightScheduleComplete.class,
		RequisitionOrderPositionMutationComplete.class, ProductVariantReference.class, EquipmentTemplateLabelEntryComplete.class,
		OrderPositionRejectionRemarkComplete.class, ArticlePriceCalculationReference.class, InternalCostCenterComplete.class, PurchaseOrderPositionCorrectionComplete.class,
		FlightLegComplete.class, PurchaseOrderPositionComplete.class, MRXSettlementEntryComplete.class, EquipmentTemplateVariantComplete.class,
		StockMovementGroupLight.class, InventoryBoundsComplete.class, PickNPayArticleCostUploadLight.class, KitchenReadyTimeSettingsComplete.class,
		BasicArticleTenderPriceComplete.class, UnitComplete.class, AdditiveCharacteristicComplete.class, ProductProductionFiguresComplete.class, PickNPaySettingsComplete.class,
		ESpecsDataImportComplete.class, DataAccessRightComplete.class, SystemSettingsComplete.class, QuantityFactorComplete.class,
		RequisitionOrderPositionStockCorrMovementComplete.class, ServiceProductReference.class, CrewMemberComplete.class, OrderTemplatePositionComplete.class,
		SPMLMealTypeDeliverableComplete.class, ArticleCategoryComplete.class, ItemLabelComplete.class, LocationStoreAccessRightComplete.class,
		TouchPCComplete.class, MRXSummaryConditionComplete.class, GroupCheckinoutTemplateLight.class, TaxRateComplete.class, CountryComplete.class, CateringServiceScheduleVariantComplete.class,
		InternalConsumptionLight.class, AlternativeStowagePositionTypePlacementComplete.class, RecipeCategoryComplete.class,
		ProductInvoiceConfigurationComplete.class, MaterialCostFactorVariantComplete.class, FlightForecastReference.class, InventoryTransitionLight.class,
		NutritionTypeComplete.class, TransportCostComplete.class, AMasterDataComplete.class, OrderPositionTransactionComplete.class,
		RequisitionOrderRejectionCorrComplete.class, DayFiguresComplete.class, MRXAddressComplete.class, ExternalCostCenterComplete.class,
		OrderTypeComplete.class, ThreeWayMatchLight.class, FlightImportLight.class, ReorderLevelComplete.class, ReorderLevelLight.class,
		ReorderLevelReference.class, ReorderLevelEntryComplete.class, StockCheckoutGroupComplete.class, PriceHistoryComplete.class,
		StockForecastReference.class, PickNPayArticleImportLight.class, MealPlanReference.class, StockCheckoutComplete.class,
		APermanentDeletableDTO.class, CrewMemberLight.class, BasicArticleAllergenStateHistoryComplete.class, SupplierLight.class,
		ItemSubstitutionEntryComplete.class, GalleyEquipmentInsertTypeComplete.class, PurchaseInvoiceConfigurationComplete.class,
		InventoryComplete.class, BasicArticleUsageComplete.class, TimerServiceSettingsComplete.class, SubModuleAccessRightComplete.class,
		SupplyOrderLight.class, MatDispoDataExportComplete.class, FTPDataExchangeSettingsComplete.class, EquipmentTemplateDeliverableComplete.class,
		FlightHandlingCostConfigurationComplete.class, FieldMutationComplete.class, AircraftComplete.class, TradeGoodsLight.class,
		StockTransactionReference.class, ProductMatDispoDataComplete.class, StockForecastLight.class, FlightScheduleLegComplete.class,
		FlightTransactionProcessingRequestComplete.class, APassengerSetComplete.class, RecipeVariantLight.class, EdelweissCabinMappingComplete.class,
		ReturnsCountFlightComplete.class, BasicArticleReference.class, StepPriceFunctionComplete.class, MRXTransactionEntryComplete.class,
		CateringServiceScheduleVariantReference.class, ProductComponentGroupLight.class, PurchaseOrderPositionPreviewComplete.class,
		RetailInMotionTransactionDataExportLight.class, StockMovementGroupComplete.class, ProductCustomerDiscountsComplete.class,
		SFTPDataExchangeSettingsComplete.class, TradeGoodInvoiceConfigurationComplete.class, ArticleDeliverablePriceCalculationComplete.class,
		StowingListTemplateLegComplete.class, StockForecastComplete.class, SeatConfigurationComplete.class, ChangeNotificationLight.class,
		MaterialDispositionCalculationLight.class, RequisitionOrderPositionStockMovementComplete.class, ReturnMoneyReference.class,
		GalleyEquipmentReservedSpaceTrayComplete.class, CateringServicePartChoiceComplete.class, RecipeComplete.class,
		EdelweissFlightImportFileDataComplete.class, AccessDefinitionComplete.class, OrderPositionComplete.class,
		ArticleByProductMatDispoDataComplete.class, CateringServiceRotationLight.class, LocationAccessRightComplete.class, DateDurationComplete.class,
		PackagingQuantityComplete.class, ReturnMoneyComplete.class, FixTimeComplete.class, CashPaymentComplete.class, ThreeWayMatchReference.class,
		OrderTemplateLight.class, RestaurantComplete.class, SafetyStockComplete.class, SafetyStockLight.class, SafetyStockReference.class,
		SafetyStockArticleComplete.class, RequisitionOrderSupplierTransactionComplete.class, EdelweissFlightImportFileDataLight.class,
		RotationDurationComplete.class, ManualStockCheckoutCorrectionComplete.class, InventoryRemarkComplete.class, AllergenInfoSheetCustomerConfigurationComplete.class,
		FixRotationStrategyComplete.class, RetailInMotionUnitMappingSettingsComplete.class, InvoiceConfigurationComplete.class,
		CateringServiceScheduleReference.class, ThreeWayMatchComplete.class, ArticlePriceContractEntryLight.class, RoleComplete.class,
		ManualStockMovementCorrectionComplete.class, HandlingCostProductDeliverableComplete.class, PreparationInstructionComplete.class,
		AlaCarteMealOrderReference.class, MealTypeComplete.class, RecipeCategoryReference.class, FillStrategyTypeComplete.class,
		CirculationStockCheckoutComplete.class, LogTimerServiceMessageComplete.class, StowagePositionTypeAlternativeConfigurationComplete.class,
		WeekdayRotationComplete.class, ALocalizedDTO.class, InterpolationStepComplete.class, OrderPositionBatchComplete.class,
		PickNPayArticleCostUploadComplete.class, OrderTemplateReference.class, FlightStockCheckinComplete.class, StockTransactionRemarkComplete.class,
		ManMinutesOverflowComplete.class, ArticleForecastLight.class, InvoiceComplete.class, ReturnsCountProductComplete.class, ALoadingGroupReference.class,
		ManualStockMovementComplete.class, RetailInMotionTransactionExchangeSettingsComplete.class, StowingListLight.class,
		ProductReference.class, DayOfMonthRotationComplete.class, SupplierConditionBaseComplete.class, AdditiveDeclarationComplete.class,
		CustomSequenceComplete.class, StockCheckinRemarkComplete.class, CreditCardRangeComplete.class, CustomsDocumentTypeComplete.class,
		RequisitionOrderTemplateComplete.class, ALoadingGroupComplete.class, StowingListTemplateVariantComplete.class, CatalogEntryComplete.class,
		MultilanguageTextComplete.class, GalleyEquipmentDimensionComplete.class, GalleyDistributionRuleComplete.class, InvoiceReportHistoryComplete.class,
		FixPeriodRotationStrategyComplete.class, ManualPurchaseOrderPreviewLight.class, InvoiceLight.class, PurchaseOrderTemplateLight.class,
		RequisitionOrderDeliveryGroupComplete.class, ReportFileComplete.class, PaxMealTypeComplete.class, ManualStockCheckoutRemarkComplete.class,
		DayOfMonthTimeComplete.class, StowagePositionIdentifier.class, SlaveServerSettingsComplete.class,
		PurchaseOrderPositionHACCPLogComplete.class, HACCPSpotCheckReviewEntryComplete.class, HACCPSpotCheckReviewReference.class,
		HACCPSpotCheckReviewLight.class, HACCPSpotCheckReviewComplete.class, CCP0102ConfigComplete.class,
		CCP0102MeasurementReference.class, CCP0102MeasurementLight.class, CCP0102MeasurementComplete.class,
		AllergenSpotCheckReviewEntryComplete.class, AllergenSpotCheckReviewReference.class, AllergenSpotCheckReviewLight.class,
		AllergenSpotCheckReviewComplete.class, DocumentScanComplete.class, DocumentScanLight.class, DocumentScanReference.class,
		ProfitAndLossComplete.class, ProfitAndLossLight.class, ProfitAndLossReference.class, SageImportComplete.class, SageImportLight.class,
		SageImportReference.class, SageImportDataComplete.class, SageAccountTypeComplete.class, ProductionScalingTypeVariantComplete.class,
		ProductionScalingTypeStepComplete.class, ProductionTargetComplete.class, DeliveryProductionTargetComplete.class,
		ProductionProductionTargetComplete.class, ProductionJobComplete.class, JobComplete.class, DeliveryJobComplete.class,
		ProductionTransactionComplete.class, ProductionCountTransactionComplete.class, ProductCountTransactionComplete.class,
		RecipeCountTransactionComplete.class, ProductionProduceTransactionComplete.class, RecipeProduceTransactionComplete.class,
		ProductProduceTransactionComplete.class, ProductionMoveTransactionComplete.class, RecipeMoveTransactionComplete.class,
		ProductionMoveTransactionComplete.class, ProductionConsumeTransactionComplete.class, ProductConsumeTransactionComplete.class,
		RecipeConsumeTransactionComplete.class, ProductionDeliverTransactionComplete.class, ProductionTransactionCorrectionComplete.class,
		ProductionCountTransactionCorrectionComplete.class, ProductCountTransactionCorrectionComplete.class,
		RecipeCountTransactionCorrectionComplete.class, ProductionProduceTransactionCorrectionComplete.class,
		RecipeProduceTransactionCorrectionComplete.class, ProductProduceTransactionCorrectionComplete.class,
		ProductionMoveTransactionCorrectionComplete.class, RecipeMoveTransactionCorrectionComplete.class,
		ProductionMoveTransactionCorrectionComplete.class, ProductionConsumeTransactionCorrectionComplete.class,
		ProductConsumeTransactionCorrectionComplete.class, RecipeConsumeTransactionCorrectionComplete.class,
		ProductionDeliverTransactionCorrectionComplete.class, JimdoOrderImportComplete.class, JimdoOrderPositionComplete.class,
		EdelweissSlowMoverExportComplete.class, EdelweissPurchasePDFExportComplete.class, EdelweissTransactionExportComplete.class,
		EdelweissStockLevelExportComplete.class, GuddThreeWayMatchComplete.class, GuddThreeWayMatchLight.class, GuddThreeWayMatchReference.class,
		GuddThreeWayMatchPositionComplete.class, YourBarMateOrderImportReference.class, YourBarMateOrderImportLight.class,
		YourBarMateOrderImportComplete.class, YourBarMateOrderPositionComplete.class, EdelweissPurchasePDFExchangeSettingsComplete.class,
		EdelweissTransactionExchangeSettingsComplete.class, EdelweissStockLevelExchangeSettingsComplete.class,
		EdelweissSlowMovingArticleExchangeSettingsComplete.class, YourBarMateSettingsComplete.class,
		AllergenInfoSheetExchangeSettingsComplete.class, EdelweissReportConfigurationComplete.class,
		EdelweissReportConfigurationHandlingGroupComplete.class, EdelweissReportConfigurationPaxGroupComplete.class,
		SpendCubeSettingsComplete.class, SpendCubeDataComplete.class, MigrosSettingsComplete.class, MigrosDataComplete.class, MigrosStoreImportReference.class,
		MigrosStoreImportLight.class, MigrosStoreImportComplete.class, MigrosArticleImportReference.class, MigrosArticleImportLight.class,
		MigrosArticleImportComplete.class, MigrosOrderImportReference.class, MigrosOrderImportLight.class, MigrosOrderImportComplete.class,
		MigrosInvoiceAvisImportReference.class, MigrosInvoiceAvisImportLight.class, MigrosInvoiceAvisImportComplete.class, MigrosInvoiceExportReference.class,
		MigrosInvoiceExportLight.class, MigrosInvoiceExportComplete.class, MigrosStoreComplete.class, MigrosOrderAvisExportReference.class,
		MigrosOrderAvisExportLight.class, MigrosOrderAvisExportComplete.class, FelFelReusableBoxComplete.class, FelFelReusableBoxReference.class,
		PurchaseProposalComplete.class, PurchaseProposalLight.class, PurchaseProposalReference.class,
		HalalSpotCheckReviewEntryComplete.class, HalalSpotCheckReviewReference.class, HalalSpotCheckReviewLight.class,
		HalalSpotCheckReviewComplete.class, KnifeTrackingSettingsComplete.class, TransgourmetUnitMappingComplete.class,
		TransgourmetSettingsComplete.class, TransgourmetPurchaseImportPreviewComplete.class, TransgourmetPurchaseImportPositionComplete.class,
		DutyFreeSettingsComplete.class, ArticleConsumptionSettingsComplete.class, RetailInMotionDailyReportingSettingsComplete.class,
		RetailInMotionDailyReportingExportComplete.class, RetailInMotionDailyReportingExportReference.class, DataMaintenanceSettingsComplete.class,
		FTPConfigurationComplete.class, FTPFileReaperExchangeSettingsComplete.class, HolidayPlanComplete.class, MatDispoSupplierAndStoreTemplateComplete.class,
		FoodContainerComplete.class, UpdateConfigurationComplete.class, CCP0102SpotCheckReviewComplete.class,
		CCP0102SpotCheckReviewLight.class, CCP0102SpotCheckReviewEntryComplete.class, CCP0102SpotCheckReviewReference.class,
		CCP0102BatchMeasurementComplete.class, PurchaseQualitySpotCheckSettingsComplete.class,
		HalalSpotCheckSettingsComplete.class, CCP0102SpotCheckSettingsComplete.class,
		AllergenSpotCheckSettingsComplete.class, OPRP05SpotCheckSettingsComplete.class, OPRP05BatchComplete.class, OPRP05BatchMeasurementComplete.class,
		OPRP05BatchMeasurementTypeE.class, OPRP05ConfigComplete.class, OPRP05EntryComplete.class,
		OPRP05MeasurementLight.class, OPRP05MeasurementReference.class, OPRP05MeasurementComplete.class, DocumentScanSpotCheckSettingsComplete.class,
		DocumentScanSpotCheckReviewComplete.class, DocumentScanSpotCheckReviewLight.class, DocumentScanSpotCheckReviewReference.class,
		DocumentScanSpotCheckReviewEntryComplete.class, NoProExchangeSettingsComplete.class, CabinClassNameMappingComplete.class,
		InternalConsumptionCalculationSettingsComplete.class, KnifeComplete.class, KnifeReference.class, KnifeTransactionComplete.class,
		KnifeSpotCheckReviewReference.class, KnifeSpotCheckReviewComplete.class, KnifeSpotCheckReviewLight.class,
		KnifeSpotCheckReviewEntryComplete.class, KnifeSpotCheckSettingsComplete.class, IncidentErrorTypeComplete.class,
		IncidentLogReference.class, IncidentLogLight.class, IncidentLogComplete.class, IncidentNotificationComplete.class,
		IncidentLogSettingsComplete.class, PurchaseApprovalSettingsComplete.class, PurchaseApprovalEntryComplete.class,
		PurchaseApprovalOverrideComplete.class, AutoDocumentScanSettingsComplete.class, AutoDocumentScanComplete.class,
		CateringPointCostVariantComplete.class, CustomsDeadlineSettingsComplete.class, CustomsDeadlineEntryComplete.class,
		HalalCertificateReminderSettingsComplete.class, ProductivityMeasureSettingsComplete.class, TrackedArticleCommissionExchangeSettingsComplete.class,
		DashboardPluginConfigReference.class, HACCPSpotCheckReviewReference.class
})
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class ADTO implements IDTO {

	// Holds the client-side identity. equals, hashCode and toString fall back to it, and
	// getCacheId returns it, whenever id is null. Because XmlAccessType.FIELD binds fields
	// directly and this field is marked @XmlAttribute, it is written as an XML attribute of the
	// element, not as a child element. Nothing in this class assigns it except setClientOId, so
	// its value is whatever a caller stores there, and it may be null.
	@XmlAttribute
	private Long clientOId;
	// Holds the counter behind getNextId. It starts at 0, and getNextId reads 0 as not yet seeded.
	// Being static, it is one value shared by every ADTO subclass rather than one per instance.
	// JAXB field access binds only fields that are neither static nor transient, so this field
	// never appears in the XML. It also carries the project's @IgnoreField marker.
	@IgnoreField
	private static transient long idCount = 0;

	// Holds the server-side identity, which takes priority over clientOId in equals, hashCode,
	// toString and getCacheId. Like clientOId, it is bound as an XML attribute through field
	// access. The @DTOField annotation marks it with readonly = true. Inside this class, however,
	// it can still be written through the constructor and through setId.
	@DTOField(readonly = true)
	@XmlAttribute

	private Long id;
	// Gives the field name as a plain string, equal to the name of the id field declared above.
	// Code that refers to the field by name can use this constant instead of writing the literal.
	public final static String ID = "id";
	// Gives a typed DtoField<Long> handle for the id field, taken from the ADTO_ holder. It offers
	// the same field as ID, but typed as a metamodel field rather than a bare name.
	public final static DtoField<Long> ID_ = ADTO_.id;
	// Gives a typed handle for clientOId, also from ADTO_. Note that its constant name is
	// CLIENT_ID, while the field it refers to is clientOId.
	public final static DtoField<Long> CLIENT_ID = ADTO_.clientOId;

	// Leaves both identities null. JAXB needs a no-argument constructor to instantiate bound
	// classes, and subclass constructors reach this one through super(). Until setId or
	// setClientOId is called, such an instance equals only itself, hashes by identity, has a null
	// cache id, and prints as Name[_null].
	public ADTO() {
	}

	// Sets only the server id and leaves clientOId null. If a null id is passed, the result
	// behaves exactly like an instance made with the no-argument constructor.
	public ADTO(Long id) {
		// This explicitly calls the Object constructor. It is the same call the compiler would
		// insert on its own, so it has no further effect.
		super();
		// Once this assignment is done, equals and hashCode work from this id. The client identity
		// plays a role only if this.id is null, or in the one case where the other object has no
		// id.
		this.id = id;
	}

	// Decides equality by identity values, not by field-by-field content. Two instances that
	// differ in every other field are still equal when their chosen identities match. The class of
	// the other object is never compared, so any two ADTO subclasses can be equal to each other,
	// for example a Light and a Complete view that share id 42. The outcome depends on which of
	// the two objects carries an id, so the result can differ when the receiver and argument are
	// swapped, as the branches below show.
	@Override
	public boolean equals(Object obj) {
		// A reference to the same object is always equal to itself. This check is also the only
		// way an instance whose id and clientOId are both null can equal anything.
		if (this == obj) {
			// Returning here skips the null checks below. The same-object case therefore returns
			// true even when both identities are null.
			return true;
		}
		// The pattern match is false for null and for any object that is not an ADTO, and those
		// cases fall through to false. On success it binds the argument as other, so the private
		// fields of the other instance can be read directly.
		if (obj instanceof ADTO other) {
			// The branch is chosen by the receiver's id only. Whether other has an id matters only
			// inside the first branch. When this.id is null, the code goes straight to the
			// clientOId comparison.
			if (this.id != null) {
				// When both objects have a server id, only the two ids are compared and the
				// clientOIds are ignored entirely. For example, (id 5, clientOId 1) equals (id 5,
				// clientOId 2), while (id 5, clientOId 1) does not equal (id 6, clientOId 1).
				if (other.id != null) {
					// Long.equals compares numeric values, not references, so two separately boxed
					// Longs holding 5 compare as equal here.
					return this.id.equals(other.id);
				}
				else if (this.clientOId != null) {
					// This runs when the receiver has an id, the other object has none, and the
					// receiver has a clientOId. For example, this = (id 5, clientOId 7) and other
					// = (null, 7) gives true, while other = (null, 8) gives false. If the
					// receiver's clientOId were null, this branch would be skipped and the method
					// would reach the final false.
					return this.clientOId.equals(other.clientOId);
				}
			}
			else if (this.clientOId != null) {
				// This runs when the receiver has no id: only the clientOIds are compared,
				// whatever other.id is. For example, this = (null, 7) and other = (9, 7) gives
				// true. If other's clientOId is null, Long.equals(null) gives false. If the
				// receiver's clientOId is also null, no comparison happens and the method returns
				// false.
				return this.clientOId.equals(other.clientOId);
			}
		}
		// This is reached when obj is null or is not an ADTO. It is also reached when the receiver
		// has an id, the other object has none and the receiver has no clientOId, and when the
		// receiver has neither identity and is a different object from obj.
		return false;
	}

	// Returns the server identity as stored, with no fallback. For a value that falls back to
	// clientOId when the id is absent, use getCacheId.
	public Long getId() {
		// The result is null for instances that were built without an id and never given one
		// through setId.
		return id;
	}

	// The hash uses the server id. Without one it uses the clientOId, and without either it falls
	// back to the identity hash, so adding or changing the id after an object was put into a
	// hash-based collection changes its bucket.
	@Override
	public int hashCode() {
		// The branches check the same identities in the same order as equals: id first, then
		// clientOId, then neither.
		if (this.id != null) {
			// Long.hashCode returns (int)(value ^ (value >>> 32)). For small non-negative ids this
			// equals the id itself; for example, id 5 hashes to 5.
			return this.id.hashCode();
		}
		if (this.clientOId != null) {
			// This uses the same Long hash on the client identity. An instance with no id and
			// clientOId 7 therefore hashes to 7.
			return this.clientOId.hashCode();
		}
		// When both identities are null, equals only matches the same object. The identity hash
		// from Object fits that case, because each distinct instance is treated as a separate key.
		return super.hashCode();
	}

	// Builds a short label from the runtime class name and the chosen identity, for use in logs
	// and debugging. The text is not meant to be parsed back into an object.
	@Override
	public String toString() {
		// When there is an id, the label shows it bare, for example FlightComplete[42]. Otherwise
		// it shows clientOId with a leading underscore, for example FlightComplete[_7]. When both
		// are null, string concatenation turns the null into text, giving FlightComplete[_null].
		// getId and getClientOId are called rather than the fields, so a subclass that overrides
		// those getters changes what is printed.
		return this.getClass().getSimpleName() + "[" + (this.getId() != null ? this.getId() : ("_" + this.getClientOId())) + "]";
	}

	// Replaces the server identity. Since equals and hashCode prefer id, setting or clearing it
	// changes which other instances this object equals. For example, (null, 7) equals (9, 7), but
	// after setId(5) the comparison of (5, 7) with (9, 7) compares ids 5 and 9 and gives false.
	public void setId(Long id) {
		// No check is made here. Passing null clears the id, and equality and hashing then fall
		// back to clientOId or to object identity.
		this.id = id;
	}

	// Returns the client identity as stored. It may be null, and it is consulted only when id is
	// null, except in the single equals branch where the other object has no id.
	public Long getClientOId() {
		// The value is returned unchanged. When clientOId was never set, the result is null, even
		// if an id is present.
		return clientOId;
	}

	// Sets the client identity. When id is null, changing it changes the hash and the set of equal
	// objects. When id is set, it still affects equals against instances that have no id, through
	// the branch at the second clientOId comparison.
	public void setClientOId(Long clientOId) {
		// Nothing here ties this value to getNextId. Any Long, including null, is stored as given.
		this.clientOId = clientOId;
	}

	// Returns the next value of the shared counter. The first call seeds it from the wall clock,
	// and each later call returns one more than the previous call. For example, if the clock reads
	// 1000 at the first call, the calls return 1000, 1001, 1002 in turn. The counter is static, so
	// every ADTO subclass draws from the same sequence within one loaded class.
	public static long getNextId() {
		// A counter value of 0 means no call has seeded it yet, since the static field starts at
		// 0. The seeding step therefore runs on the first call only.
		if (idCount == 0) {
			// Seeding from System.currentTimeMillis makes the sequence start at the millisecond
			// clock reading of the first call, not at a fixed number.
			idCount = System.currentTimeMillis();
		}
		// The post-increment returns the current value and then advances the counter. After
		// seeding at 1000, this call returns 1000 and leaves idCount at 1001, which the next call
		// returns.
		return idCount++;
	}

	// Gives the single identity value that hashCode and toString also prefer: the server id when
	// present, otherwise clientOId. For (id 5, clientOId 7) it returns 5, for (null, 7) it returns
	// 7, and with neither set it returns null, so callers using it as a key need to handle null.
	public Long getCacheId() {
		// The getters are used rather than the fields, so subclass overrides of getId or
		// getClientOId also decide the cache id.
		return this.getId() != null ? this.getId() : this.getClientOId();
	}
}
