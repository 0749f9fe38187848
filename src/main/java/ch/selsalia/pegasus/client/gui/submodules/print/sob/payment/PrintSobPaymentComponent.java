/*
 * Builds the popup that prints the sales on board payment report for a single flight. The
 * constructor stores the flight and passes ReportTypeE.SOB_PAYMENT to
 * DefaultScrollablePrintPopup2, which supplies the report choice, the inherited components and
 * file handling. When printing runs, the job from getJob wraps the flight's id in a one-element
 * FlightReference list and sends it, with the selected report, to
 * FlightReportServiceManager.createSobPaymentDetails. It then hands the returned file to the
 * inherited processFile. The popup title pairs the flight number label with the flight's outbound
 * code, and getCurrentNode wraps the same flight in a node.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.payment;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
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
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Print popup for the sales on board payment report of a flight.
 */
public class PrintSobPaymentComponent extends DefaultScrollablePrintPopup2<FlightLight> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The one flight this popup serves; it feeds the title, the node and the report request.
     */
    private FlightLight dto;
    
    /**
     * Create a component instance for printing the payment report of the given flight
     * 
     * @param dto the flight
     */
    public PrintSobPaymentComponent(final FlightLight dto) {
        // Ties the base popup to the payment report type; the four flags are passed as the base
        // constructor expects.
        super(true, true, false, false, ReportTypeE.SOB_PAYMENT);
        this.dto = dto;
    }
    
    @Override
    public void setInnerPopUp(final InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        // Called after the base class has registered the popup, so the preview button is enabled
        // on the popup now in use.
        innerPopUp.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.FlightNumber;
    }
    
    @Override
    public String getTitleValue() {
        return dto.getOutboundCode();
    }

    @Override
    public void createComponents() {
        super.createComponents();
        // The base components must exist before the view container gets the layout that places
        // them.
        this.getViewContainer().setLayout(new Layout());
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // The popup collects no input of its own, so an empty array is returned for every action.
        return new Object[0];
    }

    @Override
    public void kill() {
        // Returns early if the popup is already killed, so super.kill runs at most once for
        // repeated calls.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component component) {
        return super.isInnerComponent(component);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Only the inherited components are placed; this popup adds none of its own below
            // them.
            int y = PrintSobPaymentComponent.this.layoutInheritedComponents(parent);
            y += PrintSobPaymentComponent.this.border;
        }

        @Override
        public Dimension preferredLayoutSize(final Container arg0) {
            // Fixed preferred size of 100 by 150, whatever the container holds.
            return new Dimension(100, 150);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The selected report comes from the base popup's report choice and goes to the
                // server unchanged.
                ReportFileComplete report = getSelectedReport();
                List<FlightReference> flights = new ArrayList<FlightReference>();
                // The service takes a list of flight references; here it always holds exactly one,
                // built from the flight's id.
                flights.add(new FlightReference(dto.getId()));
                PegasusFileComplete file = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class).createSobPaymentDetails(new ListWrapper<FlightReference>(flights), report).getValue();
                // The server's file goes to the inherited processFile; nothing else in this class
                // uses it.
                processFile(file);
                Node<Boolean> node = new Node<Boolean>();
                // The node only carries true, since the file has already been handled above.
                node.setValue(true, 0);
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintSobPaymentComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports ID 0, whichever flight it prints.
                return 0;
            }
            
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> node, ThreadSafeExecutable job) {
        // No batch job is built; this popup prints one flight directly through getJob.
        return null;
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // A fresh, empty configuration, since this popup has no filters.
        return new FilterChainConfiguration();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }
    
    @Override
    public void insertElements() {
        // Inserting elements just rebuilds the components and the layout through createComponents.
        createComponents();
    }
    
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }
}
