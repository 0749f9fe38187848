/*
 * Shows, in a popup, the allergen info sheets already printed for one flight, read-only. When the
 * popup is attached, the component hides the inherited controls, shows a loading animation and
 * fetches the sheet list in the background. The `isLoadingRemains` flag routes the first loaded
 * result into a newly built sheets table. Later results go to the superclass. The nested layout
 * stacks the inherited controls on top and gives the table all remaining space.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.allergeninfosheetlist;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.AllergenInfoSheetListTable;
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

public class PrintAllergenInfoSheetListComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Node of the flight whose sheets are listed; its id drives the query and its outbound code
     * becomes the title value.
     */
    private final Node<FlightLight> currentFlight;

    /**
     * Stays null until the sheet list has arrived, which is why layout and hiding check it first.
     */
    private TitledItem<Table2> table;

    // true while the printed allergen sheets are being loaded
    private boolean isLoadingRemains = false;

    public PrintAllergenInfoSheetListComponent(final Node<FlightLight> currentNode) {
        super(false, false);
        currentFlight = currentNode;
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * The flag must be set before the load starts so that `remoteObjectLoaded` treats the result
     * as the sheet list. Only OK stays enabled while loading.
     */
    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        createComponents();
        isLoadingRemains = true;
        popup.enableOKButton(true);
        popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Asks the report service for the printed sheets by flight id and wraps the list
                // in a node for the table model.
                final FlightLight flight = currentFlight.getValue();
                final List<GeneralInfoSheetComplete> sheets =
                        ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                        .getPrintedAllergenSheets(new FlightReference(flight.getId())).getList();
                final Node<List<GeneralInfoSheetComplete>> n =
                        INodeCreator.getDefaultImpl().createNodes(sheets, false);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintAllergenInfoSheetListComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Handles only the first result after `setInnerPopUp`. A null value leaves the view unchanged
     * but still clears the flag. A pending error message only stops the animation.
     */
    @Override
    public void remoteObjectLoaded(final Node node) {
        if (isLoadingRemains) {
            if (node.getValue() != null) {
                if (errorMSG == null) {
                    removeAnimation(false);
                    // The table must exist before its model gets the node. `createComponents` then
                    // runs again so the new table is included.
                    createInners();
                    table.getElement().getModel().setNode(node);
                    createComponents();
                } else {
                    removeAnimation(true);
                }
            }
            // Cleared in every case, so any later result is passed to the superclass.
            isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (table != null) {
            table.setVisible(false);
        }
    }

    /**
     * Adds a new table to the view on each call; it is reached only once per load, while the flag
     * is set.
     */
    private void createInners() {
        table = new TitledItem<Table2>(new AllergenInfoSheetListTable(), Words.Sheets,
                TitledItem.TitledItemOrientation.NORTH);
        table.setIgnorePrefHeight(true);
        table.getElement().setRequestFocusOnAdd(true);
        getViewContainer().add(table);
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
        // Same flag as above: the text reads "Load…" until the sheet list has been handled.
        if (isLoadingRemains) {
            return "Load Allergen Info Sheets";
        }
        return "Print Allergen Info Sheets";
    }

    @Override
    public String getTitleValue() {
        return currentFlight.getChildNamed(FlightLight_.outboundCode).getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        popup.hidePopUp();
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

    /**
     * Places the inherited controls first, then a gap, then the table filling the rest of the
     * parent.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int cy = layoutInheritedComponents(parent);
            cy += border;

            if (table != null) {
                table.setLocation(0, cy);
                // For example, with inherited height 100, border 5 and parent height 400: the
                // table sits at y 105 and is 400 − 110 = 290 high.
                table.setSize(parent.getWidth(), parent.getHeight() - (cy + border));
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The table is left out of the preferred height; it only takes whatever space the
            // parent gives.
            final int h = getInheritedComponentsHeight() + border;

            return new Dimension(0, h);
        }

    }

}
