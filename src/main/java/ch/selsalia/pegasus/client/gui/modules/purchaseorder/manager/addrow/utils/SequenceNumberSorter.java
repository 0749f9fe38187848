/*
 * Orders position nodes ascending by the Integer held in each node's sequenceNumber child. The
 * template loader sorts with it and then renumbers the positions.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class SequenceNumberSorter implements Comparator<Node<?>> {

	@Override
	public int compare(final Node o1, final Node o2) {
		Node n1 = o1;
		Node n2 = o2;

		n1 = n1.getChildNamed(new String[] { "sequenceNumber" });
		n2 = n2.getChildNamed(new String[] { "sequenceNumber" });

		Integer i1 = (Integer) n1.getValue();
		Integer i2 = (Integer) n2.getValue();

		return i1.compareTo(i2);
	}

}
