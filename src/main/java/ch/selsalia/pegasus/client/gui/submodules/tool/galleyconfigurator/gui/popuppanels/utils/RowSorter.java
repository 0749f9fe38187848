/*
 * Sorts table rows by the code of the cabin class in each row's node, comparing the two codes with
 * compareTo.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels.utils;

import ch.selsalia.pegasus.client.gui.table2.DefaultTable2RowImpl;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.util.Comparator;

public class RowSorter implements Comparator<DefaultTable2RowImpl> {

	@Override
	public int compare(DefaultTable2RowImpl arg0, DefaultTable2RowImpl arg1) {
		Node<CabinClassComplete> ccNode1 = (Node<CabinClassComplete>) arg0.getUserObject();
		Node<CabinClassComplete> ccNode2 = (Node<CabinClassComplete>) arg1.getUserObject();
		
		// Both rows must hold a node whose value is a CabinClassComplete; any other value throws
		// ClassCastException here, and a null code throws at the compare.
		CabinClassComplete cc1 = ccNode1.getValue();
		CabinClassComplete cc2 = ccNode2.getValue();
		return cc1.getCode().compareTo(cc2.getCode());
	}

}
