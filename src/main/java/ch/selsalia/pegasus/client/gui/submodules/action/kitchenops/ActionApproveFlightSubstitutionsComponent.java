/*
 * Popup insert that shows one text label and, when its print action starts, sends the node's
 * flight to the flight service for substitution approval on a background loader. The server's
 * returned flight replaces the node's value, and the table view that owns the row is refreshed so
 * the row shows the new state. It returns no values, title or print configuration, and Enter does
 * not close it.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.kitchenops;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Reuses the scrollable print popup flow: the progress and finished texts below are what the user
 * sees while the approval call runs and after it ends.
 */
public class ActionApproveFlightSubstitutionsComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    /**
     * Text label that the custom layout stretches over the whole view container.
     */
    private MultiLineTextLabel field;
    /**
     * Raw node from the selected row, whose value is read as a FlightLight and then replaced by
     * the approved one.
     */
    private Node node;
    /**
     * Row model whose view is redrawn after the node changes.
     */
    private RowModel model;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ActionApproveFlightSubstitutionsComponent(Node node, RowModel model) {
        super(false, false);
        this.node = node;
        this.model = model;
        this.field = new MultiLineTextLabel(Words.ApproveAllergensOfFlight);

        getViewContainer().setLayout(new Layout());
        getViewContainer().add(this.field);
    }

    @Override
    protected String getProgressText() {
        return Words.SaveData;
    }

    @Override
    protected String getFinishedText() {
        return Words.DataSaved;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void startPrinting() {
        // startPrinting2 runs on the calling thread before the approval job is handed to
        // ThreadSafeLoader.
        startPrinting2();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // With a null node no service call is made and the job simply returns null.
                if (node != null) {
                    FlightLight flight = (FlightLight) node.getValue();
                    flight = ServiceManagerRegistry
                            .getService(FlightServiceManager.class).approveFlightSubstitutions(flight).getValue();
                    // Old values are removed before the server's flight is set, then updateNode,
                    // refreshCells and revalidate make the table show the change.
                    node.removeExistingValues();
                    node.setValue(flight, 0L);
                    node.updateNode();
                    model.getView().refreshCells();
                    model.getView().revalidate();
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionApproveFlightSubstitutionsComponent.this;
            }

            @Override
            public long getID() {
                // A constant job ID of 0.
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Besides the inherited components, only the label has to be hidden here.
        this.field.setVisible(false);
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is handed back to the caller; the work happens in startPrinting.
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public String getTitleValue() {
        return "";
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred width is 0, and the height is that of the inherited components alone, so
            // the label adds nothing to it.
            return new Dimension(0, getInheritedComponentsHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            // Inherited components are laid out first, then the label is placed at the origin and
            // sized to the full parent.
            layoutInheritedComponents(parent);
            field.setLocation(0, 0);
            field.setSize(parent.getWidth(), parent.getHeight());
        }

    }

}
