/*
 * Connects the search base class to lightweight reorder level entries by supplying the
 * configuration class written for them.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.search.ReorderLevelSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ReorderLevelSearchAlgorithm extends SearchAlgorithm<ReorderLevelLight> {

    @Override
    public ASearchConfiguration<ReorderLevelLight, ? extends Enum<?>> getSearchConfiguration() {
        // A fresh configuration is returned on each call; nothing is cached.
        return new ReorderLevelSearchConfiguration();
    }

}
