/*
 * Shows a confirmation text in a popup and, when the popup's print step starts, closes the invoice
 * that belongs to the row's flight. `startPrinting` hands a `ThreadSafeExecutable` to
 * `ThreadSafeLoader`. Its `loadData` reads the flight from the shared `node`, loads that flight's
 * invoice and saves it back with state `CLOSED`. It then reloads the flight and puts it into the
 * node. Once loading reports back through `remoteObjectLoaded`, the row panel `view` repaints its
 * cells. The popup takes no values, has no title and no print configuration; the inherited
 * progress and finished texts are set to the close wording.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.close;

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
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionCloseInvoiceComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    /**
     * Label that fills the popup area with the `Words.CloseInvoice` text.
     */
    private MultiLineTextLabel field;
    /**
     * Row node whose value is the `FlightLight` to act on. `loadData` reads this node and also
     * overwrites its value.
     */
    private Node node;
    /**
     * Row panel that is refreshed after the close has been loaded.
     */
    private final RowPanel<FlightLight> view;

    /**
     * @wbp.parser.constructor
     */
    public ActionCloseInvoiceComponent(Node node, RowModel model, RowPanel<FlightLight> view) {
        // Both flags go to the parent insert; the view container has to exist before the layout
        // and label are added to it.
        super(false, false);
        this.node = node;
        this.view = view;
        field = new MultiLineTextLabel(Words.CloseInvoice);
        this.getViewContainer().setLayout(new Layout());
        this.getViewContainer().add(field);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getProgressText()
     */
    @Override
    protected String getProgressText() {
        return Words.Close;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#getFinishedText()
     */
    @Override
    protected String getFinishedText() {
        return Words.Closed;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#startPrinting()
     */
    @Override
    protected void startPrinting() {
        // `startPrinting2` runs before the background job is handed off, so the parent's printing
        // step begins before any service call is made.
        this.startPrinting2();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // With no node, nothing is changed and the loader still receives null.
                if (node != null) {
                    FlightLight flight = (FlightLight) node.getValue();
                    InvoiceLight invoiceByFlight = ServiceManagerRegistry
                            .getService(InvoiceServiceManager.class).getInvoiceForFlight(new FlightReference(flight.getId())).getValue();
                    // Only an invoice that is neither `CLOSED` nor `CANCELLED` is closed. For
                    // example, an invoice that is already `CLOSED` is left as it is and the node
                    // is not touched.
                    if (invoiceByFlight.getState() != InvoiceStateE.CLOSED && invoiceByFlight.getState() != InvoiceStateE.CANCELLED) {
                        // The full invoice is fetched by its id, because the light form returned
                        // for the flight is not what `updateInvoice` takes.
                        InvoiceComplete invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
                                .getInvoice(new InvoiceReference(invoiceByFlight.getId())).getValue();
                        invoice.setState(InvoiceStateE.CLOSED);
                        invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).updateInvoice(invoice).getValue();
                        // The flight is read again after the update, so the row shows the server's
                        // current data for it rather than the copy it held before.
                        flight = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightLight(new FlightReference(flight.getId())).getValue();
                        // Old values are removed before the new flight is stored at index 0, and
                        // then `updateNode` spreads the change.
                        node.removeExistingValues();
                        node.setValue(flight, 0);
                        node.updateNode();
                    }
                }
                // Null is returned whether or not a change was made; the result reaches
                // `remoteObjectLoaded`.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names this component as the `RemoteLoader` that receives the result.
                return ActionCloseInvoiceComponent.this;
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
        // After the parent has handled the result, the row panel redraws its cells so the changed
        // flight becomes visible.
        view.refreshCells();
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert#removeInheritedComponents()
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // The label is hidden together with the inherited components, so it does not stay on
        // screen after they are removed.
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
        // No input is collected, so there are no values to return.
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
        // The title is left empty.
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
        // No print configuration is used; the "print" step here only runs the close.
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

            // The inherited components are laid out first; the label is then placed at the origin
            // and stretched over the whole parent.
            layoutInheritedComponents(parent);

            field.setLocation(0, 0);
            field.setSize(parent.getWidth(), parent.getHeight());

        }

    }

}
