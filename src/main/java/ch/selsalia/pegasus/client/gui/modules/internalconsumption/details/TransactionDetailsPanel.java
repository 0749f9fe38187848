/*
 * Shows the movements of an internal consumption as table rows, one row per movement. Open
 * movements let the user pick an origin store and position, a destination, and whether to perform
 * the movement. Performed movements show their origin and destination read-only. setNode reads the
 * consumption's process flag to decide whether quantities are editable, then hands the movement
 * list to the table, which builds a TableRowImpl per row through generateView. Each row fills its
 * origin store choices from the article's position-to-stock map in stockHash, or loads that map in
 * the background; choosing a store narrows the positions, and choosing a position shows that
 * position's stock.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransactionDetailsPanel extends TableDetailsPanel<InternalConsumptionLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Set to true in the constructor when CompanyUtil.isNoPro holds for the system settings value;
     * otherwise it stays false.
     */
    boolean moveFromClosedStore = false;

    /**
     * True when the panel's rights provider grants write access to RE_PERFORM_TRANSACTIONS; it is
     * read once, in the constructor.
     */
    private boolean rebookAllowed = false;

    /**
     * Set per consumption in setNode: false when the process flag is Boolean.TRUE, true otherwise,
     * including null. Rows read it in their constructor to choose between an editable amount box
     * and a read-only label.
     */
    private boolean showQuantity;

    /**
     * Stock per article, keyed by store position. loadArticleStore, updatePosition and updateStock
     * look up the row's article here.
     */
    Map<BasicArticleComplete, Map<StorePositionLight, StoreQuantityComplete>> stockHash =
            new HashMap<BasicArticleComplete, Map<StorePositionLight, StoreQuantityComplete>>();

    public TransactionDetailsPanel(RowEditor<InternalConsumptionLight> editor, RDProvider provider) {
        super(editor, provider);

        boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());

        if (isNoPro) {
            this.moveFromClosedStore = true;
        }
        this.rebookAllowed =
                provider.isWritable(InternalConsumptionAccess.RE_PERFORM_TRANSACTIONS);
        setTitleText(Words.Transactions);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The checkbox column is as wide as the checkbox plus cell padding on both sides. The same
        // value tw is passed for all three width arguments.
        int tw = CheckBox.getPreferredWidth() + 2 * table.getCellPadding();
        // Column order must match the indexes 0 to 4 that TableRowImpl.Layout reads: article,
        // amount, origin, destination, commit checkbox. Article, origin and destination carry
        // weights 0.4, 0.3 and 0.3, while amount and checkbox carry 0.
        columns.add(new TableColumnInfo(0.4d, 0d, Words.Article, null, null, null, "", 200, 200, 200)); //$NON-NLS-1$
        columns.add(new TableColumnInfo(0.0d, 0d, Words.Amount, null, null, null, "", 180, 180, 180)); //$NON-NLS-1$
        columns.add(new TableColumnInfo(0.3d, 0d, Words.Origin, null, null, null, "", 70, 70, 70)); //$NON-NLS-1$
        columns.add(new TableColumnInfo(0.3d, 0d, Words.Destination, null, null, null, "", 70, 70, 70)); //$NON-NLS-1$
        columns.add(new TableColumnInfo(0.0d, 0d, Words.TryToCheckout, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // The table gets the same rights provider as the panel.
        table.setProvider(provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {

    }

    @Override
    public void childRemoved() {

    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        Table2RowPanel rowPanel = new TableRowImpl(model);
        // Rows draw no table control skin; each row places its own controls through its Layout.
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
        return rowPanel;
    }

    /**
     * One row per consumption movement. Open movements (transactionPerformed not TRUE) get an
     * origin store combo, an origin position combo, a stock label, a destination search box and a
     * commit checkbox. Performed movements get read-only origin and destination labels taken from
     * the movement's transaction. Fields of the branch not taken stay null, which is why
     * setEnabled, kill, updateStore and Layout check them.
     */
    class TableRowImpl extends Table2RowPanel implements ItemListener, ButtonListener {
        // The panel this row belongs to, for the row's loaders.
        final TransactionDetailsPanel panel = TransactionDetailsPanel.this;


        private static final long serialVersionUID = 1L;

        /**
         * Bound to the PERFORM_IT child of the row node; null for performed movements.
         */
        private CheckBox commitTransaction;

        /**
         * Store choice for the origin. It is bound to a fresh DTOProxyNode, so only its selection
         * matters, and that selection feeds updatePosition.
         */
        private ComboBox orgStore;

        /**
         * Bound to the row's originPosition node, so picking a position writes it into the
         * movement.
         */
        private ComboBox orgPosition;

        /**
         * Shows the stock quantity of the chosen origin position. It starts with no node until
         * updateStock binds one.
         */
        private TextLabel stock;

        private StorePositionSearchBox destination;

        private TextLabel articleName;

        /**
         * Either an InputComboBox2 for amount and unit, or a read-only TextLabel, depending on
         * showQuantity.
         */
        private Component articleAmount;

        private TextLabel originStore;

        private TextLabel destinationStore;

        /**
         * Info button whose popup text updatePackingTable installs.
         */
        private InfoButton packagingTable;

        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            setLayout(new Layout());

            this.articleName = new TextLabel(rowModel.getNode().getChildNamed(InternalConsumptionMovementComplete_.article),
                    ConverterRegistry.getConverter(BasicArticleConverter.class));

            // The editable box writes amount and unit into the movement's quantity. Its units are
            // limited to those ArticleToolkit allows for the row's article.
            if (showQuantity) {
                this.articleAmount = new InputComboBox2(
                        rowModel.getNode().getChildNamed(new DtoField[]{InternalConsumptionMovementComplete_.quantity, StoreQuantityComplete_.amount}),
                        rowModel.getNode().getChildNamed(new DtoField[]{InternalConsumptionMovementComplete_.quantity, StoreQuantityComplete_.unit}),
                        InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
                ((InputComboBox2) this.articleAmount).setPossibleUnits(INodeCreator.getDefaultImpl()
                        .createNodes(ArticleToolkit.getSelectableUnitsForArticle(rowModel.getNode()
                                .getChildNamed(InternalConsumptionMovementComplete_.article)),
                                true));
            } else {
                this.articleAmount = new TextLabel(rowModel.getNode().getChildNamed(InternalConsumptionMovementComplete_.quantity),
                        ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
            }

            this.packagingTable = new InfoButton();

            // Anything but Boolean.TRUE, including null, counts as an open movement.
            if (!Boolean.TRUE.equals(rowModel.getNode().getChildNamed(InternalConsumptionMovementComplete_.transactionPerformed)
                    .getValue())) {

                Node n = rowModel.getNode().getChildNamed(DtoFieldConstants.PERFORM_IT);

                // A missing PERFORM_IT flag is created as false and attached to the row node. This
                // way the checkbox always has a node to bind to, and the flag starts unchecked.
                if (n == null) {
                    n = new Node();
                    n.setName(DtoFieldConstants.PERFORM_IT);
                    n.setValue(false, 0L);
                    rowModel.getNode().addChild(n, 0L);
                }
                this.commitTransaction = new CheckBox(n);
                this.commitTransaction.addButtonListener(this);
                // The movement's target position node is bound directly to the destination search
                // box.
                Node<StorePositionLight> dp = model.getNode().getChildNamed(InternalConsumptionMovementComplete_.targetPosition);
                Node<StorePositionLight> os =
                        model.getNode().getChildNamed(InternalConsumptionMovementComplete_.originPosition);
                // The origin position node is marked permanent and attached to the row node again
                // under its field name before the position combo binds to it.
                os.setPermanent(true);
                os.setName(InternalConsumptionMovementComplete_.originPosition);
                rowModel.getNode().addChild(os, 0L);
                this.orgStore = new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(StoreViewConverter.class));
                this.orgPosition =
                        new ComboBox(os, null, ConverterRegistry.getConverter(StorePositionConverter.class));
                this.destination = new StorePositionSearchBox();
                this.destination.setNode(dp);
                this.stock = new TextLabel(null, ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
                // Fills the store choices now from the cache, or starts a background load that
                // fills them later.
                loadArticleStore();
                this.add(this.stock);
                this.add(this.orgStore);
                this.add(this.orgPosition);
                this.add(this.destination);
                this.add(this.commitTransaction);
            } else {
                // Performed movements show the short names of their transaction's origin and
                // destination positions.
                this.originStore = new TextLabel(rowModel.getNode()
                        .getChildNamed(new DtoField[]{InternalConsumptionMovementComplete_.transaction, ManualStockMovementComplete_.originPosition}),
                        ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
                this.destinationStore = new TextLabel(rowModel.getNode()
                        .getChildNamed(new DtoField[]{InternalConsumptionMovementComplete_.transaction, ManualStockMovementComplete_.destinationPosition}),
                        ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
                // orgStore and orgPosition are null on this path, so the store update this may
                // trigger changes no control.
                loadArticleStore();
                this.add(this.originStore);
                this.add(this.destinationStore);
            }
            // Amount, article name and info button exist in both branches.
            this.add(this.articleAmount);
            this.add(this.articleName);
            this.add(this.packagingTable);
        }

        // lets separately written helpers reach the enclosing panel
        TransactionDetailsPanel getPanel() {
            return TransactionDetailsPanel.this;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        /**
         * A checked commit checkbox locks every other control of the row, even when the row itself
         * is enabled. The checkbox follows isEnabled alone, so it can still be unchecked. Example:
         * row enabled and checkbox checked gives enable false for the rest and true for the
         * checkbox.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            boolean enable = isEnabled;

            if (this.commitTransaction != null && this.commitTransaction.isChecked()) {
                enable = false;
            }
            this.articleName.setEnabled(enable);
            this.articleAmount.setEnabled(enable);
            this.packagingTable.setEnabled(enable);
            if (this.stock != null) {
                this.stock.setEnabled(enable);
            }
            if (this.originStore != null) {
                this.originStore.setEnabled(enable);
            }
            if (this.orgStore != null) {
                this.orgStore.setEnabled(enable);
            }
            if (this.orgPosition != null) {
                this.orgPosition.setEnabled(enable);
            }
            if (this.destination != null) {
                this.destination.setEnabled(enable);
            }
            if (this.destinationStore != null) {
                this.destinationStore.setEnabled(enable);
            }
            if (this.commitTransaction != null) {
                this.commitTransaction.setEnabled(isEnabled);
            }
        }

        /**
         * Returns at once if already killed, so a second call does nothing. Optional controls are
         * killed only when their branch created them, and every reference is cleared afterwards.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            if (this.commitTransaction != null) {
                this.commitTransaction.kill();
                this.commitTransaction = null;
            }
            this.articleName.kill();
            this.articleName = null;
            // Only a Killable amount control is killed; the reference is cleared either way.
            if (this.articleAmount instanceof Killable) {
                ((Killable) this.articleAmount).kill();
            }
            this.articleAmount = null;
            if (this.stock != null) {
                this.stock.kill();
                this.stock = null;
            }
            if (this.originStore != null) {
                this.originStore.kill();
                this.originStore = null;
            }
            if (this.orgStore != null) {
                this.orgStore.kill();
                this.orgStore = null;
            }
            if (this.orgPosition != null) {
                this.orgPosition.kill();
                this.orgPosition = null;
            }
            if (this.destination != null) {
                this.destination.kill();
                this.destination = null;
            }
            if (this.destinationStore != null) {
                this.destinationStore.kill();
                this.destinationStore = null;
            }
            this.packagingTable.kill();
            this.packagingTable = null;
        }

        /**
         * Only SELECTED events act, so the deselection of the previous item is ignored. A store
         * choice rebuilds the position list; a position choice refreshes the stock label.
         */
        @Override
        public void itemStateChanged(ItemEvent event) {
            if (event.getStateChange() == ItemEvent.SELECTED) {
                if (event.getSource() == this.orgStore) {
                    updatePosition();
                }
                if (event.getSource() == this.orgPosition) {
                    updateStock();
                }
            }
        }

        /**
         * Receives the article's position-to-stock map, either synchronously from loadArticleStore
         * or after a background load. It collects the distinct stores of all positions, skipping
         * stores of type IRREGULARITY, and offers them in orgStore. Example: positions A1 and A2
         * in store A plus B1 in store B give two choices. The order follows the HashSet and is not
         * sorted.
         */
        final void updateStore(Map<StorePositionLight, StoreQuantityComplete> map) {
            Set<StoreLight> stores = new HashSet<StoreLight>();
            for (StorePositionLight s : map.keySet()) {
                if (s.getStore().getStoreType() == StoreTypeE.IRREGULARITY) {
                    continue;
                }
                stores.add(s.getStore());
            }
            List<StoreLight> storeList = new ArrayList<StoreLight>();
            storeList.addAll(stores);
            // These null checks let the method run for performed rows, where neither combo exists.
            if (this.orgPosition != null) {
                this.orgPosition.addItemListener(this);
            }
            if (this.orgStore != null) {
                this.orgStore.addItemListener(this);
                this.orgStore
                        .refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(storeList, true));
            }
        }

        /**
         * Rebuilds the position choices for the selected store from the cached map of the row's
         * article. It leaves out IRREGULARITY stores and keeps only positions whose store equals
         * the selected one.
         */
        private void updatePosition() {
            if (this.orgStore.getSelectedItem() != null && this.orgStore.getSelectedItem() instanceof Node) {
                Node<StoreLight> sn = (Node<StoreLight>) this.orgStore.getSelectedItem();
                Node<BasicArticleComplete> article =
                        this.model.getNode().getChildNamed(InternalConsumptionMovementComplete_.article);

                if (sn.getValue() != null) {
                    Map<StorePositionLight, StoreQuantityComplete> map = stockHash.get(article.getValue());

                    List<StorePositionLight> positions = new ArrayList<StorePositionLight>();

                    for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
                        if (e.getKey().getStore().getStoreType() == StoreTypeE.IRREGULARITY) {
                            continue;
                        }
                        if (e.getKey().getStore().equals(sn.getValue())) {
                            positions.add(e.getKey());
                        }
                    }
                    this.orgPosition
                            .refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(positions, true));

                }
            }
        }

        /**
         * Finds the entry for the selected position in the article's cached map and binds the
         * stock label to a node built from that quantity. It stops at the first match and leaves
         * the label unchanged when nothing matches.
         */
        private void updateStock() {
            if (this.orgPosition.getSelectedItem() != null
                    && this.orgPosition.getSelectedItem() instanceof Node) {
                Node<StorePositionLight> sn = (Node<StorePositionLight>) this.orgPosition.getSelectedItem();
                Node<BasicArticleComplete> article = this.model.getNode().getChildNamed(InternalConsumptionMovementComplete_.article);

                if (sn.getValue() != null) {
                    Map<StorePositionLight, StoreQuantityComplete> map = stockHash.get(article.getValue());

                    for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
                        if (e.getKey().getStore().getStoreType() == StoreTypeE.IRREGULARITY) {
                            continue;
                        }
                        if (e.getKey().equals(sn.getValue())) {
                            this.stock.setNode(INodeCreator.getDefaultImpl().getNode4DTO(e.getValue(), false, false));
                            return;
                        }
                    }

                }
            }
        }

        /**
         * Builds the article info popup for the packaging button. For a performed movement that
         * has a transaction, the packing quantities of the transaction's charge are passed along;
         * otherwise the popup is built from the article and date alone.
         */
        final void updatePackingTable(BasicArticleComplete article) {
            // The validity date comes from the editor's consumption, not from this row's movement.
            // It is turned into a Timestamp at the same instant.
            Date date = (Date) editor.getModel().getNode().getChildNamed(InternalConsumptionComplete_.consumptionDate).getValue();

            Timestamp validity = new Timestamp(date.getTime());
            if (Boolean.TRUE.equals(this.model.getNode().getChildNamed(InternalConsumptionMovementComplete_.transactionPerformed)
                    .getValue()) && this.model.getNode()
                                    .getChildNamed(InternalConsumptionMovementComplete_.transaction)
                                    .getValue() != null) {
                this.packagingTable.installStringViewer(
                        ArticleToolkit.getArticleInfoPopupString(
                                article, validity,
                                4147,
                                true, (List) this.model.getNode()
                                        .getChildNamed(new DtoField[]{InternalConsumptionMovementComplete_.transaction, ManualStockMovementComplete_.charge,
                                                ArticleChargeComplete_.packingQuantities})
                                        .getValue()));
            } else {
                this.packagingTable.installStringViewer(
                        ArticleToolkit.getArticleInfoPopupString(article, validity, 4147, true));
            }
        }

        /**
         * Applies the cached stock map at once when both the article and its map exist. Otherwise
         * it runs TransactionDetailsPanelTableRowImplClosure through ThreadSafeLoader.
         */
        private void loadArticleStore() {
            BasicArticleComplete article = (BasicArticleComplete) this.model.getNode().getChildNamed(InternalConsumptionMovementComplete_.article)
                    .getValue(BasicArticleComplete.class);
            // HashMap allows a null key, so a row without an article simply finds no entry here
            // and takes the loader path.
            Map<StorePositionLight, StoreQuantityComplete> map = stockHash.get(article);
            if (article != null && map != null) {
                updateStore(map);
            } else {
                ThreadSafeExecutable run = new TransactionDetailsPanelTableRowImplClosure(this, article);
                ThreadSafeLoader.run(run);
            }
        }

        /**
         * Places controls by hand in the five column widths of the parent table model, advancing
         * currentX by each column's width. Controls are centred vertically in the row height.
         */
        private class Layout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;

                TableRowImpl.this.articleName.setLocation(
                        currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.articleAmount
                                .getPreferredSize()
                                .getHeight()) / 2));
                // The article name fills column 0 minus both cell paddings, the inner padding and
                // the info button, which sits right after it. Example: width 200, padding 4, inner
                // padding 5 and button 20 give 200 - (8 + 5 + 20) = 167.
                TableRowImpl.this.articleName.setSize(
                        (int) (w - (2 * TableRowImpl.this.getCellPadding()
                                + TableRowImpl.this
                                        .getInnerCellPadding()
                                + TableRowImpl.this.packagingTable
                                        .getPreferredSize()
                                        .getWidth())),
                        (int) TableRowImpl.this.articleName.getPreferredSize()
                                .getHeight());

                TableRowImpl.this.packagingTable.setLocation(
                        TableRowImpl.this.articleName.getX() + TableRowImpl.this.articleName.getWidth()
                                + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.packagingTable
                                .getPreferredSize()
                                .getHeight()) / 2));
                TableRowImpl.this.packagingTable
                        .setSize(TableRowImpl.this.packagingTable.getPreferredSize());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.articleAmount.setLocation(
                        currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.articleAmount.getPreferredSize()
                                .getHeight()) / 2.0));
                TableRowImpl.this.articleAmount.setSize(
                        w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.articleAmount.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                if (TableRowImpl.this.originStore != null) {
                    TableRowImpl.this.originStore.setLocation(
                            currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.originStore
                                    .getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.originStore.setSize(
                            w - 2 * TableRowImpl.this.getCellPadding(),
                            (int) TableRowImpl.this.originStore.getPreferredSize().getHeight());

                } else {
                    // Open rows split the origin column between the store and position combos.
                    // Each gets half of what remains after both paddings, one inner padding and
                    // 100 pixels, with integer division. Example: width 300, padding 4 and inner
                    // padding 5 give (300 - (8 + 5 + 100)) / 2 = 93. The stock label follows at
                    // its preferred size.
                    int w2tl = (w - (2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this
                            .getInnerCellPadding() + 100)) / 2;

                    TableRowImpl.this.orgStore.setLocation(
                            currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.orgStore.getPreferredSize()
                                    .getHeight()) / 2.0));
                    TableRowImpl.this.orgStore.setSize(w2tl,
                            (int) TableRowImpl.this.orgStore.getPreferredSize().getHeight());
                    TableRowImpl.this.orgPosition.setLocation(
                            TableRowImpl.this.orgStore.getX() + TableRowImpl.this.orgStore.getWidth()
                                    + TableRowImpl.this.getInnerCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.orgPosition
                                    .getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.orgPosition.setSize(w2tl,
                            (int) TableRowImpl.this.orgPosition.getPreferredSize().getHeight());
                    TableRowImpl.this.stock.setLocation(
                            TableRowImpl.this.orgPosition.getX()
                                    + TableRowImpl.this.orgPosition.getWidth()
                                    + TableRowImpl.this.getInnerCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.stock.getPreferredSize()
                                    .getHeight()) / 2.0));
                    TableRowImpl.this.stock.setSize(TableRowImpl.this.stock.getPreferredSize());
                }

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                if (TableRowImpl.this.destinationStore != null) {
                    TableRowImpl.this.destinationStore.setLocation(
                            currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.destinationStore
                                    .getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.destinationStore.setSize(
                            w - 2 * TableRowImpl.this.getCellPadding(),
                            (int) TableRowImpl.this.destinationStore.getPreferredSize()
                                    .getHeight());
                } else {
                    TableRowImpl.this.destination.setLocation(
                            currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.destination.getPreferredSize()
                                    .getHeight()) / 2.0));
                    TableRowImpl.this.destination.setSize(
                            w - 2 * TableRowImpl.this.getCellPadding(),
                            (int) TableRowImpl.this.destination.getPreferredSize().getHeight());
                }
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                // Only open rows have a checkbox; performed rows leave column 4 empty.
                if (TableRowImpl.this.commitTransaction != null) {
                    TableRowImpl.this.commitTransaction.setLocation(
                            currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.commitTransaction
                                    .getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.commitTransaction.setSize(
                            w - 2 * TableRowImpl.this.getCellPadding(),
                            (int) TableRowImpl.this.commitTransaction
                                    .getPreferredSize().getHeight());
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height is given, as the row's default height; the width is 0.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }
        }

        /**
         * The commit checkbox notifies here. Re-applying the current enabled state locks or
         * unlocks the other controls to match the checkbox's new state.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            setEnabled(isEnabled());
        }
    }

    /**
     * Order matters: showQuantity is set before the movement list reaches the table model, because
     * rows read it when they are built.
     */
    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        Object process = this.editor.getModel().getNode().getChildNamed(InternalConsumptionComplete_.process).getValue();
        // A null process counts as not TRUE, so quantities stay editable.
        this.showQuantity = !Boolean.TRUE.equals(process);
        this.table.getModel().setNode(
                node.getChildNamed(InternalConsumptionComplete_.movementInformations));
    }
}
