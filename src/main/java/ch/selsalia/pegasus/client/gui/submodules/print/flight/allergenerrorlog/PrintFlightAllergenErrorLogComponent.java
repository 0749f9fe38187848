/*
 * Shows a print popup for one flight's allergen error log and produces the report as a PDF.
 * PrintFlightAllergenErrorLogReport builds this component around a flight node. The base class
 * adds its inherited components, which include the report selection, and the custom Layout places
 * them. When the user prints or previews, getJob's loadData asks FlightReportServiceManager for
 * the report, using the flight id and the selected report file, and hands the result to
 * processFile. The popup has no input of its own beyond what the base class provides.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.allergenerrorlog;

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
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintFlightAllergenErrorLogComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node passed in by the caller; it supplies the title value and the id sent to the
     * server.
     */
    private Node<FlightLight> currentFlight;

    public PrintFlightAllergenErrorLogComponent(Node<FlightLight> node) {
        // Binds the popup to the FLIGHT_ALLERGEN_ERROR_LOG report type, so the selectable report
        // files are of that kind.
        super(false, false, ReportTypeE.FLIGHT_ALLERGEN_ERROR_LOG);
        currentFlight = node;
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
        // A node whose value is null gives "-" as the title value instead of failing.
        if (currentFlight.getValue() != null) {
            return currentFlight.getValue().getOutboundCode();
        }
        return "-";
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Adds a preview action next to printing, which runs the same job.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back to the popup, whichever action closed it.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter is not allowed to close the popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the inherited components plus one border, and width is fixed at 250. For
            // example, 120 pixels of inherited components and a border of 10 give a 250 by 130
            // size.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            return new Dimension(w, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The output format is always PDF. The only input sent with the selected report
                // file is the flight reference built from the node's current id.
                ReportFileComplete file = getSelectedReport();
                ReportingOutputFormatE f = ReportingOutputFormatE.PDF;
                FlightLight flight = currentFlight.getValue();
                PegasusFileComplete t = null;
                t = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                        .generateFlightAllergenErrorLogReport(new FlightReference(flight.getId()), f, file).getValue();
                // The returned node with true only signals that the job finished; the file itself
                // is passed on through processFile.
                processFile(t);
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Reports the enclosing popup as the loader that owns this job.
                return PrintFlightAllergenErrorLogComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return currentFlight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

}
