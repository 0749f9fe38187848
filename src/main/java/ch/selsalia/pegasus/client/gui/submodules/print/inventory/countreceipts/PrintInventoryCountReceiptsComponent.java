/*
 * A popup insert that loads and lists the count receipts of one inventory. Once the popup is
 * attached, it shows a loading animation and starts a background load through the inventory report
 * service. remoteObjectLoaded is routed by the isLoadingRemains flag: the first result builds a
 * titled table, fills it with the loaded receipt nodes and rebuilds the components, and later
 * results go to the base class. Printing only hides the popup, and the finished text states that
 * list printing is not supported.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.countreceipts;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.InventoryCountReceiptsViewTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCountReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintInventoryCountReceiptsComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Inventory whose receipts are listed; its value is cast to InventoryLight for the id, and its
     * name child gives the title value.
     */
    private final Node<InventoryLight> inv;

    /**
     * Created only after a successful load, so it is null until then; the layout and
     * removeInheritedComponents both check for that.
     */
    private TitledItem<Table2> table;

    /**
     * True from the start of the load until its result arrives; it routes that result to the local
     * handler and selects the loading progress text.
     */
    private boolean isLoadingRemains = false;

    public PrintInventoryCountReceiptsComponent(Node<InventoryLight> currentNode) {
        super(false, false);
        this.inv = currentNode;
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        createComponents();
        // The flag is set before the load starts so that the result, which arrives through
        // remoteObjectLoaded, is handled here and not by the base class.
        isLoadingRemains = true;
        // During loading OK stays enabled and Cancel is disabled; the inherited components are
        // removed and replaced by the loading animation.
        popup.enableOKButton(true);
        popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                InventoryLight inventory = inv.getValue();
                InventoryReportServiceManager man = ServiceManagerRegistry
                        .getService(InventoryReportServiceManager.class);
                // Receipts are requested with a reference built only from the inventory id.
                List<InventoryCountReceiptComplete> sheets = man.getInventoryCountReceipts(
                        new InventoryReference(inventory.getId())).getList();
                // The receipt list is wrapped into a node list, which is later set as the table
                // model's node.
                Node<List<InventoryCountReceiptComplete>> n = INodeCreator.getDefaultImpl().createNodes(
                        sheets, false);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintInventoryCountReceiptsComponent.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        // With the flag set: a null value leaves the view unchanged, an error message ends the
        // animation with true, and otherwise the table is built and filled.
        if (this.isLoadingRemains) {
            if (node.getValue() != null) {
                if (this.errorMSG == null) {
                    removeAnimation(false);
                    // The table is created before setNode because it is null until this point;
                    // createComponents then adds the inherited components back.
                    createInners();
                    this.table.getElement().getModel().setNode(node);
                    createComponents();
                } else {
                    removeAnimation(true);
                }
            }
            // Cleared in every outcome, so any later loaded result goes to the base class.
            this.isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // The table is hidden rather than removed; the null check covers calls made before the
        // first successful load.
        if (this.table != null) {
            this.table.setVisible(false);
        }
    }

    private void createInners() {
        this.table = new TitledItem<Table2>(new InventoryCountReceiptsViewTable(), Words.Sheets,
                TitledItem.TitledItemOrientation.NORTH);
        // Ignores the table's own preferred height, so its size comes from the Layout below.
        this.table.setIgnorePrefHeight(true);
        this.table.getElement().setRequestFocusOnAdd(true);
        getViewContainer().add(this.table);
    }

    @Override
    public String getTitleString() {
        return Words.Inventory;
    }

    @Override
    protected String getFinishedText() {
        return "Printing List is not yet supported";
    }

    @Override
    protected String getProgressText() {
        // While loading, the progress text names the loading step; afterwards it names printing.
        if (this.isLoadingRemains) {
            return "Load Inventory Count Receipts";
        } else {
            return "Print Inventory Count Receipts";
        }
    }

    public String getTitleValue() {
        return this.inv.getChildNamed(InventoryLight_.name).getValue();
    }

    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        // No print request is made here; starting a print only closes the popup.
        popup.hidePopUp();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    public boolean isClosableWithEnter() {
        return true;
    }

    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {

        /**
         * The table fills the full width and the height left below the inherited components and
         * two borders. For example, parent height 400, cy 120 and border 10 give cy 130 and table
         * height 400 - 140 = 260.
         */
        public void layoutContainer(Container parent) {
            int cy = layoutInheritedComponents(parent);
            cy += border;
            if (table != null) {
                table.setLocation(0, cy);
                table.setSize(parent.getWidth(), parent.getHeight() - (cy + border));
            }
        }

        /**
         * The preferred size leaves out the table, with width 0, so the table only receives
         * whatever space the popup gives.
         */
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            return new Dimension(0, h);
        }
    }

}
