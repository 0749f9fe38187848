/*
 * Orders list items alphabetically by their view's print string. Before that, items of type 3 or 5
 * are ranked ahead of items of type 11.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItemView;

import java.util.Comparator;

public class AlphabeticComparator implements Comparator<ListViewItem> {
	@Override
	public int compare(ListViewItem o1, ListViewItem o2) {
		ListViewItemView v1 = o1.getView();
		ListViewItemView v2 = o2.getView();

		// items of type 3 or 5 sort before items of type 11
		if ((o1.getType() == 3 || o1.getType() == 5) && o2.getType() == 11) {
			return -1;
		} else if ((o2.getType() == 3 || o2.getType() == 5) && o1.getType() == 11) {
			return 1;
		}
		// Every pair the type rule does not cover, such as 3 against 5 or any other types, falls
		// through to case-sensitive String order. Both views must be non-null here.
		return v1.getPrintString(0, 0, 0).compareTo(v2.getPrintString(0, 0, 0));
	}
}
