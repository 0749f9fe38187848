/*
 * Shows a print popup for one flight's wagon label and has the server build the label file. The
 * constructor fixes the report type and the layout, and isReportAllowed narrows the offered
 * reports for flights that have a restaurant. getJob builds the background task: it sends the
 * flight's id and the chosen report to the report service, passes the returned file to processFile
 * and marks the popup as printed. Filter chains, batch jobs and popup values are not used here, so
 * those hooks return null or do nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.wag.wagon;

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
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintWagonLabelComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The flight being printed; the title, the report filter and the job all read its value, so it
     * must hold a FlightLight before any of them run.
     */
    private Node<FlightLight> node;

    public PrintWagonLabelComponent(Node<FlightLight> node) {
        // Both flags are passed as false, and WAGON_LABEL picks the report family the popup
        // offers.
        super(false, false, ReportTypeE.WAGON_LABEL);
        this.node = node;
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    @Override
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        // flights with a restaurant only get the restaurant's own reports
        if (this.node.getValue().getRestaurant() != null) {
            // With a restaurant set, only reports whose description contains this fixed text pass;
            // any other report is hidden even if the base class would allow it.
            if (reportFile.getDescription().contains("Weisse Arena")) {
                return true;
            }
    	    	return false;
    	}else{
    	    // A flight without a restaurant leaves the choice to the base class alone.
    	    return super.isReportAllowed(reportFile);
    	}
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The restaurant name wins over the flight code; the outbound code is shown only when no
        // restaurant is set.
        if (this.node.getValue().getRestaurant() != null) {
            return this.node.getValue().getRestaurant().getName();
        }
        return this.node.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Preview is switched on every time a popup is attached, whatever state the caller left it
        // in.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Once isKilled reports true, later calls return here, so the base teardown is not run a
        // second time.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Stacks only the inherited components, because this popup adds no fields of its own.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            y += border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            // Width 0 leaves the width to the popup; the height is the inherited height plus one
            // border, so 120 plus a border of 10 gives 130.
            return new Dimension(0, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                FlightLight flight = node.getValue();
                FlightReportServiceManager comp = ServiceManagerRegistry.getService(FlightReportServiceManager.class);
                // The flight goes to the service only as a reference built from its id, with the
                // report selected in the popup; getValue unwraps the node the service returns.
                PegasusFileComplete f = comp.createWagonLabel(getSelectedReport(), new FlightReference(flight.getId())).getValue();
                processFile(f);
                // Set only after processFile returns, so an exception from the service call or
                // from processFile leaves printed unchanged.
                printed = true;
                Node<Boolean> b = new Node<>();
                // A node holding true is the job's result; it signals success and carries no other
                // data.
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The loaded result is reported back to this component as the RemoteLoader.
                return PrintWagonLabelComponent.this;
            }

            @Override
            public long getID() {
                // Every job built here uses the same id, 0.
                return 0;
            }
        };
        return run;
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return this.node;
    }

    @Override
    public void insertElements() {
        // The layout is set again before createComponents, as in the constructor, so rebuilding
        // the elements keeps the border-based layout.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public boolean validateContent() {
        return true;
    }


}
