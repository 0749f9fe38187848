/*
 * Shows the product counts from a store's latest inventory as a read-only table inside that
 * store's details. setNode points the table model at the store node's productCounts child, and
 * generateView builds one TableRowImpl per count entry. Each row's labels bind to the entry's
 * product number, variant name, store name and counted value. Column widths are declared in
 * getColumns, and each row lays out its labels by asking the parent model for each column's
 * current width, which keeps header and rows aligned. Adding and removing rows do nothing here.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details;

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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryProductCountComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ProductCountDetailsPanel extends TableDetailsPanel<StoreLight> {

    public ProductCountDetailsPanel(RowEditor<StoreLight> caller, RDProvider provider) {
        super(caller, provider);
        this.setTitleText(Words.LatestProductCount);
    }

    /**
     * Declares four columns: number, name, store and count. Only the name column has a nonzero
     * x-expand weight; the other three keep the fixed sizes given here.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean initial) {
        List<TableColumnInfo> infos = new ArrayList<TableColumnInfo>();
        infos.add(new TableColumnInfo(Words.NoNumber, "", null, null, "", TableColumnInfo.numberColumnWidth));
        infos.get(0).setxExpand(0.0d);

        infos.add(new TableColumnInfo(Words.Name, "", null, null, "", 180, 180, 180));
        infos.get(1).setxExpand(1.0d);

        infos.add(new TableColumnInfo(Words.Store, "", null, null, "", 125, 125, 125));
        infos.get(2).setxExpand(0.0d);

        // In each row, the counted value and the unit label share the width of this count column.
        infos.add(new TableColumnInfo(Words.Count, "", null, null, "", 170, 170, 170));
        infos.get(3).setxExpand(0.0d);
        return infos;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // StockModuleDataHandler.reloadDataBeforeOpening creates and names this child. When that
        // method found no inventory for the store, the child is absent.
        this.table.getModel().setNode(node.getChildNamed(InventoryComplete_.productCounts));
    }

    @Override
    public void configTable(Table2 table) {
        table.setProvider(this.provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int column, int row, Button button) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        if (isHeader) {
            return new Table2HeaderPanel(model, 7);
        } else {
            Table2RowPanel p = new TableRowImpl(model, this.provider);
            p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            return p;
        }
    }

    /**
     * Builds one row per product count entry. Its labels are bound to child nodes of the entry and
     * read through converters, except the unit label, which holds fixed text.
     */
    private class TableRowImpl extends Table2RowPanel {

        private TextLabel number;

        private TextLabel name;

        private TextLabel store;

        private TextLabel count;

        private TextLabel unit;

        public TableRowImpl(Table2RowModel m, RDProvider provider) {
            super(m);
            // The path runs from the entry to its product and then to the product number, which is
            // read as an integer.
            this.number = new TextLabel(m.getNode().getChildNamed(InventoryProductCountComplete_.product,
                    ProductComplete_.number), ConverterRegistry.getConverter(IntegerConverter.class));

            this.name = new TextLabel(m.getNode().getChildNamed(InventoryProductCountComplete_.product,
                    ProductComplete_.currentVariant, ProductVariantLight_.name), ConverterRegistry
                    .getConverter(StringConverter.class));

            this.store = new TextLabel(m.getNode().getChildNamed(InventoryProductCountComplete_.store, StoreLight_.name),
                    ConverterRegistry.getConverter(StringConverter.class));

            this.count = new TextLabel(m.getNode().getChildNamed(InventoryProductCountComplete_.counted),
                    ConverterRegistry.getConverter(IntegerConverter.class));

            // The unit text is the short name of the system settings' piece unit, so every row
            // shows the same unit whatever the product. The settings must already be available as
            // an affix node, because its value is dereferenced directly.
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

            this.unit = new TextLabel(settings.getPieceUnit().getShortName());

            this.setLayout(new Layout());

            this.add(this.number);
            this.add(this.name);
            this.add(this.store);
            this.add(this.count);
            this.add(this.unit);

        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Rows use the table's default row height. The width of 0 is left to
                // layoutContainer, which uses the column widths.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Places columns left to right, with currentX as the running sum of widths. With a
                // number column of width N and the name and store columns at their declared 180
                // and 125, name starts at N, store at N + 180 and count at N + 305. Each label is
                // inset by the cell padding on both sides and centred vertically on its preferred
                // height.
                int currentX = 0;
                int w = 0;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.number.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.number.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.number.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.number.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.name.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.name.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.name
                        .getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.store.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.store.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.store.getPreferredSize().getHeight());

                currentX += w;
                // The controls position is set to the start of the count column, before the count
                // and unit labels are placed there.
                TableRowImpl.this.setControlsX(currentX);

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.count.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.count.getPreferredSize().getHeight()) / 2d));
                // The count label leaves room for three paddings plus the unit label. For example,
                // with a column width of 170, padding of 4 and a unit 20 wide, count gets 170 -
                // (12 + 20) = 138.
                TableRowImpl.this.count.setSize(
                        (int) (w - (3 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.unit.getPreferredSize()
                                .getWidth())),
                        (int) TableRowImpl.this.count.getPreferredSize().getHeight());

                // The unit sits one padding after the count label's right edge, so count must be
                // sized first. Continuing the example, a count at X + 4 with width 138 puts the
                // unit at X + 146, ending at X + 166, one padding before the column's end.
                TableRowImpl.this.unit.setLocation(TableRowImpl.this.count.getX() + TableRowImpl.this.count.getWidth()
                        + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.unit
                        .getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.unit.setSize(TableRowImpl.this.unit.getPreferredSize());

            }

        }

        @Override
        public Object getObject4Column(int i) {
            return this.number.getText();
        }

    }

}
