/*
 * Loads the article batches still left uncounted in one store of an inventory, shows them in a
 * three-column table and starts a server-side print of those batches. Attaching the popup starts
 * an asynchronous load through ThreadSafeLoader. The result comes back through remoteObjectLoaded,
 * where the isLoadingRemains flag separates this first load from later callbacks, which go to the
 * parent class. startPrinting fills the print configuration with the store and inventory and asks
 * the inventory service to print. The outer layout stacks the table below the inherited
 * components, and each row places its three cells by the model's column widths.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.InventoryPrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintRemainsPopupInsert extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Tree node for the store being inventoried; it must have children named "store" (a
     * StoreLight) and "store-code" (a String), and its grandparent's value must be an
     * InventoryLight.
     */
    private Node currentStock;

    private InventoryReference inventory;

    private TitledItem<Table2> table;

    /**
     * True from setInnerPopUp until the first remoteObjectLoaded callback; it also selects the
     * progress text.
     */
    private boolean isLoadingRemains = false;

    public PrintRemainsPopupInsert(Node currentStock, InventoryReference inventoryReference) {
        super(true, false);
        this.currentStock = currentStock;
        this.inventory = inventoryReference;
        // The view container gets the nested Layout, which places the table once it exists.
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 newInnerPopUp) {
        // The parent's setup runs first, and the load starts only after it. OK and Cancel stay
        // disabled while loading; Cancel comes back only after a successful load, and nothing in
        // this class turns OK back on.
        super.setInnerPopUp(newInnerPopUp);
        newInnerPopUp.enablePreviewButton();
        // createComponents runs here without a table and again in remoteObjectLoaded after the
        // table has been added.
        createComponents();
        this.isLoadingRemains = true;
        this.popup.enableOKButton(false);
        this.popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The store comes from the "store" child and the inventory from two levels up the
                // node tree.
                List<ArticleChargeBatchComplete> charge = ServiceManagerRegistry.getService(
                        InventoryServiceManager.class).getRemainingArticleBatches(
                        (StoreLight) currentStock.getChildNamed("store").getValue(),
                        (InventoryLight) currentStock.getParent().getParent().getValue()).getList();
                // A null list is turned into a ClientServerCallException rather than an empty
                // table.
                if (charge != null) {
                    return INodeCreator.getDefaultImpl().createNodes(charge, true);
                }
                throw new ClientServerCallException(Words.ErrorWhileLoadArticleCharges);
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintRemainsPopupInsert.this;
            }

            @Override
            public long getID() {
                // Both loaders in this class report the same ID of 0.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return new InventoryPrintConfigurationComplete();
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        if (this.isLoadingRemains) {
            // With no error, the table is built and filled from the loaded nodes; with an error,
            // the animation is removed and no table is created.
            if (this.errorMSG == null) {
                removeAnimation(false);
                createInners();
                // Each child of the loaded node becomes a row through the TableRowImpl factory set
                // in createInners.
                this.table.getElement().getModel().setNode(node);
                createComponents();
                this.popup.enableCancelButton(true);
            } else {
                removeAnimation(true);
            }
            // Cleared on both paths, so later callbacks, such as the one for the print request, go
            // to the parent class.
            this.isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // The table is still null until the first successful load.
        if (this.table != null) {
            this.table.setVisible(false);
        }
    }

    private void createInners() {
        // Runs only after a successful load, so every user of the table field must handle null.
        this.table = new TitledItem<Table2>(new Table2(false, null, true, false), Words.UncountedBatches,
                TitledItem.TitledItemOrientation.NORTH);
        this.table.setIgnorePrefHeight(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Position, null, null, null, "", 180, 180, 180));
        columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 80, 80, 80));
        // Only the article column takes extra width; position and amount keep their fixed widths.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);
        this.table.getElement().setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));
        this.table.setProgress(1);
        add(this.table);
    }

    @Override
    public String getTitleString() {
        return Words.StoreName;
    }

    @Override
    protected String getFinishedText() {
        return Words.NotSupportedYet;
    }

    @Override
    protected String getProgressText() {
        if (this.isLoadingRemains) {
            return Words.LoadStoreData;
        }
        return Words.PrintRemainingArticlesInStore;
    }

    @Override
    public String getTitleValue() {
        // The store code node's value is cast straight to String.
        return (String) this.currentStock.getChildNamed("store-code").getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The config node must hold an InventoryPrintConfigurationComplete, the type that
                // getPrintConfiguration creates.
                InventoryPrintConfigurationComplete config = (InventoryPrintConfigurationComplete) configNode
                        .getValue();
                config.setStore(new StoreReference(((StoreLight) currentStock.getChildNamed("store")
                        .getValue()).getId()));
                config.setItem(inventory);
                // The service receives the store and inventory directly, not the filled
                // configuration.
                ServiceManagerRegistry.getService(InventoryServiceManager.class).printRemainingInventoryBatches(
                        new StoreReference(((StoreLight) currentStock.getChildNamed("store").getValue())
                                .getId()), inventory);
                // A null result reaches remoteObjectLoaded with the flag already false, so the
                // parent class handles it.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintRemainsPopupInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Object[] getValues(PopupAction action) {
        // No action returns any values from this popup.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component comp) {
        return super.isInnerComponent(comp);
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // The table sits one border below the inherited components and fills the rest of the
            // parent, minus a border on every side. For example, with a 400x300 parent and
            // inherited height 60, cy becomes 70, and the table goes to (10, 70) with size
            // 380x220.
            int cy = layoutInheritedComponents(parent);
            cy += border;
            if (table != null) {
                table.setLocation(border, cy);
                table.setSize(parent.getWidth() - (2 * border),
                        parent.getHeight() - (cy + border));
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // This local border shadows the layout's own field. The preferred height is the
            // inherited height plus 10 + 200 + 10, and the width is left at 0.
            int border = 10;
            int h = getInheritedComponentsHeight();

            h += border;
            int componentH = 200;
            h += componentH;
            h += border;

            return new Dimension(0, h);
        }
    }

    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel article;

        private TextLabel storePosition;

        private QuantityRenderer quantity;

        public TableRowImpl(Table2RowModel newModel) {
            super(newModel);
            // Every row node must have children named "charge-basicArticle", "position" and
            // "quantity".
            this.article = new TextLabel(newModel.getNode().getChildNamed("charge-basicArticle"),
                    ConverterRegistry.getConverter(BasicArticleConverter.class));
            this.storePosition = new TextLabel(newModel.getNode().getChildNamed("position"),
                    ConverterRegistry.getConverter(StorePositionConverter.class));
            this.quantity = new QuantityRenderer(newModel.getNode().getChildNamed("quantity"));

            this.article.setProgress(1);
            this.storePosition.setProgress(1);
            this.quantity.setProgress(1);
            setLayout(new Layout());
            add(this.article);
            add(this.storePosition);
            add(this.quantity);
        }

        @Override
        public void kill() {
            // The guard keeps a second kill from reaching the child renderers again.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.article.kill();
            this.storePosition.kill();
            this.quantity.kill();
        }

        @Override
        public List<Component> getFocusComponents() {
            // The rows offer no focus components.
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 0 yields the article node's "number" value rather than the displayed label
            // text. Columns 1 and 2 yield the shown text, and any other index yields null.
            switch (column) {
                case 0:
                    return this.article.getNode().getChildNamed("number").getValue();
                case 1:
                    return this.storePosition.getText();
                case 2:
                    return this.quantity.getText();
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            this.article.setEnabled(isEnabled);
            this.storePosition.setEnabled(isEnabled);
            this.quantity.setEnabled(isEnabled);
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Every row takes the table's default row height, whatever its content.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // The cells run left to right, each starting at the sum of the previous column
                // widths and inset by the cell padding on both sides. For example, with widths 40,
                // 180, 80 and padding 2, the article sits at x=2 with width 36, the position at
                // x=42 with width 176, and the quantity at x=222 with width 76.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                article.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2));
                article.setSize(w - 2 * getCellPadding(),
                        (int) article.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                storePosition.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - storePosition.getPreferredSize().getHeight()) / 2));
                storePosition.setSize(w - 2 * getCellPadding(),
                        (int) storePosition.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                quantity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2));
                quantity.setSize(w - 2 * getCellPadding(),
                        (int) quantity.getPreferredSize().getHeight());
            }

        }

    }
}
