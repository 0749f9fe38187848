/*
 * Connects the search base class to lightweight purchase orders by supplying the purchase order
 * configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class PurchaseOrderSearchAlgorithm extends SearchAlgorithm<PurchaseOrderLight> {

    @Override
    public ASearchConfiguration<PurchaseOrderLight, ? extends Enum<?>> getSearchConfiguration() {
        // New configuration per call; nothing is stored between calls.
        return new PurchaseOrderSearchConfiguration();
    }

}
