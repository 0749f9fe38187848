/*
 * Builds the popup body that lets the user choose a report stylesheet and then prints a
 * sales-on-board seals report for one flight. The inherited print popup supplies the report
 * selector and processFile; this class adds the title, a layout and a background job. The job
 * sends the chosen stylesheet and the flight's id to the flight report service, then passes the
 * returned file to processFile. Filtering and batch printing are not used here.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.sealsreport;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardSealsReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintSealsReportComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;
    /**
     * The flight being printed. It is set once in the constructor and read by the title, by the
     * job and by getCurrentNode.
     */
    private Node<FlightLight> node;

    public PrintSealsReportComponent(Node<FlightLight> node) {
        // The report type passed up is SOB_SEALS, so the inherited selector offers the stylesheets
        // for that type.
        super(true, false, false, false, ReportTypeE.SOB_SEALS);
        this.node = node;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // No filter chain is configured, and updateConfiguration above ignores any configuration
        // it receives.
        return null;
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The title shows the flight's outbound code and reads it from the node's current value
        // each time it is called.
        return node.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // A preview button is enabled on every popup this component is attached to, in addition to
        // what the parent sets up.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // No values are returned to the popup for any action.
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // A second kill call returns at once, so the parent's kill runs only once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * The layout places only the inherited components, and adds nothing of its own.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred height is the inherited components' height plus one border. For
            // example, 120 plus a border of 10 gives 130. Width 0 leaves the width to the popup.
            int h = getInheritedComponentsHeight();
            h += border;
            return new Dimension(0, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The stylesheet is whatever report the user selected in the inherited selector.
                ReportFileComplete file = getSelectedReport();
                SalesOnBoardSealsReportConfiguration config = new SalesOnBoardSealsReportConfiguration();
                // Only the flight's id goes to the server, wrapped in a new reference.
                config.setFlight(new FlightReference(node.getValue().getId()));
                config.setStylesheet(file);
                // The server call runs inside the background job and returns the generated file,
                // which is handed to the inherited processFile.
                PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createSobSealsReport(config).getValue();
                processFile(t);
                // The returned node only signals completion, and its value is always true.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintSealsReportComponent.this;
            }

            @Override
            public long getID() {
                // Every job created here uses ID 0.
                return 0L;
            }
        };
        return run;
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return node;
    }

    @Override
    public void insertElements() {
        // The custom Layout must be installed before createComponents adds the inherited
        // components it will place.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
        // No batch job is built, so this component offers single printing only.
        return null;
    }

}
