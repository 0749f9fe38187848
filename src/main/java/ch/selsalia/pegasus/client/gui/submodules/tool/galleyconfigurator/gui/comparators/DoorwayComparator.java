/*
 * Sorts galley rows by the doorway string of the GalleyComplete in each row node, ascending or
 * descending according to the flag.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators;

import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;

import java.util.Comparator;

public class DoorwayComparator implements Comparator<RowPanel> {

	private boolean isAsc = false;

	public DoorwayComparator(boolean c) {
		this.isAsc = c;
	}

	@Override
	public int compare(RowPanel o1, RowPanel o2) {
		Node<GalleyComplete> n1 = o1.getModel().getNode();
		Node<GalleyComplete> n2 = o2.getModel().getNode();
		// Both doorways must be non-null, because compareTo is called on them directly with no
		// null handling.
		String g1 = n1.getValue().getDoorway();
		String g2 = n2.getValue().getDoorway();

		if (isAsc) {
			return g1.compareTo(g2);
		}
		// Descending order swaps the operands, so "B" sorts before "A".
		return g2.compareTo(g1);
	}
}
