/*
 * Shows the product counts of the inventory being edited as a table with one row per counted
 * product. setNode binds the table model to the productCounts child of the inventory node, and
 * each row is a TableRowImpl. A row shows the product number, variant name and store as read-only
 * labels, plus an editable integer field bound to the counted value, followed by a piece-unit
 * label. The row's Layout places these cells left to right using the column widths that getColumns
 * defines, so the cell order in layoutContainer must match the column order there.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryProductCountComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ProductCountDetailsPanel extends TableDetailsPanel<InventoryLight> {

    public ProductCountDetailsPanel(RowEditor<InventoryLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.ProductCount);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public void configTable(Table2 table) {
        // The provider passed in at construction is handed to the table, and new rows request
        // focus as soon as they are added.
        table.setProvider(provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        if (isHeader) {
            // Header rows get a plain header panel; only data rows get a TableRowImpl with its
            // edit fields.
            return new Table2HeaderPanel(model, 7);
        }

        Table2RowPanel p = new TableRowImpl(model, provider);
        // Data rows use the ONE control skin, and setControlsX in the row layout positions those
        // controls.
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Four columns in the same order the row layout uses: number, name, store, count. Only the
        // name column gets a nonzero xExpand weight; the others are fixed at 180, 125 and 170, and
        // the number column uses the shared numberColumnWidth.
        columns.add(new TableColumnInfo(Words.NoNumber, "", null, null, "", TableColumnInfo.numberColumnWidth));
        columns.get(0).setxExpand(0.0);
        columns.add(new TableColumnInfo(Words.Name, "", null, null, "", 180, 180, 180));
        columns.get(1).setxExpand(1.0);
        columns.add(new TableColumnInfo(Words.Store, "", null, null, "", 125, 125, 125));
        columns.get(2).setxExpand(0.0);
        columns.add(new TableColumnInfo(Words.Count, "", null, null, "", 170, 170, 170));
        columns.get(3).setxExpand(0.0);
        return columns;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The table rows come from the productCounts child of the given node, so each row model's
        // node is one product count.
        table.getModel().setNode(node.getChildNamed(InventoryComplete_.productCounts));

    }

    /**
     * A single editable table row for one product count, built from child nodes of the row model's
     * node.
     */
    private class TableRowImpl extends Table2RowPanel {

        private TextLabel number;
        private TextLabel name;
        private TextLabel store;
        private RDTextField count;
        private TextLabel unit;

        public TableRowImpl(Table2RowModel m, RDProvider provider) {
            super(m);
            // Each label is bound to a nested child path: product then number, product then
            // currentVariant then name, and store then name. The value is formatted with the
            // matching converter.
            this.number = new TextLabel(m.getNode()
                    .getChildNamed(new DtoField[]{InventoryProductCountComplete_.product, ProductComplete_.number}),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            this.name = new TextLabel(m.getNode()
                    .getChildNamed(new DtoField[]{InventoryProductCountComplete_.product,
                            ProductComplete_.currentVariant, ProductVariantLight_.name}),
                    ConverterRegistry.getConverter(StringConverter.class));
            this.store = new TextLabel(m.getNode()
                    .getChildNamed(new DtoField[]{InventoryProductCountComplete_.store, StoreLight_.name}),
                    ConverterRegistry.getConverter(StringConverter.class));
            // The count field accepts integers only and writes to the counted child. The provider
            // is passed so the field follows the same right-dependent rules as the table.
            this.count = new RDTextField(provider, TextFieldType.INT);
            this.count.setNode(m.getNode().getChildNamed(InventoryProductCountComplete_.counted));
            // The unit text is read once from the global system settings, so every row shows the
            // same piece-unit short name whatever the product.
            SystemSettingsComplete settings = NodeToolkit
                    .getAffixClass(SystemSettingsComplete.class).getValue();
            // The unit label is a plain text label with no node binding, so it never changes after
            // the row is built.
            this.unit = new TextLabel(settings.getPieceUnit().getShortName());

            this.setLayout(new Layout());

            this.add(this.number);
            this.add(this.name);
            this.add(this.store);
            this.add(this.count);
            this.add(this.unit);
        }

        @Override
        public Object getObject4Column(int column) {
            // The product number label's text is returned for every column index.
            return this.number.getText();
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The preferred width is 0, leaving the width to the table, and the height is the
                // row's default row height.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Cells are placed left to right. currentX advances by each column width, and each
                // cell is inset by the cell padding on both sides. Each cell is centred
                // vertically: with a row 30 high and a label 18 high, y = (30 - 18) / 2 = 6.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.number.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.number.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.number.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.number
                        .getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.name.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.name
                        .getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.name.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.name.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.store.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.store.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.store
                        .getPreferredSize().getHeight());
                currentX += w;
                // The row controls start at the left edge of the count column.
                TableRowImpl.this.setControlsX(currentX);
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.count.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.count.getPreferredSize().getHeight()) / 2.0));
                // the count field leaves room for the unit label on its right
                TableRowImpl.this.count.setSize(
                        (int) (w - (3 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.unit.getPreferredSize()
                                .getWidth())), (int) TableRowImpl.this.count.getPreferredSize().getHeight());
                // The unit sits one padding to the right of the count field. For example, with w =
                // 170, padding 5 and a unit 20 wide, the count field is 170 - (15 + 20) = 135
                // wide, and the unit starts at count.x + 140.
                TableRowImpl.this.unit.setLocation(
                        TableRowImpl.this.count.getX() + TableRowImpl.this.count.getWidth() + TableRowImpl.this
                                .getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.unit.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.unit.setSize(TableRowImpl.this.unit.getPreferredSize());
            }
        }

    }

}
