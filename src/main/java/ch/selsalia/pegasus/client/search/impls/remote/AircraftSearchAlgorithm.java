/*
 * Gives the inherited search a new aircraft configuration on every call, so filters set on one
 * returned object never leak into the next. The raw cast bridges the generic signature.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.search.AircraftSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AircraftSearchAlgorithm extends SearchAlgorithm<AircraftLight> {
    @Override
    public ASearchConfiguration<AircraftLight, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new AircraftSearchConfiguration();
    }

}
