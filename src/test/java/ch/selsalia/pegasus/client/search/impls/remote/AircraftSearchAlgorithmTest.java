/*
 * With the client configured by StandInSettings.apply, creates an aircraft with a matriculation
 * through AircraftServiceManager. It then runs AircraftSearchAlgorithm with its own default search
 * configuration and checks that some result has the saved aircraft's id and matriculation.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AircraftSearchAlgorithmTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
    }

    @Test
    void searchFindsTheSavedAircraft() throws Exception {
        AircraftLight aircraft = new AircraftLight();
        aircraft.setMatriculation("HB-JXA");
        // The id is read from the object that createAircraft returns, because the aircraft built
        // above has none set.
        AircraftLight saved = ServiceManagerRegistry.getService(AircraftServiceManager.class).createAircraft(aircraft).getValue();

        AircraftSearchAlgorithm algorithm = new AircraftSearchAlgorithm();
        SearchResult<AircraftLight> result = algorithm.search(algorithm.getSearchConfiguration()).getValue();

        // anyMatch, so other aircraft in the result, for example from other tests, do not make the
        // check fail.
        assertTrue(result.getResults().stream().anyMatch(a -> saved.getId().equals(a.getId()) && "HB-JXA".equals(a.getMatriculation())));
    }
}
