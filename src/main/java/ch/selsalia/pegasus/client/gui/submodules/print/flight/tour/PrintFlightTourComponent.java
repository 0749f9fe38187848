/*
 * Builds the print popup for a flight's delivery tour report. It adds no controls of its own, so
 * its layout sizes the view only to the inherited components. When the job runs, loadData reads
 * the selected stylesheet and the inherited asXLS radio button to choose XLSX or PDF. It then
 * sends the flight's id as a FlightReference to createTruckTourReport and hands the returned file
 * to processFile. The filter chain config is an empty new FilterChainConfiguration, and
 * updateConfiguration ignores what it is given.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.tour;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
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
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;

import java.awt.Container;
import java.awt.Dimension;

public class PrintFlightTourComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The node's value must be non-null when the title is read and when the job runs, because both
     * use it directly.
     */
    private Node<FlightLight> flightNode;

    public PrintFlightTourComponent(final Node<FlightLight> node) {
        // Registers this popup for the DELIVERY_TOUR report type.
        super(false, true, ReportTypeE.DELIVERY_TOUR);
        flightNode = node;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        Layout layout = new Layout();
        getViewContainer().setLayout(layout);
        createComponents();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        // Fixed English title, not taken from Words.
        return "Delivery Tour";
    }

    @Override
    public String getTitleValue() {
        return flightNode.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Returns early once the popup is killed, so the superclass kill runs at most once from
        // here.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is only the inherited components' height, with no extra border; the
            // width is fixed at 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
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
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                double loadFactor = -1;
                ReportFileComplete styleSheet = getSelectedReport();
                // asXLS is inherited and its element is cast to RadioButton: checked gives XLSX,
                // otherwise PDF.
                ReportingOutputFormatE format = asXLS.getElement().isChecked() ? ReportingOutputFormatE.XLSX
                        : ReportingOutputFormatE.PDF;
                FlightReportServiceManager fService = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class);
                // Only the flight's id is sent, wrapped in a FlightReference, together with the
                // chosen stylesheet and format; getValue unwraps the generated file.
                PegasusFileComplete t = fService.createTruckTourReport(
                        new FlightReference(flightNode.getValue().getId()),
                        styleSheet, format).getValue();

                // Hands the generated file to the superclass; the job's result is just a Node
                // holding true.
                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintFlightTourComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup uses the fixed id 0.
                return 0;
            }

        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return flightNode;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }
}
