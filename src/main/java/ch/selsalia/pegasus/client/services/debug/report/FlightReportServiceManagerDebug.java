/*
 * Supplies a FlightReportServiceManager in which every report, export and printed-sheet lookup
 * fails at once by throwing a client exception built from a null Exception, without reading any
 * argument. No method touches fields or shared state, so calls can come in any order and each call
 * behaves the same every time. Three exception types appear: ClientGetFromServerException for the
 * largest group, ClientActionOnServerException for another large group, and
 * ClientCreateReportException for four report methods. Callers that branch on the exception type
 * should check which one each method throws here.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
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
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

/**
 * Declares no fields or constructors of its own, and no method shown here uses anything inherited
 * from AServiceManagerDebug.
 */
public class FlightReportServiceManagerDebug extends AServiceManagerDebug implements FlightReportServiceManager {

    /**
     * The period is never inspected, so a null period fails the same way as a valid one, and no
     * OptionalWrapper is returned, not even an empty one.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateProductivityMeasureReport(PeriodComplete period) throws ClientServerCallException {
	// The cast makes the call resolve to a constructor overload that accepts an Exception; a bare
	// null could match several reference-typed overloads and fail to compile.
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The JSON and XML productivity variants take only a date, and both throw
     * ClientGetFromServerException before the date is read.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateProductivityJsonReport(DateWrapper date) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> generateProductivityXmlReport(DateWrapper date) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * An empty flight list is not a special case: zero, one or many references all end in the same
     * exception.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createPlannedTransactionReport(ListWrapper<FlightReference> flights) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createGuddPickUpList(DateWrapper date) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Neither the style sheet, the output format nor the flight is checked, so this call cannot be
     * used to test whether a format and style-sheet pair is accepted.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createTruckTourReport(FlightReference flight, ReportFileComplete styleSheet, ReportingOutputFormatE format) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The parameter order here is style sheet first and flight second, the reverse of
     * createTruckTourReport; both are ignored and the result is the same exception.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createWagonLabel(ReportFileComplete styleSheet, FlightReference flightReference) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> generateCatalogAllergenErrorLogReport(ProductCatalogReference productCatalogReference, DateWrapper dueDate, ReportingOutputFormatE outputFormatE, ReportFileComplete styleSheet) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * includeStock has no effect, since true and false both end in ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getDutyFreeRetailInMotionDailyOps(DateWrapper dueDate, boolean includeStock) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * historyIrregularity is ignored, as is the includeHistoryIrregularity flag of
     * getFlightsTransactionReport, and both methods throw the same type.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getFlightsCustomsTransactionReport(
	ListWrapper<FlightReference> flightReferenceListWrapper, boolean historyIrregularity) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Uses the same ReturnsCountReportConfiguration type as createReturnsCountSheet,
     * createReturnsCountExport and createInOutValidation, yet throws ClientGetFromServerException
     * while those three throw ClientActionOnServerException, so a catch written for one will not
     * see the other unless the two share a supertype.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createCountSheet(ReturnsCountReportConfiguration config) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The configuration wraps a FlightLight, unlike createFlightCheckerSheet, whose configuration
     * wraps a FlightReference; the wrapped flight is never unwrapped here.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createBoxLabels(SingleDTOReportConfiguration<FlightLight> flightConfig) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getEquipmentList(ListWrapper<FlightReference> flights) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The throws clause names ServiceException instead of ClientServerCallException, and none of
     * the six show flags is read before the throw.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getStowageWeightSheet(ListWrapper<FlightReference> flights,
	boolean showMeals, boolean showSPML, boolean showAlaCarte, boolean showAdditional, boolean showStandards,
	boolean showArticles) throws ServiceException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The PegasusFileComplete passed as value is neither read nor kept, so its content cannot
     * change the outcome.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> validateRimDataByVectorSales(ListWrapper<FlightReference> references,
	FlightSearchConfiguration fc, PegasusFileComplete value) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The parameter named flight is a StowingListTemplateReference, not a flight reference, and
     * isPdf and dueDate are ignored along with it.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateArticleLoadingSheetFromStowingList(StowingListTemplateReference flight,
	FlightDataReportConfig config, ReportFileComplete selectedReport, boolean isPdf, DateWrapper dueDate) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getArticleLoadingSheet(ListWrapper<FlightReference> s, boolean showMeals,
	boolean showSPML, boolean showAlaCarte, boolean showAdditional, boolean showStandards, boolean showArticles)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * includeNotMain, splitNotMain and groupHaulTypes give 8 combinations, and each one throws the
     * same exception.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createPaxOverview(ListWrapper<FlightReference> flights, boolean includeNotMain,
	boolean splitNotMain, boolean groupHaulTypes) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobPaymentDetails(ListWrapper<FlightReference> flights,
	ReportFileComplete report) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Takes a TimestampPeriodComplete rather than the PeriodComplete used by the Sob summary
     * methods; neither the period nor the flights are read.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getPurchaseMatch(ListWrapper<FlightReference> s,
	TimestampPeriodComplete p) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The map of String keys to Integer counts is never iterated, so zero, negative or null counts
     * behave the same, and equipmentCode may be null or empty with the same result.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateManualLabels(ListWrapper<FlightReference> flights,
	MapWrapper<String, Integer> manualLabels, String equipmentCode) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The seal counts keyed by ColorComplete and the autoGenerate and includeBoundSeals switches
     * are all passed over, because the throw comes first.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateManualSealLabels(ListWrapper<FlightReference> flight, boolean autoGenerate, boolean includeBoundSeals,
	MapWrapper<ColorComplete, Integer> seals) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createStowingListSwitchHistory(ListWrapper<FlightReference> flights) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * This is the only void method in the class, and its throws clause names
     * ClientGetFromServerException directly; since it always throws, a caller never reaches code
     * that assumes the print went through.
     */
    @Override
    public void printScanningReport(FlightReference ref, PegasusFileComplete fileComplete) throws ClientGetFromServerException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getAISSheets(ListWrapper<FlightReference> references) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Returns a ListWrapper rather than an OptionalWrapper, but no list is produced, empty or
     * otherwise, so a caller's loop over the result never runs.
     */
    @Override
    public ListWrapper<GeneralInfoSheetComplete> getPrintedLabelSheets(FlightReference flight) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getFlightsTransactionReport(ListWrapper<FlightReference> flights, boolean includeHistoryIrregularity)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * asExcel does not pick an output branch; together with the six show flags and the config it
     * is ignored.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getArticleSummarySheet(ListWrapper<FlightReference> references,
	FlightDataReportConfig config, boolean showMeals, boolean showSPML, boolean showAlaCarte, boolean showAdditional, boolean showStandards,
	boolean showArticles, boolean asExcel) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Takes a single flight, unlike getArticleLoadingSheet, which takes a list; isPdf and the
     * selected report never reach any rendering step.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateArticleLoadingSheet(FlightReference flightReference,
	FlightDataReportConfig config, ReportFileComplete selectedReport, boolean isPdf, boolean showMeals, boolean showSPML,
	boolean showAlaCarte, boolean showAdditional, boolean showStandards, boolean showArticles) throws ClientServerCallException {

	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> generateLoadingSheet(FlightDataReportConfig config) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getArticlesInStowingList(ListWrapper<FlightReference> flights,
	FlightSearchConfiguration config) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Like the other getPrinted methods, this one returns a ListWrapper of
     * GeneralInfoSheetComplete but only ever throws.
     */
    @Override
    public ListWrapper<GeneralInfoSheetComplete> getPrintedFlightDeliverySlips(FlightReference flight)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * fc is an ASearchConfiguration over FlightLight with a wildcard second type argument, so any
     * such search configuration compiles as an argument; it is ignored along with
     * calculateManMinutesForOneProduct and the include switches.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getFlightProductionResources(ListWrapper<FlightReference> s,
	FlightProductionResourceTypeE type, boolean includeCrew, boolean includeHandlings, boolean includeProducts,
	boolean calculateManMinutesForOneProduct, ASearchConfiguration<FlightLight, ?> fc) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getValidateVariantsReport(ListWrapper<FlightReference> flights)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> exportFlightSobData(ListWrapper<FlightReference> flights)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getAISArticleSheet(ListWrapper<FlightReference> flights,
	boolean groupArticles) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Its four include and grouping switches allow 16 combinations, and every one ends in the same
     * ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getAllergenSheetsCombinded(ListWrapper<FlightReference> flights,
	boolean groupedVersion, boolean includeAIS, boolean includeErrorLog, boolean includeDeliverySlip) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public ListWrapper<GeneralInfoSheetComplete> getPrintedAllergenSheets(FlightReference flight)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * includeAIS, format and styleSheet are accepted but have no effect on the outcome.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateSubstitutionChangeLog(FlightReference flight,
	boolean includeAIS, ReportingOutputFormatE format, ReportFileComplete styleSheet) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * showProductive is a boxed Boolean, and null is accepted without a NullPointerException
     * because the value is never unboxed; validity is left untouched as well.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getFlightMealPlanReport(ListWrapper<FlightReference> flights, boolean showCosts,
    	Boolean showProductive, boolean includeFactSheets, boolean resolveRecipesToArticle, TimestampWrapper validity)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * From here onward the methods throw ClientActionOnServerException instead, apart from the
     * four noted ones that throw ClientCreateReportException.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createReturnsCountSheet(ReturnsCountReportConfiguration config)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Takes ten arguments, among them a flight list and a search report configuration; the list is
     * not checked against the configuration before the throw.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightDailyOpsReport(
	SearchReportConfiguration<FlightSearchConfiguration> reportConfig, boolean groupOutbound, boolean hideFlightsFromToNSDS,
	boolean isChrono, boolean showAllClasses, boolean includeAdditionals, ListWrapper<FlightLight> flights,
	DailyOpsSheetTypeE type, boolean showEmptyLines, boolean dailySheet)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * Nothing is added to warningsCallBack, so after the exception the caller's list holds exactly
     * the entries it had before the call.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightLoadingSheet(
	LoadingSheetReportConfiguration<FlightReference, ?> config, ListWrapper<String> warningsCallBack)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    /**
     * The flight-schedule variant behaves the same; its configuration is typed to
     * FlightScheduleReference and FlightScheduleLegComplete.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightScheduleLoadingSheet(
	LoadingSheetReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config,
	ListWrapper<String> warningsCallBack) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    /**
     * The stowing-list-template variant likewise leaves warningsCallBack unchanged and throws.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createStowingListLoadingSheet(
	LoadingSheetReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config,
	ListWrapper<String> warningsCallBack) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    /**
     * Declares and throws ClientCreateReportException; includeSeals is a boxed Boolean, so null is
     * accepted because it is never unboxed.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightStowingListReportWithSealOption(
	StowingListReportConfiguration<FlightReference, ?> config, ListWrapper<String> warningsCallBack,
	Boolean includeSeals) throws ClientCreateReportException {
	throw new ClientCreateReportException((Exception) null);
    }

    /**
     * Shares ClientCreateReportException with its seal-option sibling above and the schedule
     * variant below.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightStowingListReport(
	StowingListReportConfiguration<FlightReference, ?> config, ListWrapper<String> warningsCallBack)
	throws ClientCreateReportException {
	throw new ClientCreateReportException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightScheduleStowingListReport(
	StowingListReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config,
	ListWrapper<String> warningsCallBack) throws ClientCreateReportException {
	throw new ClientCreateReportException((Exception) null);
    }

    /**
     * The three delivery-slip methods differ only in the reference and leg types of their
     * configuration, and each throws ClientActionOnServerException.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightDeliverySlipReport(
	DeliverySlipReportConfiguration<FlightReference, ?> config,
	ListWrapper<String> warningsCallBack) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightScheduleDeliverySlipReport(
	DeliverySlipReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config,
	ListWrapper<String> warningsCallBack) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createStowingListTemplateDeliverySlipReport(
	DeliverySlipReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config,
	ListWrapper<String> warningsCallBack) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    /**
     * The three production-sheet methods follow the same pattern, and their warning lists are
     * never written to.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightScheduleProductionSheet(
	ProductionSheetReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config,
	ListWrapper<String> warningsCallBack) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createStowingListProductionSheet(
	ProductionSheetReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config,
	ListWrapper<String> warningsCallBack) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightProductionSheet(
	ProductionSheetReportConfiguration<FlightReference, ?> config, ListWrapper<String> warningsCallBack)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    /**
     * Throws ClientCreateReportException, while its neighbours throw
     * ClientActionOnServerException; the parameter s is a FlightCountReportConfiguration.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightCountReport(
	FlightCountReportConfiguration s) throws ClientCreateReportException {
	throw new ClientCreateReportException((Exception) null);

    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobSealsReport(
	SalesOnBoardSealsReportConfiguration s) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    /**
     * Throws the same type as createSobSealsReport, so one catch covers both seal reports.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSobPredefinedSealsReport(
	SalesOnBoardPredefinedSealsReportConfiguration s)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    /**
     * Although the name begins with print, the method returns an OptionalWrapper and prints
     * nothing; it throws ClientActionOnServerException.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> printFlightUpdaterChanges(
	FlightImporterChangesReportConfiguration<FlightImportReference> config)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightCustomsSupplySheetReport(
	FlightCustomsSupplySheetReportConfiguration s) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);

    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createReturnsCountExport(
	ReturnsCountReportConfiguration config) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * validityDate is not compared with the search configuration, and both are ignored.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleByStowingListExport(
	StowingListTemplateSearchConfiguration config, TimestampWrapper validityDate) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * defaultLoad is a primitive double, so NaN or negative values arrive unchecked and still only
     * lead to the exception; the parameter named config is a FlightLight, and useTender has no
     * effect.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightMatDispo(FlightLight config, double defaultLoad, boolean useTender)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * The reconciliation and discrepancy overview and detail methods all throw
     * ClientActionOnServerException, whether given a configuration or a single FlightReference.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSobReconciliationOverview(
	SalesOnBoardReconciliationOverviewReportConfiguration config) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobReconciliationDetails(FlightReference flightReference)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobDiscrepanciesDetails(FlightReference flightReference)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobDiscrepancyOverview(
	SalesOnBoardDiscrepancyOverviewReportConfiguration config) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createInOutValidation(ReturnsCountReportConfiguration config)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * These two InvoiceReportConfiguration methods throw ClientActionOnServerException, while
     * createSobComplementaryInvoice and createSobInvoice, which take the same parameter type,
     * throw ClientGetFromServerException.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSobCommissionInvoice(InvoiceReportConfiguration config) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobFreeSobInvoice(InvoiceReportConfiguration config) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * includeFlightState and splitLegs do not change the outcome, and a null period is not
     * rejected separately.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSobSummary(ListWrapper<FlightReference> references, PeriodComplete period, boolean includeFlightState, boolean splitLegs) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobCommissionSummary(ListWrapper<FlightReference> references, PeriodComplete period) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * reportType and styleSheet select nothing here, since the throw comes before either is read.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSobCommissionSingleCrewSlides(ListWrapper<FlightReference> references, PeriodComplete period, ReportFileComplete styleSheet, ReportTypeE reportType) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobCrewCommissionSummary(ListWrapper<FlightReference> references, PeriodComplete period) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobCommissionSingleCrewSummary(ListWrapper<FlightReference> references, PeriodComplete period) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobSalesPerFlightExport(ListWrapper<FlightReference> references) throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * onlySelected does not switch between the references list and the search configuration fc;
     * both are ignored, as are the pax figure type list and the four split and sort flags.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createPaxExport(ListWrapper<FlightReference> references, boolean onlySelected,
	ListWrapper<PaxFigureTypeComplete> usedTypes, FlightProductionResourceTypeE type, ASearchConfiguration<FlightLight, ?> fc,
	boolean splitSPML, boolean splitAlaCarte, boolean splitAdditional, boolean sortByDate)
	throws ClientServerCallException {
	throw new ClientActionOnServerException((Exception) null);
    }

    /**
     * From here to the end of the class every method throws ClientGetFromServerException again;
     * the parameter named date is a PeriodComplete.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createSobProductSales(ListWrapper<FlightReference> references, PeriodComplete date,
	boolean includeDetails, boolean showByProduct) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobComplementaryInvoice(InvoiceReportConfiguration config) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createSobInvoice(InvoiceReportConfiguration config)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The list of language codes may be empty or null with the same result, because it is never
     * iterated.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateAllergenIndexReport(ReportingOutputFormatE format,
	ReportFileComplete styleSheet, ListWrapper<LanguageCodeComplete> codes) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The six include and sort flags give 64 combinations, all of which end in the same exception.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateAllergenInfoSheetReport(FlightReference flight,
	ReportingOutputFormatE format, ReportFileComplete styleSheet, boolean includeSPML, boolean includeAlaCarte,
	boolean includeStandard, boolean includeAddionals, boolean sortByMealPlan, boolean includeAllergenCodeIndex) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * The multi-flight variant lacks includeAllergenCodeIndex, leaving five flags and 32
     * combinations, all of which throw.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> generateAllergenInfoSheetMultiReport(ListWrapper<FlightReference> flights,
	ReportingOutputFormatE format, ReportFileComplete styleSheet, boolean includeSPML, boolean includeAlaCarte,
	boolean includeStandard, boolean includeAddionals, boolean sortByMealPlan) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> generateFlightAllergenErrorLogReport(FlightReference flight,
	ReportingOutputFormatE format, ReportFileComplete styleSheet) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightCheckerSheet(SingleDTOReportConfiguration<FlightReference> config)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * addFinishedImports and addUnprocessedImports are not combined or checked, so even passing
     * false for both gives the same exception rather than an empty export.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightUpdaterInfoExport(FlightImportReference fi,
	boolean addFinishedImports, boolean addUnprocessedImports) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getFlightSubstitutions(ListWrapper<FlightReference> s)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public ListWrapper<GeneralInfoSheetComplete> getPrintedFlightCheckerSheets(FlightReference flight)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getFlightPaxChangeReport(ListWrapper<FlightReference> flights,
	ReportingOutputFormatE format, ReportFileComplete styleSheet) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getFlightChangeReport(ListWrapper<FlightReference> flights,
	ReportingOutputFormatE format, ReportFileComplete styleSheet) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * No branch depends on the InfoSheetE value, so every sheet kind yields the same exception;
     * the throws clause names ServiceException, as do getStowageWeightSheet,
     * createFlightReturnsCountExport and createArticleHalalCertifications.
     */
    @Override
    public ListWrapper<GeneralInfoSheetComplete> getPrintedGeneralInfoSheetSheets(InfoSheetE infoSheet,
	FlightReference flight) throws ServiceException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> getFlightSobProductsReport(SalesOnBoardProductsReportConfiguration config)
	throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Neither the flight list nor the trade goods list is read, so mismatched or empty lists
     * cannot be detected by this call.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightTradeGoodsValidationExport(
	ListWrapper<FlightReference> flight, ListWrapper<TradeGoodsLight> tradeGoodsList) throws ClientServerCallException {
	throw new ClientGetFromServerException((Exception) null);
    }

    /**
     * Shares the ServiceException throws clause with the method below but throws
     * ClientGetFromServerException, and config is never consulted.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createFlightReturnsCountExport(
	ListWrapper<FlightReference> flightRefs, FlightDataReportConfig config) throws ServiceException {
	throw new ClientGetFromServerException((Exception) null);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createArticleHalalCertifications(ListWrapper<FlightReference> flightRefs)
	throws ServiceException {
	throw new ClientGetFromServerException((Exception) null);
    }
}
