/*
 * Gives the generic search framework a configuration for flight import records, building a new
 * configuration object on every call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.FlightImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class FlightImportSearchAlgorithm extends SearchAlgorithm<FlightImportLight> {

    @Override
    public ASearchConfiguration<FlightImportLight, ? extends Enum<?>> getSearchConfiguration() {
        // Casting through the wildcard type is unchecked and only bridges the generic mismatch
        // with the declared return type.
        return (ASearchConfiguration<FlightImportLight, ? extends Enum<?>>) (ASearchConfiguration<?, ?>) new FlightImportSearchConfiguration();
    }

}
