/*
 * Orders breadcrumb tables by ascending sorting index, so a table with index 1 comes before one
 * with index 3.
 */
package ch.selsalia.pegasus.client.gui.breadcrumb.utils;

import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;

import java.util.Comparator;

public class BreadCrumbTableSorter implements Comparator<BreadCrumbTable> {

	@Override
	public int compare(final BreadCrumbTable o1, final BreadCrumbTable o2) {
		Integer index1 = o1.getSortingIndex();
		Integer index2 = o2.getSortingIndex();
		return index1.compareTo(index2);
	}

}
