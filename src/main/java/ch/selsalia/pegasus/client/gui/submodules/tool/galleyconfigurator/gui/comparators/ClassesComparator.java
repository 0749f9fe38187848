/*
 * Sorts galley rows by their cabin-class lists, each rendered as text through the registered
 * CabinClassListConverter. The constructor flag selects ascending or descending order.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators;

import ch.selsalia.pegasus.client.converter.CabinClassListConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.util.Comparator;
import java.util.List;

public class ClassesComparator implements Comparator<RowPanel> {

	/**
	 * When true, the order is ascending; when false, compare swaps its operands to reverse it.
	 */
	private boolean isAsc = false;

	public ClassesComparator(boolean c) {
		this.isAsc = c;
	}

	@Override
	public int compare(RowPanel o1, RowPanel o2) {
		Node<GalleyComplete> n1 = o1.getModel().getNode();
		Node<GalleyComplete> n2 = o2.getModel().getNode();
		List<CabinClassComplete> g1 = n1.getValue().getCabinClasses();
		List<CabinClassComplete> g2 = n2.getValue().getCabinClasses();
		// The converter is looked up in the registry on every comparison, not cached.
		CabinClassListConverter c = ConverterRegistry
				.getConverter(CabinClassListConverter.class);
		// The rendered strings are compared lexicographically, so the order follows the
		// converter's text output, not the number of classes in each list.
		String l1 = c.convert(g1, null);
		String l2 = c.convert(g2, null);
		if (isAsc) {
			return l1.compareTo(l2);
		}
		// Descending order swaps the operands instead of negating the result.
		return l2.compareTo(l1);
	}
}
