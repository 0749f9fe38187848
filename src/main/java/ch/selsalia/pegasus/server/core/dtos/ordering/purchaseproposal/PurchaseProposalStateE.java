/*
 * Lists the three states of a purchase proposal and gives each a display label from Words through
 * toString.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.purchaseproposal.PurchaseProposalState")
public enum PurchaseProposalStateE {

	PLANNED, CALCULATED, ORDERS_CREATED;

	@Override
	public String toString() {
		switch (this) {
			case PLANNED:
				return Words.Planned;
			case CALCULATED:
				return Words.Calculated;
			case ORDERS_CREATED:
				return Words.OrdersCreated;
			// Reached only by a constant that has no case above, which would then show as an empty
			// label.
			default:
				return "";
		}
	}

}
