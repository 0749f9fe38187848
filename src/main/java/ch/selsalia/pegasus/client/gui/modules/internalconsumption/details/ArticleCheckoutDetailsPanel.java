/*
 * Builds the article rows of an internal consumption form, one row per movement node under the
 * form's movement list. Each row shows the article with an info popup, its amount and unit, an
 * origin store and position, the stock held at that position, and a destination position. Stock is
 * kept in stockHash, which maps an article to its quantities per store position; a row uses it
 * directly when it has an entry, and otherwise starts a background load. Selecting an origin store
 * rebuilds the position choices, and selecting a position shows its stock, both through
 * itemStateChanged. Changes to the consumption date refresh each row's units and info popup.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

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

public class ArticleCheckoutDetailsPanel extends TableDetailsPanel<InternalConsumptionLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Set to true only when the company settings count as NoPro; otherwise it stays false.
     */
    boolean moveFromClosedStore = false;
    /**
     * Cache shared by all rows. Per article, it holds the stored quantity at each store position.
     * The store, position and stock controls of a row are all derived from it.
     */
    Map<BasicArticleComplete, Map<StorePositionLight, StoreQuantityComplete>> stockHash = new HashMap<BasicArticleComplete, Map<StorePositionLight, StoreQuantityComplete>>();

    public ArticleCheckoutDetailsPanel(RowEditor<InternalConsumptionLight> editor, RDProvider provider) {
        super(editor, provider, true, true, false, false);
        setTitleText(Words.ArticleCalculation);
        // The system settings are read once, when the panel is built, so later changes to the
        // settings do not change moveFromClosedStore.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        boolean isNoPro = CompanyUtil.isNoPro(settings);
        if (isNoPro) {
            this.moveFromClosedStore = true;
        }

    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // th is the preferred width of an InputComboBox2 plus cell padding on both sides. It is
        // shared by the amount and stock columns.
        int th = InputComboBox2.getPreferredWidth(this, 11) + 2 * table.getCellPadding();
        // tw fits a medium delete button plus padding, for the last, headerless column.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + table.getCellPadding() * 2;
        // The seven columns match, in order, the controls placed by the row Layout: article with
        // info button, amount, origin store, origin position, stock, destination and delete
        // button.
        columns.add(new TableColumnInfo(0.4, 0.0, Words.Article, null, null, null, "", 200, 200, 200));
        columns.add(new TableColumnInfo(0.0, 0.0, Words.Amount, null, null, null, "", th, th, th));
        columns.add(new TableColumnInfo(0.2, 0.0, Words.Origin, null, null, null, "", 70, 70, 70));
        columns.add(new TableColumnInfo(0.2, 0.0, Words.OriginPosition, null, null, null, "", 70, 70, 70));
        columns.add(new TableColumnInfo(0.0, 0.0, Words.Stock, null, null, null, "", th, th, th));
        columns.add(new TableColumnInfo(0.2, 0.0, Words.Destination, null, null, null, "", 70, 70, 70));
        columns.add(new TableColumnInfo(0.0, 0.0, Words.EmptyString, null, null, null, "", tw, tw, tw));
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setProvider(this.provider);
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
        // Every row, header included, is a TableRowImpl, which relies on its model node being a
        // movement.
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    /**
     * Asks every row to validate itself and gathers the messages. The boolean each row returns is
     * not used here. Only the case of equal source and destination adds a message; a missing
     * destination only marks the field as invalid.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> a = new ArrayList<>();
        for (Table2RowPanel r : this.table.getRows()) {
            TableRowImpl i = (TableRowImpl) r;
            i.validateRow(a);
        }
        return a;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The table is bound to the movementInformations child, so each row model node is a single
        // movement whose article, quantity and positions the row reads.
        this.table.getModel().setNode(node.getChildNamed(InternalConsumptionComplete_.movementInformations));
    }

    /**
     * One movement row. It listens to its delete button, to item selections in its two origin
     * combo boxes, and to changes of the form's consumption date.
     */
    class TableRowImpl extends Table2RowPanel implements ButtonListener, ItemListener, NodeListener {
        // The panel this row belongs to, for the row's loaders.
        final ArticleCheckoutDetailsPanel panel = ArticleCheckoutDetailsPanel.this;


        private static final long serialVersionUID = 1L;
        private TextLabel articleName;
        private InputComboBox2 amount;
        private ComboBox originStore;
        private ComboBox originPosition;
        private StorePositionSearchBox destination;
        private InfoButton info;
        private TextLabel stock;
        private DeleteButton deleteButton;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.articleName = new TextLabel(m.getNode().getChildNamed(InternalConsumptionMovementComplete_.article),
                    ConverterRegistry.getConverter(BasicArticleConverter.class));
            this.amount = new InputComboBox2(m.getNode().getChildNamed(InternalConsumptionMovementComplete_.quantity,
                    StoreQuantityComplete_.amount), m.getNode()
                            .getChildNamed(InternalConsumptionMovementComplete_.quantity, StoreQuantityComplete_.unit),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
            this.info = new InfoButton();
            // dp is the movement's target position, edited through the destination search box.
            Node<StorePositionLight> dp = model.getNode()
                    .getChildNamed(InternalConsumptionMovementComplete_.targetPosition);

            Node<StorePositionLight> os = model.getNode()
                    .getChildNamed(InternalConsumptionMovementComplete_.originPosition);
            // The origin position child is marked permanent and re-added under its own name to the
            // movement node. The originPosition combo box is bound to that same node, and
            // validateRow reads it back.
            os.setPermanent(true);
            os.setName(InternalConsumptionMovementComplete_.originPosition);
            m.getNode().addChild(os, 0L);

            // The store combo box is bound to a fresh proxy node, not to the movement. The chosen
            // store only filters the position list and is not stored itself.
            this.originStore = new ComboBox(new DTOProxyNode(), null,
                    ConverterRegistry.getConverter(StoreViewConverter.class));
            this.originPosition = new ComboBox(os, null,
                    ConverterRegistry.getConverter(StorePositionConverter.class));

            this.destination = new StorePositionSearchBox();
            this.destination.setNode(dp);

            // The row listens to the form's consumption date, so a date change reruns
            // valueChanged. kill removes this listener again.
            editor.getModel().getNode().getChildNamed(InternalConsumptionComplete_.consumptionDate)
                    .addNodeListener(this);

            // Starts with no node; updateStock sets the quantity node once an origin position is
            // selected.
            this.stock = new TextLabel((Node) null, ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
            this.deleteButton = new DeleteButton();
            this.deleteButton.addButtonListener(this);
            setLayout(new Layout());
            // Runs before the controls are added. If the article's stock is cached, updateStore
            // fills the store list right away; otherwise this happens when the load returns.
            loadArticleStore();
            add(this.articleName);
            add(this.info);
            add(this.amount);
            add(this.originStore);
            add(this.originPosition);
            add(this.stock);
            add(this.destination);
            add(this.deleteButton);
        }

        ArticleCheckoutDetailsPanel getPanel() {
            return ArticleCheckoutDetailsPanel.this;
        }

        /**
         * Fills the origin store combo box from a position-to-quantity map, for example the result
         * of the background load.
         */
        final void updateStore(Map<StorePositionLight, StoreQuantityComplete> map) {
            Set<StoreLight> stores = new HashSet<>();
            for (StorePositionLight s : map.keySet()) {
                // Positions in irregularity stores are skipped. The HashSet keeps each store once,
                // so positions A1 and A2 in store A and B1 in store B give the two choices A and
                // B.
                if (s.getStore().getStoreType() == StoreTypeE.IRREGULARITY) {
                    continue;
                }
                stores.add(s.getStore());
            }
            List<StoreLight> ss = new ArrayList<StoreLight>();
            ss.addAll(stores);
            // Registers the row for item events, so later selections reach itemStateChanged.
            if (this.originPosition != null) {
                this.originPosition.addItemListener(this);
            }
            if (this.originStore != null) {
                this.originStore.addItemListener(this);
                this.originStore.refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(ss, true));
            }
            // When the movement already has an origin position, its store is selected, so an
            // existing movement opens on its store.
            if (model.getNode().getChildNamed(InternalConsumptionMovementComplete_.originPosition).getValue() != null) {
                this.originStore.setSelectedItem(model.getNode().getChildNamed(
                        InternalConsumptionMovementComplete_.originPosition, StorePositionLight_.store));
            }

        }

        /**
         * Rebuilds the origin position choices for the selected store, using the article's map in
         * stockHash. It then reselects the movement's current origin position, if there is one.
         */
        private void updatePosition() {
            if (originStore.getSelectedItem() != null && (originStore.getSelectedItem() instanceof Node<?>)) {
                Node<StoreLight> sn = ((Node<StoreLight>) originStore.getSelectedItem());
                Node<BasicArticleComplete> article = model.getNode()
                        .getChildNamed(InternalConsumptionMovementComplete_.article);
                if (sn.getValue() != null) {
                    // Relies on stockHash holding an entry for this article by the time a store
                    // can be selected.
                    Map<StorePositionLight, StoreQuantityComplete> map = stockHash.get(article.getValue());
                    List<StorePositionLight> positions = new ArrayList<StorePositionLight>();
                    // Keeps only the positions of the selected store, again leaving out
                    // irregularity stores. With store A selected, A1 and A2 are kept and B1 is
                    // dropped.
                    for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
                        if (e.getKey().getStore().getStoreType() == StoreTypeE.IRREGULARITY
                                || !e.getKey().getStore().equals(sn.getValue())) {
                            continue;
                        }
                        positions.add(e.getKey());
                    }
                    originPosition.refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(positions, true));
                }
            }
            if (model.getNode().getChildNamed(InternalConsumptionMovementComplete_.originPosition).getValue() != null) {
                this.originPosition.setSelectedItem(
                        model.getNode().getChildNamed(InternalConsumptionMovementComplete_.originPosition));
            }
        }

        /**
         * Shows the stock of the selected origin position by finding that position's entry in the
         * article's stock map.
         */
        private void updateStock() {
            if (originPosition.getSelectedItem() != null && (originPosition.getSelectedItem() instanceof Node<?>)) {
                Node<StorePositionLight> sn = ((Node<StorePositionLight>) originPosition.getSelectedItem());
                Node<BasicArticleComplete> article = model.getNode()
                        .getChildNamed(InternalConsumptionMovementComplete_.article);
                if (sn.getValue() != null) {
                    Map<StorePositionLight, StoreQuantityComplete> map = stockHash.get(article.getValue());
                    // Only the first entry whose key equals the selected position is used. If no
                    // entry matches, the stock label keeps whatever node it had before.
                    for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
                        if (e.getKey().getStore().getStoreType() == StoreTypeE.IRREGULARITY
                                || !e.getKey().equals(sn.getValue())) {
                            continue;
                        }
                        // The quantity DTO is wrapped in a node so the stock label can render it
                        // through QuantityConverter2Decimal.
                        stock.setNode(INodeCreator.getDefaultImpl().getNode4DTO(e.getValue(), false, false));
                        return;
                    }
                }
            }
        }

        /**
         * Refreshes the article info popup and the allowed units for the current consumption date.
         * It is called on construction and on every date change.
         */
        private void updatePackingUnitsAndInfoButton() {
            BasicArticleComplete article = (BasicArticleComplete) model.getNode()
                    .getChildNamed(InternalConsumptionMovementComplete_.article).getValue(BasicArticleComplete.class);
            // Without a consumption date there is nothing to evaluate, so the refresh is skipped.
            Date date = (Date) editor.getModel().getNode().getChildNamed(InternalConsumptionComplete_.consumptionDate)
                    .getValue();
            if (date == null) {
                return;
            }
            // The consumption date becomes the validity instant for both the info text and the
            // unit lookup, so the units offered depend on the chosen date.
            Timestamp validity = new Timestamp(date.getTime());
            this.info.installStringViewer(ArticleToolkit.getArticleInfoPopupString(article, validity, 4147, true));

            // update possible units
            List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(article, null, validity,
                    TransactionType.INTERNAL_CONSUMPTION, currentUser, null, null, settings);
            this.amount.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(possibleUnits));
            //update selected unit
            StoreQuantityComplete quantityValue = (StoreQuantityComplete) model.getNode()
                    .getChildNamed(InternalConsumptionMovementComplete_.quantity).getValue();
            // Replacing the unit list can change the selection, so the movement's own unit is
            // selected again afterwards.
            this.amount.setSelectedUnit(quantityValue.getUnit());
        }

        /**
         * Fills the origin stores from the cache, or starts a background load when the article has
         * no entry or an empty one.
         */
        private void loadArticleStore() {
            BasicArticleComplete article = (BasicArticleComplete) model.getNode()
                    .getChildNamed(InternalConsumptionMovementComplete_.article).getValue(BasicArticleComplete.class);
            updatePackingUnitsAndInfoButton();
            Map<StorePositionLight, StoreQuantityComplete> map = stockHash.get(article);
            if (map == null || map.isEmpty()) {
                // The closure gets this row and the article. ThreadSafeLoader runs it, and
                // ArticleCheckoutDetailsPanelTableRowImplClosure1x1 passes a loaded map on to
                // updateStore.
                ThreadSafeExecutable run = new ArticleCheckoutDetailsPanelTableRowImplClosure(this, article);
                ThreadSafeLoader.run(run);
            } else {
                updateStore(map);
            }
        }

        /**
         * Returns false if the destination is missing or equals the origin position. Only the
         * second case adds a FATAL message to the list a.
         */
        public boolean validateRow(List<ScreenValidationObject> a) {
            boolean storesSet = true;
            if (this.destination.getNode().getValue() == null) {
                this.destination.setInValid();
                storesSet = false;
            }

            StorePositionLight sourcePos = (StorePositionLight) this.originPosition.getNode().getValue();
            StorePositionLight destinationPos = (StorePositionLight) this.destination.getNode().getValue();

            // Equal positions are checked only when both are set. For example, origin A1 and
            // destination A1 marks all three position controls as invalid.
            if (sourcePos != null && destinationPos != null && sourcePos.equals(destinationPos)) {
                BasicArticleLight article = (BasicArticleLight) this.articleName.getNode().getValue();
                this.originPosition.setInvalid();
                this.originStore.setInvalid();
                this.destination.setInValid();
                // The message names the article by number and name, so the user can find the row
                // among several.
                a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
                    Phrase.ensureSourceAndDestinationPositionIsntEquals, article.getNumber(), article.getName())));
                storesSet = false;
            }

            return storesSet;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.originStore);
            CheckedListAdder.addToList(a, this.originPosition);
            CheckedListAdder.addToList(a, this.destination);
            CheckedListAdder.addToList(a, this.deleteButton);

            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // Returns null for every column, because the cells are real components placed by
            // Layout.
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.info.setEnabled(isEnabled);
            this.articleName.setEnabled(isEnabled);
            this.amount.setEnabled(isEnabled);
            this.originStore.setEnabled(isEnabled);
            this.originPosition.setEnabled(isEnabled);
            this.destination.setEnabled(isEnabled);
            this.stock.setEnabled(isEnabled);
            this.deleteButton.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // The guard makes a second kill a no-op, since the fields are nulled below.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.articleName.kill();
            this.articleName = null;
            this.info.kill();
            this.info = null;
            this.amount.kill();
            this.amount = null;
            this.originPosition.kill();
            this.originPosition = null;
            this.originStore.kill();
            this.originStore = null;
            this.destination.kill();
            this.destination = null;
            this.stock.kill();
            this.stock = null;
            this.deleteButton.kill();
            this.deleteButton = null;

            // Without this, a later date change would call valueChanged, and through it
            // updatePackingUnitsAndInfoButton, on a row whose controls are already null.
            editor.getModel().getNode().getChildNamed(InternalConsumptionComplete_.consumptionDate)
                    .removeNodeListener(this);
        }

        @Override
        public void valueChanged(Node<?> node) {
            // Any value change of the consumption date node refreshes the units and the info
            // popup.
            updatePackingUnitsAndInfoButton();
        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>[] nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        /**
         * Places the controls column by column. currentX advances by each column width, and each
         * control is inset by the cell padding and centred vertically.
         */
        private class Layout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                articleName.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - articleName.getPreferredSize().getHeight()) / 2));
                // The article label leaves room for the info button. With a column width of 200,
                // padding 2, inner padding 3 and an info width of 20, the label is 200 - (4 + 3 +
                // 20) = 173 wide, and the info button starts at x 2 + 173 + 3 = 178.
                articleName
                        .setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + info.getPreferredSize().getWidth())),
                                (int) articleName.getPreferredSize().getHeight());
                info.setLocation(articleName.getX() + articleName.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - info.getPreferredSize().getHeight()) / 2.0));
                info.setSize(info.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                amount.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2));
                amount.setSize(w - 2 * getCellPadding(), (int) amount.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                originStore.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - originStore.getPreferredSize().getHeight()) / 2));
                originStore.setSize(w - 2 * getCellPadding(), (int) originStore.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                originPosition.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - originPosition.getPreferredSize().getHeight()) / 2));
                originPosition.setSize(w - 2 * getCellPadding(), (int) originPosition.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(4);
                stock.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - stock.getPreferredSize().getHeight()) / 2));
                stock.setSize(w - 2 * getCellPadding(), (int) stock.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(5);
                destination.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - destination.getPreferredSize().getHeight()) / 2));
                destination.setSize(w - 2 * getCellPadding(), (int) destination.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(6);
                // Records where the delete column starts, for the row's control skin.
                setControlsX(currentX);
                deleteButton.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2));
                deleteButton.setSize(deleteButton.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width 0, because the column widths decide the horizontal extent; the height is
                // the table's default row height.
                return new Dimension(0, getDefaultRowHeight());
            }
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Deleting removes this row's movement node from the table's movement list.
            if (source == this.deleteButton) {
                table.getModel().getNode().removeChild(this.model.getNode(), 0L);
            }
        }

        @Override
        public void itemStateChanged(ItemEvent arg0) {
            // Only SELECTED events act: a chosen store rebuilds the positions, and a chosen
            // position shows its stock.
            if (arg0.getStateChange() == ItemEvent.SELECTED) {
                if (arg0.getSource() == this.originStore) {
                    updatePosition();
                }
                if (arg0.getSource() == this.originPosition) {
                    updateStock();
                }
            }
        }
    }

}
