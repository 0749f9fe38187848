/*
 * Connects the search base class to lightweight purchase proposals by supplying the configuration
 * class written for them.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseProposalSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class PurchaseProposalSearchAlgorithm extends SearchAlgorithm<PurchaseProposalLight> {

    @Override
    public ASearchConfiguration<PurchaseProposalLight, ? extends Enum<?>> getSearchConfiguration() {
        // A new configuration is created on every call; no instance is cached.
        return new PurchaseProposalSearchConfiguration();
    }

}
