/*
 * Shows a print popup for one flight's irregularity report and builds the job that requests the
 * report. The opener passes in the flight node, and the popup keeps it for two uses. Its outbound
 * code becomes the title value, and its id goes into the request. getJob returns an asynchronous
 * executable. Its loadData builds an IrregularityReportConfiguration from the chosen output format
 * and report, asks the store report service to create the file, and hands the file to processFile.
 * The layout places only the inherited components, because this popup adds no fields of its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.irregularity;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.IrregularityReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintIrregularityComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The flight being reported on. It is set once in the constructor and read both for the title
     * and inside the job, so it must carry a flight before either runs.
     */
    private Node<FlightLight> node;

    public PrintIrregularityComponent(final Node<FlightLight> flightNode) {
        // IRREGULARITY is the report type handed to the shared print popup base for this dialog.
        super(false, true, ReportTypeE.IRREGULARITY);
        this.node = flightNode;

    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // Precondition: the node must hold a flight value, since its outbound code is read
        // directly with no check.
        return this.node.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only after the base class has received the popup, so this
        // dialog offers preview as well as print.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[12];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // This guard makes kill idempotent: a second call returns before the base cleanup runs
        // again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            // The preferred height is the inherited components' height plus one border, and the
            // preferred width is given as 0.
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

                // The output format and selected report are read when the job runs, not when
                // getJob builds it, so they reflect the user's final choice.
                IrregularityReportConfiguration config = new IrregularityReportConfiguration(getOutputFormat(),
                        getSelectedReport());
                // Only the flight id is sent, wrapped in a FlightReference.
                config.setFlight(new FlightReference(PrintIrregularityComponent.this.node.getValue().getId()));
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(StoreReportServiceManager.class).createIrregularityReport(config).getValue();
                // The file the server creates goes to the base class's processFile.
                PrintIrregularityComponent.this.processFile(t);

                // The returned node only signals success with true and carries no report data.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintIrregularityComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports id 0.
                return 0;
            }
        };
        return run;
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return null;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
        return null;
    }

}
