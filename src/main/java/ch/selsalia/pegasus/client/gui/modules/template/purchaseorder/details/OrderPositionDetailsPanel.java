/*
 * Edits the positions of an order template as table rows bound to a node tree, where each row
 * edits one position's article, an optional quantity with unit, and an optional receiving store
 * position. setNode hands the positions child node to the table model, and generateView builds one
 * TableRowImpl per position node. Adding appends a fresh position DTO node, and removing a row
 * triggers renumbering through the table. Choosing an article in a row loads the complete article
 * if only the light one is present, then fills the selectable units. validateParagraph gathers
 * each row's errors while the table is writable.
 */
package ch.selsalia.pegasus.client.gui.modules.template.purchaseorder.details;

import ch.selsalia.pegasus.client.comparators.DefaultIntegerTableRowComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses decide the row shape: isWithoutAmount adds the quantity column and control, and
 * isWithPosition adds the store column and search box. getColumns and the row layout depend on
 * both answers, so each must return the same value for the panel's lifetime.
 */
public abstract class OrderPositionDetailsPanel<T extends IDTO> extends TableDetailsPanel<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Supplier that rows pass to their article search, taken from the bound node in setNode or
     * given to enableAdd. Only rows constructed after it is set receive it.
     */
    private SupplierLight supplier;

    /**
     * Optional; when set and no store column is used, addButtonPressed asks it whether a supplier
     * is chosen before adding a row.
     */
    private ConfigurationDetailsPanel confPanel;

    public OrderPositionDetailsPanel(RowEditor<T> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Positions);
    }

    /**
     * Both permissions are checked against the positions field of the purchase order template and
     * passed to each new row in generateView.
     */
    public boolean isDeletable() {
        return this.provider.isDeletable(PurchaseOrderTemplateComplete_.positions);
    }

    public boolean canBeOrdered() {
        return this.provider.isOrderChangable(PurchaseOrderTemplateComplete_.positions);
    }

    /**
     * Passed to UnitConversionToolkit.getPossibleUnits when a row builds its unit list; subclasses
     * may override it to widen that list.
     */
    public boolean allUnitsAllowed() {
        return false;
    }

    public abstract boolean isWithoutAmount();

    public abstract boolean isWithPosition();

    public void setConfigurationPanel(ConfigurationDetailsPanel panel) {
        this.confPanel = panel;
    }

    /**
     * Removes every child of the positions node. The fail-safe iterator lets children be removed
     * while iterating, and each removal is stamped with the current time.
     */
    public void cleanTable() {
        Iterator<Node> it = this.table.getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Node n = it.next();
            this.table.getModel().getNode().removeChild(n, System.currentTimeMillis());
        }
    }

    public int getRowCount() {
        return this.table.getRowCount();
    }

    /**
     * Stores the supplier so rows created afterwards add it to their article search. Re-applying
     * the current enabled state lets the table refresh now that the add button is switched on.
     */
    public void enableAdd(SupplierLight supplier) {
        this.supplier = supplier;
        this.table.setUseAddButton(true);
        this.table.setEnabled(this.table.isEnabled());
    }

    /**
     * Columns, in order: number, article, quantity if isWithoutAmount, store if isWithPosition,
     * then the row controls. InnerLayout reads widths by the same indexes, so both places must
     * change together. The add flag does not affect the result.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 30, 30, 30));
        if (isWithoutAmount()) {
            // The quantity column is sized to a price-and-unit combo box plus padding on both
            // sides.
            int th = 2 * this.table.getCellPadding() + InputComboBox.getPreferredWidth(this.table, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            columns.add(new TableColumnInfo(Words.Qty, null, null, null, "", th, th, th));
        }
        if (isWithPosition()) {
            columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 300, 300, 300));
        }
        // The controls column holds three button widths plus paddings; for example, cell padding
        // 5, inner padding 2 and buttons 20 wide give 3*5 + 2 + 3*20 = 77.
        int tw = 3 * this.table.getCellPadding() + 1 * this.table.getInnerCellPadding() + 3 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the article column takes extra width. The index walk below follows the optional
        // columns; for example, with a quantity column and no store column, i moves from 2 to 3
        // and the else branch sets the controls column.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(1.0);
        int i = 2;
        if (isWithoutAmount()) {
            columns.get(i).setxExpand(0.0);
            i++;
        }
        if (isWithPosition()) {
            columns.get(i).setxExpand(0.0);
            i++;
            columns.get(i).setxExpand(0.0);
        } else {
            columns.get(i).setxExpand(0.0);
        }
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // Rows are sorted with the integer row comparator, and a newly added row takes focus.
        table.setProvider(this.provider);
        table.setComparator(ComparatorRegistry.getComparator(DefaultIntegerTableRowComparator.class));
        table.setRequestFocusOnAdd(true);
        table.setUseAddButton(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // Without a store column, a row cannot be added until the configuration panel reports a
        // supplier. A missing configuration panel skips this check.
        if (!isWithPosition() && this.confPanel != null && !this.confPanel.isSupplierSet()) {

            InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(new ScreenValidationObject[] {new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Please select a Supplier first")}), null, source);
            return;
        }
        // Revalidating the editor after the node changes lets the new row be laid out.
        buttonPressed();
        this.editor.revalidate();
    }

    @Override
    public void childRemoved() {
        // After a removal the sequence field is written anew through the table starting at 0 and
        // the order is updated, so the remaining rows keep a gapless sequence.
        this.table.writeNumber(OrderTemplatePositionComplete_.sequence, 0);
        this.table.updateOrder();
        this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // Every row is a TableRowImpl; validateParagraph relies on this when it casts rows.
        Table2RowPanel p = new TableRowImpl(model, canBeOrdered(), isDeletable());
        p.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
        return p;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        // The base class is bound first, then the supplier is taken from the node if it has one.
        // The table model gets the positions child, so rows follow that node's children.
        super.setNode(node);
        if (node.getChildNamed(PurchaseOrderTemplateComplete_.supplier) != null) {
            this.supplier = node.getChildNamed(PurchaseOrderTemplateComplete_.supplier).getValue();
        }
        this.table.getModel().setNode(node.getChildNamed(OrderTemplateComplete_.positions));
    }

    /**
     * The new position gets a fresh client id and a sequence equal to the current row count, so it
     * sorts after existing rows; with three rows it gets sequence 3. Its node is built from the
     * DTO and added under the positions node, which makes the table create a row for it.
     */
    protected void buttonPressed() {
        OrderTemplatePositionComplete p = new OrderTemplatePositionComplete();
        p.setClientOId(ADTO.getNextId());
        p.setSequence(this.table.getRowCount());
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
        this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    /**
     * One editable row bound to a position node, laid out by InnerLayout. It listens to its own
     * article field so that choosing an article loads data and refreshes the dependent controls.
     */
    private class TableRowImpl extends SortableTable2RowPanel implements SearchTextField2Listener {

        private static final long serialVersionUID = 1L;

        private TextLabel no;

        private InputComboBox amount;

        private ArticleProductInfoButton infoButton;

        private RDSearchTextField2<BasicArticleLight> article;

        private StorePositionSearchBox storeSearch;

        public TableRowImpl(Table2RowModel model, boolean canBeSorted, boolean isDeletable) {
            super(model, canBeSorted, isDeletable);
            // Sorting uses the sequence field; the number label shows that same field through the
            // integer converter.
            this.setLayout(new InnerLayout());
            this.setSortAttributeName(OrderTemplatePositionComplete_.sequence);
            this.setStartEndOffset(0, 1);
            this.no = new TextLabel(model.getNode().getChildNamed(OrderTemplatePositionComplete_.sequence),
                    ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));
            this.article = new RDSearchTextField2<BasicArticleLight>(OrderPositionDetailsPanel.this.provider, RDSearchTextField2.SearchTypes.ARTICLE);
            this.article.setNode(model.getNode().getChildNamed(OrderTemplatePositionComplete_.article));
            this.article.addSearchTextFieldListener(this);
            // The amount DTO must exist before its nested amount and unit child nodes are looked
            // up, so an empty StoreQuantityComplete is set first when none is present.
            if (isWithoutAmount()) {
                OrderTemplatePositionComplete p = (OrderTemplatePositionComplete) model.getNode().getValue();
                if (p.getAmount() == null) {
                    p.setAmount(new StoreQuantityComplete());
                }
                this.amount = new InputComboBox(model.getNode().getChildNamed(new DtoField[] {OrderTemplatePositionComplete_.amount, StoreQuantityComplete_.amount}),
                        model.getNode().getChildNamed(new DtoField[] {OrderTemplatePositionComplete_.amount, StoreQuantityComplete_.unit}),
                        InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
                this.add(this.amount);
            }
            // The third ArticleInfoButton argument is one constant with a store column and the
            // product of both constants without it.
            int i = 0x050FF;
            if (!isWithPosition()) {
                i *= 0x30063;
            }
            this.infoButton = new ArticleInfoButton(model.getNode().getChildNamed(OrderTemplatePositionComplete_.article),
                    INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false), i);
            // With a supplier known, it is handed to the article search as an additional search
            // field.
            if (OrderPositionDetailsPanel.this.supplier != null) {
                this.article.setAdditionalSearchField(new Object[] {
                        OrderPositionDetailsPanel.this.supplier
                });
            }
            if (isWithPosition()) {
                this.storeSearch = new StorePositionSearchBox(true, OrderPositionDetailsPanel.this.provider);
                this.storeSearch.setOverrideName(OrderTemplatePositionComplete_.receivingStorePosition.getFieldName());
                this.storeSearch.setNode(model.getNode().getChildNamed(OrderTemplatePositionComplete_.receivingStorePosition));
                this.add(this.storeSearch);
            }
            // number, article and infoButton already exist here, which setEnabled needs when
            // updateBasicArticle calls it; the row's initial enabled state comes from this call.
            if (isWithoutAmount()) {
                updateBasicArticle();
            }
            this.add(this.no);
            this.add(this.article);
            this.add(this.infoButton);
        }

        /**
         * Works only when the complete article is present. Missing quantity values default to 0
         * and the unit to the article's main store unit, both written with timestamp 0. The unit
         * list is computed for the current time with allUnitsAllowed and the panel settings.
         * Callers reach it only when isWithoutAmount, where amount exists.
         */
        private void updateSelectableUnits() {
            BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode().getChildNamed(OrderTemplatePositionComplete_.article)
                    .getValue(BasicArticleComplete.class);
            if (artC != null) {
                if (this.model.getNode().getChildNamed(new DtoField[] {OrderTemplatePositionComplete_.amount, StoreQuantityComplete_.amount}).getValue() == null) {
                    this.model.getNode().getChildNamed(new DtoField[] {OrderTemplatePositionComplete_.amount, StoreQuantityComplete_.amount}).setValue(0, 0L);
                }
                if (this.model.getNode().getChildNamed(new DtoField[] {OrderTemplatePositionComplete_.amount, StoreQuantityComplete_.unit}).getValue() == null) {
                    this.model.getNode().getChildNamed(new DtoField[] {OrderTemplatePositionComplete_.amount, StoreQuantityComplete_.unit}).setValue(artC.getMainStoreUnit(),
                            0L);
                }

                List<UnitComplete> list = UnitConversionToolkit.getPossibleUnits(artC, new Timestamp(System.currentTimeMillis()), allUnitsAllowed(),
                        OrderPositionDetailsPanel.this.settings);
                this.amount.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
            }
            // Enablement is re-applied and the focus cycle is announced because the selected
            // article decides which controls can take focus.
            setEnabled(isEnabled());
            OrderPositionDetailsPanel.this.fireFocusCycleChanged(this);
        }

        /**
         * With no article set, nothing changes. With only the light article present, the complete
         * one is loaded through BasicArticleLoader and the unit and enablement update runs in the
         * callback; otherwise it runs at once.
         */
        private void updateBasicArticle() {
            BasicArticleLight artL = (BasicArticleLight) this.model.getNode().getChildNamed(OrderTemplatePositionComplete_.article)
                    .getValue(BasicArticleLight.class);
            if (artL != null) {
                // load the complete article first if only the light version is present
                if (this.model.getNode().getChildNamed(OrderTemplatePositionComplete_.article).getValue(BasicArticleComplete.class) == null) {
                    new BasicArticleLoader(artL, new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            if (isWithoutAmount()) {
                                TableRowImpl.this.updateSelectableUnits();
                            }
                            TableRowImpl.this.setEnabled(TableRowImpl.this.isEnabled());
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // A failed load shows an error dialog over this row; units and
                            // enablement stay as they were.
                            InnerPopupFactory.showErrorDialog(exception, TableRowImpl.this);
                        }
                    }, this.model.getNode().getChildNamed(OrderTemplatePositionComplete_.article), this);
                } else {
                    if (isWithoutAmount()) {
                        updateSelectableUnits();
                    }
                    setEnabled(isEnabled());
                }
            }

        }

        @Override
        public void requestFocusInWindowNow() {
            this.article.requestFocusInWindowNow();
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.article.setEnabled(isEnabled);
            boolean articleSelected = isEnabled && this.article.isItemSelected();
            this.no.setEnabled(isEnabled);
            if (this.amount != null) {
                this.amount.setEnabled(articleSelected);
            }
            if (this.storeSearch != null) {
                this.storeSearch.setEnabled(articleSelected);
            }
            this.infoButton.setEnabled(articleSelected);
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order is article, quantity, store components, then the base row's controls;
            // storeSearch is checked explicitly because it exists only with a store column.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.article);
            CheckedListAdder.addToList(focusList, this.amount);
            if (this.storeSearch != null) {
                focusList.addAll(this.storeSearch.getFocusComponents());
            }
            List<Component> b = super.getFocusComponents();
            if (b != null) {
                focusList.addAll(b);
            }
            return focusList;
        }

        @Override
        public void kill() {
            // Repeated calls return early. Children are killed before their fields are cleared,
            // and after this no other row method may run because those fields are null.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.no.kill();
            this.article.kill();
            this.infoButton.kill();
            if (this.amount != null) {
                this.amount.kill();
            }
            this.no = null;
            this.article = null;
            this.infoButton = null;
            this.amount = null;
            if (this.storeSearch != null) {
                this.storeSearch.kill();
            }
            this.storeSearch = null;
        }

        @Override
        public Object getSortableObject() {
            return super.getSortableObject();
        }

        private class InnerLayout extends DefaultLayout {

            /**
             * Width is 0 because column widths come from the parent model; only the row height
             * matters.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Each control is placed in its column with cell padding on both sides and is centred
             * vertically. The column index follows the order of getColumns, advancing past the
             * quantity column only when it exists.
             */
            @Override
            public void layoutContainer(Container parent) {
                int w = 0;
                int currentX = 0;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.no.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.no.getPreferredSize().getHeight())
                        / 2.0));
                TableRowImpl.this.no.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.no.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.article.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.article.getPreferredSize().getHeight()) / 2.0));
                // The article field shares column 1 with the info button; for example, width 400,
                // padding 5, inner padding 2 and a button 24 wide leave 400 - (10 + 2 + 24) = 364.
                TableRowImpl.this.article.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + TableRowImpl.this.infoButton.getPreferredSize()
                        .getWidth())), (int) TableRowImpl.this.article.getPreferredSize().getHeight());
                TableRowImpl.this.infoButton.setLocation(TableRowImpl.this.article.getX() + TableRowImpl.this.article.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());
                currentX += w;

                int i = 2;
                if (TableRowImpl.this.amount != null) {
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(i);
                    TableRowImpl.this.amount.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.amount.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.amount.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.amount.getPreferredSize().getHeight());
                    currentX += w;
                    i++;
                }

                if (TableRowImpl.this.storeSearch != null) {
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(i);
                    i++;
                    TableRowImpl.this.storeSearch.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.storeSearch.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.storeSearch.setSize(w - 2 * getCellPadding(),
                            (int) TableRowImpl.this.storeSearch.getPreferredSize().getHeight());
                    currentX += w;
                }

                // The row controls start where the last data column ends.
                setControlsX(currentX);
                layoutSortButtons(currentX, parent.getHeight());
            }

        }

        /**
         * A missing or empty article is always fatal; a missing store position is fatal only when
         * the row has a store column.
         */
        public List<ScreenValidationObject> validateRow() {
            List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
            if (this.article.getNode().getValue() == null || this.article.getNode().getValue().equals("")) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureArticleIsSet));
            }
            if (this.storeSearch != null && this.storeSearch.getNode().getValue() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStoreIsSet));
            }
            return validationObjects;
        }

        @Override
        public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
            // Any article choice reruns the load and unit update for this row.
            updateBasicArticle();
        }

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Read-only tables yield an empty list; otherwise every row's errors are collected in row
        // order.
        if (this.table.isWritable()) {
            for (Table2RowPanel p : this.table.getRows()) {
                @SuppressWarnings("unchecked")
                TableRowImpl pp = (TableRowImpl) p;
                List<ScreenValidationObject> a = pp.validateRow();
                validationObjects.addAll(a);
            }

        }
        return validationObjects;
    }

}
