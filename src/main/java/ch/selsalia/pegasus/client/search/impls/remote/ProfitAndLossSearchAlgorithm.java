/*
 * Connects the search base class to lightweight profit and loss entries by supplying their
 * dedicated configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProfitAndLossSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProfitAndLossSearchAlgorithm extends SearchAlgorithm<ProfitAndLossLight> {

    @Override
    public ASearchConfiguration<ProfitAndLossLight, ? extends Enum<?>> getSearchConfiguration() {
        // Builds a fresh configuration on each call; the class holds no state.
        return new ProfitAndLossSearchConfiguration();
    }

}
