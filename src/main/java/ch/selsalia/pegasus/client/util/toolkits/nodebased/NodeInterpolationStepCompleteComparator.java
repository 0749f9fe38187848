/*
 * Orders interpolation-step nodes ascending by the raw value of their upperBound-quantity child,
 * without looking at the bound's unit.
 */
package ch.selsalia.pegasus.client.util.toolkits.nodebased;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class NodeInterpolationStepCompleteComparator implements Comparator<Node<?>> {

	public NodeInterpolationStepCompleteComparator() {
	}

	@Override
	public int compare(final Node<?> o1, final Node<?> o2) {
		Double l1 = (Double) o1.getChildNamed(new String[]{"upperBound-quantity"}).getValue();
		Double l2 = (Double) o2.getChildNamed(new String[]{"upperBound-quantity"}).getValue();
		return l1.compareTo(l2);
	}
}
