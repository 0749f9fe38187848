/*
 * Sorts galley rows by galley code, ascending or descending according to the flag.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators;

import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;

import java.util.Comparator;

public class GalleyNameComparator implements Comparator<RowPanel> {

	private boolean isAsc = false;

	public GalleyNameComparator(boolean c) {
		this.isAsc = c;
	}

	@Override
	public int compare(RowPanel o1, RowPanel o2) {
		Node<GalleyComplete> n1 = o1.getModel().getNode();
		Node<GalleyComplete> n2 = o2.getModel().getNode();
		String g1 = n1.getValue().getCode();
		String g2 = n2.getValue().getCode();

		// Null codes are handled before the direction check, so they always sort first. For
		// example, in descending order null, "B", "A" stays null, "B", "A".
		if (g1 == null) {
			return g2 == null ? 0 : (-1);
		}
		if (g2 == null) {
			return 1;
		}
		if (isAsc) {
			return g1.compareTo(g2);
		}
		return g2.compareTo(g1);
	}
}
