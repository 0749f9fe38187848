/*
 * Shows a print popup for a single flight and builds a returns count sheet for it through the
 * flight report service. insertElements installs the layout, creates the inherited components and
 * creates the report configuration node. getJob returns a job whose loadData fills that
 * configuration with the flight reference and the selected report, asks the server for the sheet
 * and hands the resulting file to processFile. configNode stays null until insertElements has run,
 * so the job only works after that call. createBatchJob wraps the same job in a FlightPrintBatch
 * for batch printing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.worksheet.xslx;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightPrintBatch;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.TitleConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.ReturnsCountReportConfiguration;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintCountComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node passed in by the caller; it supplies the popup title and the id sent with the
     * report request.
     */
    private Node<FlightLight> flight;
    /**
     * Created once in insertElements and reused by every job run, so each run overwrites the DTO
     * and stylesheet set by the previous run.
     */
    private Node<ReturnsCountReportConfiguration> configNode;

    public PrintCountComponent(Node<FlightLight> flightNode) {
        super(false, false, false, false, null);
        this.flight = flightNode;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void insertElements() {
        // The layout positions only the inherited components, since this popup adds no controls of
        // its own.
        this.getViewContainer().setLayout(new PrintCountComponent.Layout());
        createComponents();
        // The configuration is fixed to the RETURNS_COUNT type and PDF output, with a null third
        // argument; the unchecked cast assumes getNode4DTO returns a node typed for the DTO given.
        configNode = INodeCreator.getDefaultImpl()
                .getNode4DTO(
                        new ReturnsCountReportConfiguration(ReportTypeE.RETURNS_COUNT, ReportingOutputFormatE.PDF, null),
                        false, false);
    }

    @Override
    public String getTitleString() {
        return "Count Sheet";
    }

    @Override
    public String getTitleValue() {
        // The title value comes from TitleConverter applied to the flight DTO, with a null second
        // argument.
        return ConverterRegistry.getConverter(TitleConverter.class).convert(flight.getValue(), null);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only after the superclass has taken the popup reference.
        ip.enablePreviewButton();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Slot 0 is always null and slot 1 always true, whichever PopupAction is passed.
        Object[] values = new Object[2];
        values[0] = null;
        values[1] = true;
        return values;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component component) {
        return false;
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns here without reaching super.kill again.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is the inherited components' height plus one border, e.g. 180 plus
            // a border of 10 gives 190; width is a fixed 10.
            int h = getInheritedComponentsHeight();
            h += PrintCountComponent.this.border;
            return new Dimension(10, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // Always returns an empty list, so validation never blocks printing from this popup.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The selected report is read first and later attached as the stylesheet of the
                // configuration.
                ReportFileComplete file = getSelectedReport();
                // Commit is needed before getValue so that pending edits on the node reach the
                // configuration object that is sent.
                configNode.commit();
                ReturnsCountReportConfiguration config = configNode.getValue();
                // Only the flight id is sent, wrapped in a new FlightReference built from the
                // current flight value.
                config.setDto(new FlightReference(flight.getValue().getId()));
                config.setStylesheet(file);
                FlightReportServiceManager frsm = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class);
                // createCountSheet returns the generated file wrapped in an OptionalWrapper.
                @SuppressWarnings("unchecked")
                PegasusFileComplete pegasusFile = frsm
                        .createCountSheet(config).getValue();
                // The inherited processFile handles the generated file returned by the server.
                processFile(pegasusFile);
                // The result is a raw Node holding true, set with a second argument of 0, and not
                // the file itself.
                Node<Boolean> batchNode = new Node();
                batchNode.setValue(true, 0);
                return batchNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintCountComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports the same id 0.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return flight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // The batch uses the inherited print processor and passes false as its last flag.
        return new FlightPrintBatch<FlightLight>(job, value, getPrintProcessor(), false);
    }
}
