/*
 * Lets a list decide, per item, whether the item may be dragged.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

public interface ListViewItemDragRule {

	public boolean isDraggAllowed(ListView listView, ListViewItem item);

}
