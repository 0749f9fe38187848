/*
 * Runs a flight search in the background and returns the flights found. Results are read from a
 * SearchResultIterator over the given configuration. Cancelled flights are dropped only when the
 * module's exclude checkbox exists and is checked. The list is returned in a ViewNode, and
 * MatDispoModuleClosure3Loader adds it to the module's table.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo2;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

class MatDispoModuleClosure3 extends ThreadSafeExecutable {
    final FlightSearchConfiguration configuration;
    final MatDispoModule<?> module;

    MatDispoModuleClosure3(final MatDispoModule module, Object caller, final FlightSearchConfiguration configuration) {
        super(caller);
        // Unlike the module, the configuration is not checked for null here.
        this.configuration = configuration;
        Objects.requireNonNull(module);
        this.module = module;
    }

    public Node<?> loadData() throws Exception {
        SearchResultIterator<FlightLight> sri = new SearchResultIterator(this.configuration);
        ViewNode n = new ViewNode("");
        List<FlightLight> r = new ArrayList();
        Iterator flightIterator = sri.iterator();

        // The checkbox is read again for every flight, so a change made during the search affects
        // the flights still to come. An empty search ends with an empty list, not null.
        while(true) {
            FlightLight f;
            do {
                if (!flightIterator.hasNext()) {
                    n.setValue(r, 0L);
                    return n;
                }

                f = (FlightLight)flightIterator.next();
            } while(this.module.excludeCancelledFlights != null && this.module.excludeCancelledFlights.getElement().isChecked() && f.getFlightState() == FlightStateE.CANCELLED);

            // Flights are kept in the order the search iterator returns them.
            r.add(f);
        }
    }

    public RemoteLoader getInvoker() {
        return new MatDispoModuleClosure3Loader(this);
    }

    public long getID() {
        return 0L;
    }
}
