/*
 * Editable list of invoice selections, one row per child of the model's node. Each row has an
 * invoice search field bound to the row node and a delete button. The add button adds an empty
 * DTOProxyNode, and the model's row factory builds its panel through createRow. After a row is
 * added or removed, the handler revalidates the table's parent container instead of the table
 * itself, so the surrounding layout can resize to the new row count. Callers can rebind the whole
 * table to another node through setNode.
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
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public InvoiceTable() {
        // This uses the four-argument Table2 constructor, unlike the five-argument form in the
        // other tables here.
        super(true, Words.Add, false, false);

        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // Revalidates the parent container instead of this table, so the enclosing layout
                // picks up the changed height.
                InvoiceTable.this.getParent().revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                ProxyNode node = new DTOProxyNode();
                InvoiceTable.this.getModel().getNode().addChild(node, 0);
                InvoiceTable.this.getParent().revalidate();
            }
        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The invoice column gets 10 as its first and third width values and Integer.MAX_VALUE as
        // its second. With an expand weight of 1 it absorbs all spare width.
        columns.add(new TableColumnInfo(Words.Invoice, null, null, null, "", 10, Integer.MAX_VALUE, 10));

        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + (2 * getCellPadding());
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);

        setModel(new Table2Model(columns, model ->
        {
           return createRow(model);
        }));
    }

    /**
     * Hands the node to the model, which replaces the node the rows are built from and the node
     * that add and delete change.
     */
    public void setNode(final Node<?> node) {
        getModel().setNode(node);
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        SearchTextField2 invoiceSearch = SearchTextField2Factory.getInvoiceSearchField(true, m.getNode());
        // resetText is called only for rows whose node already holds a value, such as rows loaded
        // from existing data. Rows from the add button start with a null value and skip it.
        if (m.getNode().getValue() != null) {
            invoiceSearch.resetText();
        }

        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.addLayoutComponent(invoiceSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new DeleteButton((src, x, y) ->
        {
           // Removes the row's node from this table's own model node, with 0 as the second
           // argument.
           getModel().getNode().removeChild(m.getNode(), 0);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;
    }
}
