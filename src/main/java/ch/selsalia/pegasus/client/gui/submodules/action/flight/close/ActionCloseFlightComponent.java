/*
 * Closes the flight held by a table row: a background job loads the full flight, sets its state to
 * CLOSED, saves it, reloads it and puts the result back into the row's node. The constructor
 * stores the node and row model and then lays out the view, so the popup is ready as soon as it is
 * created. The job runs through the inherited print popup machinery. When it finishes,
 * remoteObjectLoaded refreshes the row's table cells before the superclass handles the result. No
 * filter settings or popup values are used; the filter chain configuration is always empty.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.close;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ActionCloseFlightComponent extends DefaultScrollablePrintPopup2<FlightLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node of the selected row; the job reads its id and later replaces its value with the
     * closed flight.
     */
    private Node<FlightLight> node;

    /**
     * Row model whose view is refreshed once the job has updated the node.
     */
    private RowModel<FlightLight> rowModel;

    public ActionCloseFlightComponent(Node<FlightLight> node, RowModel<FlightLight> m) {
        super(false, false, false, false, null);
        // Both fields are assigned before insertElements runs, so anything it triggers already
        // sees the node and row model.
        this.node = node;
        this.rowModel = m;
        insertElements();
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        // Set before createComponents, so the inherited components are built as if report types
        // were already loaded.
        reportTypesLoaded = true;
        createComponents();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();

        return conf;
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // A missing outbound code shows as "-"; otherwise the value is turned into text by
        // concatenating it with an empty string.
        if (node.getChildNamed(FlightLight_.outboundCode).getValue() == null) {
            return "-";
        }
        return "" + node.getChildNamed(FlightLight_.outboundCode).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Must follow super.setInnerPopUp, because the popup is only attached after that call.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup returns no values; all the work is done by the job.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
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
            // Height is the inherited components plus one border; with an animation it adds the
            // animation height and a second border, and the width is the animation width plus a
            // border on each side. Example: inherited 100, border 10, animation 200x40 gives
            // 220x160; without an animation the result is 0x110.
            int h = getInheritedComponentsHeight();
            h += border;

            if (animation != null) {
                h += animation.getPreferredSize().getHeight();
                h += border;
                return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
            } else {
                return new Dimension(0, h);
            }
        }

    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        return super.validateBeforePrint();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The cells are refreshed before the superclass runs, so the row already shows the closed
        // flight that loadData wrote into the node.
        rowModel.getView().refreshCells();
        super.remoteObjectLoaded(node);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Only the light DTO's id is used; the complete flight is fetched because it is
                // the object that is updated and saved.
                FlightLight flight = node.getValue();
                FlightComplete flightC = ServiceManagerRegistry
                        .getService(FlightServiceManager.class)
                        .getFlight(new FlightReference(flight.getId())).getValue();
                // The state is changed on the complete DTO, which is then sent to update with an
                // empty list and four false flags.
                flightC.setFlightState(FlightStateE.CLOSED);
                ServiceManagerRegistry
                        .getService(FlightServiceManager.class)
                        .update(flightC, new ListWrapper(new ArrayList()), false, false, false, false);
                // Reloaded after the update, so the node receives the flight as the server stored
                // it rather than the locally edited copy.
                flightC = ServiceManagerRegistry
                        .getService(FlightServiceManager.class)
                        .getFlight(new FlightReference(flight.getId())).getValue();
                // Old values are cleared before the complete flight is set at index 0, and then
                // updateNode is called on the node.
                node.removeExistingValues();
                node.setValue(flightC, 0);
                node.updateNode();
                // The returned node only carries true; a failing service call leaves loadData
                // through its thrown exception instead.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionCloseFlightComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return node;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // No batch job is offered for this action.
        return null;
    }

}
