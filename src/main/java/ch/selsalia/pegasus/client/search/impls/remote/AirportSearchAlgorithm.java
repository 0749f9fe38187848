/*
 * Provides a fresh airport search configuration for the inherited search logic on each call. The
 * raw ASearchConfiguration cast lets the concrete configuration satisfy the generic return type.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.search.AirportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AirportSearchAlgorithm extends SearchAlgorithm<AirportComplete> {

    @Override
    public ASearchConfiguration<AirportComplete, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new AirportSearchConfiguration();
    }

}
