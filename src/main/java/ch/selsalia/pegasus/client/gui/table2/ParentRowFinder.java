/*
 * Finds the row panel that displays a given node.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.node.impls.Node;

public interface ParentRowFinder {

    Table2RowPanel getRowPanel4Node(Node target);
}
