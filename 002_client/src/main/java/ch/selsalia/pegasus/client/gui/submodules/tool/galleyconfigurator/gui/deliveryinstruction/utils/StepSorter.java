/*
 * Orders table rows ascending by the Integer upperLimit child of each row's node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.util.Comparator;

public class StepSorter implements Comparator<Table2RowPanel> {
	@Override
	public int compare(final Table2RowPanel o1, final Table2RowPanel o2) {
		// When the first row, its model, node or upperLimit child is missing, the pair counts as
		// equal.
		if (o1 == null || o1.getModel() == null || o1.getModel().getNode() == null
				|| o1.getModel().getNode().getChildNamed(new String[] { "upperLimit" }) == null) {
			return 0;
		}
		Integer i1 = (Integer) o1.getModel().getNode().getChildNamed(new String[] { "upperLimit" }).getValue();
		Integer i2 = (Integer) o2.getModel().getNode().getChildNamed(new String[] { "upperLimit" }).getValue();
		// For example, limits 5 and 10 give a negative result, so the row with 5 comes first.
		return i1.compareTo(i2);
	}
}
