/*
 * Declares the remote contract for producing flight-related reports and exports, offered both as a
 * remote EJB business interface and as an RPC-style SOAP web service. Almost every operation takes
 * references, wrapped lists or configuration objects and returns a generated file inside an
 * OptionalWrapper. A few operations return lists of GeneralInfoSheetComplete records for one
 * flight instead of a file, and one operation returns nothing. Every operation declares
 * ServiceException, so callers on either transport get a single checked failure type. The
 * interface holds no state and imposes no call order; each call stands alone.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.DailyOpsSheetTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.GeneralInfoSheetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.InfoSheetE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCountReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCustomsSupplySheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDataReportConfig;
import ch.selsalia.pegasus.server.core.dtos.report.FlightImporterChangesReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightProductionResourceTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.LoadingSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductionSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.ReturnsCountReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardDiscrepancyOverviewReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardPredefinedSealsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardProductsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardReconciliationOverviewReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardSealsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.SearchReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.SingleDTOReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/flightreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "FlightReportServiceImpl")
public interface FlightReportService {

    /**
     * Takes a single PeriodComplete rather than a list of flights, so the report's scope comes
     * from the period alone.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateProductivityMeasureReport(PeriodComplete periodReference)
            throws ServiceException;

    /**
     * Unlike the period-based productivity report above, this one is scoped by one DateWrapper. By
     * its name it yields JSON, but the return type is the same generic file wrapper.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateProductivityJsonReport(DateWrapper date)
            throws ServiceException;

    /**
     * The productivity figures of one day as an XML file.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateProductivityXmlReport(DateWrapper date)
            throws ServiceException;

    /**
     * The transactions that the forecast of the given flights plans, as one file.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createPlannedTransactionReport(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * The only input is one date, so the result depends on that day's data and on no flight
     * selection.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createGuddPickUpList(DateWrapper date) throws ServiceException;

    /**
     * The caller supplies the report template as a ReportFileComplete and the output format as a
     * ReportingOutputFormatE. The same file-plus-format pair recurs in several methods below.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createTruckTourReport(FlightReference flightReference,
            ReportFileComplete reportFileReference, ReportingOutputFormatE reportingOutputFormatE)
            throws ServiceException;

    /**
     * Takes a wrapped list of flights and returns one file for the whole list, not one file per
     * flight.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createStowingListSwitchHistory(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * Same flight-list input shape as the stowing-list history export. The output is wrapped as an
     * optional file, so callers must unwrap it and handle an empty result.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> exportFlightSobData(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * onlySanko is a primitive boolean, so a SOAP or EJB caller cannot leave it unset; it always
     * arrives as true or false.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getAISArticleSheet(ListWrapper<FlightReference> flights,
            boolean onlySanko) throws ServiceException;

    /**
     * Returns sheet records rather than a file, which lets the caller inspect what was printed for
     * the given flight.
     */
    @WebMethod
    public ListWrapper<GeneralInfoSheetComplete> getPrintedLabelSheets(FlightReference flightReference)
            throws ServiceException;

    /**
     * Same return shape and single-flight input as getPrintedLabelSheets, for allergen sheets.
     */
    @WebMethod
    public ListWrapper<GeneralInfoSheetComplete> getPrintedAllergenSheets(FlightReference flightReference)
            throws ServiceException;

    /**
     * Takes both an explicit flight list and a FlightSearchConfiguration. This signature does not
     * say how the two inputs combine, so callers should supply both consistently.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getArticlesInStowingList(
            ListWrapper<FlightReference> flightReferences, FlightSearchConfiguration configuration)
            throws ServiceException;

    /**
     * Record-list variant for flight checker sheets, scoped to one flight like the other
     * getPrinted methods.
     */
    @WebMethod
    public ListWrapper<GeneralInfoSheetComplete> getPrintedFlightCheckerSheets(FlightReference flightReference)
            throws ServiceException;

    /**
     * The name is used as it stands. The four flags are primitives, so every combination is sent
     * explicitly. The interface does not state whether some combinations, such as single and
     * noGrouping together, are meant to be used at once.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getAllergenSheetsCombinded(ListWrapper<FlightReference> flights,
            boolean dailyOps, boolean single, boolean articleView, boolean noGrouping) throws ServiceException;

    /**
     * allergenLevel is a boxed Boolean while the other flags are primitives, so it alone can
     * arrive as null. The implementation must cope with that third state. latestImport is a
     * TimestampWrapper passed alongside the flights.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getFlightMealPlanReport(ListWrapper<FlightReference> flights,
            boolean noGrouping, Boolean allergenLevel, boolean groupByLocation, boolean groupByMealType,
            TimestampWrapper latestImport) throws ServiceException;

    /**
     * The whole request is carried in one ReturnsCountReportConfiguration. The same configuration
     * type also drives createReturnsCountExport, createInOutValidation and createCountSheet.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createReturnsCountSheet(
            ReturnsCountReportConfiguration reportConfig) throws ServiceException;

    /**
     * This flight variant leaves the leg type of the configuration open with a wildcard, whereas
     * the schedule and stowing-list variants fix it. metaDataKeys is passed next to the
     * configuration as a list of plain strings.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightLoadingSheet(
            LoadingSheetReportConfiguration<FlightReference, ?> reportConfig, ListWrapper<String> metaDataKeys)
            throws ServiceException;

    /**
     * Single-DTO configuration typed on FlightReference, so exactly one flight drives the checker
     * sheet.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightCheckerSheet(
            SingleDTOReportConfiguration<FlightReference> reportConfig) throws ServiceException;;

    /**
     * Loading sheet for flight schedules. The configuration pairs FlightScheduleReference with
     * FlightScheduleLegComplete, so mixing reference types from the flight or stowing-list
     * variants does not compile.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightScheduleLoadingSheet(
            LoadingSheetReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> reportConfig,
            ListWrapper<String> metaDataKeys) throws ServiceException;

    /**
     * Stowing-list-template counterpart of the loading sheet. The reference and leg types are both
     * fixed to StowingListTemplate classes.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createStowingListLoadingSheet(
            LoadingSheetReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> reportConfig,
            ListWrapper<String> metaDataKeys) throws ServiceException;

    /**
     * Stowing list report for flights, using the same wildcard-leg pattern as
     * createFlightLoadingSheet; here the key list parameter is named dataKeys.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightStowingListReport(
            StowingListReportConfiguration<FlightReference, ?> reportConfiguration, ListWrapper<String> dataKeys)
            throws ServiceException;

    /**
     * Same inputs as createFlightStowingListReport plus dailyOps. dailyOps is a boxed Boolean, so
     * a null can be passed, unlike the primitive flags elsewhere.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightStowingListReportWithSealOption(
            StowingListReportConfiguration<FlightReference, ?> reportConfiguration, ListWrapper<String> dataKeys,
            Boolean dailyOps) throws ServiceException;

    /**
     * Schedule variant of the stowing list report, with the reference and leg types fixed to the
     * FlightSchedule pair.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightScheduleStowingListReport(
            StowingListReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> reportConfiguration,
            ListWrapper<String> dataKeys) throws ServiceException;

    /**
     * Shares the ReturnsCountReportConfiguration input with createReturnsCountSheet, so the same
     * configuration object can feed both the sheet and this export.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createReturnsCountExport(
            ReturnsCountReportConfiguration reportConfiguration) throws ServiceException;

    /**
     * Uses the returns-count configuration again. The signature alone does not show how its output
     * differs from the other returns-count methods.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createInOutValidation(
            ReturnsCountReportConfiguration reportConfiguration) throws ServiceException;

    /**
     * Delivery slip for flights, leaving the leg type open with a wildcard and passing a separate
     * dataKeys list.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightDeliverySlipReport(
            DeliverySlipReportConfiguration<FlightReference, ?> reportConfiguration, ListWrapper<String> dataKeys)
            throws ServiceException;

    /**
     * Schedule variant of the delivery slip. Its generic types must match FlightScheduleReference
     * and FlightScheduleLegComplete.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightScheduleDeliverySlipReport(
            DeliverySlipReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> reportConfiguration,
            ListWrapper<String> dataKeys) throws ServiceException;

    /**
     * Stowing-list-template variant of the delivery slip, the third member of the flight, schedule
     * and template trio.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createStowingListTemplateDeliverySlipReport(
            DeliverySlipReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> reportConfiguration,
            ListWrapper<String> dataKeys) throws ServiceException;

    /**
     * Production sheet for flight schedules, with the same reference and leg typing as the other
     * schedule variants.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightScheduleProductionSheet(
            ProductionSheetReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> reportConfiguration,
            ListWrapper<String> dataKeys) throws ServiceException;

    /**
     * Production sheet for stowing list templates, with the template reference and leg types
     * fixed.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createStowingListProductionSheet(
            ProductionSheetReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> reportConfiguration,
            ListWrapper<String> dataKeys) throws ServiceException;

    /**
     * Flight production sheet, with the wildcard leg type as in the other flight-typed
     * configurations.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightProductionSheet(
            ProductionSheetReportConfiguration<FlightReference, ?> reportConfiguration, ListWrapper<String> dataKeys)
            throws ServiceException;

    /**
     * All options arrive in one FlightCountReportConfiguration; no flight list is passed
     * separately.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightCountReport(
            FlightCountReportConfiguration reportConfiguration) throws ServiceException;

    /**
     * Customs supply sheet driven entirely by its dedicated configuration type.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightCustomsSupplySheetReport(
            FlightCustomsSupplySheetReportConfiguration reportConfiguration) throws ServiceException;

    /**
     * Seal report whose scope and options are all carried in SalesOnBoardSealsReportConfiguration.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobSealsReport(
            SalesOnBoardSealsReportConfiguration reportConfiguration) throws ServiceException;

    /**
     * Separate configuration type from the plain seals report, so callers cannot pass one
     * configuration to the other method.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobPredefinedSealsReport(
            SalesOnBoardPredefinedSealsReportConfiguration reportConfiguration) throws ServiceException;

    /**
     * The configuration is typed on FlightImportReference, so the report is scoped to a flight
     * import rather than to flights.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> printFlightUpdaterChanges(
            FlightImporterChangesReportConfiguration<FlightImportReference> reportConfiguration)
            throws ServiceException;

    /**
     * Combines a stowing-list template search with a start timestamp. The search chooses the
     * templates, and startTime is passed separately as a TimestampWrapper.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createArticleByStowingListExport(
            StowingListTemplateSearchConfiguration searchConfiguration, TimestampWrapper startTime)
            throws ServiceException;

    /**
     * The name is used as it stands. Takes a FlightLight rather than a FlightReference. deviation
     * is a primitive double and bruttoBerechnen a primitive boolean, so neither can be null.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightMatDispo(FlightLight flight, double deviation,
            boolean bruttoBerechnen) throws ServiceException;

    /**
     * Overview driven by its own configuration type; the matching details report below takes one
     * flight instead.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobReconciliationOverview(
            SalesOnBoardReconciliationOverviewReportConfiguration configuration) throws ServiceException;

    /**
     * Single-flight details counterpart to createSobReconciliationOverview.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobReconciliationDetails(FlightReference flightReference)
            throws ServiceException;

    /**
     * Single-flight details counterpart to createSobDiscrepancyOverview.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobDiscrepanciesDetails(FlightReference flightReference)
            throws ServiceException;

    /**
     * Overview form of the discrepancy report, configured in one object rather than by a flight
     * reference.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobDiscrepancyOverview(
            SalesOnBoardDiscrepancyOverviewReportConfiguration configuration) throws ServiceException;

    /**
     * Commission invoice using InvoiceReportConfiguration, a type shared by the free,
     * complementary and plain invoice methods.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobCommissionInvoice(InvoiceReportConfiguration configuration)
            throws ServiceException;

    /**
     * Same configuration type as the commission invoice, so one InvoiceReportConfiguration can be
     * reused across invoice kinds.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobFreeSobInvoice(InvoiceReportConfiguration configuration)
            throws ServiceException;

    /**
     * Takes both flights and a PeriodComplete. noGrouping and groupingPerFlight are independent
     * primitive flags, and nothing in the signature stops both being true.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobSummary(ListWrapper<FlightReference> flightReferences,
            PeriodComplete periodReference, boolean noGrouping, boolean groupingPerFlight) throws ServiceException;

    /**
     * Flights plus period, with no grouping flags, unlike createSobSummary.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobCommissionSummary(
            ListWrapper<FlightReference> flightReferences, PeriodComplete periodReference) throws ServiceException;

    /**
     * Same flights-and-period shape as the commission summary.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobCrewCommissionSummary(
            ListWrapper<FlightReference> flights, PeriodComplete periodReference) throws ServiceException;

    /**
     * The only commission summary that also takes a template file and a ReportTypeE, which lets
     * the caller choose the template and the report type.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobCommissionSingleCrewSlides(
            ListWrapper<FlightReference> flights, PeriodComplete periodReference, ReportFileComplete reportFile,
            ReportTypeE reportTypeE) throws ServiceException;

    /**
     * Flights-and-period input again, the same shape as createSobCrewCommissionSummary.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobCommissionSingleCrewSummary(
            ListWrapper<FlightReference> flights, PeriodComplete periodReference) throws ServiceException;

    /**
     * Sales export that takes only a flight list, with no period.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobSalesPerFlightExport(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * Takes a flight list and an ASearchConfiguration over FlightLight, plus a
     * FlightProductionResourceTypeE and six primitive flags. All flags arrive explicitly as true
     * or false, so callers must set each one deliberately.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createPaxExport(ListWrapper<FlightReference> flights,
            boolean onlyPaxTypes, ListWrapper<PaxFigureTypeComplete> paxFigureTypes, FlightProductionResourceTypeE type,
            ASearchConfiguration<FlightLight, ?> searchConfiguration, boolean includeTotal, boolean groupByFlight,
            boolean singleSheet, boolean groupByHour) throws ServiceException;

    /**
     * Another invoice variant with the shared InvoiceReportConfiguration input.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobComplementaryInvoice(InvoiceReportConfiguration configuration)
            throws ServiceException;

    /**
     * Plain invoice using the same configuration type as the other invoice methods.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobInvoice(InvoiceReportConfiguration configuration)
            throws ServiceException;

    /**
     * Not tied to any flight. The inputs are an output format, a template file and a wrapped list
     * of language codes.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateAllergenIndexReport(ReportingOutputFormatE reportReportingOutputFormatE, ReportFileComplete reportFile, ListWrapper<LanguageCodeComplete> languageReferences) throws ServiceException;

    /**
     * Single-flight allergen info sheet. It has six primitive flags, all sent explicitly,
     * including dailyOps and scanningSupport.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateAllergenInfoSheetReport(FlightReference flightReference,
            ReportingOutputFormatE reportReportingOutputFormatE, ReportFileComplete reportFile, boolean noImages,
            boolean singleImages, boolean showAllergenStatements, boolean bestBefore, boolean dailyOps,
            boolean scanningSupport) throws ServiceException;

    /**
     * Multi-flight variant of the info sheet. Its flag set differs from the single-flight version:
     * mealImageVersion and scanningVersion replace bestBefore, dailyOps and scanningSupport.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateAllergenInfoSheetMultiReport(
            ListWrapper<FlightReference> flightReference, ReportingOutputFormatE reportReportingOutputFormatE,
            ReportFileComplete reportFile, boolean noImages, boolean singleImages, boolean showAllergenStatements,
            boolean mealImageVersion, boolean scanningVersion) throws ServiceException;

    /**
     * Error log for one flight, rendered with the caller's output format and template.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateFlightAllergenErrorLogReport(FlightReference flightReference,
            ReportingOutputFormatE outputFormat, ReportFileComplete reportFile) throws ServiceException;

    /**
     * Scoped to a flight import. overview and details are independent primitive flags.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightUpdaterInfoExport(FlightImportReference importReference,
            boolean overview, boolean details) throws ServiceException;

    /**
     * writeOut is a primitive flag passed before the format and template arguments. RPC style
     * binds parameters by their order and parts, so reordering them breaks SOAP clients.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateSubstitutionChangeLog(FlightReference flightReference,
            boolean writeOut, ReportingOutputFormatE outputFormat, ReportFileComplete reportFile)
            throws ServiceException;

    /**
     * Flight-list export with no further options.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getFlightSubstitutions(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * Same flight-list-only shape as getFlightSubstitutions.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getValidateVariantsReport(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * Like createPaxExport, this method takes both a flight list and a search configuration.
     * statsType selects the kind of production resource, and countNoZero and countNoAdult are
     * additional primitive flags.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getFlightProductionResources(ListWrapper<FlightReference> flights,
            FlightProductionResourceTypeE statsType, boolean groupByFlight, boolean groupByPaxFigureType,
            boolean countNoZero, boolean countNoAdult, ASearchConfiguration<FlightLight, ?> searchConfiguration)
            throws ServiceException;

    /**
     * Returns the printed delivery slip records for one flight, mirroring the other getPrinted
     * methods.
     */
    @WebMethod
    public ListWrapper<GeneralInfoSheetComplete> getPrintedFlightDeliverySlips(FlightReference flightReference)
            throws ServiceException;

    /**
     * Multi-flight change report that takes an explicit output format and template, like
     * getFlightChangeReport.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getFlightPaxChangeReport(ListWrapper<FlightReference> flightReferences,
            ReportingOutputFormatE outputFormat, ReportFileComplete reportFile) throws ServiceException;

    /**
     * Same parameter shape as getFlightPaxChangeReport.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getFlightChangeReport(ListWrapper<FlightReference> flightReferences,
            ReportingOutputFormatE outputFormat, ReportFileComplete reportFile) throws ServiceException;

    /**
     * Everything needed arrives in one FlightDataReportConfig; no flight is passed separately.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateLoadingSheet(FlightDataReportConfig configuration)
            throws ServiceException;

    /**
     * Takes one flight plus a FlightDataReportConfig, a template and seven primitive flags. The
     * flags include both byCrewName and noGroup, and the signature does not rank them.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateArticleLoadingSheet(FlightReference flightReference,
            FlightDataReportConfig configuration, ReportFileComplete reportFile, boolean respectByDelivery,
            boolean printOutbound, boolean printInbound, boolean printBulk, boolean byCrewName, boolean groupRetails,
            boolean noGroup) throws ServiceException;

    /**
     * Scoped to a stowing list template instead of a flight. handOverDate is a DateWrapper, and
     * printArticles is a primitive flag.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateArticleLoadingSheetFromStowingList(
            StowingListTemplateReference stowingListTemplateReference, FlightDataReportConfig configuration,
            ReportFileComplete reportFile, boolean printArticles, DateWrapper handOverDate) throws ServiceException;

    /**
     * Multi-flight summary with the shared FlightDataReportConfig and eight primitive flags,
     * including several independent groupBy options.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getArticleSummarySheet(ListWrapper<FlightReference> flights,
            FlightDataReportConfig configuration, boolean isSobReport, boolean transposed, boolean enhancedData,
            boolean groupByLocation, boolean groupByMealType, boolean groupByFlightDate, boolean disabled)
            throws ServiceException;

    /**
     * itemsMoved is a primitive flag. The customs transaction report further down has the same
     * parameter shape.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getFlightsTransactionReport(ListWrapper<FlightReference> flights,
            boolean itemsMoved) throws ServiceException;

    /**
     * Flight-list-only input. Unlike getAISArticleSheet, it has no onlySanko flag.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getAISSheets(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * The only method with no return value. It takes a file as input, so a caller learns of
     * failure only through ServiceException.
     */
    @WebMethod
    public void printScanningReport(FlightReference flightReference, PegasusFileComplete file)
            throws ServiceException;

    /**
     * Search-driven daily ops report. Its many primitive flags are all sent explicitly, and
     * moveData is a separate list of FlightLight passed next to printMoveStowList. sheetType is an
     * enum and may be null, unlike the flags.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightDailyOpsReport(
            SearchReportConfiguration<FlightSearchConfiguration> reportConfiguration, boolean printFlightOps,
            boolean printFlightCheckerSheets, boolean loadingSheets, boolean printStowingLists,
            boolean printMoveStowList, ListWrapper<FlightLight> moveData, DailyOpsSheetTypeE sheetType,
            boolean printPickupList, boolean printFlightPaxData) throws ServiceException;

    /**
     * Takes a flight list and the template as a ReportFileComplete, but no output format
     * parameter.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobPaymentDetails(ListWrapper<FlightReference> flights,
            ReportFileComplete reportFileReference) throws ServiceException;

    /**
     * amounts maps ColorComplete to boxed Integer values, so a map value can be null. printBarcode
     * and barcodeOnly are independent primitive flags.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateManualSealLabels(ListWrapper<FlightReference> flights,
            boolean printBarcode, boolean barcodeOnly, MapWrapper<ColorComplete, Integer> amounts)
            throws ServiceException;

    /**
     * String-keyed variant of the manual labels. barcodeText is a plain String and may be null or
     * empty.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateManualLabels(ListWrapper<FlightReference> flights,
            MapWrapper<String, Integer> amounts, String barcodeText) throws ServiceException;

    /**
     * Bounded by a TimestampPeriodComplete rather than the PeriodComplete used by the sales
     * reports.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getPurchaseMatch(ListWrapper<FlightReference> flightReferences,
            TimestampPeriodComplete period) throws ServiceException;

    /**
     * General form of the getPrinted methods. InfoSheetE chooses the sheet type, and the type
     * comes before the flight in the parameter order.
     */
    @WebMethod
    public ListWrapper<GeneralInfoSheetComplete> getPrintedGeneralInfoSheetSheets(InfoSheetE type,
            FlightReference flight) throws ServiceException;

    /**
     * The whole request is carried in SalesOnBoardProductsReportConfiguration.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getFlightSobProductsReport(
            SalesOnBoardProductsReportConfiguration configuration) throws ServiceException;

    /**
     * Three independent primitive flags control the pax overview for the given flights.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createPaxOverview(ListWrapper<FlightReference> flightReferences,
            boolean noHeader, boolean separateSeats, boolean paxStatistics) throws ServiceException;

    /**
     * Flight-list overload of the article loading sheet, with a different name from
     * generateArticleLoadingSheet. It carries its own crew grouping flags.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getArticleLoadingSheet(ListWrapper<FlightReference> flightReferences,
            boolean noOverview, boolean groupByCrewFunction, boolean groupByCrewGroup, boolean groupByCrewName,
            boolean showOverall, boolean noCrewPax) throws ServiceException;

    /**
     * Six primitive display flags are passed for each flight list. The parameter name
     * stowingHander is used as it stands.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getStowageWeightSheet(ListWrapper<FlightReference> flightReferences,
            boolean displayNetWeight, boolean articleNo, boolean stowingListDetails, boolean stowingHander,
            boolean printErc, boolean printCrewBag) throws ServiceException;

    /**
     * Flights plus period, with actualValueSheet and lineByLine as primitive flags.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createSobProductSales(ListWrapper<FlightReference> flights,
            PeriodComplete period, boolean actualValueSheet, boolean lineByLine) throws ServiceException;

    /**
     * Passes the flights and a separate list of TradeGoodsLight as two parallel inputs.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightTradeGoodsValidationExport(
            ListWrapper<FlightReference> flights, ListWrapper<TradeGoodsLight> linkedTradeGoods)
            throws ServiceException;

    /**
     * Flight-list form of the returns count export, configured with FlightDataReportConfig rather
     * than ReturnsCountReportConfiguration.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createFlightReturnsCountExport(ListWrapper<FlightReference> flights,
            FlightDataReportConfig configuration) throws ServiceException;

    /**
     * Takes a flight list, a FlightSearchConfiguration and an input file. Like
     * printScanningReport, it receives a file from the caller, but it also returns a file.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> validateRimDataByVectorSales(ListWrapper<FlightReference> flights,
            FlightSearchConfiguration configuration, PegasusFileComplete file) throws ServiceException;

    /**
     * Flight-list-only input, the same shape as the other simple exports.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getEquipmentList(ListWrapper<FlightReference> flights)
            throws ServiceException;

    /**
     * Single-DTO configuration typed on FlightLight, whereas the checker sheet uses
     * FlightReference.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createBoxLabels(
            SingleDTOReportConfiguration<FlightLight> singleDtoReportConfiguration) throws ServiceException;

    /**
     * Another consumer of ReturnsCountReportConfiguration, so the same configuration can produce
     * sheets, exports and validations.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createCountSheet(
            ReturnsCountReportConfiguration countSheetConfiguration) throws ServiceException;

    /**
     * Same parameters as getFlightsTransactionReport, including the primitive itemsMoved flag.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getFlightsCustomsTransactionReport(
            ListWrapper<FlightReference> flightReferences, boolean itemsMoved)
            throws ServiceException;

    /**
     * Flight-list-only input, with the reference list named flightReferences.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createArticleHalalCertifications(
            ListWrapper<FlightReference> flightReferences) throws ServiceException;

    /**
     * Scoped by a start date instead of flights. increase is a primitive flag.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getDutyFreeRetailInMotionDailyOps(DateWrapper startDate, boolean increase)
            throws ServiceException;

    /**
     * Scoped to a product catalog and a date rather than to flights. It takes the same format and
     * template pair as the flight error log report.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateCatalogAllergenErrorLogReport(ProductCatalogReference productCatalogReference,
            DateWrapper date, ReportingOutputFormatE reportingOutputFormatE, ReportFileComplete reportFileReference) throws ServiceException;

    /**
     * The template comes before the flight here, the reverse of most methods in this interface.
     * Under RPC binding that order is part of the SOAP contract.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createWagonLabel(ReportFileComplete reportFileReference, FlightReference flightReference) throws ServiceException;
}
