/*
 * Maps a purchase proposal state to a fixed English label, with NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalStateE;

public class PurchaseProposalStateConverter implements Converter<PurchaseProposalStateE, String> {

	@Override
	public String convert(PurchaseProposalStateE o, Node<PurchaseProposalStateE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The labels are literal strings, not taken from Words.
		switch (o) {
		case PLANNED:
			return "Planned";
		case CALCULATED:
			return "Calculated";
		case ORDERS_CREATED:
			return "Orders Created";
		// Any state outside the three listed falls back to the Planned label.
		default:
			return "Planned";
		}
	}

	@Override
	public Class<? extends PurchaseProposalStateE> getParameterClass() {
		return PurchaseProposalStateE.class;
	}

}
