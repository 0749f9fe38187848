package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;

/**
 * Callbacks used by the list to run a drag of items and decide where they drop.
 */
public interface DragController {

    /**
     * this will be called, if a DragableItem is created.
     */
    Component startDragging(Node<String> labelNode);

    /**
     * will be called, if the drag is stopped.
     */
    void stopDragging();

    DragableItem getDragItemImage(ListViewItem item);

    void moveItem(double dx, double dy, DragableItem dragItem, ListViewItem item);

    /**
     * Returns whether the drop was accepted.
     */
    boolean dropItem(ListViewItem item, DragableItem dragItem);
}
