/*
 * Drag permission for the lists: in the inventory list only items of type 11, the leaf type
 * InventoryListViewModel gives its items, may be dragged; in the boxes list every item may; in any
 * other list none.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItemDragRule;

public class ListDragRule implements ListViewItemDragRule {

    private PegasusSubModule thePegasus;

    public ListDragRule(PegasusSubModule peg) {
        thePegasus = peg;
    }

    @Override
    public boolean isDraggAllowed(ListView list, ListViewItem item) {
        if (list == thePegasus.getInventory()) {
            if (item.getType() == 11) {
                return true;
            }
        } else if (list == thePegasus.getBoxes()) {
            return true;
        }
        return false;
    }

}
