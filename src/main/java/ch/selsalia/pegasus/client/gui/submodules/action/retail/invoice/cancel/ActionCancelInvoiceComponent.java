/*
 * Cancels the invoice of a flight row, creates a credit note and a new invoice, and then refreshes
 * that row. On start, a background executable loads the flight's current invoice, the system
 * settings and the full flight by the row's flight id. It passes them to
 * RetailModuleDataHandler.createCreditNoteAndCreateNewInvoice. It then reloads the light flight
 * and sets it into the row node. remoteObjectLoaded calls the superclass first and then asks the
 * row panel to refresh its cells.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.cancel;

import ch.selsalia.pegasus.client.gui.modules.retail.RetailModuleDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionCancelInvoiceComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * The row panel whose cells are refreshed in remoteObjectLoaded.
     */
    private final RowPanel<FlightLight> view;

    /**
     * The confirmation label; the Layout sizes it to the whole view, and removeInheritedComponents
     * hides it.
     */
    private MultiLineTextLabel field;

    /**
     * A raw Node whose value must be a FlightLight; when it is null, loadData does no work.
     */
    private Node node;

    public ActionCancelInvoiceComponent(Node node, RowModel model, RowPanel<FlightLight> view) {
        super(false, false);
        this.node = node;
        this.view = view;
        field = new MultiLineTextLabel(Words.CancelInvoiceAndCreateCreditNodeAndCreateNewInvoice);
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(field);
    }

    @Override
    protected String getProgressText() {
        return Words.Cancel;
    }

    @Override
    protected String getFinishedText() {
        return Words.Canceled;
    }

    @Override
    protected void startPrinting() {
        // startPrinting2 runs on the calling thread before the service calls are handed to
        // ThreadSafeLoader.
        startPrinting2();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                if (node != null) {
                    // A node value of any other type makes this cast throw out of loadData.
                    FlightLight flight = (FlightLight) node.getValue();
                    // The current invoice is fetched before the credit note is created, so the
                    // handler gets the invoice that is about to be cancelled.
                    InvoiceLight oldInvoice = ServiceManagerRegistry
                            .getService(InvoiceServiceManager.class).getInvoiceForFlight(new FlightReference(
                            flight.getId())).getValue();
                    // System settings come from the affix class held by NodeToolkit rather than
                    // from a service call.
                    SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                            SystemSettingsComplete.class).getValue();
                    // The handler needs the complete flight, while the row holds only the light
                    // DTO, so the complete flight is loaded separately by the same id.
                    FlightComplete flightComplete = ServiceManagerRegistry
                            .getService(FlightServiceManager.class).getFlight(new FlightReference(
                            flight.getId())).getValue();
                    RetailModuleDataHandler.createCreditNoteAndCreateNewInvoice(settings, oldInvoice, flightComplete,
                            false);

                    // refresh flight with invoice Data in table data

                    flight = ServiceManagerRegistry
                            .getService(FlightServiceManager.class).getFlightLight(new FlightReference(
                            flight.getId())).getValue();
                    // set node value and update node
                    node.removeExistingValues();
                    // The node's old values are removed, the reloaded flight is set and the node
                    // is updated. The row then carries the invoice data as loaded after the
                    // change, not the DTO it held before.
                    node.setValue(flight, 0L);
                    node.updateNode();
                }
                // Nothing is returned to the loader; the changes live only in the node that
                // already exists.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionCancelInvoiceComponent.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        // loadData runs through ThreadSafeLoader, and this insert returns itself as the invoker.
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        // Cells are refreshed after the superclass handling, so the panel redraws from the node
        // updated in loadData.
        view.refreshCells();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        field.setVisible(false);
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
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
        // This insert has no print configuration.
        return null;
    }

    /**
     * Gives the view a preferred width of 0 and the height of the inherited components. Layout
     * places those components first, then sets the label at the origin with the parent's full
     * size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, getInheritedComponentsHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            field.setLocation(0, 0);
            field.setSize(parent.getWidth(), parent.getHeight());
        }

    }


}
