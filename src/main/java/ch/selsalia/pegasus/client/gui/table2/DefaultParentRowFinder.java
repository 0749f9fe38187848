/*
 * Finds the Table2 row panel that shows a given node. It scans each top-level row and then that
 * row's direct children, so only two levels of the row tree are searched.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.node.impls.Node;

/**
 * Default implementation of the ParentRowFinder. We assume we want to find rows
 * that contain a node at this level or one level below. Any other rows should
 * be searched manually.
 * 
 * @see Table2
 */
public class DefaultParentRowFinder implements ParentRowFinder {

    private Table2 table;

    public DefaultParentRowFinder(Table2 table) {
        this.table = table;
    }

    @Override
    public Table2RowPanel getRowPanel4Node(Node node) {
        // Rows are checked in table order and the first match wins. A top-level row is tested
        // before its own children.
        for (Table2RowPanel row : table.getRows()) {
            if (row.usesNode(node)) {
                return row;
            }
            // A row also matches when its node's value equals the searched node's value, so a
            // different node wrapping an equal value is found too.
            if (row.getModel().getNode() != null && row.getModel().getNode().getValue() != null
                    && row.getModel().getNode().getValue().equals(node.getValue())) {
                return row;
            }
            for (Table2RowPanel childRow : row.getChildren()) {
                if (childRow.getModel().getNode() != null && childRow.getModel().getNode().getValue() != null
                        && childRow.getModel().getNode().getValue().equals(node.getValue())) {
                    return childRow;
                }
                if (childRow.usesNode(node)) {
                    return childRow;
                }
            }
        }
        // Returns null when no row at either level matches.
        return null;
    }
}
