/*
 * Edits a list of cost center selections, shown under the Departments table title with the given
 * column header. Each row is a combo box of InternalCostCenterComplete entries, bound directly to
 * the row's node, plus a delete button. The add button asks createNewNode for an empty node and
 * inserts it at the top of the list node passed to setNode. Removing a child revalidates the
 * table.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSearchTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public DepartmentSearchTable(String title) {
        // Defaults to showing both the add button and the background.
        this(title, true, true);
    }

    public DepartmentSearchTable(String title, boolean hasButton, boolean hasBackground) {
        super(hasButton, Words.Add, hasBackground, false, Words.Departments);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                DepartmentSearchTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // createNewNode is public and can be overridden; if it returns null, nothing is
                // added.
                Node<CustomerLight> createNewNode = DepartmentSearchTable.this.createNewNode();
                if (createNewNode != null) {
                    // Index 0 puts the new row at the top of the list.
                    DepartmentSearchTable.this.getModel().getNode().addChild(createNewNode, 0);
                }

            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The title column may shrink to 0, prefers 120 and has no upper bound, and it takes all
        // extra width through its 1.0 weight.
        columns.add(new TableColumnInfo(title, null, null, null, "", 0, 120, Integer.MAX_VALUE));
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        setModel(new Table2Model(columns, (m) -> createRow(m)));
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Node<CustomerLight> createNewNode() {
        // The raw cast lets an untyped proxy node pass as Node<CustomerLight>; the row's combo box
        // is bound to this node itself.
        return (Node) new DTOProxyNode<Object>();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void setNode(Node customers) {
        getModel().setNode(customers);
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // The combo box binds to the row node itself, not to a child, so picking an entry changes
        // that row's value; the choices come from the InternalCostCenterComplete affix list.
        row.addLayoutComponent(new ComboBox(m.getNode(),
                NodeToolkit.getAffixList(InternalCostCenterComplete.class),
                ConverterRegistry.getConverter(CostCenterConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        // Delete removes this row's node from its parent list node.
        row.addLayoutComponent(new DeleteButton((source, x, y) ->
                m.getNode().getParent().removeChild(m.getNode(), 0)), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
