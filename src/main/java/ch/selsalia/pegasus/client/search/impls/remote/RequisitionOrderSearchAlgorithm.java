/*
 * Specializes the search base class for lightweight requisition orders by supplying the
 * configuration class written for them.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RequisitionOrderSearchAlgorithm extends SearchAlgorithm<RequisitionOrderLight> {

    @Override
    public ASearchConfiguration<RequisitionOrderLight, ? extends Enum<?>> getSearchConfiguration() {
        // Builds a fresh configuration on every call; the class stores nothing.
        return new RequisitionOrderSearchConfiguration();
    }

}
