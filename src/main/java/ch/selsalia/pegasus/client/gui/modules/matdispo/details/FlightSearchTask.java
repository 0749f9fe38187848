/*
 * Runs a flight search on a background thread by iterating over every result the configuration
 * yields. It optionally drops cancelled flights, then wraps the remaining list in a ViewNode. The
 * list is handed to FlightSearchResultHandler, which applies the remaining filters for planned
 * flights, duplicates and the selected period.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;

import java.util.ArrayList;
import java.util.List;

class FlightSearchTask extends ThreadSafeExecutable {

    final FlightSearchConfiguration configuration;

    FlightSearchTask(FlightDetailsPanel panel, Object caller, FlightSearchConfiguration configuration) {
        super(caller);
        this.configuration = configuration;
        this.panel = panel;
    }

    final FlightDetailsPanel panel;

    @SuppressWarnings("unchecked")
    @Override
    public Node<?> loadData() throws Exception {
        // The iterator walks through all search results; the loop below gathers them into one
        // list.
        SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>(configuration);
        ViewNode n = new ViewNode("");

        List<FlightLight> r = new ArrayList<FlightLight>();
        for (FlightLight f : sri) {
            // The checkbox is read again for every flight from this background thread, so a change
            // made during the search affects the flights that come after it.
            if (panel.excludeCancelledFlights.getElement().isChecked()) {
                if (!(f.getFlightState() == FlightStateE.CANCELLED)) {
                    r.add(f);
                }
            } else {
                r.add(f);
            }

        }
        // The list is always set, even when empty, so the handler can tell "no results" apart from
        // a failed search.
        n.setValue(r, 0L);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new FlightSearchResultHandler(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
