/*
 * Edits a list of product categories, where each row is a combo box bound directly to the row's
 * own node, followed by a delete button. The add handler appends an empty DTOProxyNode, and the
 * user fills it by choosing a category in the new row's combo box. Delete removes the row's node
 * from the model's node. On removal the table revalidates only itself, and nothing is revalidated
 * on add.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.ProductCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public ProductCategoryTable() {
        super(true, Words.Add, true, true, Words.ProductCategories);
        this.setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                // Revalidates this table only, not its parent, so the table's own layout is
                // recomputed after a removal.
                ProductCategoryTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                // The new proxy node starts without a DTO; it stays empty until a category is
                // picked in its row.
                ProductCategoryTable.this.getModel().getNode().addChild(new DTOProxyNode(), 0L);
            }
        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The name column is 40 pixels for min, max and preferred, with xExpand 1 it is the only
        // column that takes extra width.
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, 40, 40));

        // Medium delete button width plus padding on both sides, used for the fixed delete column.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.get(0).setxExpand(1d);
        columns.get(1).setxExpand(0d);

        this.setModel(new Table2Model(columns, m -> this.createRow(m)));
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // Bound to the row node itself rather than a child, because each row's value is the
        // category; choices come from the affix class for ProductCategoryComplete, and
        // ProductCategoryConverter renders them.
        row.addLayoutComponent(new ComboBox(m.getNode(), NodeToolkit
                        .getAffixClass(ProductCategoryComplete.class), ConverterRegistry
                        .getConverter(ProductCategoryConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);

        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            // Removes the row's node from its parent, the node the add handler appends to.
            m.getNode().getParent().removeChild(m.getNode(), 0L);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;
    }
}
