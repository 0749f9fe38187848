/*
 * Edits a list of light supplier DTOs, with one row per supplier holding a search field and a
 * delete button. The add button appends an empty proxy node to the model's node and revalidates
 * the parent container. Deleting a row removes that row's node from the model's node. setNode and
 * getNode read and write the model's node directly.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class SupplierTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to a table with a background, no title bar and an empty title.
     */
    public SupplierTable() {
        this(true, false, "");
    }

    public SupplierTable(boolean hasBackground, boolean hasTitlebar, String title) {
        super(true, Words.Add, hasBackground, hasTitlebar, title);
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // Revalidates the enclosing container rather than just the table, so the
                // surrounding layout adjusts to the changed number of rows.
                getParent().revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                ProxyNode node = new DTOProxyNode();
                // The empty proxy node becomes a row whose search field starts with no supplier.
                getModel().getNode().addChild(node, 0l);
                getParent().revalidate();
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Supplier, null, null, null, "", 10, Integer.MAX_VALUE, 10));
        // The delete column's width is the medium delete button's width plus padding on both
        // sides, and it is fixed at that value.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the supplier column expands to take extra width.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0);
        setModel(new Table2Model(columns, (m) -> {
            return createRow(m);
        }));
    }

    public void setNode(Node<List<SupplierLight>> node) {
        getModel().setNode(node);
    }

    public Node<List<SupplierLight>> getNode() {
        return getModel().getNode();
    }


    private Table2RowPanel createRow(Table2RowModel m) {
        SearchTextField2 supplierSearch = SearchTextField2Factory.getSupplierSearchField(true, m.getNode());
        // resetText is called only when the row's node already holds a supplier; rows added empty
        // by the add button skip it.
        if (m.getNode().getValue() != null) {
            supplierSearch.resetText();
        }
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.addLayoutComponent(supplierSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            // Removes the row node from the table's root node, so this assumes each row node is a
            // direct child of that node.
            getModel().getNode().removeChild(m.getNode(), 0l);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
