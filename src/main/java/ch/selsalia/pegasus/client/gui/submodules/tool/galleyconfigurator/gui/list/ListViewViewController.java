/*
 * Creates the view object each new list item uses.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

public interface ListViewViewController {

	public ListViewItemView getViewClass(ListView listView, ListViewItem parent);
	
}
