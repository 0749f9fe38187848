/*
 * Selection permission for the lists: items in the on-board list can never be selected, while
 * items in every other list always can, whatever the item.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItemSelectionRule;

public class ListSelectionRule implements ListViewItemSelectionRule {

    private PegasusSubModule thePegasus;

    public ListSelectionRule(PegasusSubModule peg) {
        thePegasus = peg;
    }

    @Override
    public boolean allowedToSelect(ListView list, ListViewItem item) {

        if (list == thePegasus.getOnBoard()) {
            return false;
        }
        return true;
    }

}
