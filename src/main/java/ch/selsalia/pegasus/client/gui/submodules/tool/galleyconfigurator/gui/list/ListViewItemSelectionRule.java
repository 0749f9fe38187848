/*
 * Lets a list decide, per item, whether the item may be selected.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

public interface ListViewItemSelectionRule {

	public boolean allowedToSelect(ListView listView, ListViewItem item);
	
}
