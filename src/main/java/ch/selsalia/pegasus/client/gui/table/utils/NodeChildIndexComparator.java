/*
 * Orders row panels for sorting. Panels without a node come first, and a panel whose node has a
 * child named "topRow" goes last. Other rows follow the position of their node among its parent's
 * children.
 */
package ch.selsalia.pegasus.client.gui.table.utils;

import ch.selsalia.pegasus.client.gui.table.RowPanel;

import java.util.Comparator;

/**
 * compares rowPanels depending on the index of the nodes the rowpanel contain
 */
public class NodeChildIndexComparator implements Comparator<RowPanel> {

    @SuppressWarnings("unchecked")
    @Override
    public int compare(RowPanel o1, RowPanel o2) {
        // Two node-less panels tie, and a node-less panel sorts before any panel that has a node.
        if (o1.getModel().getNode() == null) {
            return o2.getModel().getNode() == null ? 0 : -1;
        }
        if (o2.getModel().getNode() == null) {
            return 1;
        }
        if (o1.getModel().getNode().hasChildNamed("topRow")) {
            return o2.getModel().getNode().hasChildNamed("topRow") ? 0 : 1;
        }
        if (o2.getModel().getNode().hasChildNamed("topRow")) {
            return -1;
        }
        // Index comparison applies only when both nodes have a parent; otherwise the panels count
        // as equal. Each index is read from that node's own parent. Example: indexes 2 and 0 give
        // a positive result, so the second panel sorts first.
        if (o1.getModel().getNode().getParent() != null && o2.getModel().getNode().getParent() != null) {
            Integer index1 = o1.getModel().getNode().getParent().getChildIndex(o1.getModel().getNode());
            Integer index2 = o2.getModel().getNode().getParent().getChildIndex(o2.getModel().getNode());
            return index1.compareTo(index2);
        }
        return 0;
    }

}
