/*
 * A popup lists one store's stock-consumption transactions in a pageable table and lets the user
 * book each one back into a chosen store position. setInnerPopUp raises isLoadingLatest and calls
 * remoteObjectLoaded(null) directly, which builds the table and starts its default search. The
 * table's filterValueChanged turns each search into a StockTransactionSearchConfiguration limited
 * to this store and to STOCKCONSUMPTION, newest first. Each result row is a TableRowImpl showing
 * date, charge, article name, quantity, a store position box and a save button. The button runs
 * saveRestore on ThreadSafeLoader and searches again on success.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.restore;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TableSearchStateListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.SaveButton;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StockTransactionSearchAlgorithm2;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RestoreConsumedStockActionComponent extends DefaultScrollablePrintPopup2<StoreLight> implements TableSearchStateListener {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the first flagged remoteObjectLoaded call builds it, which is why setEnabled,
     * removeInheritedComponents and the outer Layout test for null.
     */
    PageableTable2 table;

    /**
     * True only between setInnerPopUp and the remoteObjectLoaded call it makes, so that one call
     * builds the table and every later call goes to the superclass.
     */
    private boolean isLoadingLatest = false;

    /**
     * Node holding the store whose consumptions are shown; its value is cast to StoreReference for
     * the search and gives the title its code.
     */
    private final Node<StoreLight> store;

    public RestoreConsumedStockActionComponent(Node<StoreLight> currentNode) {
        super(false, false, false, false, false, null);
        this.store = currentNode;
        // Replaces the view container's layout so the table fills the space left below the
        // inherited components.
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
        this.isLoadingLatest = true;
        this.remoteObjectLoaded(null);
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        if (this.isLoadingLatest) {
            removeAnimation(false);
            createComponents();
            createInners();
            // Marks the Date column as sorted in the table; the request itself always asks for
            // DATE descending in filterValueChanged.
            this.table.setSortedColumn(0);
            this.table.setSortDirection(true);
            this.table.getModel().setNode(new ViewNode("transactions"));
            popup.enableCancelButton(true);
            this.table.invokeDefaultSearch();
            this.isLoadingLatest = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.table != null) {
            table.setVisible(false);
        }
    }

    private void createInners() {
        // The anonymous subclass fixes the search algorithm and builds its own search request
        // instead of reading filter fields.
        table = new PageableTable2("", true, true, false) {

            private static final long serialVersionUID = 1L;

            @Override
            public SearchAlgorithm getSearchAlgorithm() {
                return SearchAlgorithmRegistry.getSearchAlgorithm(StockTransactionSearchAlgorithm2.class);
            }

            @Override
            public void fillFilterChain() {
            }

            @Override
            public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
                StockTransactionSearchConfiguration c2;
                c2 = new StockTransactionSearchConfiguration();
                c2.setNumResults(this.numberOfShownResults);
                c2.setStore((StoreReference) RestoreConsumedStockActionComponent.this.store.getValue());
                c2.setType(StockTransactionTypeE.STOCKCONSUMPTION);

                c2.setSortDirection(SortDirection.DESCENDING);
                c2.setSortColumn(StockTransactionSearchConfiguration.TRANSACTION_COLUMN.DATE);
                // The pagination counts pages from 1, the configuration from 0. Page 3 becomes 2,
                // and a current page of 0 gives -1, which is clamped to 0 below.
                c2.setPageNumber(this.pagination.getCurrentPage() - 1);
                if (c2.getPageNumber() < 0) {
                    c2.setPageNumber(0);
                }
                return c2;
            }
        };
        // Registers for search start and finish events; both handlers in this class are empty.
        this.table.addTableSearchStateListener(this);
        // Six columns whose order must match the widget order in InnerLayout and the indices in
        // getObject4Column.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The date column gets the standard date-time width plus padding on both sides.
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding()));
        columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", TableColumnInfo.priceColumnWidth));
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", TableColumnInfo.priceColumnWidth));
        columns.add(new TableColumnInfo(Words.Target, null, null, null, "", 40, Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(Words.Restore, null, null, null, "", 42));
        // Only Name and Target get an xExpand of 0.5 each, so any extra width is split equally
        // between them while the other four keep their widths.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.5);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.5);
        columns.get(5).setxExpand(0.0);
        // Factory the model calls to build one TableRowImpl per result row.
        table.setModel(new Table2Model(columns, (model) -> {
            return new TableRowImpl(model);
        }));
        getViewContainer().add(table);
    }

    @Override
    public String getTitleString() {
        return Words.Store;
    }

    @Override
    public void insertElements() {
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void popupClosed() {
        super.popupClosed();
    }

    @Override
    protected String getProgressText() {
        return Words.getFirstCapitalLetter(Words.Print);
    }

    @Override
    public String getTitleValue() {
        return this.store.getValue().getCode();
    }

    @Override
    protected void setEnabledFromRemoteLoad(boolean isEnabled) {
    }

    /**
     * The job's loadData makes no remote call and returns a Boolean node set to true, with this
     * component as invoker and ID 0.
     */
    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable result = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return RestoreConsumedStockActionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return result;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if (this.table != null) {
            this.table.setEnabled(isEnabled);
        }
        super.setEnabled(isEnabled);
    }

    @Override
    public BatchJob createBatchJob(Node value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public void searchStarted() {
    }

    @Override
    public void searchFinished() {
    }

    @Override
    public boolean isInnerComponent(Component c) {
        if (super.isInnerComponent(c)) {
            return true;
        }
        if (this.table.isInnerComponent(c)) {
            return true;
        }
        return false;
    }

    /**
     * Stacks the table below the inherited components and gives it all the remaining space.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // With a 600x400 parent, border 5 and inherited components ending at 80, the table is
            // placed at (5, 85) with size 590x310.
            int cy = layoutInheritedComponents(parent);
            cy += border;
            if (table != null) {
                table.setLocation(border, cy);
                table.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (cy + border));
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The table adds nothing to the preferred height, which covers only the inherited
            // components plus one border, with width 0.
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }
    }

    @Override
    public Node getCurrentNode() {
        return this.store;
    }

    /**
     * One row per consumption transaction. The node of its row model holds a
     * StockConsumptionComplete, which is read for the labels and for the restore call.
     */
    class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel when;

        private TextLabel charge;

        private TextLabel name;

        private QuantityRenderer quantity;

        /**
         * Shadows the outer store node: in this class store is the position box, and the outer
         * node is reached through RestoreConsumedStockActionComponent.this.store.
         */
        private StorePositionSearchBox store;

        private SaveButton saveButton;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Each label is bound to a child of the row node and is formatted by a converter from
            // the registry.
            this.when = new TextLabel(m.getNode().getChildNamed(StockTransactionComplete_.date),
                    ConverterRegistry.getConverter(DateTimeConverter.class));

            // The charge number is reached through the path charge, then number, and is shown with
            // the integer converter.
            this.charge = new TextLabel(
                    m.getNode().getChildNamed(new DtoField[] {StockConsumptionComplete_.charge, ArticleChargeLight_.number}),
                    ConverterRegistry.getConverter(IntegerConverter.class));

            // The article name follows charge, basicArticle and name and has no converter.
            this.name = new TextLabel(m.getNode()
                    .getChildNamed(new DtoField[] {StockConsumptionComplete_.charge,
                            ArticleChargeLight_.basicArticle, BasicArticleLight_.name}));

            this.quantity = new QuantityRenderer(m.getNode().getChildNamed(StockTransactionComplete_.amount),
                    ConverterRegistry.getConverter(QuantityConverter2Decimal.class));

            this.store = new StorePositionSearchBox();
            // The cast matches the STOCKCONSUMPTION type the search is limited to.
            StockConsumptionComplete value = (StockConsumptionComplete) m.getNode().getValue();
            // The position box starts at the transaction's own store position, so the user can
            // restore there directly or choose another.
            Node<StorePositionLight> storeNode = INodeCreator.getDefaultImpl().getNode4DTO(value.getStorePosition(), false, true);
            this.store.setNode(storeNode);

            this.saveButton = new SaveButton();
            // With no position chosen, the handler shows an error and stops. Otherwise it locks
            // the table, shows a loading animation and runs the restore on ThreadSafeLoader.
            this.saveButton.addButtonListener((source, x, y) -> {
                if (this.store.getPositionNode().getValue() == null) {
                    InnerPopupFactory.showErrorDialog(Words.NoStorePositionSelected, RestoreConsumedStockActionComponent.this);
                    return;
                }
                // The table stays disabled for the whole server call, so no second restore can
                // start. Both the success and the error callback enable it again.
                RestoreConsumedStockActionComponent.this.table.setEnabled(false);
                RestoreConsumedStockActionComponent.this.table.showLoadingAnimation(Words.Restore);
                ThreadSafeExecutable run = new ThreadSafeExecutable() {
                    @Override
                    public Node<?> loadData() throws Exception {
                        saveRestore();
                        return null;
                    }
                    @Override
                    public RemoteLoader getInvoker() {
                        return new RemoteLoader() {
                            @Override
                            public void remoteObjectLoaded(Node<?> node) {
                                // On success a message dialog is shown, the table is unlocked and
                                // the default search runs again so the list matches the server.
                                ScreenValidationObject consumption_restored = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, "Consumption restored");
                                InnerPopupFactory.showDialog(ScreenValidationObject.createList(consumption_restored),
                                        "Success", "", "", null, RestoreConsumedStockActionComponent.this,
                                        PopupType.NORMAL);
                                RestoreConsumedStockActionComponent.this.table.setEnabled(true);
                                RestoreConsumedStockActionComponent.this.table.hideLoadingAnimation();
                                RestoreConsumedStockActionComponent.this.table.invokeDefaultSearch();
                            }

                            @Override
                            public void errorOccurred(ClientException exception) {
                                InnerPopupFactory.showErrorDialog(exception,
                                        RestoreConsumedStockActionComponent.this);
                                RestoreConsumedStockActionComponent.this.table.setEnabled(true);
                                RestoreConsumedStockActionComponent.this.table.hideLoadingAnimation();
                            }
                        };
                    }
                    @Override
                    public long getID() {
                        return 0;
                    }
                };
                ThreadSafeLoader.run(run);

            });
            // Children are added in column order; InnerLayout places each one by its column index.
            setLayout(new InnerLayout());
            add(this.when);
            add(this.charge);
            add(this.name);
            add(this.quantity);
            add(this.store);
            add(this.saveButton);
        }

        @Override
        public boolean isInnerComponent(Component c) {
            if (super.isInnerComponent(c)) {
                return true;
            }
            if (this.store.isInnerComponent(c)) {
                return true;
            }
            return false;
        }

        /**
         * Runs on the loader thread once the save button has checked that a position is selected.
         * A failed server call is thrown on, so the loader reports it through errorOccurred.
         */
        final void saveRestore() throws ClientServerCallException {
            StockConsumptionComplete transaction = (StockConsumptionComplete) this.model.getNode().getValue();
            StorePositionLight position = this.store.getPositionNode().getValue();
            ServiceManagerRegistry.getService(SupplyServiceManager.class).restoreTransaction(transaction, position);
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return this.model.getNode().getChildNamed("date").getValue();
                case 1:
                    return this.charge.getText();
                case 2:
                    return this.name.getText();
                case 3:
                    return this.quantity.getText();
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            this.when.setEnabled(isEnabled);
            this.charge.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.quantity.setEnabled(isEnabled);
            this.store.setEnabled(isEnabled);
            this.saveButton.setEnabled(isEnabled);
            super.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.when.kill();
            this.charge.kill();
            this.name.kill();
            this.quantity.kill();
            this.store.kill();
            this.saveButton.kill();
            this.when = null;
            this.charge = null;
            this.name = null;
            this.quantity = null;
            this.store = null;
            this.saveButton = null;
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The height is always the default row height; the width comes from the table, not
                // from this row.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.when.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.when.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.when.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.when.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.charge.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.charge.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.charge.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.charge.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(2);
                TableRowImpl.this.name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.name.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.name.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(3);
                TableRowImpl.this.quantity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.quantity.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.quantity.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(4);
                TableRowImpl.this.store.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.store.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.store.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(5);
                // Records where the Restore column starts before the save button is placed in it.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.saveButton.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.saveButton.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.saveButton.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.saveButton.getPreferredSize().getHeight());
            }
        }
    }
}
