/*
 * Shows a confirmation text in a popup and, when the popup's print step starts, sends the invoice
 * of the row's flight. `startPrinting` hands a `ThreadSafeExecutable` to `ThreadSafeLoader`. Its
 * `loadData` checks the invoice state, calls `sendInvoice` with the invoice and flight references,
 * reloads the flight and puts it into the shared `node`. After `remoteObjectLoaded`, the row panel
 * `view` redraws its cells. The popup collects no values, shows no title and has no print
 * configuration; the progress and finished texts use the send wording.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.send;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionSendInvoiceComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    /**
     * Label that fills the popup area with the `Words.SendInvoice` text.
     */
    private MultiLineTextLabel field;
    @SuppressWarnings("rawtypes")
    private Node node;
    /**
     * Row panel whose cells are redrawn once the load has finished.
     */
    private final RowPanel<FlightLight> view;

    /**
     * @wbp.parser.constructor
     */
    @SuppressWarnings("rawtypes")
    public ActionSendInvoiceComponent(Node node, RowModel model, RowPanel<FlightLight> view) {
        // The view container has to exist before the layout and label are added; both flags go to
        // the parent insert.
        super(false, false);
        this.node = node;
        this.view = view;
        field = new MultiLineTextLabel(Words.SendInvoice);
        this.getViewContainer().setLayout(new Layout());
        this.getViewContainer().add(field);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getProgressText()
     */
    @Override
    protected String getProgressText() {
        return Words.Send;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getFinishedText()
     */
    @Override
    protected String getFinishedText() {
        return Words.Sent;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#startPrinting()
     */
    @Override
    protected void startPrinting() {
        // The parent's printing step is started before the background job is handed off.
        this.startPrinting2();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // With no node, nothing is sent and the loader still receives null.
                if (node != null) {
                    FlightLight flight = (FlightLight) node.getValue();
                    InvoiceLight invoiceByFlight = ServiceManagerRegistry
                            .getService(InvoiceServiceManager.class).getInvoiceForFlight(new FlightReference(flight.getId())).getValue();
                    // An invoice is sent only when its state is `CLOSED` or `CREDIT_NOTE`. An
                    // invoice in any other state, for example `CANCELLED`, is skipped and the node
                    // keeps its old value.
                    if (invoiceByFlight.getState() == InvoiceStateE.CLOSED || invoiceByFlight.getState() == InvoiceStateE.CREDIT_NOTE) {

                        // Both the invoice reference and the flight reference are passed to the
                        // send call; its return value is not used.
                        ServiceManagerRegistry.getService(InvoiceServiceManager.class)
                                .sendInvoice(new InvoiceReference(invoiceByFlight.getId()), new FlightReference(flight.getId()));
                        // The flight is read again after sending, so the row shows the server's
                        // updated data.
                        flight = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightLight(new FlightReference(flight.getId())).getValue();
                        // Old values are cleared before the reloaded flight is stored at index 0,
                        // and `updateNode` then spreads the change.
                        node.removeExistingValues();
                        node.setValue(flight, 0);
                        node.updateNode();
                    }
                }
                // Null is returned in every case; the result goes to `remoteObjectLoaded`.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names this component as the `RemoteLoader` that receives the result.
                return ActionSendInvoiceComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        // Once the parent has handled the result, the row panel redraws so the reloaded flight is
        // shown.
        view.refreshCells();
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#removeInheritedComponents()
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Hides the label together with the inherited components.
        field.setVisible(false);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#isClosableWithEnter()
     */
    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // No input is gathered, so no values are returned.
        return null;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getTitleString()
     */
    @Override
    public String getTitleString() {
        // No title text is shown.
        return "";
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getTitleValue()
     */
    @Override
    public String getTitleValue() {
        return "";
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#withSecondSeparator()
     */
    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getPrintConfiguration()
     */
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // No print configuration is used; the print step only triggers the send.
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred width is 0, so the width comes from the container, and the height is
            // that of the inherited components.
            return new Dimension(0, getInheritedComponentsHeight());
        }

        @Override
        public void layoutContainer(Container parent) {

            // The inherited components are laid out first; the label is then stretched from the
            // origin over the whole parent.
            layoutInheritedComponents(parent);

            field.setLocation(0, 0);
            field.setSize(parent.getWidth(), parent.getHeight());

        }

    }

}
