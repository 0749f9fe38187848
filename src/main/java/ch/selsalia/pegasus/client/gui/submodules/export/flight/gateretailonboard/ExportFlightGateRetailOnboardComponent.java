/*
 * Shows a small print-style popup that exports one flight. The constructor stores the flight;
 * insertElements sets the layout and builds the components; getJob returns the background job.
 * That job sends a list holding only this flight's reference to the export service, passes the
 * returned file to processFile, and yields a Node holding true. The popup has no input fields of
 * its own: the filter configuration is empty, getValues returns an empty array, and the layout's
 * height comes only from the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flight.gateretailonboard;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.GateRetailOnboardServiceManager;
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

public class ExportFlightGateRetailOnboardComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The flight to export; it gives the title value, the current node and the single reference
     * sent to the service.
     */
    private FlightLight flight;

    public ExportFlightGateRetailOnboardComponent(final FlightLight dto) {
        super(false, false, false, false, null);
        this.flight = dto;

    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        for (String[] property : conf.getProperties()) {
            String name = property[0];
            String value = property[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // The layout has to be set before createComponents, so the components are placed by this
        // popup's Layout.
        getViewContainer().setLayout(new ExportFlightGateRetailOnboardComponent.Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.EXPORT;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.FLIGHT;
    }

    @Override
    public String getTitleValue() {
        // The outbound code is shown next to the title, so the popup names the exact flight being
        // exported.
        return flight.getOutboundCode();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The superclass gets the popup first, and only then is its preview button switched on.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // There are no fields to read, so any action, OK or not, gets an empty array.
        Object[] o = new Object[0];

        return o;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Returning early when the popup is already killed makes kill safe to call twice, so the
        // superclass teardown runs just once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Places only the inherited components, since this popup adds no controls of its own.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int y = layoutInheritedComponents(parent) + border;
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = getInheritedComponentsHeight();
            // The width is fixed at 250 pixels, while the height follows the inherited components.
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
        // The job runs against this popup; getInvoker hands the popup back as the remote loader.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The service takes a list, so the one flight is wrapped as a single reference by
                // its id.
                List<FlightReference> flights = new ArrayList<FlightReference>();
                flights.add(new FlightReference(flight.getId()));
                PegasusFileComplete file = ServiceManagerRegistry
                        .getService(GateRetailOnboardServiceManager.class)
                                .createFlightExport(new ListWrapper<FlightReference>(flights));
                // processFile gets the file from the export service, so the result can be saved or
                // previewed through the inherited handling.
                processFile(file);
                // The Node holds true at index 0 only to signal that the job finished.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportFlightGateRetailOnboardComponent.this;
            }

            @Override
            public long getID() {
                // Each job this popup makes reports 0 as its ID.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        // The stored flight is turned into a node with the default node creator, passing false and
        // true as its flags.
        return INodeCreator.getDefaultImpl().getNode4DTO(flight, false, true);
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
        return null;
    }

}
