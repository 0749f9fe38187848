package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;

import java.util.Comparator;

//class with which the delivery order of the rows can be defined (ordered by deliverSequenceNumber)


public class OrderDeliverComparator implements Comparator<Table2RowPanel> {

	/**
	 * compares two rows by their deliverSequenceNumber
	 */
	@Override
	public int compare( Table2RowPanel o1, Table2RowPanel o2 ) {
		// Both rows must have a deliverSequenceNumber child; only its value may be null.
		Node<Integer> p1 = o1.getModel().getNode().getChildNamed(
				RequisitionOrderPositionComplete_.deliverSequenceNumber );
		Node<Integer> p2 = o2.getModel().getNode().getChildNamed(
				RequisitionOrderPositionComplete_.deliverSequenceNumber );

		if ( p1.getValue() != null && p2.getValue() != null ) {
			// on equal deliverSequenceNumbers proxy rows are sorted after the other rows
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

			// e.g. 2 vs 7 sorts the row with 2 first.
			return ( p1.getValue() ).compareTo( p2.getValue() );
		}

		// A missing number on either row makes the pair compare as equal, so their relative order
		// is left to the sort.
		return 0;
	}

}
