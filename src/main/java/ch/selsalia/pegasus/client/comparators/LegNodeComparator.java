/*
 * Orders leg tree nodes ascending by the integer each node holds under the name number.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;

import java.util.Comparator;

public class LegNodeComparator implements Comparator<Node<ALegComplete>> {

	@Override
	public int compare(Node<ALegComplete> o1, Node<ALegComplete> o2) {
		// The cast expects each node to hold an Integer under that name.
		Integer i1 = (Integer) o1.getValueForNamed("number");
		Integer i2 = (Integer) o2.getValueForNamed("number");
		return i1.compareTo(i2);
	}

}
