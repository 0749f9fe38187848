/*
 * Forwards flight report requests from the client to the server's FlightReportService and hands
 * back what the service returns, which is usually a generated file in an
 * OptionalWrapper<PegasusFileComplete> and sometimes a ListWrapper of GeneralInfoSheetComplete
 * entries. Each method looks the service up again through EjbContextFactory, so the class keeps no
 * fields or state between calls and needs no particular call order. Any exception from the lookup
 * or the call is reported through ErrorSupport together with the current user. It is then rethrown
 * wrapped in one of three client exception types, chosen per method. Only
 * createFlightDailyOpsReport does work of its own: it runs a flight search on the client, filters
 * the results and sends the kept flights to the server.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.DailyOpsSheetTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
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
import ch.selsalia.pegasus.server.core.services.report.FlightReportService;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method has the same shape: look up FlightReportService, call the server method of the same
 * name with the arguments in the same order, and on failure report and then wrap. The wrapper
 * class differs between groups of methods, so a caller that catches one specific client exception
 * should check which one the method it uses throws.
 */
public class FlightReportServiceManagerImpl implements FlightReportServiceManager {
  /**
   * Passes the month period to the server unchanged and does no validation first, so a null month
   * reaches the service call as null. Any failure surfaces as ClientGetFromServerException.
   */
  public OptionalWrapper<PegasusFileComplete> generateProductivityMeasureReport(PeriodComplete month)
    throws ClientServerCallException {
    try {
      // The service is fetched inside the try, so a failed lookup is reported and wrapped in the
      // same way as a failed server call.
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateProductivityMeasureReport(month);
    } catch (Exception e) {
      // Reports the failure before wrapping it, passing the current thread, the exception and its
      // message, two flags set to true, and the user from UserServiceManager. The user lookup runs
      // inside the catch block, so if it throws, that exception leaves the method instead of the
      // wrapper below.
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      // The caught exception goes to the wrapper's constructor. Because the catch names Exception,
      // unchecked runtime errors from the lookup or the call also reach the caller as this client
      // exception.
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Forwards the DateWrapper as it is to the JSON variant of the productivity report. Unlike the
   * measure report above, which takes a PeriodComplete, it selects by date.
   */
  public OptionalWrapper<PegasusFileComplete> generateProductivityJsonReport(DateWrapper month)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateProductivityJsonReport(month);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Takes the same argument type as the JSON variant, and the two differ only in which server
   * method they call. Client-side preparation added to one would have to be added to the other to
   * keep their output in line.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateProductivityXmlReport(DateWrapper date)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateProductivityXmlReport(date);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Sends the whole flight reference list in a single call. An empty ListWrapper is forwarded too,
   * and whatever the server returns for it, including an empty OptionalWrapper, is passed back
   * untouched.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createPlannedTransactionReport(ListWrapper<FlightReference> flights)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createPlannedTransactionReport(flights);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Takes one date and returns one optional file. The date is neither checked nor adjusted on the
   * client before the call.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createGuddPickUpList(DateWrapper date) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createGuddPickUpList(date);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Forwards the flight, the report template and the output format in that order. The format is
   * applied by the service, since nothing here branches on it.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createTruckTourReport(FlightReference flightRef,
    ReportFileComplete report, ReportingOutputFormatE format) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createTruckTourReport(flightRef, report, format);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The template comes first and the flight second, matching the server signature. Swapping the
   * two would not compile, because ReportFileComplete and FlightReference are distinct types.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createWagonLabel(ReportFileComplete template,
    FlightReference flight) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createWagonLabel(template, flight);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Works on a product catalog and a date rather than on flights. All four arguments (catalog,
   * date, format, template) go through in the order they are declared.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateCatalogAllergenErrorLogReport(ProductCatalogReference catalog,
    DateWrapper date, ReportingOutputFormatE format, ReportFileComplete template) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateCatalogAllergenErrorLogReport(catalog, date, format, template);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The includeBoarded flag is passed straight on. Unlike createFlightDailyOpsReport further down,
   * this method filters no flights on the client.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getDutyFreeRetailInMotionDailyOps(DateWrapper date,
    boolean includeBoarded) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getDutyFreeRetailInMotionDailyOps(date, includeBoarded);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The flight list and the showDetails flag are forwarded exactly as received. The client builds
   * no per-flight calls, so the server gets all flights in one request.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getFlightsCustomsTransactionReport(ListWrapper<FlightReference> values,
    boolean showDetails) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getFlightsCustomsTransactionReport(values, showDetails);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Takes a ReturnsCountReportConfiguration, the same type used by createReturnsCountSheet,
   * createReturnsCountExport and createInOutValidation, and each of them sends it to a different
   * server method. This one and createReturnsCountSheet wrap failures as
   * ClientGetFromServerException, while the export and the validation use
   * ClientSaveOnServerException.
   */
  public OptionalWrapper<PegasusFileComplete> createCountSheet(ReturnsCountReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createCountSheet(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The configuration wraps a single FlightLight and is forwarded whole. The service reads both
   * the flight and the label options from it.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createBoxLabels(SingleDTOReportConfiguration<FlightLight> config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createBoxLabels(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Forwards the flight list, here named original, without filtering, sorting or removing
   * duplicates on the client.
   */
  public OptionalWrapper<PegasusFileComplete> getEquipmentList(ListWrapper<FlightReference> original)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getEquipmentList(original);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Passes the flight list, a search configuration and a file together, in that order. The file
   * reaches the server as the caller built it, and this method does not read it.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> validateRimDataByVectorSales(ListWrapper<FlightReference> flights,
    FlightSearchConfiguration config, PegasusFileComplete file) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .validateRimDataByVectorSales(flights, config, file);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The six include flags are positional booleans in the order meals, SPML, ALaCarte, additionals,
   * standard products, articles. They must match the server method's order, because the compiler
   * cannot detect two of them being swapped.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getStowageWeightSheet(ListWrapper<FlightReference> flights,
    boolean includeMeals, boolean includeSPML, boolean includeALaCarte, boolean includeAdditionals,
    boolean includeStandardProds, boolean includeArticles) throws ServiceException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getStowageWeightSheet(flights,
        includeMeals, includeSPML, includeALaCarte, includeAdditionals, includeStandardProds, includeArticles);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Starts from a stowing list template rather than a flight. The template goes to the server
   * together with the report config, the report file, the fromStatic flag and the date, in that
   * order.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateArticleLoadingSheetFromStowingList(StowingListTemplateReference stl,
    FlightDataReportConfig config, ReportFileComplete report, boolean fromStatic, DateWrapper date)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateArticleLoadingSheetFromStowingList(stl, config, report, fromStatic, date);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Uses the same six positional include flags in the same order as getStowageWeightSheet. A
   * reordering in one is easy to miss in the other, and failures here are wrapped as
   * ClientGetFromServerException.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getArticleLoadingSheet(ListWrapper<FlightReference> flights,
    boolean includeMeals, boolean includeSPML, boolean includeALaCarte, boolean includeAdditionals,
    boolean includeStandardProds, boolean includeArticles) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getArticleLoadingSheet(flights,
        includeMeals, includeSPML, includeALaCarte, includeAdditionals, includeStandardProds, includeArticles);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The includeNoShow, splitToCountries and groupHaul flags are three booleans passed by position
   * after the flight list, so their order must follow the server signature.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createPaxOverview(ListWrapper<FlightReference> flights,
    boolean includeNoShow, boolean splitToCountries, boolean groupHaul) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createPaxOverview(flights,
        includeNoShow, splitToCountries, groupHaul);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Forwards the flight list together with a report template. No default template is substituted
   * here when the caller passes null.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobPaymentDetails(ListWrapper<FlightReference> original,
    ReportFileComplete template) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobPaymentDetails(original,
        template);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The period is a TimestampPeriodComplete, not the PeriodComplete taken by the Sob summary
   * methods, and it is forwarded unchanged with the flight list.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getPurchaseMatch(ListWrapper<FlightReference> flights,
    TimestampPeriodComplete period) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getPurchaseMatch(flights, period);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * articleIdsList is a MapWrapper from String keys to Integer values despite its name. It goes to
   * the server together with the flights and the accounting string.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateManualLabels(ListWrapper<FlightReference> flights,
    MapWrapper<String, Integer> articleIdsList, String accounting) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).generateManualLabels(flights,
        articleIdsList, accounting);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The seals map is keyed by ColorComplete with Integer values. The open and bound flags come
   * before it in the call, in that order.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateManualSealLabels(
    ListWrapper<FlightReference> flightReferences, boolean open, boolean bound,
    MapWrapper<ColorComplete, Integer> seals)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateManualSealLabels(flightReferences, open, bound, seals);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Builds nothing locally: the history file for the given flights comes entirely from the server,
   * and an empty result is returned as the server's OptionalWrapper.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createStowingListSwitchHistory(
    ListWrapper<FlightReference> flights)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createStowingListSwitchHistory(flights);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The parameter has the same name as the method, getAISSheets, but it is the flight reference
   * list and is forwarded unchanged.
   */
  public OptionalWrapper<PegasusFileComplete> getAISSheets(ListWrapper<FlightReference> getAISSheets)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getAISSheets(getAISSheets);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Returns GeneralInfoSheetComplete entries in a ListWrapper rather than a file, for one flight
   * per call. Failures are wrapped as ClientGetFromServerException.
   */
  public ListWrapper<GeneralInfoSheetComplete> getPrintedFlightDeliverySlips(FlightReference flight)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getPrintedFlightDeliverySlips(flight);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * includeIrregularity is the only option. Compare getFlightsCustomsTransactionReport, which
   * takes showDetails in the same position.
   */
  public OptionalWrapper<PegasusFileComplete> getFlightsTransactionReport(
    ListWrapper<FlightReference> flightReferences, boolean includeIrregularity)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getFlightsTransactionReport(flightReferences, includeIrregularity);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Places a FlightDataReportConfig before the usual six include flags and isExcelReport after
   * them, so nine arguments are passed in all. Every one is forwarded in its declared order, and
   * the flags can only be told apart by their position.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getArticleSummarySheet(ListWrapper<FlightReference> sources,
    FlightDataReportConfig config, boolean includeMeals, boolean includeSPML, boolean includeALaCarte,
    boolean includeAdditionals, boolean includeStandardProducts, boolean includeArticles, boolean isExcelReport)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getArticleSummarySheet(
        sources, config, includeMeals, includeSPML, includeALaCarte, includeAdditionals, includeStandardProducts,
        includeArticles, isExcelReport);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * For a single flight, the config, the report template and isPhysicalStock come first, followed
   * by the six include flags in the same order as the list-based loading sheet.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateArticleLoadingSheet(FlightReference flight,
    FlightDataReportConfig config, ReportFileComplete report, boolean isPhysicalStock, boolean includeMeals,
    boolean includeSPML, boolean includeALaCarte, boolean includeAdditionals, boolean includeStandardProducts,
    boolean includeArticles) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateArticleLoadingSheet(flight, config, report, isPhysicalStock, includeMeals, includeSPML,
          includeALaCarte, includeAdditionals, includeStandardProducts, includeArticles);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Everything the server needs travels inside the FlightDataReportConfig, which is the only
   * argument passed.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateLoadingSheet(FlightDataReportConfig config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateLoadingSheet(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Forwards both the explicit flight list and a FlightSearchConfiguration. This client code does
   * not merge them or check them against each other.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getArticlesInStowingList(ListWrapper<FlightReference> flights,
    FlightSearchConfiguration config) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getArticlesInStowingList(flights, config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Like getPrintedFlightDeliverySlips, returns the entries for one flight as a ListWrapper and
   * wraps failures as ClientGetFromServerException.
   */
  public ListWrapper<GeneralInfoSheetComplete> getPrintedLabelSheets(FlightReference flight)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getPrintedLabelSheets(flight);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * One of several printed-sheet lookups for a single flight. getPrintedGeneralInfoSheetSheets
   * near the end takes an InfoSheetE to choose the sheet kind instead, and wraps its failures as
   * ClientSaveOnServerException rather than the type used here.
   */
  public ListWrapper<GeneralInfoSheetComplete> getPrintedFlightCheckerSheets(FlightReference flight)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getPrintedFlightCheckerSheets(flight);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Forwards the flight list and an ASearchConfiguration over FlightLight. Between them sit the
   * resource type and four booleans in the order summarise, includeRelaxation,
   * showItemsSummarised, calculateManuMins.
   */
  public OptionalWrapper<PegasusFileComplete> getFlightProductionResources(ListWrapper<FlightReference> flights,
    FlightProductionResourceTypeE type, boolean summarise, boolean includeRelaxation, boolean showItemsSummarised,
    boolean calculateManuMins, ASearchConfiguration<FlightLight, ?> sconf) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getFlightProductionResources(flights, type, summarise, includeRelaxation, showItemsSummarised,
          calculateManuMins, sconf);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Forwards the flight list unchanged and returns the server's optional file. A null or empty
   * list is not intercepted here.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getValidateVariantsReport(ListWrapper<FlightReference> original)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getValidateVariantsReport(original);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Forwards the flight list to the Sob data export. The file format is decided by the server,
   * since no format argument is passed.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> exportFlightSobData(ListWrapper<FlightReference> original) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .exportFlightSobData(original);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }


  /**
   * includeMealrows is the only option and is forwarded after the flight list.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getAISArticleSheet(ListWrapper<FlightReference> original, boolean includeMealrows)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getAISArticleSheet(original, includeMealrows);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * The server method carries the same spelling, Combinded, and the call must keep it. The four
   * flags follow the flights in the order statisticOnly, showAIS, showAllergenErrorLog,
   * startCorrect.
   */
  public OptionalWrapper<PegasusFileComplete> getAllergenSheetsCombinded(ListWrapper<FlightReference> flights,
    boolean statisticOnly, boolean showAIS, boolean showAllergenErrorLog, boolean startCorrect)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getAllergenSheetsCombinded(
        flights, statisticOnly, showAIS, showAllergenErrorLog, startCorrect);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Returns the GeneralInfoSheetComplete entries for one flight in a ListWrapper, in the same way
   * as the other printed-sheet lookups in the first group.
   */
  public ListWrapper<GeneralInfoSheetComplete> getPrintedAllergenSheets(FlightReference flight)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getPrintedAllergenSheets(flight);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Returns nothing, so success is signalled only by the absence of an exception. Its throws
   * clause names ClientGetFromServerException directly, which is the type thrown from its catch
   * block.
   */
  public void printScanningReport(FlightReference ref, PegasusFileComplete file) throws ClientGetFromServerException {
    try {
      EjbContextFactory.getInstance().getService(FlightReportService.class).printScanningReport(ref, file);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Sends the returns count configuration to the sheet variant on the server. See createCountSheet
   * for the other methods that share this configuration type.
   */
  public OptionalWrapper<PegasusFileComplete> createReturnsCountSheet(ReturnsCountReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createReturnsCountSheet(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientGetFromServerException(e);
    }
  }

  /**
   * Builds a fresh flight search from part of config's search settings, runs it on the client,
   * filters the results, and sends the kept flights to the server with the other options. Example
   * with the day period set, onlyOpenFlights true, and three results (a cancelled flight, a stored
   * flight whose STA CalendarUtil.isBetween accepts, and an unsaved flight with a null id): only
   * the stored flight is sent.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightDailyOpsReport(
    SearchReportConfiguration<FlightSearchConfiguration> config, boolean withUpgrades, boolean countLocalAsTransit,
    boolean distinctDestinations, boolean checkInBusiness, boolean addPaxToStock, ListWrapper<FlightLight> transfers,
    DailyOpsSheetTypeE type, boolean inRealTime, boolean allInOne) throws ClientServerCallException {
    try {
      // Only customer, category, delivery airport and one period are copied from config's search
      // settings. The onlyOpenFlights setting is not copied, so it is applied in the loop below.
      FlightSearchConfiguration search = new FlightSearchConfiguration();
      search.setCustomer(config.getSearchConfig().getCustomer());
      search.setCategory(config.getSearchConfig().getCategory());
      search.setDeliveryAirport(config.getSearchConfig().getDeliveryAirport());

      // When both periods are set, the search uses the day period. The loop below tests the
      // day-time period first, so in that case the search and the filter use different periods.
      if (config.getSearchConfig().getDayPeriod() != null) {
        search.setDayPeriod(config.getSearchConfig().getDayPeriod());
      } else if (config.getSearchConfig().getDayTimePeriod() != null) {
        search.setDayTimePeriod(config.getSearchConfig().getDayTimePeriod());
      }

      // Collects the flights that pass the filter. If nothing passes, an empty list is still sent
      // to the server.
      List<FlightLight> mFlights = new ArrayList<>();

      // Skip cancelled flights; stored flights must depart or arrive within the requested period,
      // unstored ones are kept unless only open flights are requested
      SearchResultIterator<FlightLight> f = new SearchResultIterator<>(search);
      // Iterating the SearchResultIterator runs the search. Any exception raised while fetching
      // results lands in this method's catch block.
      for (FlightLight flight : f) {
        // Cancelled flights are dropped before any other check, whether or not they are stored.
        if (flight.getFlightState() == FlightStateE.CANCELLED) {
          continue;
        }

        // A non-null id marks a stored flight. Stored flights are kept only when a period is set
        // and the flight's STD or STA falls within it, so with neither period set, no stored
        // flight is kept.
        if (flight.getId() != null) {
          // Testing both STD and STA keeps a flight whose departure lies outside the period but
          // whose arrival lies inside it, and the reverse.
          if (config.getSearchConfig().getDayTimePeriod() != null) {
            if (CalendarUtil.isBetween(config.getSearchConfig().getDayTimePeriod(), flight.getStd())
              || CalendarUtil.isBetween(config.getSearchConfig().getDayTimePeriod(), flight.getSta())) {
              mFlights.add(flight);
            }
          } else if (config.getSearchConfig().getDayPeriod() != null && (CalendarUtil
            .isBetween(config.getSearchConfig().getDayPeriod(), flight.getStd()) || CalendarUtil
            .isBetween(config.getSearchConfig().getDayPeriod(), flight.getSta()))) {
            // Reached only when no day-time period is set. The flight is kept if the day period
            // accepts either its STD or its STA.
            mFlights.add(flight);
          }
        } else if (!config.getSearchConfig().getOnlyOpenFlights()) {
          // Flights without an id are kept unless only open flights were requested.
          // getOnlyOpenFlights is read only for these flights.
          mFlights.add(flight);
        }
      }

      // The filtered flights go in a new ListWrapper placed after addPaxToStock. config itself is
      // passed unchanged, so the server still receives the full original search settings.
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createFlightDailyOpsReport(
        config, withUpgrades, countLocalAsTransit, distinctDestinations, checkInBusiness, addPaxToStock,
        new ListWrapper<>(mFlights), type, inRealTime, allInOne);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      // Unlike the methods above, failures here, including those raised while iterating the search
      // results, are wrapped as ClientSaveOnServerException.
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * The warnings ListWrapper is handed over together with the configuration. Nothing in this
   * method reads it after the call.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightLoadingSheet(
    LoadingSheetReportConfiguration<FlightReference, ?> config, ListWrapper<String> warnings)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightLoadingSheet(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }


  /**
   * Flight schedule variant of the loading sheet. Its configuration is typed on
   * FlightScheduleReference and FlightScheduleLegComplete, and failures are wrapped as
   * ClientSaveOnServerException as for the flight variant.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightScheduleLoadingSheet(LoadingSheetReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config, ListWrapper<String> warningsCallBack) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightScheduleLoadingSheet(config, warningsCallBack);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Stowing list template variant of the loading sheet. Its configuration is typed on
   * StowingListTemplateReference and StowingListTemplateLegComplete, and warningsCallBack is
   * forwarded with it.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createStowingListLoadingSheet(LoadingSheetReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config, ListWrapper<String> warningsCallBack) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createStowingListLoadingSheet(config, warningsCallBack);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * sealReport is a boxed Boolean and is forwarded as it is, so it may arrive at the server as
   * null. Failures are wrapped as ClientCreateReportException, as for the other stowing list
   * reports and createFlightCountReport.
   */
  public OptionalWrapper<PegasusFileComplete> createFlightStowingListReportWithSealOption(
    StowingListReportConfiguration<FlightReference, ?> config, ListWrapper<String> warnings, Boolean sealReport)
    throws ClientCreateReportException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightStowingListReportWithSealOption(config, warnings, sealReport);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientCreateReportException(e);
    }
  }

  /**
   * The same call without the seal option. The configuration and the warnings list are forwarded,
   * and failures are wrapped as ClientCreateReportException.
   */
  public OptionalWrapper<PegasusFileComplete> createFlightStowingListReport(
    StowingListReportConfiguration<FlightReference, ?> config, ListWrapper<String> warnings)
    throws ClientCreateReportException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightStowingListReport(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientCreateReportException(e);
    }
  }

  /**
   * Flight schedule variant of the stowing list report, typed on FlightScheduleReference and
   * FlightScheduleLegComplete. It uses the same ClientCreateReportException wrapping as the flight
   * variant.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightScheduleStowingListReport(StowingListReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config, ListWrapper<String> warnings) throws ClientCreateReportException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightScheduleStowingListReport(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientCreateReportException(e);
    }
  }

  /**
   * Delivery slip report for flights. The configuration and warnings go to the server together,
   * and failures are wrapped as ClientSaveOnServerException, not ClientCreateReportException as
   * for the stowing list reports.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightDeliverySlipReport(
    DeliverySlipReportConfiguration<FlightReference, ?> config, ListWrapper<String> warnings)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightDeliverySlipReport(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Flight schedule variant of the delivery slip report. Its generic types must match the server's
   * FlightScheduleReference and FlightScheduleLegComplete signature.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightScheduleDeliverySlipReport(
          DeliverySlipReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config,
          ListWrapper<String> warnings)
          throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
              .createFlightScheduleDeliverySlipReport(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
          ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Stowing list template variant of the delivery slip report. It forwards the configuration and
   * warnings and shares its error handling with the other two variants.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createStowingListTemplateDeliverySlipReport(
          DeliverySlipReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config,
          ListWrapper<String> warnings)
          throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
              .createStowingListTemplateDeliverySlipReport(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
          ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Production sheet for flight schedules, typed on FlightScheduleReference and
   * FlightScheduleLegComplete. The warnings list travels with the configuration.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightScheduleProductionSheet(
          ProductionSheetReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config,
          ListWrapper<String> warnings)
          throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
              .createFlightScheduleProductionSheet(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
          ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Production sheet for stowing list templates. It forwards the configuration and warnings in the
   * same order as the flight schedule variant.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createStowingListProductionSheet(
          ProductionSheetReportConfiguration<StowingListTemplateReference, StowingListTemplateLegComplete> config,
          ListWrapper<String> warnings)
          throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
              .createStowingListProductionSheet(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
          ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Production sheet for flights. The configuration's second type parameter is a wildcard, so any
   * leg type the caller uses is accepted here.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightProductionSheet(
    ProductionSheetReportConfiguration<FlightReference, ?> config, ListWrapper<String> warnings)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightProductionSheet(config, warnings);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Sends only the count configuration. Like the stowing list reports, it wraps failures as
   * ClientCreateReportException while still declaring that type in its throws clause.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightCountReport(FlightCountReportConfiguration config)
    throws ClientCreateReportException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightCountReport(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientCreateReportException(e);
    }
  }

  /**
   * Forwards the Sob seals configuration and returns the server's optional file. Failures are
   * wrapped as ClientSaveOnServerException.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobSealsReport(SalesOnBoardSealsReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobSealsReport(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * The predefined-seals counterpart of createSobSealsReport. It takes its own configuration type
   * and calls a separate server method.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobPredefinedSealsReport(
    SalesOnBoardPredefinedSealsReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobPredefinedSealsReport(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Although its name starts with print, it returns the generated file like the create methods.
   * The configuration is typed on FlightImportReference.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> printFlightUpdaterChanges(
    FlightImporterChangesReportConfiguration<FlightImportReference> config) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .printFlightUpdaterChanges(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the customs supply sheet configuration unchanged. No flight list is passed
   * separately, so the flights come from the configuration.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightCustomsSupplySheetReport(
    FlightCustomsSupplySheetReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightCustomsSupplySheetReport(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Sends the returns count configuration to the export method. The same configuration type feeds
   * the count sheet and validation methods, each with its own server call.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createReturnsCountExport(ReturnsCountReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createReturnsCountExport(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Works from a stowing list template search and a validity timestamp rather than from flights.
   * Both are forwarded as received.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createArticleByStowingListExport(
    StowingListTemplateSearchConfiguration config, TimestampWrapper validDate) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createArticleByStowingListExport(config, validDate);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Takes a single FlightLight named config, the double aAmount and the split flag. The double is
   * forwarded without rounding or range checks.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightMatDispo(FlightLight config, double aAmount, boolean split)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightMatDispo(config, aAmount, split);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the Sob reconciliation overview configuration. The per-flight detail is a separate
   * call, createSobReconciliationDetails.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobReconciliationOverview(
    SalesOnBoardReconciliationOverviewReportConfiguration config) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobReconciliationOverview(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Reconciliation details for one flight reference. A list of flights needs one call per flight.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobReconciliationDetails(FlightReference flight)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobReconciliationDetails(flight);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Discrepancy details for one flight reference, the per-flight counterpart of
   * createSobDiscrepancyOverview.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobDiscrepanciesDetails(FlightReference flight)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobDiscrepanciesDetails(flight);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the discrepancy overview configuration and returns the server's optional file
   * unchanged.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobDiscrepancyOverview(
    SalesOnBoardDiscrepancyOverviewReportConfiguration config) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobDiscrepancyOverview(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Sends the returns count configuration to the in/out validation on the server. Failures are
   * wrapped as ClientSaveOnServerException.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createInOutValidation(ReturnsCountReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createInOutValidation(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * One of four invoice methods that take an InvoiceReportConfiguration. Each calls its own server
   * method, so the same configuration object can produce different invoices.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobCommissionInvoice(InvoiceReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobCommissionInvoice(
        config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Free Sob invoice. It uses the same configuration type as the commission, complementary and
   * plain invoice methods.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobFreeSobInvoice(InvoiceReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobFreeSobInvoice(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Sends the flights and the period together with the splitLegs and totals flags, in that order.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobSummary(ListWrapper<FlightReference> flights,
    PeriodComplete period, boolean splitLegs, boolean totals) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobSummary(flights,
        period, splitLegs, totals);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the flights and period to the commission summary. No per-crew split is requested
   * here, unlike the single-crew variants.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobCommissionSummary(ListWrapper<FlightReference> flights,
    PeriodComplete period) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobCommissionSummary(
        flights, period);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * The flight list is named uncheckedFlights and is forwarded without any check in this method.
   * The period, template and ReportTypeE follow it in that order.
   */
  public OptionalWrapper<PegasusFileComplete> createSobCommissionSingleCrewSlides(
    ListWrapper<FlightReference> uncheckedFlights, PeriodComplete period, ReportFileComplete template,
    ReportTypeE type) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobCommissionSingleCrewSlides(uncheckedFlights, period, template, type);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Crew commission summary for the flights and period. Only these two arguments are passed.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobCrewCommissionSummary(ListWrapper<FlightReference> flights,
    PeriodComplete period) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobCrewCommissionSummary(
        flights, period);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Single-crew commission summary. It takes the same two arguments as the crew summary but calls
   * a separate server method.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobCommissionSingleCrewSummary(
    ListWrapper<FlightReference> flights, PeriodComplete period) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobCommissionSingleCrewSummary(flights, period);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Exports Sob sales per flight for the given references and returns the server's optional file
   * as it is.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobSalesPerFlightExport(ListWrapper<FlightReference> flightRefs)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createSobSalesPerFlightExport(flightRefs);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Nine arguments go through by position: the flights, includeNoShow, the figure types, the
   * production resource type, a FlightLight search configuration, three split flags and
   * eatMealPlan. The split flags follow the order SPML, AlaCarte, Additional.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createPaxExport(ListWrapper<FlightReference> flights,
    boolean includeNoShow, ListWrapper<PaxFigureTypeComplete> figureTypes, FlightProductionResourceTypeE productions,
    ASearchConfiguration<FlightLight, ?> searchLight, boolean splitSPML, boolean splitAlaCarte, boolean splitAdditional,
    boolean eatMealPlan) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createPaxExport(flights,
        includeNoShow, figureTypes, productions, searchLight, splitSPML, splitAlaCarte, splitAdditional,
        eatMealPlan);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the flights, the period, and includeSalesDetail and overallProductSum, in that order.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobProductSales(ListWrapper<FlightReference> flights,
    PeriodComplete period, boolean includeSalesDetail, boolean overallProductSum) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobProductSales(flights,
        period, includeSalesDetail, overallProductSum);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Complementary Sob invoice built from the shared InvoiceReportConfiguration type.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobComplementaryInvoice(InvoiceReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobComplementaryInvoice(
        config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Plain Sob invoice. It has the same single configuration argument and the same
   * ClientSaveOnServerException wrapping as the other invoice methods.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createSobInvoice(InvoiceReportConfiguration config)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createSobInvoice(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Not tied to any flight. It sends the output format, the template and the list of language
   * codes to include.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateAllergenIndexReport(ReportingOutputFormatE format,
    ReportFileComplete template, ListWrapper<LanguageCodeComplete> codeToInclude) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).generateAllergenIndexReport(
        format, template, codeToInclude);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * For one flight. After the format and style sheet come five include flags, then
   * eatMealPlanOrder and includeAllergenIndex. The last flag has no counterpart in the
   * multi-flight variant below.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateAllergenInfoSheetReport(FlightReference flightReference,
    ReportingOutputFormatE outputFormatE, ReportFileComplete styleSheet, boolean includeSPMLFlightRelated,
    boolean includeAteACarteInformation, boolean includeAdditionalInformation, boolean includeAirlineInformation,
    boolean eatMealPlanOrder, boolean includeAllergenIndex) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).generateAllergenInfoSheetReport(
        flightReference, outputFormatE, styleSheet, includeSPMLFlightRelated, includeAteACarteInformation,
        includeAdditionalInformation, includeAirlineInformation, eatMealPlanOrder, includeAllergenIndex);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Multi-flight counterpart of generateAllergenInfoSheetReport. It takes the same flags in the
   * same order except includeAllergenIndex.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateAllergenInfoSheetMultiReport(
    ListWrapper<FlightReference> flightReference, ReportingOutputFormatE outputFormatE,
    ReportFileComplete styleSheet, boolean includeSPMLFlightRelated, boolean includeAteACarteInformation,
    boolean includeAdditionalInformation, boolean includeAirlineInformation, boolean eatMealPlanOrder)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateAllergenInfoSheetMultiReport(flightReference, outputFormatE, styleSheet, includeSPMLFlightRelated,
          includeAteACarteInformation, includeAdditionalInformation, includeAirlineInformation, eatMealPlanOrder);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * forceRecalculation is forwarded together with the flight, format and report. This method does
   * no caching of its own.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateSubstitutionChangeLog(FlightReference flight,
    boolean forceRecalculation, ReportingOutputFormatE format, ReportFileComplete report)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateSubstitutionChangeLog(flight, forceRecalculation, format, report);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Allergen error log for a single flight. It forwards the output format and style sheet after
   * the flight reference.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> generateFlightAllergenErrorLogReport(FlightReference flightReference,
    ReportingOutputFormatE outputFormatE, ReportFileComplete styleSheet) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .generateFlightAllergenErrorLogReport(flightReference, outputFormatE, styleSheet);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * The single-flight configuration goes to the server whole. Printed checker sheets are read back
   * through getPrintedFlightCheckerSheets.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightCheckerSheet(SingleDTOReportConfiguration<FlightReference> cfg)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).createFlightCheckerSheet(cfg);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * includeFlightInformation is a boxed Boolean and may reach the server as null. The other flags
   * are primitives, and baseTime is passed last.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getFlightMealPlanReport(ListWrapper<FlightReference> flights,
    boolean eatMealPlanOrderClass, Boolean includeFlightInformation, boolean groupByHaulType, boolean checkRecipes,
    TimestampWrapper baseTime) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getFlightMealPlanReport(flights,
        eatMealPlanOrderClass, includeFlightInformation, groupByHaulType, checkRecipes, baseTime);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Exports the info for one import reference. The skipped and failed flags are passed in that
   * order.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightUpdaterInfoExport(FlightImportReference fi,
    boolean skipped, boolean failed) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightUpdaterInfoExport(fi, skipped, failed);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the preselected flight list unchanged and returns the substitutions file from the
   * server.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getFlightSubstitutions(ListWrapper<FlightReference> preSelectedFlights)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .getFlightSubstitutions(preSelectedFlights);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Pax change report for the given flights, with the output format and style sheet forwarded in
   * the same order as in getFlightChangeReport.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getFlightPaxChangeReport(ListWrapper<FlightReference> flights,
    ReportingOutputFormatE outputFormatE, ReportFileComplete styleSheet) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getFlightPaxChangeReport(
        flights, outputFormatE, styleSheet);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * The same arguments as getFlightPaxChangeReport, sent to a different server method.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> getFlightChangeReport(ListWrapper<FlightReference> flights,
    ReportingOutputFormatE outputFormatE, ReportFileComplete styleSheet) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getFlightChangeReport(flights,
        outputFormatE, styleSheet);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * The InfoSheetE argument chooses which kind of printed sheet the server looks up for the
   * flight. The result is a ListWrapper rather than a file.
   */
  @Override
  public ListWrapper<GeneralInfoSheetComplete> getPrintedGeneralInfoSheetSheets(InfoSheetE infoSheet,
    FlightReference flight) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getPrintedGeneralInfoSheetSheets(
        infoSheet, flight);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the Sob products configuration and returns the server's optional file. Failures are
   * wrapped as ClientSaveOnServerException.
   */
  public OptionalWrapper<PegasusFileComplete> getFlightSobProductsReport(SalesOnBoardProductsReportConfiguration config) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class).getFlightSobProductsReport(config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
          ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the flights and the trade goods partners. The partners list is passed as received,
   * with no checks on the client.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightTradeGoodsValidationExport(
    ListWrapper<FlightReference> flights, ListWrapper<TradeGoodsLight> partners) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightTradeGoodsValidationExport(flights, partners);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Flight-based returns count export. It takes a flight list and a FlightDataReportConfig rather
   * than the ReturnsCountReportConfiguration used by createReturnsCountExport.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createFlightReturnsCountExport(ListWrapper<FlightReference> flights,
    FlightDataReportConfig config) throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createFlightReturnsCountExport(flights, config);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

  /**
   * Forwards the flight list to the halal certification export and returns the server's optional
   * file as it is.
   */
  @Override
  public OptionalWrapper<PegasusFileComplete> createArticleHalalCertifications(ListWrapper<FlightReference> flights)
    throws ClientServerCallException {
    try {
      return EjbContextFactory.getInstance().getService(FlightReportService.class)
        .createArticleHalalCertifications(flights);
    } catch (Exception e) {
      ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
      throw new ClientSaveOnServerException(e);
    }
  }

}
