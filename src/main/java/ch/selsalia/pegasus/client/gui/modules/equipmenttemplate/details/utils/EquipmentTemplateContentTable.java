/*
 * Edits the product list of one drawer in an equipment template as a breadcrumb column. setNode
 * narrows the given drawer node to its products child, and each product becomes a ComponentRow
 * with a sequence label, a product search field, an amount field and a show-on-label checkbox,
 * placed in the widths that getColumns defines. Adding builds a new product DTO, attaches it, then
 * writeNumbers renumbers every row 0..n-1 in display order; removing a row renumbers the same way.
 * The product search in every row is limited by the customer of the template held in baseNode.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel2Rows;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateDrawerComplete_;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateProductComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class EquipmentTemplateContentTable extends BreadCrumbComponentTable {

    private static final long serialVersionUID = 1L;
    /**
     * Template that owns this drawer; each row takes its customer child for the product search.
     */
    private Node<EquipmentTemplateComplete> baseNode;

    public EquipmentTemplateContentTable(IDataHandler dataHandler, BreadCrumbPanel master,
            Node<EquipmentTemplateComplete> baseNode) {
        super(dataHandler, master, null, Words.Add, null, null);
        this.baseNode = baseNode;
        disableTitle();
        createFocusCycle();
    }

    @Override
    public int getSortingIndex() {
        // Rows return the sequence number for every column, so sorting here orders by sequence
        // number.
        return 0;
    }

    @Override
    public void setTotalCostAlgorithm() {
    }

    @Override
    public boolean hasAddButton() {
        return true;
    }

    private class ComponentRow extends SortableTable2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel number;
        private SearchTextField2<ProductComplete> product;
        private TextField amount;
        private CheckBox showOnLabel;

        public ComponentRow(Table2RowModel model) {
            super(model);
            // Sort buttons reorder rows by sequenceNo, which writeNumbers keeps dense.
            setSortAttributeName(EquipmentTemplateProductComplete_.sequenceNo);
            setStartEndOffset(0, 1);
            number = new TextLabel(model.getNode().getChildNamed(EquipmentTemplateProductComplete_.sequenceNo),
                    ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));
            product = SearchTextField2Factory.getProductSearchField(true,
                    model.getNode().getChildNamed(EquipmentTemplateProductComplete_.product));
            amount = new TextField(model.getNode().getChildNamed(EquipmentTemplateProductComplete_.amount),
                    TextFieldType.INT);
            // the product search is restricted to the template's customer
            Object[] additionalSearchFields = new Object[3];
            additionalSearchFields[2] = baseNode.getChildNamed(EquipmentTemplateComplete_.customer);
            product.setAdditionalSearchField(additionalSearchFields);
            showOnLabel = new CheckBox(model.getNode().getChildNamed(EquipmentTemplateProductComplete_.showOnLabel));
            setLayout(new TableRowLayout());
            add(number);
            add(product);
            add(amount);
            add(showOnLabel);
        }

        @Override
        public Component getFocusDelegationComponent() {
            return null;
        }

        @Override
        public void requestFocusInWindowNow() {

        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus moves product, amount, checkbox; the number label takes no focus.
            List<Component> components = new ArrayList<>();
            CheckedListAdder.addToList(components, product);
            CheckedListAdder.addToList(components, amount);
            CheckedListAdder.addToList(components, showOnLabel);
            return components;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            number.setEnabled(isEnabled);
            product.setEnabled(isEnabled);
            amount.setEnabled(isEnabled);
            showOnLabel.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // A second kill returns here, so the killed children are not killed again and their
            // nulled fields are not dereferenced.
            if (isKilled()) {
                return;
            }
            super.kill();
            number.kill();
            product.kill();
            amount.kill();
            showOnLabel.kill();
            // Fields are dropped only after their own kill so each child is torn down first.
            number = null;
            product = null;
            amount = null;
            showOnLabel = null;
        }

        @Override
        public Object getObject4Column(int column) {
            // Same value for every column index: the row's sequence number.
            return model.getNode().getChildNamed(EquipmentTemplateProductComplete_.sequenceNo).getValue();
        }

        private class TableRowLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Each control sits at its column's x plus cell padding, is vertically centred
                // ((rowHeight - prefHeight) / 2, e.g. (30 - 20) / 2 = 5) and is two paddings
                // narrower than its column; the checkbox keeps its preferred size.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                number.setLocation(getCellPadding(), (int) ((parent.getHeight() - number.getPreferredSize().getHeight())
                        / 2d));
                number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);
                product.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - product.getPreferredSize().getHeight()) / 2d));
                product.setSize(w - 2 * getCellPadding(), (int) product.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(2);
                amount.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2d));
                amount.setSize(w - 2 * getCellPadding(), (int) amount.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(3);
                showOnLabel.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - showOnLabel.getPreferredSize().getHeight()) / 2d));
                showOnLabel.setSize(showOnLabel.getPreferredSize());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(4);
                // Row controls and sort buttons start after the fourth column.
                setControlsX(currentX);
                layoutSortButtons(currentX, parent.getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width 0 because the column widths decide the row's width; only the height
                // matters.
                return new Dimension(0, getDefaultRowHeight());
            }
        }
    }

    @Override
    public Table2HeaderPanel getHeaderRow(Table2RowModel model) {
        return new Table2HeaderPanel2Rows(model, 7);
    }

    @Override
    public Table2RowPanel getComponentTableRow(Table2RowModel model, boolean isHeader) {
        return new ComponentRow(model);
    }

    @Override
    public void addButtonPressed(int x, int y) {
        // The new product gets a fresh client id and, as sequence number, the current row count,
        // e.g. 3 with rows 0..2 present, so it initially sorts last.
        EquipmentTemplateProductComplete product = new EquipmentTemplateProductComplete();
        product.setClientOId(ADTO.getNextId());
        product.setSequenceNo(table.getRowCount());
        // Focus-on-add is switched on only around this insertion so that just the new row asks for
        // focus.
        table.setRequestFocusOnAdd(true);
        table.getModel().getNode()
                .addChild(INodeCreator.getDefaultImpl().getNode4DTO(product, true, false), 0L);
        table.setRequestFocusOnAdd(false);
        table.updateOrder();
        table.revalidate();
        // Renumbers all rows so the sequence stays 0..n-1 after the insert.
        writeNumbers();
    }

    @Override
    public void childRemoved() {
        writeNumbers();
    }

    @Override
    public void writeNumbers() {
        // One timestamp is passed with every setValue in this pass, so all renumbering changes
        // share one id.
        long id = System.currentTimeMillis();
        int count = 0;
        // Numbers follow the current row order: after removing the middle of rows 0, 1, 2 the
        // remaining rows become 0 and 1; the table is then re-sorted and laid out again.
        for (Table2RowPanel p : table.getRows()) {
            p.getModel().getNode().getChildNamed(EquipmentTemplateProductComplete_.sequenceNo).setValue(count, id);
            count++;
        }
        table.updateOrder();
        table.relayoutRequested();
    }

    @Override
    public ArrayList<TableColumnInfo> getColumns(Node node) {
        // The five columns match the five slots in TableRowLayout: number, product, amount,
        // show-on-label, then the row controls.
        ArrayList<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Number, null, null, null, "", TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));
        // Product is the only column given xExpand 1, so it alone takes spare width; its width
        // values are 130, 130 and 180.
        columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 130, 130,
                180));
        columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        // The show-on-label column reuses the price column width for all three values.
        int i = TableColumnInfo.priceColumnWidth;
        columns.add(new TableColumnInfo(Words.ShowOnLabel, null, null, null, "", i, i, i));
        // Room for three remark-sized buttons plus four cell paddings, e.g. buttons 20 wide with
        // padding 2 give 3*20 + 4*2 = 68.
        i = 3 * StockTransactionRemarkButton.getPreferredWidth() + 2 * table.getCellPadding()
                + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", i, i, i));
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(1);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);
        return columns;
    }

    @Override
    public Converter getTotalConverter() {
        return null;
    }

    @Override
    public Converter<?, ?> getTitleConverter() {
        return null;
    }

    @Override
    public void setNode(Node node) {
        // The given node is the drawer; the table works on its products child and is re-sorted by
        // sequence number once the rows exist.
        super.setNode(node.getChildNamed(EquipmentTemplateDrawerComplete_.products));
        table.updateOrder();
    }

}
