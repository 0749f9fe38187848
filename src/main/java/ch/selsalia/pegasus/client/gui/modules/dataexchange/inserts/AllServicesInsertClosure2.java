/*
 * Reads the stored settings of many data-exchange, checking and reminder features and, for each
 * settings object it finds, tells the timer-service manager whether each related timer should be
 * on and which timer settings it uses. All the work happens as a side effect of loadData. Each
 * block fetches one settings object through ServiceManagerRegistry and skips itself when that
 * object is null. Otherwise it calls manageAllTimerServiceWithInterval once per timer type,
 * passing a type constant, an enabled flag, a timer-settings value and -1L. The blocks share no
 * state and run one after another, so an exception from any lookup or call ends loadData and skips
 * every later block. getID, getInvoker and the constructor supply what the ThreadSafeExecutable
 * base type needs.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.CustomsDeadlineExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.HalalCertificationStateExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.spendcube.SpendCubeExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.AllergenInfoSheetExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleConsumptionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.AutoReportingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ESpecsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissPurchasePDFExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissSlowMovingArticleExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissStockLevelExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissTransactionExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FlightTransactionGeneratorServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FtpFileReaperServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.KumaUptimeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.TemporaryFileRemoveServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataMaintenanceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataValidationCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPFileReaperExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.KumaUptimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TrackedArticleCommissionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.InternalConsumptionCalculationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityMeasureSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.PurchaseQualitySpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

// Re-registers every timer service according to its currently stored settings.
class AllServicesInsertClosure2 extends ThreadSafeExecutable {
    /**
     * The AllServicesInsert passed to the constructor. It is final, so it stays fixed for the life
     * of this object.
     */
    final AllServicesInsert allServicesInsert;
    
    /**
     * Returns the constant 0L no matter which instance is asked, so every instance reports the
     * same identifier to whatever reads getID.
     */
    @Override
    public long getID() {
        return 0L;
    }
    
    /**
     * Visits the settings blocks below in a fixed order and returns null once all of them have
     * run. No exception is caught here: the method declares throws Exception, so a failure in any
     * registry lookup, settings getter or timer call propagates to the caller. Timers handled by
     * earlier blocks keep whatever the manager already applied, and later blocks do not run. Each
     * block is independent of the others, so adding or removing one affects only its own timer
     * types.
     */
    @Override
    public Node<?> loadData() throws Exception {
        // The allergen info-sheet settings drive four timers: one for Monday, one for Thursday,
        // and a recheck timer for each of those days.
        AllergenInfoSheetExchangeSettingsComplete allergenSettings = ServiceManagerRegistry.getService(AllergenInfoSheetExchangeServiceManager.class).getAllergenInfoSheetExchangeSettings().getValue();
        // When no settings object is stored, this pass makes no call for any of the four allergen
        // timer types, so whatever state the timer manager already holds for them stays as it was.
        if (allergenSettings != null) {
            // Boolean.TRUE.equals maps a null flag to false instead of unboxing it. For example,
            // null gives false, FALSE gives false and only TRUE gives true. The same use flag
            // decides all four allergen calls, and each call passes its own timer settings.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY, Boolean.TRUE.equals(allergenSettings.getUseAllergenInfoSheetExchange()), allergenSettings.getMondayTimerSettings(), -1L);
            // TimerServiceServiceManager is fetched from the registry again for every call rather
            // than held in a local variable. Each timer call therefore goes through
            // ServiceManagerRegistry.getService independently.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY, Boolean.TRUE.equals(allergenSettings.getUseAllergenInfoSheetExchange()), allergenSettings.getThursdayTimerSettings(), -1L);
            // The recheck timers have no flag of their own. Turning the exchange off disables the
            // Monday and Thursday rechecks together with the main timers.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY_RECHECK, Boolean.TRUE.equals(allergenSettings.getUseAllergenInfoSheetExchange()), allergenSettings.getMondayTimerSettingsRecheck(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY_RECHECK, Boolean.TRUE.equals(allergenSettings.getUseAllergenInfoSheetExchange()), allergenSettings.getThursdayTimerSettingsRecheck(), -1L);
        }
        // Article consumption has three timers, one each for the daily, weekly and monthly
        // periods.
        ArticleConsumptionSettingsComplete articleConsumptionSettings = ServiceManagerRegistry.getService(ArticleConsumptionServiceManager.class).getArticleConsumptionSettings().getValue();
        if (articleConsumptionSettings != null) {
            // A period's timer is enabled only when both the interface flag and that period's own
            // flag are TRUE. For example, with interface TRUE, daily null and weekly TRUE, the
            // daily timer gets false and the weekly timer gets true. Monthly follows its own flag
            // in the same way.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_DAILY, Boolean.TRUE.equals(articleConsumptionSettings.getUseArticleConsumptionInterface()) && Boolean.TRUE.equals(articleConsumptionSettings.getUseDaily()), articleConsumptionSettings.getDailyTimerSettings(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_WEEKLY, Boolean.TRUE.equals(articleConsumptionSettings.getUseArticleConsumptionInterface()) && Boolean.TRUE.equals(articleConsumptionSettings.getUseWeekly()), articleConsumptionSettings.getWeeklyTimerSettings(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_MONTHLY, Boolean.TRUE.equals(articleConsumptionSettings.getUseArticleConsumptionInterface()) && Boolean.TRUE.equals(articleConsumptionSettings.getUseMonthly()), articleConsumptionSettings.getMonthlyTimerSettings(), -1L);
        }
        // Auto-reporting settings drive a single timer.
        AutoReportingSettingsComplete autoReportingSettings = ServiceManagerRegistry.getService(AutoReportingServiceManager.class).getAutoReportingSettings().getValue();
        if (autoReportingSettings != null) {
            // The timer is enabled only when the interface is in use and automatic sending is on.
            // If either flag is null or FALSE, false is passed.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.AUTO_REPORTING_INTERFACE, Boolean.TRUE.equals(autoReportingSettings.getUseAutoReportingInterface()) && Boolean.TRUE.equals(autoReportingSettings.getAutoSendData()), autoReportingSettings.getTimerServiceSettings(), -1L);
        }
        // Customs-deadline settings drive a single deadline-check timer.
        CustomsDeadlineSettingsComplete customsDeadlineSettings = ServiceManagerRegistry.getService(CustomsDeadlineExchangeServiceManager.class).getCustomsDeadlineSettings().getValue();
        if (customsDeadlineSettings != null) {
            // Here the auto-check flag is passed exactly as the getter returns it, without the
            // Boolean.TRUE.equals mapping used in most other blocks, so its value reaches the
            // timer manager unchanged.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CUSTOMS_DEADLINE, customsDeadlineSettings.getUseAutoCheck(), customsDeadlineSettings.getDeadlineCheckTimer(), -1L);
        }
        // The data-maintenance settings come from SystemSettingsServiceManager rather than from a
        // manager of their own.
        DataMaintenanceSettingsComplete dataMaintenanceSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getMaintenanceSettings().getValue();
        if (dataMaintenanceSettings != null) {
            // The close-flight flag is passed to the timer manager directly, as the getter returns
            // it.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.DATA_MAINTENANCE_CLOSE_FLIGHT_FOR_TRANSACTION, dataMaintenanceSettings.getUseCloseFlightForTransactionWhenInvoiceClosed(), dataMaintenanceSettings.getTimerServiceSettingsCloseTransaction(), -1L);
        }
        // The fetched value is cast through Object to the settings type. That double cast compiles
        // whatever the getter declares as its return type, so a value of a different type would
        // only fail at run time with a ClassCastException.
        FTPFileReaperExchangeSettingsComplete ftpFileReaperSettings = (FTPFileReaperExchangeSettingsComplete)(Object)(ServiceManagerRegistry.getService(FtpFileReaperServiceManager.class)).getFTPFileReaperSettings().getValue();
        if (ftpFileReaperSettings != null) {
            // The active flag goes through Boolean.TRUE.equals, so a null active flag disables the
            // file-reaper timer.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.FTP_FILE_REAPER, Boolean.TRUE.equals(ftpFileReaperSettings.getActive()), ftpFileReaperSettings.getTimerService(), -1L);
        }
        // The stock-level check settings from StoreServiceManager drive four checker timers, each
        // with its own timer settings.
        DataValidationCheckSettingsComplete dataValidationSettings = ServiceManagerRegistry.getService(StoreServiceManager.class).getStockLevelCheckSettings().getValue();
        if (dataValidationSettings != null) {
            // The use flags in this block are passed to the manager as the getters return them,
            // with no null-to-false mapping.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.STOCK_LEVEL_CHECKER, dataValidationSettings.getUseStockLevelCheck(), dataValidationSettings.getTimerServiceSettingsStockLevel(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.INVENTORY_REAL_DATE_CHECKER, dataValidationSettings.getUseInventoryRealDateCheck(), dataValidationSettings.getTimerServiceSettingsInventoryRealDate(), -1L);
            // This call and the next one read the same flag, getUseUnconsumedChargeWithoutBatches.
            // Both checker timers are therefore switched on or off together, while each keeps its
            // own separate timer settings.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.INCONSISTENT_CHARGE_CHECKER, dataValidationSettings.getUseUnconsumedChargeWithoutBatches(), dataValidationSettings.getTimerServiceSettingsChargeWithoutBatches(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CHARGE_WITH_ONLY_IR_BATCHES_CHECKER, dataValidationSettings.getUseUnconsumedChargeWithoutBatches(), dataValidationSettings.getTimerServiceSettingsChargeWithOnlyIRBatches(), -1L);
        }
        // The daily-reporting settings come from the same manager that supplies the receive-data
        // settings in a later block.
        RetailInMotionDailyReportingSettingsComplete dutyFreeDailyReportingSettings = ServiceManagerRegistry.getService(RetailInMotionServiceManager.class).getDailyReportingSettings().getValue();
        if (dutyFreeDailyReportingSettings != null) {
            // The timer is enabled only when both daily reporting and automatic sending are on.
            // The two getters are joined directly with && instead of going through
            // Boolean.TRUE.equals.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.DUTY_FREE_DAILY_REPORTING, dutyFreeDailyReportingSettings.getUseDailyReporting() && dutyFreeDailyReportingSettings.getAutoSendData(), dutyFreeDailyReportingSettings.getTimerServiceSettings(), -1L);
        }
        // These settings drive eight receive timers: one general timer, six fixed slots named by
        // day offset and hour, and one update timer.
        EdelweissSettingsComplete edelweissLimeFlightSettings = ServiceManagerRegistry.getService(EdelweissServiceManager.class).getSettings().getValue();
        if (edelweissLimeFlightSettings != null) {
            // Each timer here needs the interface flag together with its own auto-receive flag.
            // For example, if the interface is on but the 0-day 08h flag is off, only that slot is
            // disabled and the other slots follow their own flags.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA, edelweissLimeFlightSettings.getUseLimeFlightInterface() && edelweissLimeFlightSettings.getAutoReceiveDataFromLimeFlight(), edelweissLimeFlightSettings.getTimerServiceLimeFlightSettings(), -1L);
            // Each fixed slot reads its own getter pair, which the slot's name identifies, such as
            // the 0-day 08h flag with the 0-day 08h timer settings. Copying a line to add a slot
            // means changing the type constant, the flag getter and the timer getter together.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H, edelweissLimeFlightSettings.getUseLimeFlightInterface() && edelweissLimeFlightSettings.getAutoReceiveLM_0D_08h(), edelweissLimeFlightSettings.getTsLimeFlight_0days_08h(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H, edelweissLimeFlightSettings.getUseLimeFlightInterface() && edelweissLimeFlightSettings.getAutoReceiveLM_0D_20h(), edelweissLimeFlightSettings.getTsLimeFlight_0days_20h(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H, edelweissLimeFlightSettings.getUseLimeFlightInterface() && edelweissLimeFlightSettings.getAutoReceiveLM_1D_15h(), edelweissLimeFlightSettings.getTsLimeFlight_1days_15h(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H, edelweissLimeFlightSettings.getUseLimeFlightInterface() && edelweissLimeFlightSettings.getAutoReceiveLM_1D_20h(), edelweissLimeFlightSettings.getTsLimeFlight_1days_20h(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H, edelweissLimeFlightSettings.getUseLimeFlightInterface() && edelweissLimeFlightSettings.getAutoReceiveLM_2D_15h(), edelweissLimeFlightSettings.getTsLimeFlight_2days_15h(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H, edelweissLimeFlightSettings.getUseLimeFlightInterface() && edelweissLimeFlightSettings.getAutoReceiveLM_2D_20h(), edelweissLimeFlightSettings.getTsLimeFlight_2days_20h(), -1L);
            // This update timer depends only on the interface flag and has no separate auto flag,
            // so it runs whenever the interface is in use.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD, edelweissLimeFlightSettings.getUseLimeFlightInterface(), edelweissLimeFlightSettings.getTsUpdate_quad(), -1L);
        }
        // The purchase-PDF exchange is a single timer, gated by a null-safe active flag and using
        // the send timer settings.
        EdelweissPurchasePDFExchangeSettingsComplete edelweissPDFExchangeSettings = ServiceManagerRegistry.getService(EdelweissPurchasePDFExchangeServiceManager.class).getSettings().getValue();
        if (edelweissPDFExchangeSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_PURCHASE_PDF_EXCHANGE, Boolean.TRUE.equals(edelweissPDFExchangeSettings.getActive()), edelweissPDFExchangeSettings.getSendTimerServiceSettings(), -1L);
        }
        // The slow-mover exchange follows the same pattern: one timer, a null-safe active flag and
        // the send timer settings.
        EdelweissSlowMovingArticleExchangeSettingsComplete edelweissSlowMoverExchangeSettings = ServiceManagerRegistry.getService(EdelweissSlowMovingArticleExchangeServiceManager.class).getSettings().getValue();
        if (edelweissSlowMoverExchangeSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_SLOW_MOVER_EXCHANGE, Boolean.TRUE.equals(edelweissSlowMoverExchangeSettings.getActive()), edelweissSlowMoverExchangeSettings.getSendTimerServiceSettings(), -1L);
        }
        // The stock-level exchange settings drive two timers.
        EdelweissStockLevelExchangeSettingsComplete edwStockLevelSettings = ServiceManagerRegistry.getService(EdelweissStockLevelExchangeServiceManager.class).getSettings().getValue();
        if (edwStockLevelSettings != null) {
            // The weekly timer and the 26th timer share one active flag but use separate timer
            // settings, so they are switched on and off together and each keeps its own schedule.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_STOCK_LEVEL_EXCHANGE_WEEKLY, Boolean.TRUE.equals(edwStockLevelSettings.getActive()), edwStockLevelSettings.getSendTimerServiceSettings(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_STOCK_LEVEL_EXCHANGE_26TH, Boolean.TRUE.equals(edwStockLevelSettings.getActive()), edwStockLevelSettings.getSendTimerServiceSettings26th(), -1L);
        }
        // The transaction exchange has one timer, gated by its null-safe active flag.
        EdelweissTransactionExchangeSettingsComplete edwTransactionExchangeSettings = ServiceManagerRegistry.getService(EdelweissTransactionExchangeServiceManager.class).getSettings().getValue();
        if (edwTransactionExchangeSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_TRANSACTION_EXCHANGE, Boolean.TRUE.equals(edwTransactionExchangeSettings.getActive()), edwTransactionExchangeSettings.getSendTimerServiceSettings(), -1L);
        }
        // These settings drive separate receive and send timers.
        ESpecsSettingsComplete especsSettings = ServiceManagerRegistry.getService(ESpecsServiceManager.class).getEspecsSettings().getValue();
        if (especsSettings != null) {
            // Receive and send are each gated by the shared use flag together with their own auto
            // flag. For example, use TRUE, receive TRUE and send null enables receiving and
            // disables sending.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ESPECS_AUTO_RECEIVE_DATA, Boolean.TRUE.equals(especsSettings.getUseEspecs()) && Boolean.TRUE.equals(especsSettings.getAutoReceiveData()), especsSettings.getReceiveTimerServiceSettings(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ESPECS_AUTO_SEND_DATA, Boolean.TRUE.equals(especsSettings.getUseEspecs()) && Boolean.TRUE.equals(especsSettings.getAutoSendData()), especsSettings.getSendTimerServiceSettings(), -1L);
        }
        // The flight-transaction generator settings drive two timers.
        FlightTransactionGeneratorSettingsComplete flightTransactionGeneratorSettings = ServiceManagerRegistry.getService(FlightTransactionGeneratorServiceManager.class).getSettings().getValue();
        if (flightTransactionGeneratorSettings != null) {
            // The generator timer is always passed true once its settings exist, so no flag can
            // turn it off. Only a null settings object stops this pass from handling it.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.FLIGHT_TRANSACTION_GENERATOR, true, flightTransactionGeneratorSettings.getTimerServiceSettings(), -1L);
            // The statistics timer is enabled only when the auto-mail flag is TRUE, and it uses
            // its own mail timer settings.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.STATISTIC_FOR_FLIGHT_TRANSACTION, Boolean.TRUE.equals(flightTransactionGeneratorSettings.getAutoSentMail()), flightTransactionGeneratorSettings.getTimerServiceSettingsMail(), -1L);
        }
        // The certificate-reminder settings drive a single timer, gated by the auto-check flag.
        HalalCertificateReminderSettingsComplete halalCertificateReminderSettings = ServiceManagerRegistry.getService(HalalCertificationStateExchangeServiceManager.class).getHalalCertificateReminderSettings().getValue();
        if (halalCertificateReminderSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.HALAL_CERTIFICATE_REMINDER, Boolean.TRUE.equals(halalCertificateReminderSettings.getAutoCheck()), halalCertificateReminderSettings.getTimerService(), -1L);
        }
        // As in the file-reaper block, the settings are cast through Object, so a stored value of
        // another type would fail only at run time.
        IncidentLogSettingsComplete incidentReminderSettings = (IncidentLogSettingsComplete)(Object)(ServiceManagerRegistry.getService(IncidentLogServiceManager.class)).getSettings().getValue();
        if (incidentReminderSettings != null) {
            // The incident reminder timer is gated by its null-safe auto-check flag.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.INCIDENT_LOG_REMINDER, Boolean.TRUE.equals(incidentReminderSettings.getAutoCheckIncidentReminder()), incidentReminderSettings.getTimerServiceIncidentReminder(), -1L);
        }
        // The purchase-approval settings are read through getPurchaseReleaseSettings on
        // SystemSettingsServiceManager.
        PurchaseApprovalSettingsComplete purchaseApprovalSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getPurchaseReleaseSettings().getValue();
        if (purchaseApprovalSettings != null) {
            // The reminder timer runs only while purchase approval is in use.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.PURCHASE_APPROVAL_REMINDER, Boolean.TRUE.equals(purchaseApprovalSettings.getUsePurchaseApproval()), purchaseApprovalSettings.getTimerServiceSettings(), -1L);
        }
        // Internal-consumption calculation settings also come from SystemSettingsServiceManager.
        InternalConsumptionCalculationSettingsComplete internalConsumptionCalculationSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getInternalConsumptionCalculationSettings().getValue();
        if (internalConsumptionCalculationSettings != null) {
            // One timer, gated by the null-safe active flag.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.INTERNAL_CONSUMPTION_CALCULATION, Boolean.TRUE.equals(internalConsumptionCalculationSettings.getActive()), internalConsumptionCalculationSettings.getTimerServiceSettings(), -1L);
        }
        // These settings are cast through Object as well.
        JimdoSettingsComplete jimdoSettings = (JimdoSettingsComplete)(Object)(ServiceManagerRegistry.getService(JimdoServiceManager.class)).getSettings().getValue();
        if (jimdoSettings != null) {
            // The order-interface timer is on only when the use flag is TRUE.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.JIMDO_ORDER_INTERFACE, Boolean.TRUE.equals(jimdoSettings.getUseJimdoInterface()), jimdoSettings.getTimerServiceSettings(), -1L);
        }
        // These settings come from StoreServiceManager, the same manager that supplies the
        // stock-level check settings.
        KonterProbenSettingsComplete konterProbenSettings = ServiceManagerRegistry.getService(StoreServiceManager.class).getKonterProbenSettings().getValue();
        if (konterProbenSettings != null) {
            // One exchange timer, gated by the null-safe active flag.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.KONTER_PROBEN_EXCHANGE, Boolean.TRUE.equals(konterProbenSettings.getActive()), konterProbenSettings.getTimerServiceSettings(), -1L);
        }
        // These settings drive two timers, each with its own flag.
        MigrosSettingsComplete migrosExchangeSettings = ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class).getSettings().getValue();
        if (migrosExchangeSettings != null) {
            // The transfer timer and the invoice timer are independent, so one can run while the
            // other is off.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.MIGROS_EXCHANGE, Boolean.TRUE.equals(migrosExchangeSettings.getAutoTransferActive()), migrosExchangeSettings.getTimerServiceSettings(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.MIGROS_EXCHANGE_INVOICE, Boolean.TRUE.equals(migrosExchangeSettings.getSendInvoiceAtEvening()), migrosExchangeSettings.getInvoiceTimerServiceSettings(), -1L);
        }
        // The exchange settings drive the daily and hourly timers, plus an update timer under a
        // further condition.
        NoProExchangeSettingsComplete noProExchangeSettings = ServiceManagerRegistry.getService(NoProExchangeServiceManager.class).getNoProSettings().getValue();
        if (noProExchangeSettings != null) {
            // The daily and hourly timers share the auto-exchange flag and differ only in their
            // timer settings.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.NO_PRO_EXCHANGE_DAILY, Boolean.TRUE.equals(noProExchangeSettings.getAutoExchangeData()), noProExchangeSettings.getTimerServiceSettingsDaily(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.NO_PRO_EXCHANGE_HOURLY, Boolean.TRUE.equals(noProExchangeSettings.getAutoExchangeData()), noProExchangeSettings.getTimerServiceSettingsHourly(), -1L);
            // The update timer is handled only when CompanyUtil.isNoPro accepts the system
            // settings held by NodeToolkit. Otherwise no call is made for NO_PRO_UPDATE at all, so
            // this pass neither enables nor disables it, even when auto-exchange is off.
            if (CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue())) {
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.NO_PRO_UPDATE, Boolean.TRUE.equals(noProExchangeSettings.getAutoExchangeData()), noProExchangeSettings.getTimerServiceSettingsUpdate(), -1L);
            }
        }
        // One receive timer, gated by the null-safe auto-receive flag.
        PickNPaySettingsComplete pickNPaySettings = ServiceManagerRegistry.getService(PickNPayServiceManager.class).getSettings().getValue();
        if (pickNPaySettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.PICK_N_PAY_INTERFACE, Boolean.TRUE.equals(pickNPaySettings.getAutoReceiveData()), pickNPaySettings.getTimerServiceSettings(), -1L);
        }
        // The quality settings drive four generator timers: a main one and a mid-day one for each
        // of the two generators.
        QualitySettingsComplete qualitySettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getQualitySettings().getValue();
        if (qualitySettings != null) {
            // Each generator timer reads its own flag, so a mid-day timer can run while its main
            // generator is off, and the other way round.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CCP02_DATA_GENERATOR, Boolean.TRUE.equals(qualitySettings.getUseCCP02Generator()), qualitySettings.getTimerServiceCCPGenerator(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CCP02_UPDATE_GENERATOR_MID_DAY, Boolean.TRUE.equals(qualitySettings.getUseCCP02GeneratorAtMidDay()), qualitySettings.getTimerServiceCCPMidDayGenerator(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.OPRP05_DATA_GENERATOR, Boolean.TRUE.equals(qualitySettings.getUseOPRP05Generator()), qualitySettings.getTimerServiceOPRPGenerator(), -1L);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.OPRP05_UPDATE_GENERATOR_MID_DAY, Boolean.TRUE.equals(qualitySettings.getUseOPRP05GeneratorAtMidDay()), qualitySettings.getTimerServiceOPRPMidDayGenerator(), -1L);
        }
        // These are the receive-data settings from the manager that also supplied the daily
        // reporting settings earlier.
        RetailInMotionSettingsComplete rimSettings = ServiceManagerRegistry.getService(RetailInMotionServiceManager.class).getRetailInMotionSettings().getValue();
        if (rimSettings != null) {
            // The receive timer is enabled only when auto-receive is TRUE.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.RETAIL_INMOTION_RECEIVE_DATA, Boolean.TRUE.equals(rimSettings.getAutoReceiveData()), rimSettings.getTimerServiceSettings(), -1L);
        }
        // The productivity-measure settings come from SystemSettingsServiceManager.
        ProductivityMeasureSettingsComplete productivityMeasureSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getProductivityMeasureSettings().getValue();
        if (productivityMeasureSettings != null) {
            // The measure timer runs only while automatic generation is TRUE.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.PRODUCTIVITY_MEASURE, Boolean.TRUE.equals(productivityMeasureSettings.getAutoGenerateMeasure()), productivityMeasureSettings.getTimerServiceSettings(), -1L);
        }
        // One transfer timer, gated by the null-safe auto-transfer flag.
        SpendCubeSettingsComplete spendCubeSettings = ServiceManagerRegistry.getService(SpendCubeExchangeServiceManager.class).getSettings().getValue();
        if (spendCubeSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.SPEND_CUBE_EXCHANGE, Boolean.TRUE.equals(spendCubeSettings.getAutoTransfer()), spendCubeSettings.getTimerServiceSettings(), -1L);
        }
        // The spot-check blocks from here on read their settings from SpotCheckServiceManager.
        // Each one gates its timer on its own getAutoGenerate flag and passes its own timer
        // settings.
        CCP0102SpotCheckSettingsComplete ccp0102SpotCheckSettings = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getCCP0102Settings().getValue();
        if (ccp0102SpotCheckSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CCP0102_SPOT_CHECK, Boolean.TRUE.equals(ccp0102SpotCheckSettings.getAutoGenerate()), ccp0102SpotCheckSettings.getTimerServiceSettings(), -1L);
        }
        // The same spot-check pattern, for OPRP05.
        OPRP05SpotCheckSettingsComplete oprp05SpotCheckSettings = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getOPRP05Settings().getValue();
        if (oprp05SpotCheckSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.OPRP05_SPOT_CHECK, Boolean.TRUE.equals(oprp05SpotCheckSettings.getAutoGenerate()), oprp05SpotCheckSettings.getTimerServiceSettings(), -1L);
        }
        // The same spot-check pattern, for allergen checks.
        AllergenSpotCheckSettingsComplete allergenSpotCheckSettings = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getAllergenSettings().getValue();
        if (allergenSpotCheckSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ALLERGEN_SPOT_CHECK, Boolean.TRUE.equals(allergenSpotCheckSettings.getAutoGenerate()), allergenSpotCheckSettings.getTimerServiceSettings(), -1L);
        }
        // The same spot-check pattern, for document scans.
        DocumentScanSpotCheckSettingsComplete documentScanSpotCheckSettings = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getDocumentScanSpotCheckSettings().getValue();
        if (documentScanSpotCheckSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.DOCUMENT_SCAN_SPOT_CHECK, Boolean.TRUE.equals(documentScanSpotCheckSettings.getAutoGenerate()), documentScanSpotCheckSettings.getTimerServiceSettings(), -1L);
        }
        // The same spot-check pattern, for halal checks.
        HalalSpotCheckSettingsComplete halalSpotCheckSettings = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getHalalSettings().getValue();
        if (halalSpotCheckSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.HALAL_SPOT_CHECK, Boolean.TRUE.equals(halalSpotCheckSettings.getAutoGenerate()), halalSpotCheckSettings.getTimerServiceSettings(), -1L);
        }
        // getHACCPSettings supplies the purchase-quality settings that drive HACCP_PO_SPOT_CHECK.
        PurchaseQualitySpotCheckSettingsComplete haccpPOSpotCheckSettings = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getHACCPSettings().getValue();
        if (haccpPOSpotCheckSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.HACCP_PO_SPOT_CHECK, Boolean.TRUE.equals(haccpPOSpotCheckSettings.getAutoGenerate()), haccpPOSpotCheckSettings.getTimerServiceSettings(), -1L);
        }
        // Temporary-file removal runs on its timer only while auto-delete is TRUE.
        TemporaryFileRemoveSettingsComplete temporaryFilesRemoveSettings = ServiceManagerRegistry.getService(TemporaryFileRemoveServiceManager.class).getTemporaryFileRemoveSettings().getValue();
        if (temporaryFilesRemoveSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.TEMPORARY_FILE_REMOVE, Boolean.TRUE.equals(temporaryFilesRemoveSettings.getAutoDeleteData()), temporaryFilesRemoveSettings.getTimerServiceSettings(), -1L);
        }
        // These reserve settings come from SystemSettingsServiceManager and are cast through
        // Object.
        RecipeReserveSettingsComplete checkRecipeReserveSettings = (RecipeReserveSettingsComplete)(Object)(ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)).getRecipeReserveSettings().getValue();
        if (checkRecipeReserveSettings != null) {
            // The reminder timer is on only when sending reminders is TRUE.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CHECK_RECIPE_RESERVE, Boolean.TRUE.equals(checkRecipeReserveSettings.getSendReminder()), checkRecipeReserveSettings.getTimerServiceSettings(), -1L);
        }
        // The tracked-commission settings also come from SystemSettingsServiceManager.
        TrackedArticleCommissionExchangeSettingsComplete trackedArticleCommissionExchangeSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getTrackedArticleCommissionSettings().getValue();
        if (trackedArticleCommissionExchangeSettings != null) {
            // One exchange timer, gated by the null-safe use flag.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.TRACKED_COMMISSION_EXCHANGE, Boolean.TRUE.equals(trackedArticleCommissionExchangeSettings.getUseTrackedArticleCommission()), trackedArticleCommissionExchangeSettings.getTimerServiceSettings(), -1L);
        }
        // These settings are cast through Object like the other cast blocks.
        KumaUptimeSettingsComplete kumaUptimeSettings = (KumaUptimeSettingsComplete)(Object)(ServiceManagerRegistry.getService(KumaUptimeServiceManager.class)).getSettings().getValue();
        if (kumaUptimeSettings != null) {
            // The uptime timer runs only while its use flag is TRUE.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.KUMA_UPTIME, Boolean.TRUE.equals(kumaUptimeSettings.getUseKumaUptime()), kumaUptimeSettings.getTimerServiceSettings(), -1L);
        }
        // The knife spot-check settings come from KnifeTrackingServiceManager instead of
        // SpotCheckServiceManager. They still follow the same auto-generate pattern as the other
        // spot checks.
        KnifeSpotCheckSettingsComplete knifeSpotCheckSettings = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class).getSpotCheckSettings().getValue();
        if (knifeSpotCheckSettings != null) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.KNIFE_SPOT_CHECK, Boolean.TRUE.equals(knifeSpotCheckSettings.getAutoGenerate()), knifeSpotCheckSettings.getTimerServiceSettings(), -1L);
        }
        // Returns null because every effect of this method is in the timer calls above; no Node is
        // built for the caller.
        return null;
    }
    
    /**
     * Creates a new AllServicesInsertClosure2x1 on each call and hands it this instance.
     */
    @Override
    public RemoteLoader getInvoker() {
        return new AllServicesInsertClosure2x1(this);
    }
    
    /**
     * Takes the AllServicesInsert this task belongs to.
     */
    AllServicesInsertClosure2(final AllServicesInsert allServicesInsert) {
        // Runs the no-argument ThreadSafeExecutable constructor before the final field is
        // assigned.
        super();
        this.allServicesInsert = allServicesInsert;
    }
}
