/*
 * Builds aircraft search configurations from the typed text, choosing either an exact aircraft
 * number or a description-or-matriculation match, and caps the result count at the wrapped
 * algorithm's shown-results setting.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.AircraftSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.search.AircraftSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AircraftSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<AircraftSearchAlgorithm, AircraftLight> {

    public AircraftSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(AircraftSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<AircraftLight, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {
        // xargs must hold at least one element, the String text; an empty array throws
        // ArrayIndexOutOfBoundsException.
        String text = (String) xargs[0];
        AircraftSearchConfiguration config = new AircraftSearchConfiguration();

        try {
            // Text "320" parses to 320 and sets only the number; "A320" or untrimmed " 320" fails
            // parsing and goes to the description-or-matriculation field instead.
            int no = Integer.valueOf(text);
            config.setNumber(no);

        } catch (NumberFormatException e) {
            config.setDescriptionOrMatriculation(text);
        }

        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }
}
