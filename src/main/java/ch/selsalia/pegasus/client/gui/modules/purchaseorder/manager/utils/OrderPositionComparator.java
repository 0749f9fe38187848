package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;

import java.util.Comparator;

/**
 * Orders purchase order positions by their sequence number; positions without one come first.
 */
public class OrderPositionComparator implements Comparator<PurchaseOrderPositionLight> {

	@Override
	public int compare(PurchaseOrderPositionLight o1, PurchaseOrderPositionLight o2) {
		if (o1.getSequenceNumber() == null) {
			return (o2.getSequenceNumber() == null) ? 0 : -1;
		}
		if (o2.getSequenceNumber() == null) {
			return +1;
		}
		return o1.getSequenceNumber().compareTo(o2.getSequenceNumber());
	}
}
