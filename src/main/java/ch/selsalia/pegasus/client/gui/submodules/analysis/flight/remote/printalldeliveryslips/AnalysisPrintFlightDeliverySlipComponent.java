/*
 * Prints delivery slips for a batch of flights, one PDF per flight, with extra options from a
 * DeliverySlipConfigPanel. addOptionItems creates that panel, and getReportConfiguration and
 * validateBeforePrint both depend on it, so addOptionItems must have run before either is called
 * or they fail with a NullPointerException. getReportConfiguration produces the batch
 * configuration that processSingleFile later expects: for each flight, processSingleFile casts it
 * back, takes its single-flight delivery slip configuration, copies the sales-on-board state, the
 * selected stylesheet and the flight reference onto it and asks the flight report service for the
 * file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printalldeliveryslips;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printall.AnalysisPrintAllSheetsComponent;
import ch.selsalia.pegasus.client.gui.utils.panels.DeliverySlipConfigPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ConfigPanelAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.generic.FlightAnalysisDeliverySlipsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Collections;
import java.util.List;

public class AnalysisPrintFlightDeliverySlipComponent extends AnalysisPrintAllSheetsComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Null until addOptionItems runs; it holds the user's delivery slip options.
     */
    private DeliverySlipConfigPanel configPanel;
    /**
     * Kept alongside the copy handed to the superclass constructor.
     */
    private ReportTypeE reportType;
    private ReportingOutputFormatE outputFormat;

    public AnalysisPrintFlightDeliverySlipComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
            ReportTypeE reportType) {
        super(defaultAnalysis, reportType);
        this.reportType = reportType;
        this.outputFormat = ReportingOutputFormatE.PDF;
    }

    @Override
    public List<PegasusFileComplete> processSingleFile(final FlightLight flight,
            final AGenericReportConfiguration flightConfig) throws ClientServerCallException {
        // This cast assumes flightConfig is the configuration built by getReportConfiguration; any
        // other type throws ClassCastException.
        FlightAnalysisDeliverySlipsConfiguration aconfig = (FlightAnalysisDeliverySlipsConfiguration) flightConfig;
        ReportFileComplete reportFileComplete = this.getSelectedReport();
        // The single configuration's type parameters are not known statically, so it is cast
        // unchecked to a flight-referenced form so that setDto below accepts a FlightReference.
        @SuppressWarnings("unchecked")
        DeliverySlipReportConfiguration<FlightReference, ?> config = (DeliverySlipReportConfiguration<FlightReference, ?>) aconfig
                .getSingleConfiguration();
        // The batch state is mapped case by case to SalesOnBoardReportStateE; any other value
        // leaves the state already on config unchanged, and a null state makes the switch throw
        // NullPointerException.
        switch (aconfig.getSobState()) {
            case ALL:
                config.setSobState(SalesOnBoardReportStateE.ALL);
                break;
            case ONLY_SOB_PRODUCTS:
                config.setSobState(SalesOnBoardReportStateE.ONLY_SOB_PRODUCTS);
                break;
            case NO_SOB_PRODUCTS:
                config.setSobState(SalesOnBoardReportStateE.NO_SOB_PRODUCTS);
                break;
            default:
                break;

        }
        // The report currently selected in the component is read per call and used as the
        // stylesheet.
        config.setStylesheet(reportFileComplete);
        // Only the flight's id is sent, wrapped in a reference.
        config.setDto(new FlightReference(flight.getId()));
        // The service result is unwrapped with getValue and cast to a file; an empty ListWrapper
        // is passed as the second argument.
        PegasusFileComplete fileComplete = (PegasusFileComplete) (ServiceManagerRegistry
                .getService(FlightReportServiceManager.class))
                .createFlightDeliverySlipReport(config, new ListWrapper()).getValue();
        // Exactly one file per flight, in an immutable list that may hold null if the service
        // returned no value.
        return Collections.singletonList(fileComplete);
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public void addOptionItems() {
        // The base class's option items are added first and the delivery slip panel after them.
        super.addOptionItems();
        configPanel = new DeliverySlipConfigPanel();
        // The panel is registered as an option item under a fixed key string.
        addOptionsItem(new ConfigPanelAnalysisItem(configPanel, "deliverySlipConfigPanel"));
    }

    @Override
    public String getTitleValue() {
        return Words.All + " " + Words.Selected;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        FlightAnalysisDeliverySlipsConfiguration config = new FlightAnalysisDeliverySlipsConfiguration();
        config.setReportType(this.getReportType());
        ReportingOutputFormatE format = ReportingOutputFormatE.PDF;
        config.setReportFormatType(format);
        // The panel writes the user's choices into the configuration after type and format are
        // set; the sales-on-board state that processSingleFile reads comes from this
        // configuration.
        configPanel.fillReportConfiguration(config);
        return config;

    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // Validation is delegated entirely to the panel; the superclass's validateBeforePrint is
        // not called here.
        return configPanel.validateBeforePrint();
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Also written into the batch configuration by getReportConfiguration.
        return GenericAnalysisReportType.AnalysisDeliverySlips;
    }
}
