/*
 * Orders table rows by the Integer held in each row node's preference child, smallest first.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete_;

import java.util.Comparator;

public class PreferenceComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(final Table2RowPanel o1, final Table2RowPanel o2) {
        Node<Integer> n1 = o1.getModel().getNode().getChildNamed(StoreConditionComplete_.preference);
        Node<Integer> n2 = o2.getModel().getNode().getChildNamed(StoreConditionComplete_.preference);
        return n1.getValue().compareTo(n2.getValue());
    }

}
