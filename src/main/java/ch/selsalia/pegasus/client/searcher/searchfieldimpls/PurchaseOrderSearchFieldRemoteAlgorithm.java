/*
 * Builds the purchase order search configuration for a search field from the typed text and an
 * optional extra fields array. The array holds the supplier at position 0 and a receiving date at
 * position 1, each raw or wrapped in a Node. The text only ever sets an order number and never a
 * name, so non-numeric text adds no text filter. The result count comes from the registered remote
 * purchase order search algorithm.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseOrderSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Date;
import java.sql.Timestamp;

public class PurchaseOrderSearchFieldRemoteAlgorithm
		extends SearchFieldSearchAlgorithm<PurchaseOrderSearchAlgorithm, PurchaseOrderLight> {

	public PurchaseOrderSearchFieldRemoteAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(PurchaseOrderSearchAlgorithm.class));
	}

	@SuppressWarnings("unchecked")
	@Override
	public ASearchConfiguration<PurchaseOrderLight, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String t = (String) objects[0];
		PurchaseOrderSearchConfiguration c = new PurchaseOrderSearchConfiguration();
		try {
			// "1024" gives number 1024; "PO-1024" or a null text leaves the number null.
			int number = Integer.valueOf(t);
			c.setNumber(number);
		} catch (NumberFormatException e) {
			c.setNumber(null);
		}
		if (objects.length >= 2) {
			// objects[1] must be an Object[] or null. Null skips both fields, and anything else
			// throws ClassCastException.
			Object[] fields = (Object[]) objects[1];
			if (fields != null && fields.length >= 1) {
				if(fields[0] instanceof SupplierLight) {
					SupplierLight supplier = (SupplierLight) fields[0];
					c.setSupplier(supplier);	
				} else if (fields[0] instanceof Node) {
					Node<SupplierLight> no = (Node<SupplierLight>) fields[0];
					if (no.getValue() instanceof SupplierLight) {
						c.setSupplier(no.getValue());
					}
				}
			}
			if (fields != null && fields.length >= 2) {
				// The receiving-date flag is set for a raw Timestamp and for a Node-wrapped
				// Timestamp. The time part is dropped on conversion to Date.
				if(fields[1] instanceof Timestamp) {
					c.setReceiveingDate(true);
					c.setReceivingDate(new Date(((Timestamp) fields[1]).getTime()));	
				} else if (fields[1] instanceof Node) {
					Node<Timestamp> no = (Node<Timestamp>) fields[1];
					if (no.getValue() instanceof Timestamp) {
						c.setReceiveingDate(true);
						c.setReceivingDate(new Date(no.getValue().getTime()));
					}
				}
			}
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}
