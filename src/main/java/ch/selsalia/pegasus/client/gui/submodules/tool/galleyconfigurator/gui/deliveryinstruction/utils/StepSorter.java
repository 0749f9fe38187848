/*
 * Orders table rows ascending by the Integer upperLimit child of each row's node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.util.Comparator;

public class StepSorter implements Comparator<Table2RowPanel> {
	@Override
	public int compare(final Table2RowPanel o1, final Table2RowPanel o2) {
		// Rows whose model, node, upperLimit child or value is missing count as equal to each other
		// and come after all other rows.
		// For example, limits 5 and 10 give a negative result, so the row with 5 comes first.
		return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(upperLimit(o1), upperLimit(o2));
	}

	private static Integer upperLimit(final Table2RowPanel row) {
		if (row == null || row.getModel() == null || row.getModel().getNode() == null
				|| row.getModel().getNode().getChildNamed(new String[] { "upperLimit" }) == null) {
			return null;
		}
		return (Integer) row.getModel().getNode().getChildNamed(new String[] { "upperLimit" }).getValue();
	}
}
