/*
 * Empty metamodel for PurchaseProposalStateE; it has no fields to describe.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseProposalStateE_ extends DtoModelFactory {

	private PurchaseProposalStateE_() {
	}

}
