/*
 * Builds one flight-related report from the rows of the insert screen's table and writes it to a
 * chosen file. loadData first walks every table row once, sorting each row's value into flight,
 * trade goods, purchase order or requisition order lists, widening a shared date period and
 * filling a FlightDataReportConfig that is reused from row to row. It then runs the first branch
 * whose report checkbox is ticked: that branch sends a configuration to the report service, polls
 * progress every two seconds until the Future completes, downloads the result and copies or moves
 * it to the target path. Row failures become FATAL entries and per-flight warnings become WARNING
 * entries in a validation list, which is returned inside a ViewNode named "rets".
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FlightCodeConverter;
import ch.selsalia.pegasus.client.converter.FlightDateConverter;
import ch.selsalia.pegasus.client.converter.PaxConfigConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.GenericReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.variantaccessor.ArticleSubstitutionAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.BasicArticleAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDataReportConfig;
import ch.selsalia.pegasus.server.core.dtos.report.FlightProductionResourceTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailedInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailedPaxReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightHandlingCostDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightProductResourceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightStatisticsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightValidationReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.ProductDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.ListUtils;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;

/**
 * Background task bound to one FlightReportInsert screen and one target file; all screen state is
 * read through reportInsert while loadData runs.
 */
class FlightReportInsertClosure3 extends ThreadSafeExecutable {

    /**
     * Target path for the report. The flight details branch cuts the last five characters off this
     * path and adds a sheet number, so it expects a name ending in ".xlsx".
     */
    final File file;

    /**
     * Screen whose checkboxes, text fields, table rows and rights flags drive the export. It also
     * receives progress text through ensureAnimation and builds most report configurations.
     */
    final FlightReportInsert reportInsert;

    /**
     * The caller is passed unchanged to ThreadSafeExecutable; the file and screen are kept for
     * loadData.
     */
    FlightReportInsertClosure3(final FlightReportInsert reportInsert, final Object caller, final File file) {
	super(caller);
	this.file = file;
	this.reportInsert = reportInsert;
    }

    @Override
    public Node<?> loadData() throws Exception {
	// Total row count, used only for the "Export Items n/max" progress text; count starts at 1 so
	// the first row shows "1/max".
	int max = reportInsert.flightTable.getElement().getRowCount();
	int count = 1;

	BasicArticleAccessorImpl basicArticleAccess = new BasicArticleAccessorImpl();
	RecipeVariantAccessorImpl recipeArticleAccess = new RecipeVariantAccessorImpl();
	ArticleSubstitutionAccessorImpl substitutionArticleAccess = new ArticleSubstitutionAccessorImpl();
	CurrencyVariantAccessorImpl currencyAccessor = new CurrencyVariantAccessorImpl();
	Map<String, Double> currencyList = new HashMap<>();
	// Collects every FATAL and WARNING entry produced below; it is the value handed back to the
	// caller.
	ScreenValidationList errors = new ScreenValidationList();
	DateTimeConverter dateTimeConverter = ConverterRegistry
		.getConverter(DateTimeConverter.class);
	// Default load factor used to scale seat counts into pax figures; 100 is the fallback
	// percentage.
	double dl = 100.0;
	// The text is parsed as a percentage, and any text that Double.valueOf rejects (empty or
	// non-numeric) falls back to 100.
	String t = reportInsert.defaultLoad.getElement().getElement().getText();
	try {
	    dl = Double.valueOf(t);
	} catch (NumberFormatException e) {
	    dl = 100.0;
	}
	// Turns the percentage into a factor, e.g. "80" becomes 0.8 and "100" becomes 1.0.
	dl = dl / 100;
	FlightCodeConverter flightCodeConverter = ConverterRegistry
		.getConverter(FlightCodeConverter.class);
	FlightDateConverter flightDateConverter = ConverterRegistry
		.getConverter(FlightDateConverter.class);
	PaxConfigConverter paxConfigConverter = ConverterRegistry
		.getConverter(PaxConfigConverter.class);
	// One config object serves all rows: its option flags come from the checkboxes once, while
	// dto, tradeGoods and pax are overwritten for each row.
	FlightDataReportConfig config = new FlightDataReportConfig();
	config.setShowProductDetails(reportInsert.showProductDetailsReport.getElement().isChecked());
	config.setUseStandartPrice(reportInsert.standardPrice.getElement().isChecked());
	config.setUsePriceToday(reportInsert.today.getElement().isChecked());
	config.setSplitProducts(reportInsert.splitProducts.getElement().isChecked());
	config.setOnlyLiableToCustoms(reportInsert.onlyCustomsLiableHandlings.getElement().isChecked());
	config.setIncludeSubstitutions(reportInsert.includeSubstitutions.getElement().isChecked());
	config.setIncludeZeroPaxClasses(reportInsert.includeZeroPaxClasses.getElement().isChecked());
	config.setShowSobLoaded(reportInsert.showSobLoaded.getElement().isChecked());
	config.setShowSobSold(reportInsert.showSobSold.getElement().isChecked());

	// A department is attached only while the department selector is enabled; otherwise the config
	// keeps no department.
	if (reportInsert.departments.isEnabled()) {
	    config.setDepartment((CostCenterComplete) reportInsert.departments.getElement().getNode().getValue());
	}
	// flightList and tradeGoodsList get a reference for every flight and trade goods row, whatever
	// report is chosen. realFlights and realTradeGoods only get the rows that the chosen,
	// permitted report asks for in the switch further down.
	List<Object> flights = new ArrayList<>();
	List<FlightReference> flightList = new ArrayList<>();
	List<TradeGoodsReference> tradeGoodsList = new ArrayList<>();
	List<FlightLight> realFlights = new ArrayList<>();
	List<TradeGoodsLight> realTradeGoods = new ArrayList<>();
	List<PurchaseOrderReference> realPurchase = new ArrayList<>();
	List<RequisitionOrderReference> realRequisition = new ArrayList<>();
	// Filled during the row loop with the earliest and latest date seen; the statistics report
	// uses it as its period.
	PeriodComplete usedPeriod = new PeriodComplete();
	// Per-flight warning messages, turned into WARNING entries once the report has been produced.
	Map<FlightLight, List<String>> warnings = new HashMap<>();
	try {
	    // Each row is handled on its own; a failure in the per-row switch is caught inside the
	    // loop, so the remaining rows still run.
	    for (Table2RowPanel p : reportInsert.flightTable.getElement().getRows()) {
		reportInsert.ensureAnimation("Export Items " + count + "/" + max);
		count++;
		// Both slots are cleared first so a row never inherits the previous row's flight or trade
		// goods. Purchase and requisition rows leave both null, so the switch below adds nothing
		// for them.
		config.setDto(null);
		config.setTradeGoods(null);
		if (p.getModel().getNode().getValue() instanceof FlightReference) {
		    FlightLight f = (FlightLight) p.getModel().getNode().getValue();
		    // The period grows to cover each flight's scheduled departure. For rows with
		    // departures on days 3, 1 and 5, the start ends as day 1 and the end as day 5. A new
		    // java.sql.Date is built each time, so the period holds its own object.
		    if (usedPeriod.getStartDate() == null || f.getStd().before(usedPeriod.getStartDate())) {
			usedPeriod.setStartDate(new Date(f.getStd().getTime()));
		    }
		    if (usedPeriod.getEndDate() == null || f.getStd().after(usedPeriod.getEndDate())) {
			usedPeriod.setEndDate(new Date(f.getStd().getTime()));
		    }
		    Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> pax = null;

		    if (pax == null) {
			// A fresh map per flight, keyed by schedule leg and then by cabin class.
			pax = new HashMap<>();

			// Pax figures are derived only for flights without an id; a flight that has an id is
			// sent with an empty pax map.
			if (f.getId() == null) {
			    FlightScheduleLight fs = null;
			    // The schedule is fetched from FlightServiceManager only when the row node has no
			    // "flightSchedule" value yet. The result is stored back in the node, replacing old
			    // values, so the child paths read below can resolve against it.
			    if (p.getModel().getNode().getChildNamed("flightSchedule")
				    .getValue(FlightScheduleLight.class) == null) {
				fs = ServiceManagerRegistry
					.getService(FlightServiceManager.class)
					.getFlightSchedule(f.getFlightSchedule()).getValue();
				p.getModel().getNode().getChildNamed("flightSchedule").removeExistingValues();
				p.getModel().getNode().getChildNamed("flightSchedule").setValue(fs, 0l);
			    }
			    // Every leg gets a figure map built from the same default stowing list seat
			    // configurations.
			    for (Iterator<Node> it = p.getModel().getNode().getChildNamed("flightSchedule-legs")
				    .getFailSafeChildIterator(); it.hasNext();) {

				Node<FlightScheduleLegComplete> leg = it.next();
				Map<CabinClassComplete, Integer> fig = new HashMap<>();

				for (Iterator<Node> it2 = p.getModel().getNode()
					.getChildNamed("flightSchedule-defaultStowingList-stowingList-seatConfigurations")
					.getFailSafeChildIterator(); it2.hasNext();) {
				    // Each cabin class gets its seat number times the load factor, truncated by
				    // the int cast, e.g. 150 seats at 0.8 gives 120 and 7 seats at 0.5 gives 3. If
				    // a cabin class appears twice, the later entry replaces the earlier one.
				    Node<SeatConfigurationComplete> seat = it2.next();
				    fig.put(seat.getValue().getCabinClass(),
					    (int) (seat.getValue().getNumber() * dl));
				}
				pax.put(leg.getValue(), fig);

			    }
			}
		    }
		    // The pax map and flight are stored on the shared config before the switch below reads
		    // config.getDto(). flightList takes the flight's id as it stands, even when it is
		    // null.
		    config.setPax(pax);
		    config.setTradeGoods(null);
		    config.setDto(f);
		    flightList.add(new FlightReference(config.getDto().getId()));

		} else if (p.getModel().getNode().getValue() instanceof TradeGoodsLight) {
		    // Trade goods rows widen the same period by their sell date, so flights and trade
		    // goods share one span.
		    TradeGoodsLight tg = (TradeGoodsLight) p.getModel().getNode().getValue();
		    config.setDto(null);
		    config.setTradeGoods(tg);
		    tradeGoodsList.add(new TradeGoodsReference(config.getTradeGoods().getId()));
		    if (usedPeriod.getStartDate() == null || tg.getSellDate().before(usedPeriod.getStartDate())) {
			usedPeriod.setStartDate(new Date(tg.getSellDate().getTime()));
		    }
		    if (usedPeriod.getEndDate() == null || tg.getSellDate().after(usedPeriod.getEndDate())) {
			usedPeriod.setEndDate(new Date(tg.getSellDate().getTime()));
		    }

		} else if (p.getModel().getNode().getValue() instanceof PurchaseOrderComplete) {
		    PurchaseOrderComplete f = (PurchaseOrderComplete) p.getModel().getNode().getValue();
		    // Purchase orders are kept only when the search table has no supplier filter or the
		    // order's supplier equals that filter.
		    SupplierLight searchSupplier = reportInsert.searchTable.getSearchSupplier();
		    if (searchSupplier == null || f.getSupplier().equals(searchSupplier)) {
			realPurchase.add(new PurchaseOrderReference(f.getId()));
		    }
		} else if (p.getModel().getNode().getValue() instanceof RequisitionOrderComplete) {
		    RequisitionOrderComplete f = (RequisitionOrderComplete) p.getModel().getNode().getValue();
		    // Requisition orders are kept without any filter.
		    realRequisition.add(new RequisitionOrderReference(f.getId()));

		}
		// Decides which rows feed realFlights and realTradeGoods. The checks run in a fixed order
		// and the first report that is ticked and permitted wins. The handling and statistics
		// reports collect nothing here because they use flightList and tradeGoodsList instead.
		// Returns count, product resource, detailed pax and detailed invoice take flights only.
		try {
		    if (reportInsert.showProductDetailsReport.getElement().isChecked()
			    && reportInsert.hasProductRights) {
			if (config.getDto() != null) {
			    realFlights.add(config.getDto());
			} else if (config.getTradeGoods() != null) {
			    realTradeGoods.add(config.getTradeGoods());
			}
		    } else if (reportInsert.showHandlingDetailed.getElement().isChecked()
			    && reportInsert.hasHandlingRights) {

		    } else if (reportInsert.showReturnsCountReport.getElement().isChecked()
			    && reportInsert.hasReturnRights) {
			if (config.getDto() != null) {
			    realFlights.add(config.getDto());
			}

		    } else if (reportInsert.showFlightDetailsReport.getElement().isChecked()
			    && reportInsert.hasFlightRights) {
			if (config.getDto() != null) {
			    realFlights.add(config.getDto());
			} else if (config.getTradeGoods() != null) {
			    realTradeGoods.add(config.getTradeGoods());
			}

		    } else if (reportInsert.showFlightStatisticsReport.getElement().isChecked()
			    && reportInsert.hasFlightOverviewRights) {

		    } else if (reportInsert.showFlightInvoiceReport.getElement().isChecked()
			    && reportInsert.hasFlightInvoiceReportRights) {
			if (config.getDto() != null) {
			    realFlights.add(config.getDto());
			} else if (config.getTradeGoods() != null) {
			    realTradeGoods.add(config.getTradeGoods());
			}
		    } else if (reportInsert.showProductValidationReport.getElement().isChecked()
			    && reportInsert.hasValidationRights) {
			if (config.getDto() != null) {
			    realFlights.add(config.getDto());
			} else if (config.getTradeGoods() != null) {
			    realTradeGoods.add(config.getTradeGoods());
			}
		    } else if (reportInsert.showFlightProductResourceReport.getElement().isChecked()
			    && reportInsert.hasProductionResourceRights) {
			if (config.getDto() != null) {
			    realFlights.add(config.getDto());
			}
		    } else if (reportInsert.showFlightPaxDetailed.getElement().isChecked()
			    && reportInsert.hasFlightPaxDetailedRights) {
			if (config.getDto() != null) {
			    realFlights.add(config.getDto());
			}
		    } else if (reportInsert.showInvoiceReport.getElement().isChecked() && reportInsert.hasInvoiceRights) {
			if (config.getDto() != null) {
			    realFlights.add(config.getDto());
			}
		    }
		} catch (Throwable e) {
		    // A failure for one row adds a single FATAL entry with the exception message, and the
		    // loop moves on to the next row.
		    e.printStackTrace();
		    errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			    "Unable write Excel for Item: " + e.getMessage()));
		}

	    }
	} catch (Exception e) {
	    // A failure outside the per-row catch ends row collection early. The chosen report is
	    // still produced from whatever was gathered up to that point.
	    e.printStackTrace();
	    errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    "Unable to load items: " + e.getMessage()));
	}
	// This second chain looks only at the checkboxes, not at the rights flags, and runs just the
	// first ticked report in this order. When none is ticked, no file is written and only the
	// validation list is returned.
	if (this.reportInsert.showFlightDetailsReport.getElement().isChecked()) {
	    reportInsert.ensureAnimation("Process");
	    // The caller id is the report name plus a unique suffix. The same id is used to poll
	    // progress, so one run's progress is kept apart from another's.
	    String myCallerID = "FlightDetailsReport" + reportInsert.appendUniqueStringToCallerId();
	    // Flights without an id are dropped, because the report refers to flights only through
	    // their ids.
	    realFlights.removeIf(realFlight -> realFlight.getId() == null);
	    List<FlightReference> flightReferences = realFlights.stream().map(realFlight -> new FlightReference(realFlight.getId())).collect(Collectors.toList());
	    int splitSize = 100000;
	    // Flights are sent in chunks of up to 100000 references. Each chunk is a separate request
	    // and a separate output file.
	    List<List<FlightReference>> splitedFlightList = ListUtils.split(flightReferences, splitSize);
	    boolean first = true;
	    int sheetCount = 0;
	    for (List<FlightReference> splitFlights : splitedFlightList) {
		List<TradeGoodsReference> tradeGoodsReferences;
		// Trade goods go only with the first chunk, so they show up in one file and are not
		// repeated in the others.
		if (first) {
		    tradeGoodsReferences = realTradeGoods.stream().map(realTradeGood -> new TradeGoodsReference(realTradeGood.getId())).collect(Collectors.toList());

		} else {
		    tradeGoodsReferences = new ArrayList<>();
		}

		// The screen builds the configuration for the current chunk of flight references and the
		// trade goods list chosen above.
		FlightDetailsReportConfiguration flightDetailsReportConfig = reportInsert.getConfigurationFlightDetails(splitFlights, tradeGoodsReferences);

		Future<PegasusFileComplete> report = ServiceManagerRegistry
			.getService(GenericReportServiceManager.class).getFlightCostReport(flightDetailsReportConfig, myCallerID);
		// Waits on the report Future, asking for progress before each two-second sleep. Progress
		// text is shown only once the first tuple value is non-zero.
		while (!report.isDone()) {

		    Tuple<Long, Long> progressTuple = ServiceManagerRegistry
			    .getService(GenericReportServiceManager.class).getProgressTuple(myCallerID);
		    if (progressTuple != null && progressTuple.getS() != 0) {
			// The position is offset by the chunks already done, e.g. in the second chunk
			// (sheetCount 1) a value of 250 shows as 100250. The total is the flight count plus
			// the trade goods count.
			reportInsert.ensureAnimation("Process " + (splitSize * sheetCount + progressTuple.getS()) + " of "
				+ (flightReferences.size() + tradeGoodsList.size()));
		    }

		    Thread.sleep(2000);
		}
		reportInsert.ensureAnimation(Words.Downloading);
		// Once the Future is done, get returns the server file or rethrows the server's failure as
		// an ExecutionException. That exception is not caught here, so it leaves loadData.
		PegasusFileComplete pf = report.get();
		File download = FileTransferUtil.download(pf);
		String absolutePath = file.getAbsolutePath();

		// replace the ".xlsx" extension by the sheet number
		absolutePath = absolutePath.substring(0, absolutePath.length() - 5);
		// The counter is raised before naming, so file numbers start at 1. The new value also
		// gives the progress offset for the next chunk.
		sheetCount++;
		absolutePath = absolutePath + sheetCount + ".xlsx";
		File file2 = new File(absolutePath);

		// Each chunk's download is copied to its own numbered file; the unnumbered target path
		// itself is not written in this branch.
		FileUtils.copyFile(download, file2);

	    }
	} else if (this.reportInsert.showFlightStatisticsReport.getElement().isChecked()) {
	    reportInsert.ensureAnimation("Process");
	    String myCallerID = "FlightStatisticsReport" + reportInsert.appendUniqueStringToCallerId();
	    // The statistics configuration takes the period gathered above and the sort, grouping and
	    // split checkboxes. It gets the raw default load text, not the parsed factor dl.
	    FlightStatisticsReportConfiguration configuration = reportInsert.getConfigurationFlightStatistics(usedPeriod, reportInsert.sortByMealPlan.getElement().isChecked(),
		    reportInsert.sortByName.getElement().isChecked(), reportInsert.sortByNumber.getElement().isChecked(), reportInsert.includeBeforeDiscount.getElement().isChecked(),
		    reportInsert.showByCustomer.getElement().isChecked(), reportInsert.splitCustomerByHaulType.getElement().isChecked(), reportInsert.splitCustomerByCategory.getElement().isChecked(),
		    reportInsert.showByDate.getElement().isChecked(), reportInsert.splitDateByHaulType.getElement().isChecked(), reportInsert.splitDateByCategory.getElement().isChecked(),
		    reportInsert.showByHaulType.getElement().isChecked(), reportInsert.splitHaulTypeByCategory.getElement().isChecked(), reportInsert.showByCategory.getElement().isChecked(),
		    reportInsert.splitCategoryByHaulType.getElement().isChecked(), reportInsert.defaultLoad.getElement().getElement().getText());
	    // This report gets every flight and trade goods row, whatever the rights branch above
	    // picked.
	    configuration.setFlights(flightList);
	    configuration.setTradeGoods(tradeGoodsList);
	    Future<PegasusFileComplete> report = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
		    .getFlightCostReport(configuration, myCallerID);
	    while (!report.isDone()) {
		Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
			.getProgressTuple(myCallerID);
		if (progressTuple != null && progressTuple.getS() != 0) {
		    // Shows the first tuple value out of the second as progress.
		    reportInsert.ensureAnimation("Process " + progressTuple.getS() + " of " + progressTuple.getT());
		}

		Thread.sleep(2000);
	    }
	    reportInsert.ensureAnimation(Words.Downloading);
	    PegasusFileComplete pf = report.get();
	    File download = FileTransferUtil.download(pf);
	    // Single-file reports are copied straight onto the target path.
	    FileUtils.copyFile(download, file);
	} else if (this.reportInsert.showFlightInvoiceReport.getElement().isChecked()) {
	    reportInsert.ensureAnimation("Process");
	    String myCallerID = "FlightInvoiceDetailsReport" + reportInsert.appendUniqueStringToCallerId();
	    // The invoice configuration also carries the purchase orders that passed the supplier
	    // filter and all requisition orders.
	    FlightInvoiceReportConfiguration configuration = reportInsert.getConfigurationInvoiceReportConfiguration();
	    configuration.setFlights(flightList);
	    configuration.setIncludeIgnoreOnInvoiceMeals(reportInsert.includeIgnoreOnInvoiceMeals.getElement().isChecked());
	    configuration.setIncludeCateringServiceInfo(reportInsert.includeCateringServiceInfo.getElement().isChecked());
	    configuration.setRealTradeGoods(tradeGoodsList);
	    configuration.setRequisitionOrders(realRequisition);
	    configuration.setPurchaseOrders(realPurchase);
	    configuration.setFlatPax(reportInsert.flatPax.getElement().isChecked());
	    configuration.setFlatProducts(reportInsert.flatProducts.getElement().isChecked());
	    Future<PegasusFileComplete> report = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
		    .getFlightCostReport(configuration, myCallerID);
	    while (!report.isDone()) {
		Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
			.getProgressTuple(myCallerID);
		if (progressTuple != null && progressTuple.getS() != 0) {
		    reportInsert.ensureAnimation("Process " + progressTuple.getS() + " of " + progressTuple.getT());
		}

		Thread.sleep(2000);
	    }
	    reportInsert.ensureAnimation(Words.Downloading);
	    PegasusFileComplete pf = report.get();
	    File download = FileTransferUtil.download(pf);
	    FileUtils.copyFile(download, file);
	} else if (this.reportInsert.showProductDetailsReport.getElement().isChecked()) {
	    reportInsert.ensureAnimation("Process");
	    String myCallerID = "ProductDetailsReport" + reportInsert.appendUniqueStringToCallerId();
	    // Flights in the PLANNED state are left out of the product details report; trade goods are
	    // passed on unfiltered.
	    List<FlightReference> flightReferences = realFlights.stream().filter(flight1 -> !flight1.getFlightState().equals(FlightStateE.PLANNED)).map(realFlight -> new FlightReference(realFlight.getId())).collect(Collectors.toList());
	    List<TradeGoodsReference> tradeGoodsReferences = realTradeGoods.stream().map(realTradeGood -> new TradeGoodsReference(realTradeGood.getId())).collect(Collectors.toList());

	    ProductDetailsReportConfiguration productDetailsReportConfig = reportInsert.getConfigurationProductDetails(flightReferences, tradeGoodsReferences);

	    Future<PegasusFileComplete> report = ServiceManagerRegistry
		    .getService(GenericReportServiceManager.class).getFlightCostReport(productDetailsReportConfig, myCallerID);
	    while (!report.isDone()) {
		Tuple<Long, Long> progressTuple = ServiceManagerRegistry
			.getService(GenericReportServiceManager.class).getProgressTuple(myCallerID);
		if (progressTuple != null && progressTuple.getS() != 0) {
		    reportInsert.ensureAnimation("Process " + progressTuple.getS() + " of " + progressTuple.getT());
		}

		Thread.sleep(2000);
	    }
	    reportInsert.ensureAnimation(Words.Downloading);
	    PegasusFileComplete pf = report.get();
	    File download = FileTransferUtil.download(pf);
	    FileUtils.copyFile(download, file);
	} else if (this.reportInsert.showReturnsCountReport.getElement().isChecked()) {
	    // Unlike the other branches, this one makes a single blocking service call with the shared
	    // row config: there is no caller id, no polling and no progress text.
	    List<FlightReference> flightRefs = new ArrayList<>(flights.size());
	    for (FlightLight flight : realFlights) {
		flightRefs.add(new FlightReference(flight.getId()));
	    }

	    PegasusFileComplete remoteFile = ServiceManagerRegistry
		    .getService(FlightReportServiceManager.class).createFlightReturnsCountExport(
			    new ListWrapper<FlightReference>(flightRefs), config).getValue();

	    File localFile = FileTransferUtil.download(remoteFile);
	    // The downloaded file is moved rather than copied, and any existing file at the target
	    // path is replaced.
	    Files.move(localFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);

	} else if (this.reportInsert.showHandlingDetailed.getElement().isChecked()) {

	    reportInsert.ensureAnimation("Process");
	    String myCallerID = "HandlingCostDetailsReport" + reportInsert.appendUniqueStringToCallerId();
	    // The handling cost configuration gets the sort flags, the customs-liable flag and the raw
	    // default load text. It is then given every flight and trade goods row.
	    FlightHandlingCostDetailsReportConfiguration configuration = reportInsert.getConfigurationHandlingCosts(reportInsert.sortByMealPlan.getElement().isChecked(),
		    reportInsert.sortByName.getElement().isChecked(), reportInsert.sortByNumber.getElement().isChecked(), reportInsert.onlyCustomsLiableHandlings.getElement().isChecked(),
		    reportInsert.defaultLoad.getElement().getElement().getText());
	    configuration.setFlights(flightList);
	    configuration.setTradeGoods(tradeGoodsList);
	    Future<PegasusFileComplete> report = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
		    .getFlightCostReport(configuration, myCallerID);
	    while (!report.isDone()) {
		Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
			.getProgressTuple(myCallerID);
		if (progressTuple != null && progressTuple.getS() != 0) {
		    reportInsert.ensureAnimation("Process " + progressTuple.getS() + " of " + progressTuple.getT());
		}

		Thread.sleep(2000);
	    }
	    reportInsert.ensureAnimation(Words.Downloading);
	    PegasusFileComplete pf = report.get();
	    File download = FileTransferUtil.download(pf);
	    FileUtils.copyFile(download, file);
	} else if (this.reportInsert.showProductValidationReport.getElement().isChecked()) {
	    reportInsert.ensureAnimation("Process");
	    String myCallerID = "FlightValidation" + reportInsert.appendUniqueStringToCallerId();
	    // The validation report takes no screen options beyond the full flight and trade goods
	    // lists.
	    FlightValidationReportConfiguration configuration = new FlightValidationReportConfiguration();
	    configuration.setFlights(flightList);
	    configuration.setTradeGoods(tradeGoodsList);
	    Future<PegasusFileComplete> report = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
		    .getFlightCostReport(configuration, myCallerID);
	    while (!report.isDone()) {
		Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
			.getProgressTuple(myCallerID);
		if (progressTuple != null && progressTuple.getS() != 0) {
		    reportInsert.ensureAnimation("Process " + progressTuple.getS() + " of " + progressTuple.getT());
		}

		Thread.sleep(2000);
	    }
	    reportInsert.ensureAnimation(Words.Downloading);
	    PegasusFileComplete pf = report.get();
	    File download = FileTransferUtil.download(pf);
	    FileUtils.copyFile(download, file);

	} else if (this.reportInsert.showFlightProductResourceReport.getElement().isChecked()) {

	    List<FlightReference> refs = new ArrayList<>();
	    // The first ticked option in the order ALL, GROUP_ALL, GROUP_NOT_MAIN, ONLY_MAIN_CLASSES
	    // picks the type. If none is ticked, null is sent as the type.
	    FlightProductionResourceTypeE type = null;
	    if (this.reportInsert.allClasses.getElement().isChecked()) {
		type = FlightProductionResourceTypeE.ALL;
	    } else if (this.reportInsert.groupAll.getElement().isChecked()) {
		type = FlightProductionResourceTypeE.GROUP_ALL;
	    } else if (this.reportInsert.groupNotMainClasses.getElement().isChecked()) {
		type = FlightProductionResourceTypeE.GROUP_NOT_MAIN;
	    } else if (this.reportInsert.onlyMainClasses.getElement().isChecked()) {
		type = FlightProductionResourceTypeE.ONLY_MAIN_CLASSES;
	    }

	    // Only flights collected for this report in the rights switch are referenced; trade goods
	    // are not part of this report.
	    for (FlightLight f : realFlights) {
		refs.add(new FlightReference(f.getId()));
	    }
	    reportInsert.ensureAnimation("Process");
	    String myCallerID = "FlightProductResource" + reportInsert.appendUniqueStringToCallerId();
	    FlightProductResourceReportConfiguration configuration = reportInsert.getConfigurationFlightProductResource();
	    configuration.setType(type);
	    configuration.setFlights(refs);
	    Future<PegasusFileComplete> report = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
		    .getFlightCostReport(configuration, myCallerID);
	    while (!report.isDone()) {
		Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
			.getProgressTuple(myCallerID);
		if (progressTuple != null && progressTuple.getS() != 0) {
		    reportInsert.ensureAnimation("Process " + progressTuple.getS() + " of " + progressTuple.getT());
		}

		Thread.sleep(2000);
	    }
	    reportInsert.ensureAnimation(Words.Downloading);
	    PegasusFileComplete pf = report.get();
	    File download = FileTransferUtil.download(pf);
	    FileUtils.copyFile(download, file);

	} else if (this.reportInsert.showFlightPaxDetailed.getElement().isChecked()) {
	    // The detailed pax report is built from the flights collected for it, with the rest of its
	    // settings supplied by the screen.
	    List<FlightReference> refs = new ArrayList<>();
	    for (FlightLight f : realFlights) {
		refs.add(new FlightReference(f.getId()));
	    }
	    FlightDetailedPaxReportConfiguration configuration = reportInsert.getConfigurationDetailedPax();
	    configuration.setFlights(refs);
	    reportInsert.ensureAnimation("Process");
	    String myCallerID = "DetailedPaxReport" + reportInsert.appendUniqueStringToCallerId();
	    Future<PegasusFileComplete> report = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
		    .getFlightCostReport(configuration, myCallerID);
	    while (!report.isDone()) {
		Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
			.getProgressTuple(myCallerID);
		if (progressTuple != null && progressTuple.getS() != 0) {
		    reportInsert.ensureAnimation("Process " + progressTuple.getS() + " of " + progressTuple.getT());
		}

		Thread.sleep(2000);
	    }
	    reportInsert.ensureAnimation(Words.Downloading);
	    PegasusFileComplete pf = report.get();
	    File download = FileTransferUtil.download(pf);
	    FileUtils.copyFile(download, file);
	} else if (this.reportInsert.showInvoiceReport.getElement().isChecked()) {
	    List<FlightReference> refs = new ArrayList<>();
	    for (FlightLight f : realFlights) {
		refs.add(new FlightReference(f.getId()));
	    }
	    FlightDetailedInvoiceReportConfiguration configuration = reportInsert.getConfigurationDetailedInvoice();
	    configuration.setFlights(refs);
	    // The detailed invoice report adds the scale pax base flag to the configuration the screen
	    // builds.
	    configuration.setScalePaxBase(this.reportInsert.scalePaxBase.getElement().isChecked());
	    reportInsert.ensureAnimation("Process");
	    String myCallerID = "DetailedsInvoiceReport" + reportInsert.appendUniqueStringToCallerId();
	    Future<PegasusFileComplete> report = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
		    .getFlightCostReport(configuration, myCallerID);
	    while (!report.isDone()) {
		Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class)
			.getProgressTuple(myCallerID);
		if (progressTuple != null && progressTuple.getS() != 0) {
		    reportInsert.ensureAnimation("Process " + progressTuple.getS() + " of " + progressTuple.getT());
		}

		Thread.sleep(2000);
	    }
	    reportInsert.ensureAnimation(Words.Downloading);
	    PegasusFileComplete pf = report.get();
	    File download = FileTransferUtil.download(pf);
	    FileUtils.copyFile(download, file);
	}

	FlightDateConverter fc = ConverterRegistry.getConverter(FlightDateConverter.class);
	// Every warning message becomes one WARNING entry. With a flight key, the entry is prefixed by
	// the outbound code and the date from FlightDateConverter; with a null key, it carries the
	// bare message.
	for (Map.Entry<FlightLight, List<String>> tt : warnings.entrySet()) {
	    for (String msg : tt.getValue()) {
		if (tt.getKey() != null) {
		    errors.add(
			    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, tt.getKey().getOutboundCode() + " "
				    + fc.convert(tt.getKey(), null) + " " + msg));
		} else {
		    errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, msg));
		}
	    }
	}

	// The validation list is wrapped in a ViewNode named "rets" as the task's result, with FATAL
	// and WARNING entries side by side.
	ViewNode<List<ScreenValidationObject>> r = new ViewNode<List<ScreenValidationObject>>("rets");
	r.setValue(errors, 0l);
	return r;
    }

    @Override
    public RemoteLoader getInvoker() {
	// Hands this task to a new FlightReportInsertClosure3x1 as its invoker.
	return new FlightReportInsertClosure3x1(this);
    }

    @Override
    public long getID() {
	// Every instance reports the same fixed id, 0.
	return 0;
    }

}
