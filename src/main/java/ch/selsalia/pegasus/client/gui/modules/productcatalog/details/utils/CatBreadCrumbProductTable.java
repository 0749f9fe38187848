/*
 * Shows the entries of a product catalog as an editable table with one row per catalog entry. Each
 * row picks a product through a search field and shows read-only attributes of that product's
 * current variant. Rows are kept in order by the entry's sequenceNumber: the add button appends an
 * entry numbered after the last row, removing a row renumbers the rest from 1, and GroupComparator
 * sorts by that number. Reordering and deleting depend on write access to "entries". A row's
 * controls are only editable while the master catalog is in DRAFT state.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.AMenuTypeListConverter;
import ch.selsalia.pegasus.client.converter.BoundDirectionConverter;
import ch.selsalia.pegasus.client.converter.CabinClassListConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.HaulTypeListConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.MealTypeConverter;
import ch.selsalia.pegasus.client.converter.ServiceTypeListConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.ProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CatBreadCrumbProductTable extends BreadCrumbComponentTable {
    private static final long serialVersionUID = 1L;

    /**
     * Passed into every row's constructor as the deletable flag; set from the write right on
     * "entries".
     */
    private boolean isDeletable;
    /**
     * Passed into every row's constructor as the orderable flag; uses the same right as
     * isDeletable, so a user either gets both or neither.
     */
    private boolean isOrderable;

    public CatBreadCrumbProductTable(IDataHandler dataHandler, BreadCrumbPanel master, GroupLoader loader,
            String description,
            RDProvider provider) {
        super(dataHandler, master, loader, description, provider, null);
        this.isDeletable = provider.isWritable("entries");
        this.isOrderable = provider.isWritable("entries");
        // The table may have no add button component, so the label falls back to setButtonText.
        if (this.table.getAddButton() != null) {
            this.table.getAddButton().setText(Words.Add);
        } else {
            this.table.setButtonText(Words.Add);
        }
        this.setUseWriteAcessRight(true);
        this.table.setUseWriteAccessRight(true);
        // Rows are sorted by their sequenceNumber child, the same attribute each row registers as
        // its sort attribute.
        this.table.setComparator(ComparatorRegistry.getComparator(GroupComparator.class));
        this.disableTitle();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void addButtonPressed(int listAddPointX, int listAddPointY) {
        // Appends a new empty entry at the end; the click coordinates are not used. The number is
        // rowCount + 1, so with 3 rows the new entry gets 4 and sorts last. The entry's node is
        // added under the table model's node, then updateOrder re-sorts the rows.
        CatalogEntryComplete nEntry = new CatalogEntryComplete();
        nEntry.setClientOId(ADTO.getNextId());
        nEntry.setSequenceNumber(this.table.getRowCount() + 1);
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(nEntry, true, false);
        this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
        this.table.updateOrder();
        this.table.revalidate();
    }

    @Override
    public void childRemoved() {
        // Writes sequenceNumber across the remaining rows starting at 1 before re-sorting, so a
        // gap left by the removed row does not stay in the numbering.
        this.table.writeNumber("sequenceNumber", 1);
        this.table.updateOrder();
        this.table.validate();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public ArrayList<TableColumnInfo> getColumns(Node node) {

        TableColumnInfo c1 = new TableColumnInfo(0, 0d, Words.NoNumber, "",
                null, null, null, 40, 40, 40);

        // The name column starts small and may grow to take the free width. The product field and
        // info button share that cell.
        TableColumnInfo c2 = new TableColumnInfo(1, 0d, Words.Name, "",
                null, null, null, 25, 25, 25);

        // Shared fixed width of 75 for each attribute label column.
        int cw = 75;
        TableColumnInfo c3 = new TableColumnInfo(0, 0d, Words.CabinClassShort, "",
                null, null, null, cw, cw, cw);

        TableColumnInfo c4 = new TableColumnInfo(0, 0d, Words.ServiceType, "",
                null, null, null, cw, cw, cw);

        TableColumnInfo c5 = new TableColumnInfo(0, 0d, Words.MenuType, "",
                null, null, null, cw, cw, cw);

        TableColumnInfo c6 = new TableColumnInfo(0, 0d, Words.MealType, "",
                null, null, null, cw, cw, cw);

        TableColumnInfo c61 = new TableColumnInfo(0, 0d, Words.HaulType, "",
                null, null, null, cw, cw, cw);

        TableColumnInfo c62 = new TableColumnInfo(0, 0d, Words.Direction, "",
                null, null, null, cw, cw, cw);

        // Exactly the checkbox plus padding on both sides, so the checkbox keeps its preferred
        // width when InnerLayout subtracts 2 * padding from this column.
        int iw = CheckBox.getPreferredWidth() + 2 * this.table.getCellPadding();
        TableColumnInfo c7 = new TableColumnInfo(0, 0d, Words.Add, "",
                null, null, null, iw, iw, iw);

        TableColumnInfo c8 = new TableColumnInfo(0, 0d, WordsToolkit.toUpperCase(Words.Cycle), "",
                null, null, null, cw, cw, cw);

        // Last column holds no data; it reserves the width for the sort buttons that InnerLayout
        // places after column 9.
        int tw = TableColumnInfo.getSortableColumnWidth(this.table);
        TableColumnInfo c9 = new TableColumnInfo(0, 0d, Words.EmptyString, "",
                null, null, null, tw, tw, tw);

        ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(c1);
        columns.add(c2);
        columns.add(c3);
        columns.add(c4);
        columns.add(c5);
        columns.add(c6);
        columns.add(c61);
        columns.add(c62);
        columns.add(c7);
        columns.add(c8);
        columns.add(c9);
        return columns;
    }

    @Override
    public Table2RowPanel getComponentTableRow(Table2RowModel model, boolean b) {
        // Each model gets its own row panel; the boolean argument is not read.
        TableRowImpl row = new TableRowImpl(model);
        row.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
        return row;
    }

    @Override
    public Converter getTotalConverter() {
        return null;
    }

    @Override
    public int getSortingIndex() {
        // Column 0 is the sequence-number column.
        return 0;
    }

    @Override
    public Converter getTitleConverter() {
        return null;
    }

    /**
     * One row per catalog entry node. It binds its labels to paths under product.currentVariant
     * and listens to its own product search field so that a newly chosen product rebinds every
     * label.
     */
    private class TableRowImpl extends SortableTable2RowPanel implements SearchTextField2Listener {
        private static final long serialVersionUID = 1L;

        private TextLabel no;
        private RDSearchTextField2<ProductComplete> product;
        private ArticleProductInfoButton infoButton;
        private TextLabel cabinClass;
        private TextLabel serviceType;
        private TextLabel menuType;
        private TextLabel mealType;
        private TextLabel haulType;
        private TextLabel direction;
        private TextLabel cycle;
        /**
         * Not bound to a node; its state is computed from the variant's menu types in the
         * constructor and again in setNode.
         */
        private CheckBox isAdditional;

        public TableRowImpl(@SuppressWarnings("rawtypes") Table2RowModel m) {
            // Ordering and deleting follow the outer write-right flags.
            super(m, CatBreadCrumbProductTable.this.isOrderable, CatBreadCrumbProductTable.this.isDeletable);
            // The same attribute GroupComparator compares and childRemoved rewrites.
            this.setSortAttributeName("sequenceNumber");
            this.setStartEndOffset(1, 0);
            this.no = new TextLabel(m.getNode().getChildNamed("sequenceNumber"),
                    ConverterRegistry.getConverter(IntegerConverter.class));

            // Each attribute label resolves the path product, currentVariant, attribute from the
            // entry node and turns the value into text with a converter from the registry;
            // getObject4Column later returns that text.
            this.cabinClass = new TextLabel(
                    m.getNode()
                            .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                                    ProductVariantLight_.cabinClasses),
                    ConverterRegistry.getConverter(CabinClassListConverter.class));
            this.serviceType = new TextLabel(
                    m.getNode()
                            .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                                    ProductVariantLight_.serviceTypes),
                    ConverterRegistry.getConverter(ServiceTypeListConverter.class));
            this.menuType = new TextLabel(
                    m.getNode()
                            .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                                    ProductVariantLight_.menuTypes),
                    ConverterRegistry.getConverter(AMenuTypeListConverter.class));
            this.mealType = new TextLabel(
                    m.getNode()
                            .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                                    ProductVariantLight_.mealType),
                    ConverterRegistry.getConverter(MealTypeConverter.class));
            this.haulType = new TextLabel(
                    m.getNode()
                            .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                                    ProductVariantLight_.haulTypes),
                    ConverterRegistry.getConverter(HaulTypeListConverter.class));
            this.direction = new TextLabel(
                    m.getNode()
                            .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                                    ProductVariantLight_.boundDirection),
                    ConverterRegistry.getConverter(BoundDirectionConverter.class));
            // Unlike the other labels, the cycle label is built without a converter.
            this.cycle = new TextLabel(
                    m.getNode().getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                            ProductVariantLight_.productCycle));

            // Checked when the variant's menu types contain an additional special menu type, see
            // isAdditional.
            this.isAdditional = new CheckBox(this.isAdditional(m.getNode()
                    .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                            ProductVariantLight_.menuTypes)));

            this.product = new RDSearchTextField2<ProductComplete>(CatBreadCrumbProductTable.this.provider,
                    RDSearchTextField2.SearchTypes.PRODUCT);
            // Uses "entries", the same name the outer constructor passes to isWritable.
            this.product.setOverrideName("entries");
            this.product.setNode(m.getNode().getChildNamed("product"));
            // The editor may be absent, in which case the search field gets neither the extra
            // search fields nor this row as listener.
            if (this.product.getEditor() != null) {
                // The first two slots stay null; the third and fourth carry the master catalog's
                // customer and catalogType nodes.
                this.product.getEditor().setAdditionalSearchField(new Object[] {
                        null,
                        null,
                        CatBreadCrumbProductTable.this.master.getNode().getChildNamed(ProductCatalogLight_.customer),
                        CatBreadCrumbProductTable.this.master.getNode().getChildNamed(ProductCatalogLight_.catalogType),
                });
                // Lets newValueSelected rebind the labels once a product is picked.
                this.product.getEditor().addSearchTextFieldListener(this);
            }

            // Bound to the same product node as the search field.
            this.infoButton = new ProductInfoButton(m.getNode().getChildNamed("product"), null,
                    ProductToolkit.getAllTypes());

            // InnerLayout places each child by its field, not by the order in which they are added
            // here.
            this.setLayout(new InnerLayout());
            this.add(this.no);
            this.add(this.product);
            this.add(this.infoButton);
            this.add(this.cabinClass);
            this.add(this.serviceType);
            this.add(this.menuType);
            this.add(this.mealType);
            this.add(this.haulType);
            this.add(this.direction);
            this.add(this.cycle);
            this.add(this.isAdditional);
        }

        /**
         * Returns true if any menu type in the node's list is a SpecialMenuTypeComplete whose
         * additional flag is Boolean.TRUE; a null flag counts as false, and a null node gives
         * false. Example: a list of one plain menu type and one special type with additional true
         * gives true.
         */
        private boolean isAdditional(Node<List<AMenuTypeComplete>> childs) {
            if (childs != null) {
                for (AMenuTypeComplete aMenuTypeComplete : childs.getValue()) {
                    if (aMenuTypeComplete instanceof SpecialMenuTypeComplete
                            && Boolean.TRUE.equals(((SpecialMenuTypeComplete) aMenuTypeComplete).getAdditional())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Columns 0 and 1 return raw node values (sequence number and product number); columns 2
         * to 7 and 9 return the text the labels show; column 8 returns the checkbox state. Any
         * other index, such as the controls column 10, goes to the superclass.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return this.model.getNode().getChildNamed(CatalogEntryComplete_.sequenceNumber).getValue();
                case 1:
                    return this.model
                            .getNode()
                            .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.number)
                            .getValue();
                case 2:
                    return this.cabinClass.getText();
                case 3:
                    return this.serviceType.getText();
                case 4:
                    return this.menuType.getText();
                case 5:
                    return this.mealType.getText();
                case 6:
                    return this.haulType.getText();
                case 7:
                    return this.direction.getText();
                case 8:
                    return this.isAdditional.isChecked();
                case 9:
                    return this.cycle.getText();
            }
            return super.getObject4Column(column);
        }

        /**
         * Re-resolves every label path from the row model's own node, so the labels follow
         * whatever product now sits under the entry; the argument is not read.
         */
        public void setNode(Node<CatalogEntryComplete> node) {
            this.no.setNode(this.model.getNode().getChildNamed("sequenceNumber"));

            this.cabinClass.setNode(this.model.getNode().getChildNamed(CatalogEntryComplete_.product,
                    ProductComplete_.currentVariant, ProductVariantLight_.cabinClasses));
            this.serviceType.setNode(this.model.getNode().getChildNamed(CatalogEntryComplete_.product,
                    ProductComplete_.currentVariant, ProductVariantLight_.serviceTypes));
            this.menuType.setNode(this.model.getNode().getChildNamed(CatalogEntryComplete_.product,
                    ProductComplete_.currentVariant, ProductVariantLight_.menuTypes));
            this.mealType.setNode(this.model.getNode().getChildNamed(CatalogEntryComplete_.product,
                    ProductComplete_.currentVariant, ProductVariantLight_.mealType));
            this.haulType.setNode(this.model.getNode().getChildNamed(CatalogEntryComplete_.product,
                    ProductComplete_.currentVariant, ProductVariantLight_.haulTypes));
            this.direction.setNode(this.model.getNode().getChildNamed(CatalogEntryComplete_.product,
                    ProductComplete_.currentVariant, ProductVariantLight_.boundDirection));
            this.cycle.setNode(this.model.getNode()
                    .getChildNamed(CatalogEntryComplete_.product, ProductComplete_.currentVariant,
                            ProductVariantLight_.productCycle));

            // The checkbox has no node binding, so its state must be recomputed here as well.
            this.isAdditional.setChecked(this.isAdditional(this.model.getNode().getChildNamed(
                    CatalogEntryComplete_.product, ProductComplete_.currentVariant, ProductVariantLight_.menuTypes)));
        }

        @Override
        public void setEnabled(boolean enabled) {
            // The master catalog's state decides editability for every row.
            boolean isDraft = CatBreadCrumbProductTable.this.master.getNode().getChildNamed(
                    ProductCatalogLight_.state).getValue() == ModificationStateE.DRAFT;
            // A row is editable only when the table enables it and the catalog is a draft.
            boolean rowEnabled = enabled && isDraft;
            super.setEnabled(rowEnabled);
            this.no.setEnabled(rowEnabled);
            this.product.setEnabled(rowEnabled);
            // The info button follows only the enabled flag, so product info stays reachable for
            // non-draft catalogs.
            this.infoButton.setEnabled(enabled);
            this.cabinClass.setEnabled(rowEnabled);
            this.serviceType.setEnabled(rowEnabled);
            this.menuType.setEnabled(rowEnabled);
            this.mealType.setEnabled(rowEnabled);
            this.haulType.setEnabled(rowEnabled);
            this.direction.setEnabled(rowEnabled);
            this.cycle.setEnabled(rowEnabled);
            // The checkbox only displays a derived value and is disabled in every case.
            this.isAdditional.setEnabled(false);
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusComponents = new ArrayList<Component>();
            // The product field comes first in the focus order, ahead of the superclass's
            // components.
            CheckedListAdder.addToList(focusComponents, this.product);
            focusComponents.addAll(super.getFocusComponents());
            return focusComponents;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Guards against calls after kill, which nulls the field.
            if (this.product != null) {
                this.product.requestFocusInWindowNow();
            }
        }

        @Override
        public void kill() {
            // A repeated kill returns here; otherwise every child is killed and its reference
            // dropped, after which layout, enabling or focusing the row would hit null fields.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.no.kill();
            this.product.kill();
            this.infoButton.kill();
            this.cabinClass.kill();
            this.serviceType.kill();
            this.menuType.kill();
            this.mealType.kill();
            this.haulType.kill();
            this.direction.kill();
            this.cycle.kill();
            this.isAdditional.kill();

            this.infoButton = null;
            this.no = null;
            this.product = null;
            this.cabinClass = null;
            this.serviceType = null;
            this.menuType = null;
            this.mealType = null;
            this.haulType = null;
            this.direction = null;
            this.cycle = null;
            this.isAdditional = null;
        }

        /**
         * Places the children left to right. currentX sums the parent model's column widths, each
         * component is inset by the cell padding and centred vertically in the row.
         */
        private class InnerLayout extends DefaultLayout {

            @SuppressWarnings("unchecked")
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                // The number keeps its preferred size and is not stretched to the column width.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.no.setLocation(TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.no.getPreferredSize().getHeight()) / 2.));
                TableRowImpl.this.no.setSize(TableRowImpl.this.no.getPreferredSize());

                currentX = currentX + w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.product.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.product.getPreferredSize().getHeight()) / 2.));
                // The product field takes the column width minus padding on both sides, a 5 pixel
                // gap and the info button. Example: width 300, padding 3, button 20 gives 300 - (6
                // + 5 + 20) = 269.
                TableRowImpl.this.product
                        .setSize(
                                (int) (w - (2 * TableRowImpl.this.getCellPadding() + 5 + TableRowImpl.this.infoButton
                                        .getPreferredSize().getWidth())),
                                (int) TableRowImpl.this.product.getPreferredSize().getHeight());

                // The info button sits 5 pixels right of the product field, which is why the
                // field's size is computed first.
                TableRowImpl.this.infoButton.setLocation(
                        TableRowImpl.this.product.getX() + TableRowImpl.this.product.getWidth() + 5,
                        (int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight()) / 2.));
                TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());

                currentX = currentX + w;
                // CabinClass
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                // Each attribute label fills its column minus padding on both sides; with width 75
                // and padding 2 that is 71.
                TableRowImpl.this.cabinClass.setLocation(
                        currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.cabinClass.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.cabinClass.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.cabinClass.getPreferredSize().getHeight());

                currentX = currentX + w;
                // ServiceType
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.serviceType
                        .setLocation(
                                currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.serviceType.getPreferredSize()
                                        .getHeight()) / 2));
                TableRowImpl.this.serviceType.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.serviceType.getPreferredSize().getHeight());

                currentX = currentX + w;
                // MenuType
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.menuType
                        .setLocation(
                                currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.menuType.getPreferredSize()
                                        .getHeight()) / 2));
                TableRowImpl.this.menuType.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.menuType.getPreferredSize().getHeight());

                currentX = currentX + w;
                // MealType
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
                TableRowImpl.this.mealType
                        .setLocation(
                                currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.mealType.getPreferredSize()
                                        .getHeight()) / 2));
                TableRowImpl.this.mealType.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.mealType.getPreferredSize().getHeight());

                currentX = currentX + w;
                // HaulType
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
                TableRowImpl.this.haulType
                        .setLocation(
                                currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.haulType.getPreferredSize()
                                        .getHeight()) / 2));
                TableRowImpl.this.haulType.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.haulType.getPreferredSize().getHeight());

                currentX = currentX + w;
                // Direction
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
                TableRowImpl.this.direction.setLocation(
                        currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.direction.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.direction.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.direction.getPreferredSize().getHeight());

                currentX = currentX + w;
                // IsAdditional
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(8);
                TableRowImpl.this.isAdditional
                        .setLocation(
                                currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.isAdditional.getPreferredSize()
                                        .getHeight()) / 2));
                TableRowImpl.this.isAdditional.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.isAdditional.getPreferredSize().getHeight());

                currentX = currentX + w;
                // Cycle
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(9);
                TableRowImpl.this.cycle.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.cycle.getPreferredSize().getHeight());
                TableRowImpl.this.cycle.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.cycle.getPreferredSize().getHeight()) / 2));

                // currentX is now the sum of the widths of columns 0 to 9, so the row controls and
                // sort buttons start where the reserved last column begins.
                currentX = currentX + w;
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.layoutSortButtons(currentX, parent.getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width 0 since the columns decide the width; only the height matters.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }
        }

        @Override
        public void newValueSelected(SearchTextField2 source,
                Node<?> n) throws ClientServerCallException {
            // A new product changes the subtree under the entry, so all label paths are resolved
            // again from the row's node.
            this.setNode(this.model.getNode());
        }
    }

    /**
     * Nothing is set here; getTotalConverter also returns null.
     */
    @Override
    public void setTotalCostAlgorithm() {

    }
}
