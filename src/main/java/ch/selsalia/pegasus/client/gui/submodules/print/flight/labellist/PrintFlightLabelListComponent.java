/*
 * Lists the label sheets already printed for one flight in a table inside a print popup. When the
 * popup is attached, setInnerPopUp shows a loading animation and starts a background load of the
 * sheets through the flight report service. The isLoadingRemains flag sends the first
 * remoteObjectLoaded to build the table and later ones to the inherited handler. No printing is
 * offered: getPrintConfiguration returns null, startPrinting only hides the popup, and the
 * finished text states that printing lists is not supported.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.labellist;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.LabelListTable;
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

public class PrintFlightLabelListComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private final Node<FlightLight> currentFlight;
    private TitledItem<Table2> table;
    /**
     * True from the start of the sheet load until its result arrives; it also selects the progress
     * text.
     */
    private boolean isLoadingRemains = false;

    /**
     * @param currentNode current selected Flight
     */
    public PrintFlightLabelListComponent(final Node<FlightLight> currentNode) {
        super(false, false);
        this.currentFlight = currentNode;
        // The custom Layout stacks the inherited components above the sheet table.
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        createComponents();
        this.isLoadingRemains = true;
        // Only OK is enabled, and its action, startPrinting, just hides the popup.
        this.popup.enableOKButton(true);
        this.popup.enableCancelButton(false);
        // Runs before the table exists, which is why the override null-checks the table.
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                FlightLight flight = PrintFlightLabelListComponent.this.currentFlight.getValue();
                FlightReportServiceManager rSevice = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class);
                // The server is queried with a reference built from the flight id alone. The list
                // is then wrapped into a node with createNodes(sheets, false), and getInvoker
                // hands that node to this component's remoteObjectLoaded.
                List<GeneralInfoSheetComplete> sheets = rSevice.getPrintedLabelSheets(new FlightReference(flight
                        .getId())).getList();
                Node<List<GeneralInfoSheetComplete>> n = INodeCreator.getDefaultImpl().createNodes(sheets, false);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintFlightLabelListComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(final Node node) {
        // The first result is handled here. A null value leaves the popup unchanged, and a
        // recorded errorMSG removes the animation with true without building the table.
        if (this.isLoadingRemains) {
            if (node.getValue() != null) {
                if (this.errorMSG == null) {
                    removeAnimation(false);
                    // The table must exist before its model receives the node. createComponents is
                    // called a second time after it is in place.
                    createInners();
                    this.table.getElement().getModel().setNode(node);
                    createComponents();
                } else {
                    removeAnimation(true);
                }
            }
            // Cleared even when the value is null, so any later call goes to the inherited
            // handler.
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

    private void createInners() {
        // Runs once per successful load. The table ignores its preferred height, so its size comes
        // only from the layout.
        this.table = new TitledItem<Table2>(new LabelListTable(), Words.Sheets, TitledItem.TitledItemOrientation.NORTH);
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
        // Reads the outbound code through the node's child rather than the DTO. This needs that
        // child to exist and hold a String.
        return this.currentFlight.getChildNamed(FlightLight_.outboundCode).getValue();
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
            // Example: inherited components ending at cy = 40 with border 10 place the table at y
            // = 50. In a parent 300 high, the table is 300 - (50 + 10) = 240 high.
            int cy = layoutInheritedComponents(parent);
            cy += border;

            if (PrintFlightLabelListComponent.this.table != null) {
                PrintFlightLabelListComponent.this.table.setLocation(0, cy);
                PrintFlightLabelListComponent.this.table.setSize(parent.getWidth(), parent.getHeight() - (cy + border));
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred size counts only the inherited components plus one border, with width
            // 0. The table takes whatever space the parent leaves.
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }

    }

}
