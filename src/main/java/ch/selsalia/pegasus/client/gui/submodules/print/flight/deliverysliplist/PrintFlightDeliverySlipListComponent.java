/*
 * Shows, in a print popup, the delivery slips already printed for one flight, without printing
 * anything itself. Attaching the popup through setInnerPopUp hides the inherited components, shows
 * a loading animation and starts a background load keyed by the flight's id. The result comes back
 * to remoteObjectLoaded, which builds the titled table, gives it the node and rebuilds the
 * components. The inner Layout stacks the table below the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.deliverysliplist;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.DeliverySlipFileListViewTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.GeneralInfoSheetComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintFlightDeliverySlipListComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node given by the caller; its value supplies the id for the slip query and its
     * outboundCode child the popup title value.
     */
    private final Node<FlightLight> currentFlight;

    /**
     * Stays null until a load succeeds, so the layout and removeInheritedComponents check it
     * before use.
     */
    private TitledItem<Table2> table;

    /**
     * True from the start of the load in setInnerPopUp until remoteObjectLoaded has handled its
     * result; it also picks the progress text.
     */
    private boolean isLoadingRemains = false;

    public PrintFlightDeliverySlipListComponent(final Node<FlightLight> currentNode) {
        super(false, false);

        this.currentFlight = currentNode;

        getViewContainer().setLayout(new Layout());

    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);

        // Components are created here with no table yet, and again in remoteObjectLoaded once the
        // table has been added.
        this.createComponents();

        // Set before the load starts so that its callback takes the first-load branch of
        // remoteObjectLoaded.
        this.isLoadingRemains = true;
        this.popup.enableOKButton(true);
        this.popup.enableCancelButton(false);
        this.removeInheritedComponents();

        this.ensureAnimation(Words.LoadData);

        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Fetches the printed delivery slips for the flight's id from
                // FlightReportServiceManager and wraps the list in a node for the table model.
                final FlightLight flight = PrintFlightDeliverySlipListComponent.this.currentFlight.getValue();
                final List<GeneralInfoSheetComplete> sheets =
                        ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                                .getPrintedFlightDeliverySlips(new FlightReference(flight.getId())).getList();
                final Node<List<GeneralInfoSheetComplete>> n =
                        INodeCreator.getDefaultImpl().createNodes(sheets, false);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintFlightDeliverySlipListComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);

    }

    @Override
    public void remoteObjectLoaded(final Node node) {
        if (this.isLoadingRemains) {
            if (node.getValue() != null) {
                if (this.errorMSG == null) {
                    this.removeAnimation(false);
                    this.createInners();
                    this.table.getElement().getModel().setNode(node);
                    this.createComponents();
                } else {
                    this.removeAnimation(true);
                }
            }
            // Cleared whatever the outcome, so a null or failed load is not retried here and later
            // callbacks pass to the superclass.
            this.isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.table != null) {
            this.table.setVisible(false);
        }
    }

    /**
     * Called only from the successful first-load branch, and the flag is cleared right after, so
     * at most one table is added per popup. Ignoring preferred height lets Layout stretch the
     * table into the space left.
     */
    private void createInners() {
        this.table = new TitledItem<>(new DeliverySlipFileListViewTable(), Words.Sheets, TitledItem.TitledItemOrientation.NORTH);
        this.table.setIgnorePrefHeight(true);
        this.table.getElement().setRequestFocusOnAdd(true);
        getViewContainer().add(this.table);
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    protected String getFinishedText() {
        return "Printing List is not yet supported";
    }

    @Override
    protected String getProgressText() {
        if (this.isLoadingRemains) {
            return "Load Delivery Slips";
        } else {
            return "Print Delivery Slip";
        }
    }

    @Override
    public String getTitleValue() {
        return this.currentFlight.<String> getChildNamed(FlightLight_.outboundCode).getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        this.popup.hidePopUp();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            int cy = PrintFlightDeliverySlipListComponent.this.layoutInheritedComponents(parent);

            cy += PrintFlightDeliverySlipListComponent.this.border;

            if (PrintFlightDeliverySlipListComponent.this.table != null) {
                PrintFlightDeliverySlipListComponent.this.table.setLocation(0, cy);
                PrintFlightDeliverySlipListComponent.this.table.setSize(parent.getWidth(),
                        parent.getHeight() - (cy + PrintFlightDeliverySlipListComponent.this.border));

            }

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            final int h =
                    PrintFlightDeliverySlipListComponent.this.getInheritedComponentsHeight() + PrintFlightDeliverySlipListComponent.this.border;

            return new Dimension(0, h);
        }

    }
}
