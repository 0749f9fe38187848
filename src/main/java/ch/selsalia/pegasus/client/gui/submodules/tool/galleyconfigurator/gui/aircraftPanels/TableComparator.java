/*
 * Orders table rows case-insensitively by the code of the first entry in each row node's
 * defaultPositions child. Every row needs at least one default position with a non-null code,
 * because getChildAt(0) and toLowerCase are called without checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.aircraftPanels;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Comparator;

public class TableComparator implements Comparator<Table2RowPanel> {

	@Override
	public int compare(Table2RowPanel o1, Table2RowPanel o2) {
		Node<?> n1 = o1.getModel().getNode();
		Node<?> pos = n1.getChildNamed("defaultPositions");
		Node<?> stPos = pos.getChildAt(0);
		String c = (String) stPos.getChildNamed("code").getValue();
		Node<?> n2 = o2.getModel().getNode();
		Node<?> pos2 = n2.getChildNamed("defaultPositions");
		Node<?> stPos2 = pos2.getChildAt(0);
		String c2 = (String) stPos2.getChildNamed("code").getValue();
		// Both codes are lowercased, so "a1" and "A1" compare as equal.
		return c.toLowerCase().compareTo(c2.toLowerCase());
	}
}
