/*
 * Orders list items by the integer "number" child of the Node held as each item's first user
 * object.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class DeliveryInstructionComparator implements Comparator<ListViewItem> {

	@SuppressWarnings("unchecked")
	@Override
	public int compare(ListViewItem o1, ListViewItem o2) {

		if (o1.getUserObject(0) instanceof Node && o2.getUserObject(0) instanceof Node) {
			Node<?> n1 = (Node<?>) o1.getUserObject(0);
			Node<?> n2 = (Node<?>) o2.getUserObject(0);

			Node<Integer> nn1 = n1.getChildNamed("number");
			Node<Integer> nn2 = n2.getChildNamed("number");

			if (nn1 != null && nn2 != null) {
				Integer i1 = nn1.getValue();
				Integer i2 = nn2.getValue();

				if (i1 != null && i2 != null) {

					return i1.compareTo(i2);
				}

			}

		}

		// If either item lacks a Node, a number child or a non-null number value, the two items
		// are treated as equal.
		return 0;
	}
}
