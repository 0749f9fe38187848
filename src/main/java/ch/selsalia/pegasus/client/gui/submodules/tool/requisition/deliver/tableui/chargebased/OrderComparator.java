package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.util.Comparator;

//class with which the order of the rows can be defined (ordered by store group)


public class OrderComparator implements Comparator<Table2RowPanel> {

	/**
	 * compares two rows by store group; rows without a store come first and are compared by
	 * sequence number among themselves
	 */
	@Override
	public int compare( Table2RowPanel o1, Table2RowPanel o2 ) {
		// Looked up by child name on each row's node; a row whose node has no "store" child yields
		// null here and is sorted before the rows with a store below.
		Node<StoreLight> s1 = o1.getModel().getNode().getChildNamed( "store" );
		Node<StoreLight> s2 = o2.getModel().getNode().getChildNamed( "store" );
		// The sequence-number nodes are dereferenced without a null check, so every row must carry
		// a "sequenceNumber" child.
		Node<Integer> p1 = o1.getModel().getNode().getChildNamed( "sequenceNumber" );
		Node<Integer> p2 = o2.getModel().getNode().getChildNamed( "sequenceNumber" );

		// without stores on both rows the store group cannot be compared
		if ( s1 == null || s2 == null ) {
			// rows without a store are sorted before the rows with a store
			if ( s1 != s2 ) {
				return s1 == null ? -1 : 1;
			}
			// instead of compare with the sequence numbers of the positions
			if ( p1.getValue() != null && p2.getValue() != null ) {
				// on equal sequence numbers proxy rows are sorted after the other rows
				if ( p1.getValue().intValue() == p2.getValue().intValue() ) {
					if ( o1.getModel().getNode() instanceof ProxyNode ) {
						if ( o2.getModel().getNode() instanceof ProxyNode ) {
							return 0;
						}
						return 1;
					} else {
						if ( o2.getModel().getNode() instanceof ProxyNode ) {
							return -1;
						}
					}
				}

				// Only reached for unequal numbers or when neither or both rows are proxies; e.g.
				// 3 vs 5 gives a negative result, so row 3 comes first.
				return ( p1.getValue() ).compareTo( p2.getValue() );
			}

			// Rows with a missing sequence number are sorted after the rows that have one.
			if ( p1.getValue() == null && p2.getValue() == null ) {
				return 0;
			}
			return p1.getValue() == null ? 1 : -1;
		}

		StoreLight store1 = s1.getValue();
		StoreLight store2 = s2.getValue();


		// Both stores must have a non-null value and store group, since no check guards these
		// calls.
		return ( store1.getStoreGroup().compareTo( store2.getStoreGroup() ) );
	}

}
