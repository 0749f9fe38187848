/*
 * Orders elements by their position in a reference list, so sorting with it copies that list's
 * order; elements not in it get index -1 and sort first.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import java.util.Comparator;
import java.util.List;

public class NodeComparatorObjectBased<T> implements Comparator<T> {
	
	private List<T> refNode;
	
	public NodeComparatorObjectBased(List<T> node) {
		refNode = node;
	}
	
	@Override
	public int compare(T o1, T o2) {
		Integer i1 = refNode.indexOf(o1);
		Integer i2 = refNode.indexOf(o2);
		if (i1 != -1 && i2 == -1) {
		}
		return i1.compareTo(i2);
	}
	
}
