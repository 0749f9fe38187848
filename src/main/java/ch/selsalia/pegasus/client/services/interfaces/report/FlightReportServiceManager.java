/*
 * Client-side contract for producing flight-related reports and exports: it extends
 * FlightReportService and IServiceManager and redeclares each report operation with a client
 * exception type in its throws clause. Most methods take flight references, a period, a date or a
 * report configuration object and return the generated document as an OptionalWrapper of
 * PegasusFileComplete, so an empty wrapper is a possible outcome besides an exception. A few
 * methods instead return lists of GeneralInfoSheetComplete records for sheets already printed, and
 * printScanningReport returns nothing. No shared state or required call order is declared here.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.report.FlightReportService;

/**
 * Java lets an overriding method declare only checked exceptions that the inherited method's
 * throws clause also allows, so each throws clause here must stay compatible with the matching
 * FlightReportService declaration; changing a client exception type means checking that
 * declaration too.
 */
public interface FlightReportServiceManager extends FlightReportService, IServiceManager {

	/**
	 * Takes a PeriodComplete range, while the JSON and XML productivity variants below each take a
	 * single DateWrapper instead.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateProductivityMeasureReport(PeriodComplete period) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> generateProductivityJsonReport(DateWrapper date) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> generateProductivityXmlReport(DateWrapper date) throws ClientServerCallException;

	/**
	 * Like many methods below, it takes several flights as a ListWrapper of FlightReference, so
	 * callers pass references rather than full flight objects.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createPlannedTransactionReport(ListWrapper<FlightReference> flights) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createGuddPickUpList(DateWrapper date) throws ClientServerCallException;

	/**
	 * The caller chooses both the ReportFileComplete and the ReportingOutputFormatE;
	 * createWagonLabel below takes a report file and a flight too, but with the file first and no
	 * format argument.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createTruckTourReport(FlightReference flight, ReportFileComplete report, ReportingOutputFormatE format) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createWagonLabel(ReportFileComplete file, FlightReference flight) throws ClientServerCallException;

	/**
	 * Takes a catalog reference rather than flights, together with a DateWrapper and the same
	 * format and report pair used by other generate methods.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateCatalogAllergenErrorLogReport(ProductCatalogReference catalog, DateWrapper generated,
			ReportingOutputFormatE format, ReportFileComplete report) throws ClientServerCallException;

	/**
	 * Takes a flight date instead of flight references; a generatePCNotes flag of the same name
	 * also appears on generateSubstitutionChangeLog.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getDutyFreeRetailInMotionDailyOps(DateWrapper flightDate, boolean generatePCNotes) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getFlightsCustomsTransactionReport(ListWrapper<FlightReference> flightRef,
			boolean withArticleList) throws ClientServerCallException;

	/**
	 * createCountSheet, createReturnsCountSheet, createInOutValidation and
	 * createReturnsCountExport all take ReturnsCountReportConfiguration, so one configuration
	 * class serves four different outputs.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createCountSheet(ReturnsCountReportConfiguration config) throws ClientServerCallException;

	/**
	 * SingleDTOReportConfiguration is generic: here it wraps a FlightLight, while
	 * createFlightCheckerSheet uses it with a FlightReference.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createBoxLabels(SingleDTOReportConfiguration<FlightLight> flightConfig) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getEquipmentList(ListWrapper<FlightReference> flightRef) throws ClientServerCallException;

	/**
	 * Besides the flight references and search configuration, it takes a PegasusFileComplete as
	 * input, so a file is both supplied and returned.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> validateRimDataByVectorSales(ListWrapper<FlightReference> flightRef,
			FlightSearchConfiguration searchConfig, PegasusFileComplete inputFile) throws ClientServerCallException;

	/**
	 * Unlike generateArticleLoadingSheet, which works from one FlightReference, this variant
	 * starts from a stowing list template reference and also takes a DateWrapper.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateArticleLoadingSheetFromStowingList(StowingListTemplateReference stowingListTemplate,
			FlightDataReportConfig config, ReportFileComplete report, boolean orderByArticle, DateWrapper date) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStowingListSwitchHistory(ListWrapper<FlightReference> flightReferences)
			throws ClientServerCallException;

	/**
	 * Returns a ListWrapper of GeneralInfoSheetComplete rather than a file; getPrintedLabelSheets,
	 * getPrintedAllergenSheets and getPrintedFlightDeliverySlips have the same shape, each for a
	 * single FlightReference.
	 */
	@Override
	ListWrapper<GeneralInfoSheetComplete> getPrintedFlightCheckerSheets(FlightReference flight) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getArticlesInStowingList(ListWrapper<FlightReference> flightRef, FlightSearchConfiguration searchConfig)
			throws ClientServerCallException;

	@Override
	ListWrapper<GeneralInfoSheetComplete> getPrintedLabelSheets(FlightReference flightReference) throws ClientServerCallException;

	/**
	 * Callers must match the four boolean flags by position, since swapping two still compiles;
	 * the search configuration is typed ASearchConfiguration<FlightLight, ?>, so any configuration
	 * bound to FlightLight fits whatever its second type argument.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getFlightProductionResources(ListWrapper<FlightReference> flightRefs, FlightProductionResourceTypeE listType,
			boolean showA, boolean showB, boolean showC, boolean showD, ASearchConfiguration<FlightLight, ?> searchConfig)
					throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> exportFlightSobData(ListWrapper<FlightReference> flightRefs) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getAISArticleSheet(ListWrapper<FlightReference> flightRefs, boolean follow) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getAllergenSheetsCombinded(ListWrapper<FlightReference> flightRefs, boolean oneNotice, boolean gpNotice,
			boolean alNotice,
			boolean pcNotice) throws ClientServerCallException;

	@Override
	ListWrapper<GeneralInfoSheetComplete> getPrintedAllergenSheets(FlightReference flightReference) throws ClientServerCallException;

	/**
	 * publicOnly is a boxed Boolean while the other flags are primitive, so null is a legal
	 * argument here; what null means is left to the implementation.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getFlightMealPlanReport(ListWrapper<FlightReference> flightRefs, boolean halalOnly, Boolean publicOnly,
			boolean noPig, boolean go,
			TimestampWrapper departureTimeOfFirstFlight) throws ClientServerCallException;

	/**
	 * The only method here that returns nothing and the only one declared with
	 * ClientGetFromServerException; the scan report file is supplied by the caller along with the
	 * flight.
	 */
	@Override
	void printScanningReport(FlightReference flight, PegasusFileComplete scanReport) throws ClientGetFromServerException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightCheckerSheet(SingleDTOReportConfiguration<FlightReference> config)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createReturnsCountSheet(ReturnsCountReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * Takes seven boolean flags split around the other arguments: a to e come before the flight
	 * list and the DailyOpsSheetTypeE, f and g after them, so call sites must keep that exact
	 * sequence.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createFlightDailyOpsReport(SearchReportConfiguration<FlightSearchConfiguration> searchConfig, boolean a, boolean b,
			boolean c, boolean d, boolean e, ListWrapper<FlightLight> flights, DailyOpsSheetTypeE order, boolean f, boolean g)
					throws ClientServerCallException;

	/**
	 * The loading sheet, delivery slip and production sheet methods each come in three variants,
	 * for flights, flight schedules and stowing list templates, while stowing list reports exist
	 * for flights and schedules only; each takes a typed configuration plus a list of reference id
	 * strings, and the flight variants leave the second type argument as a wildcard where the
	 * others fix the leg type.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createFlightLoadingSheet(LoadingSheetReportConfiguration<FlightReference, ?> config, ListWrapper<String> referenceIds)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightScheduleLoadingSheet(
			LoadingSheetReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config, ListWrapper<String> referenceIds)
					throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStowingListLoadingSheet(
			LoadingSheetReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config, ListWrapper<String> referenceIds)
					throws ClientServerCallException;

	/**
	 * These stowing list reports, like createFlightCountReport, declare
	 * ClientCreateReportException instead of ClientServerCallException, so callers need a
	 * different catch.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createFlightStowingListReport(StowingListReportConfiguration<FlightReference, ?> config, ListWrapper<String> referenceIds)
			throws ClientCreateReportException;

	/**
	 * Same inputs as createFlightStowingListReport plus a boxed Boolean, which lets a caller pass
	 * null as well as true or false.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createFlightStowingListReportWithSealOption(StowingListReportConfiguration<FlightReference, ?> config,
			ListWrapper<String> referenceIds, Boolean useSelfAdhesiveSeal) throws ClientCreateReportException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightScheduleStowingListReport(
			StowingListReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config, ListWrapper<String> referenceIds)
					throws ClientCreateReportException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightDeliverySlipReport(DeliverySlipReportConfiguration<FlightReference, ?> config,
			ListWrapper<String> referenceIds) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightScheduleDeliverySlipReport(
			DeliverySlipReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config, ListWrapper<String> referenceIds)
					throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStowingListTemplateDeliverySlipReport(
			DeliverySlipReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config, ListWrapper<String> referenceIds)
					throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightScheduleProductionSheet(
			ProductionSheetReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config, ListWrapper<String> referenceIds)
					throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createStowingListProductionSheet(
			ProductionSheetReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config, ListWrapper<String> referenceIds)
					throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightProductionSheet(ProductionSheetReportConfiguration<FlightReference, ?> config,
			ListWrapper<String> referenceIds)
					throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightCountReport(FlightCountReportConfiguration config) throws ClientCreateReportException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobSealsReport(SalesOnBoardSealsReportConfiguration config) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobPredefinedSealsReport(SalesOnBoardPredefinedSealsReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * The configuration is typed on FlightImportReference, tying the report to a flight import
	 * rather than to flights; createFlightUpdaterInfoExport takes a single FlightImportReference
	 * directly.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> printFlightUpdaterChanges(FlightImporterChangesReportConfiguration<FlightImportReference> config)
			throws ClientServerCallException;

	/**
	 * The export is selected by a StowingListTemplateSearchConfiguration plus a TimestampWrapper
	 * rather than by explicit references.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createArticleByStowingListExport(StowingListTemplateSearchConfiguration config,
			TimestampWrapper timeStamp) throws ClientServerCallException;

	/**
	 * Takes one FlightLight, not a reference, and the day count as a double, so fractional values
	 * such as 1.5 are accepted by the signature.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createFlightMatDispo(FlightLight flightLight, double days, boolean forCloudprinter)
			throws ClientServerCallException;

	/**
	 * The overview methods take their own configuration classes, while the details methods just
	 * below take a single FlightReference.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createSobReconciliationOverview(SalesOnBoardReconciliationOverviewReportConfiguration config)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobReconciliationDetails(FlightReference flight) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobDiscrepanciesDetails(FlightReference flight) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobDiscrepancyOverview(SalesOnBoardDiscrepancyOverviewReportConfiguration config)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createInOutValidation(ReturnsCountReportConfiguration config) throws ClientServerCallException;

	/**
	 * createSobCommissionInvoice, createSobFreeSobInvoice, createSobComplementaryInvoice and
	 * createSobInvoice all share InvoiceReportConfiguration.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createSobCommissionInvoice(InvoiceReportConfiguration config) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobFreeSobInvoice(InvoiceReportConfiguration config) throws ClientServerCallException;

	/**
	 * Takes both a flight list and a PeriodComplete, as do the other commission, summary and
	 * product sales methods below.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createSobCommissionSummary(ListWrapper<FlightReference> flights, PeriodComplete period)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobSummary(ListWrapper<FlightReference> flights, PeriodComplete period, boolean groupBy,
			boolean showTotals) throws ClientServerCallException;

	/**
	 * The format parameter here is a ReportTypeE, whereas the other format parameters in this
	 * interface are ReportingOutputFormatE; the two enum types are not interchangeable.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createSobCommissionSingleCrewSlides(ListWrapper<FlightReference> flights, PeriodComplete period,
			ReportFileComplete report, ReportTypeE format) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobCrewCommissionSummary(ListWrapper<FlightReference> flights, PeriodComplete period)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobSalesPerFlightExport(ListWrapper<FlightReference> flights) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightCustomsSupplySheetReport(FlightCustomsSupplySheetReportConfiguration config)
			throws ClientServerCallException;

	/**
	 * Five boolean flags are spread through the parameters, one after the flight list and four
	 * after the search configuration, so positional mistakes compile without warning.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createPaxExport(ListWrapper<FlightReference> flightRefs, boolean groupByType,
			ListWrapper<PaxFigureTypeComplete> paxFigureTypes, FlightProductionResourceTypeE exportType,
			ASearchConfiguration<FlightLight, ?> searchConfig, boolean orderByType, boolean exportPlanningFigures, boolean exportFlightSpec, boolean exportBasesSpec)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createReturnsCountExport(ReturnsCountReportConfiguration config)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobCommissionSingleCrewSummary(ListWrapper<FlightReference> flights, PeriodComplete period)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobProductSales(ListWrapper<FlightReference> flights, PeriodComplete period,
			boolean includeFreeSales, boolean includeCommissionables) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobComplementaryInvoice(InvoiceReportConfiguration config) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobInvoice(InvoiceReportConfiguration config) throws ClientServerCallException;

	/**
	 * Has no flight or period input; apart from format and report, its only input is a list of
	 * language codes.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateAllergenIndexReport(ReportingOutputFormatE format, ReportFileComplete report,
			ListWrapper<LanguageCodeComplete> languageCodes) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> generateSubstitutionChangeLog(FlightReference flight,
			boolean generatePCNotes, ReportingOutputFormatE format, ReportFileComplete report) throws ClientServerCallException;

	/**
	 * Six positional boolean flags follow the format and report arguments, so their order at call
	 * sites must match this declaration.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateAllergenInfoSheetReport(FlightReference flight, ReportingOutputFormatE format, ReportFileComplete report,
			boolean showA, boolean showB, boolean showC, boolean showD, boolean showE, boolean showF) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> generateFlightAllergenErrorLogReport(FlightReference flight, ReportingOutputFormatE format,
			ReportFileComplete report) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createFlightUpdaterInfoExport(FlightImportReference flightImport, boolean addComments, boolean addInfos)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getFlightSubstitutions(ListWrapper<FlightReference> flightRefs) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getValidateVariantsReport(ListWrapper<FlightReference> flightRefs) throws ClientServerCallException;

	@Override
	ListWrapper<GeneralInfoSheetComplete> getPrintedFlightDeliverySlips(FlightReference flightReference) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getFlightPaxChangeReport(ListWrapper<FlightReference> flightRefs, ReportingOutputFormatE format,
			ReportFileComplete report) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getFlightChangeReport(ListWrapper<FlightReference> flightRefs, ReportingOutputFormatE format,
			ReportFileComplete report) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> generateLoadingSheet(FlightDataReportConfig config) throws ClientServerCallException;

	/**
	 * Seven positional flags follow the report; getArticleSummarySheet takes the same seven in the
	 * same order, but for a flight list and without a ReportFileComplete.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateArticleLoadingSheet(FlightReference flightRef, FlightDataReportConfig config, ReportFileComplete report,
			boolean withA, boolean withB, boolean withC, boolean withD, boolean withE, boolean withF, boolean withG) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getArticleSummarySheet(ListWrapper<FlightReference> flightRefs, FlightDataReportConfig config, boolean withA,
			boolean withB, boolean withC, boolean withD, boolean withE, boolean withF, boolean withG) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getFlightsTransactionReport(ListWrapper<FlightReference> flights, boolean debugReport)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getAISSheets(ListWrapper<FlightReference> flights) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createSobPaymentDetails(ListWrapper<FlightReference> flights, ReportFileComplete report)
			throws ClientServerCallException;

	/**
	 * Counts are keyed by ColorComplete here, while generateManualLabels keys them by String; as
	 * the values are boxed Integer, a map entry may hold null.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateManualSealLabels(ListWrapper<FlightReference> flights, boolean localBoard,
			boolean distrAndCust, MapWrapper<ColorComplete, Integer> counts) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> generateManualLabels(ListWrapper<FlightReference> flights, MapWrapper<String, Integer> counts,
			String comment) throws ClientServerCallException;

	/**
	 * Uses TimestampPeriodComplete, a different period type from the PeriodComplete taken by the
	 * summary methods.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getPurchaseMatch(ListWrapper<FlightReference> flights, TimestampPeriodComplete period)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> getFlightSobProductsReport(SalesOnBoardProductsReportConfiguration config)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createPaxOverview(ListWrapper<FlightReference> flightRefs, boolean planningOnly, boolean setlistOnly,
			boolean setlistHistory) throws ClientServerCallException;

	/**
	 * Six positional booleans a to f over a flight list; not to be confused with
	 * generateArticleLoadingSheet, which takes one flight and seven flags.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> getArticleLoadingSheet(ListWrapper<FlightReference> flightRefs, boolean a, boolean b, boolean c, boolean d,
			boolean e, boolean f) throws ClientServerCallException;

	/**
	 * The trade goods come as a second list alongside the flights.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createFlightTradeGoodsValidationExport(ListWrapper<FlightReference> flights,
			ListWrapper<TradeGoodsLight> tradeGoods) throws ClientServerCallException;

}
