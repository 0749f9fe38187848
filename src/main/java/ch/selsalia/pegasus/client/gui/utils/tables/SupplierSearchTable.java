/*
 * Builds an editable table of supplier rows, each row being a supplier search field bound to that
 * row's node plus a delete button. The constructor installs a button handler, two columns and a
 * row factory. The add button inserts the node returned by createNewNode into the model's node,
 * and the model calls createRow to build each row. Each row removes itself by detaching its node
 * from that node's parent.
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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class SupplierSearchTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public SupplierSearchTable(String title) {
        super(true, Words.Add, true, false, Words.Suppliers);
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                Node<SupplierLight> createNewNode = createNewNode();
                // A null from createNewNode skips the insert, so an override can decline to add a
                // row.
                if (createNewNode != null) {
                    getModel().getNode().addChild(createNewNode, 0l);
                }
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(title, null, null, null, "", 0, 120, Integer.MAX_VALUE));
        // The delete column's width is the medium delete button's width plus one cell padding on
        // each side; passing it as all three sizes pins the column to that width.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Column 0 takes all extra horizontal width (expand 1.0), while the delete column never
        // grows (expand 0).
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0);
        setModel(new Table2Model(columns, (m) -> {
            return createRow(m);
        }));
    }

    /**
     * Returns an empty DTOProxyNode that becomes the new row's node; it is public and non-final,
     * so subclasses can return a different node, or null to add nothing.
     */
    public Node<SupplierLight> createNewNode() {
        return new DTOProxyNode();
    }

    public void setNode(Node suppliers) {
        this.getModel().setNode(suppliers);
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // The search field is bound to the row's own node and laid out as FILL, so it spans the
        // expanding first column.
        row.addLayoutComponent(SearchTextField2Factory.getSupplierSearchField(true, m.getNode()),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        // Deleting detaches the row's node from whatever parent holds it, not from
        // getModel().getNode() directly.
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            m.getNode().getParent().removeChild(m.getNode(), 0l);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
