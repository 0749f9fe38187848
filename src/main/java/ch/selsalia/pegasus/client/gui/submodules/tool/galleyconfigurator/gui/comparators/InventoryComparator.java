/*
 * Orders inventory list items in three tiers. First, if both items carry a node with a number
 * child, they are ordered by that number. Otherwise, items of type 3 or 5 come before type 11.
 * Remaining pairs are ordered by print string, with null views and null strings placed first.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItemView;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class InventoryComparator implements Comparator<ListViewItem> {

	@SuppressWarnings("unchecked")
	@Override
	public int compare(ListViewItem o1, ListViewItem o2) {

		// compare by number when both items carry a node with a number child
		if (o1.getUserObject(0) instanceof Node && o2.getUserObject(0) instanceof Node) {
			Node<?> n1 = (Node<?>) o1.getUserObject(0);
			Node<?> n2 = (Node<?>) o2.getUserObject(0);

			if (n1.getChildNamed("number") != null && n2.getChildNamed("number") != null) {
				// Each value must be a non-null Integer, because it is cast and compared without a
				// check.
				Integer i1 = (Integer) n1.getChildNamed("number").getValue();
				Integer i2 = (Integer) n2.getChildNamed("number").getValue();

				// Once both items have a number child, the result is decided here; type and print
				// string are never consulted.
				return i1.compareTo(i2);

			}

		}

		ListViewItemView v1 = o1.getView();
		ListViewItemView v2 = o2.getView();

		// items of type 3 or 5 sort before items of type 11
		if ((o1.getType() == 3 || o1.getType() == 5) && o2.getType() == 11) {
			return -1;
		} else if ((o2.getType() == 3 || o2.getType() == 5)
				&& o1.getType() == 11) {
			return 1;
		}
		// A null view sorts before a non-null view; two null views compare as equal.
		if (v1 == null) {
			return v2 == null ? 0 : (-1);
		}
		if (v2 == null) {
			return 1;
		}
		String s1 = v1.getPrintString(0, 0, 0);
		String s2 = v2.getPrintString(0, 0, 0);
		// Writes a message to standard output when either print string is null, then the
		// null-first ordering below still applies.
		if (s1 == null || s2 == null) {
			System.out.println("sHOULD NOT HAPPEN!"); //$NON-NLS-1$
		}
		if (s1 == null) {
			return s2 == null ? 0 : (-1);
		}
		if (s2 == null) {
			return 1;
		}
		// Both strings are non-null at this point, so plain case-sensitive String order decides.
		return s1.compareTo(s2);
	}
}
