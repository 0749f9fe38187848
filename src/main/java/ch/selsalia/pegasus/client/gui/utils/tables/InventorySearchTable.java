/*
 * Shows an editable list of inventory selections, one row per child of the model's node. Each row
 * pairs an inventory search field bound to that row's node with a delete button. The add button
 * puts an empty DTOProxyNode into the model's node, and the model's row factory builds the
 * matching panel through createRow. Adding and removing both lead to a revalidate, so the visible
 * rows follow the node's children.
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
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class InventorySearchTable extends Table2 {

    public InventorySearchTable() {
        super(true, Words.TableAdd, true, true, Words.Inventory);
        this.setButtonHandler(new Table2ButtonHandler() {

           @Override
           public void childRemoved() {
              InventorySearchTable.this.revalidate();
           }

           @Override
           public void addButtonPressed(final int x, final int y, final Button source) {
              // The new child is an empty DTOProxyNode, so the search field of the new row starts
              // with no inventory selected until the user picks one.
              InventorySearchTable.this.getModel().getNode().addChild(new DTOProxyNode(), 0);
              InventorySearchTable.this.revalidate();
           }
        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Inventory, "", null, null, "", 20, 20, 20));

        // Fixed width of the delete column: the SMALL delete button width plus cell padding on
        // both sides, used for all three width values so the column neither grows nor shrinks.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + getCellPadding() * 2;
        columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", tw, tw, tw));

        // Column 0 takes all extra horizontal space and the delete column takes none.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);

        this.setModel(new Table2Model(columns, model ->
        {
           return createRow(model);
        }));

     }

     private Table2RowPanel createRow(final Table2RowModel m) {
        SearchTextField2<InventoryLight> inventoryField =
           SearchTextField2Factory.getInventorySearchField(true, m.getNode());
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // Components are added in column order, so the search field fills column 0 and the delete
        // button sits in the fixed column 1.
        row.addLayoutComponent(inventoryField, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new DeleteButton((source, x, y) ->
        {
           // Removes this row's node from the parent model's node, with 0 as the second argument.
           m.getParentModel().getNode().removeChild(m.getNode(), 0);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
     }

}
