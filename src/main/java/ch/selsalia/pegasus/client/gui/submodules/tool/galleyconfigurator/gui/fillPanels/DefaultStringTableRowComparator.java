/*
 * Orders table rows case-insensitively by their sortable objects, which must be non-null Strings
 * or the cast or comparison throws.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.fillPanels;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.util.Comparator;

public class DefaultStringTableRowComparator implements Comparator<Table2RowPanel> {


	@Override
	public int compare(Table2RowPanel o1, Table2RowPanel o2) {
		String a = (String) o1.getSortableObject();
		String b = (String) o2.getSortableObject();

		return a.compareToIgnoreCase(b);
	}
}
