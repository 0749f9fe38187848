/*
 * Shows a popup that exports a report for one flight through the retail-in-motion service and
 * hands the returned file to the inherited processFile. The constructor stores the flight, and the
 * title value, the current node and the background job all read from it. getJob builds the
 * asynchronous work: it wraps the flight's id in a one-element reference list, calls the service,
 * processes the file and returns a node holding TRUE. The inner layout positions only the
 * inherited components, at a fixed width of 250.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flight.retailinmotion;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportFlightRetailInMotionComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;
    /**
     * The flight being exported, set once by the constructor and read by getTitleValue,
     * getCurrentNode and the export job.
     */
    private FlightLight flight;

    public ExportFlightRetailInMotionComponent(FlightLight dto) {
        super(false, false, false, true, false, null);
        this.flight = dto;

    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // Installs the inner Layout, so the view container's size comes from its
        // preferredLayoutSize.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The flight's outbound code is shown as the value next to the Flight title word.
        return flight.getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Turns on the preview button of the surrounding popup once this component is attached to
        // it.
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
        // Returns early when already killed, so a repeated call does not run the parent teardown
        // again.
        if (isKilled()) {
            return;
        }
        super.kill();

    }

    /**
     * Layout with no controls of its own: only the inherited components are placed.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            y += border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            // Height comes from the inherited components alone and width is fixed, so an inherited
            // height of 120 gives a 250 by 120 size.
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
        // The anonymous executable is bound to this popup, which getInvoker also returns.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ListWrapper l;
                List<FlightReference> flights;
                flights = new ArrayList<FlightReference>();
                // The service takes a list of references, so the single flight is wrapped by id
                // into a one-element list.
                flights.add(new FlightReference(flight.getId()));
                l = new ListWrapper(flights);
                // The service result is unwrapped with getValue and cast to PegasusFileComplete
                // before processing; an exception from the call propagates out of loadData as
                // declared.
                PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                        .getRetailInMotionReport(l, false)
                        .getValue();
                processFile(t);
                // The job's result is a node holding TRUE at position 0; the file itself has
                // already gone through processFile.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(Boolean.TRUE, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportFlightRetailInMotionComponent.this;
            }

            @Override
            public long getID() {
                // Every job created by this popup reports the id 0.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        // Builds a new node around the stored flight on each call instead of keeping one in a
        // field.
        return INodeCreator.getDefaultImpl().getNode4DTO(flight, false, true);
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }
}
