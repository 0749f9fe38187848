/*
 * Provides an options panel for printing flight checker sheets, with one PDF per flight.
 * addOptionItems adds a date-time period chooser, a check box for setting pax to final, and a
 * checker sheet configuration panel. getReportConfiguration copies their state into a
 * FlightAnalysisCheckerSheetsConfiguration, and validateBeforePrint defers to the configuration
 * panel. processSingleFile turns the configuration into a single-flight request for the flight
 * report service. The option fields are set only in addOptionItems, which must run before the
 * configuration is built or a flight is processed.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallcheckers;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printall.AnalysisPrintAllSheetsComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.panels.CheckerSheetConfigPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ConfigPanelAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.TimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCheckerSheetConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SingleDTOReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisCheckerSheetsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

public class AnalysisPrintFlightCheckerSheetsComponent extends AnalysisPrintAllSheetsComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Created in addOptionItems. getReportConfiguration and processSingleFile dereference
     * periodChooser and configPanel without null checks.
     */
    private TitledDateTimePeriodChooser periodChooser;
    private TitledItem<CheckBox> finalizePaxType;
    private CheckerSheetConfigPanel configPanel;

    public AnalysisPrintFlightCheckerSheetsComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
            final ReportTypeE reportType) {
        super(defaultAnalysis, reportType);
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public void addOptionItems() {
        super.addOptionItems();
        // The start and end of the initial period are both taken from the current time and then
        // converted from dates to timestamps for the chooser.
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(
                System.currentTimeMillis()));
        TimestampPeriodComplete tp = new TimestampPeriodComplete(new Timestamp(p.getStartDate().getTime()),
                new Timestamp(p.getEndDate().getTime()));
        periodChooser = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(tp, false, false));
        finalizePaxType = new TitledItem<CheckBox>(new CheckBox(), Words.SetPaxToFinal,
                TitledItem.TitledItemOrientation.EAST);
        configPanel = new CheckerSheetConfigPanel();
        // Items are registered under the string keys given here, in the order period, pax check
        // box, configuration panel.
        addOptionsItem(new TimePeriodEditorAnalysisItem(periodChooser, "time"));
        addOptionsItem(new CheckBoxAnalysisItem(finalizePaxType, "finalizePaxType"));
        addOptionsItem(new ConfigPanelAnalysisItem(configPanel, "flightCheckerConfigPanel"));
    }

    @Override
    public String getTitleValue() {
        return Words.All + " " + Words.Selected;
    }

    /**
     * The period is read from the chooser again here, so the requested time window reflects the
     * chooser at processing time and not only when the configuration was built. The single
     * configuration taken from the analysis configuration is then filled with the selected report
     * as stylesheet, PDF format and a reference to the flight's id before it is sent. The result
     * is unwrapped with getValue and returned as a one-element list.
     */
    @Override
    public List<PegasusFileComplete> processSingleFile(final FlightLight flight,
            final AGenericReportConfiguration flightConfig) throws ClientServerCallException {
        final FlightAnalysisCheckerSheetsConfiguration aconfig = (FlightAnalysisCheckerSheetsConfiguration) flightConfig;
        aconfig.setTimePeriod(periodChooser.getTimePeriod());
        final ReportFileComplete reportFileComplete = getSelectedReport();

        FlightCheckerSheetConfiguration config = aconfig.getSingleConfiguration();
        config.setStylesheet(reportFileComplete);
        config.setFormat(ReportingOutputFormatE.PDF);
        config.setDto(new FlightReference(flight.getId()));
        PegasusFileComplete fileComplete = (PegasusFileComplete) (ServiceManagerRegistry
                    .getService(FlightReportServiceManager.class))
                    .createFlightCheckerSheet((SingleDTOReportConfiguration) config).getValue();

        return Collections.singletonList(fileComplete);
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // The format is fixed to PDF. The configuration panel then writes its own settings into
        // the same object, and the pax flag is copied only when the check box exists.
        FlightAnalysisCheckerSheetsConfiguration config = new FlightAnalysisCheckerSheetsConfiguration();
        config.setReportType(getReportType());
        config.setTimePeriod(periodChooser.getTimePeriod());
        final ReportingOutputFormatE format = ReportingOutputFormatE.PDF;
        config.setReportFormatType(format);
        configPanel.fillReportConfiguration(config);
        if (finalizePaxType != null) {
            config.setFinalizePaxType(finalizePaxType.getElement().isChecked());
        }
        return config;
    }

    /**
     * Returns the configuration panel's validation objects unchanged; this component adds no
     * checks of its own.
     */
    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        return configPanel.validateBeforePrint();
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.AnalysisFlightCheckerSheets;
    }

}
