/*
 * Builds a FlightSearchConfiguration from the search field's text and an optional context array
 * for the registry's FlightSearchAlgorithm. The text always becomes the flight number. The
 * context's first element can supply a customer or a day period, either directly or through a
 * Node's value, and its second element an only-open-flights flag.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Date;
import java.sql.Timestamp;

public class FlightSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<FlightSearchAlgorithm, FlightLight> {

    public FlightSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(FlightSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<FlightLight, ? extends Enum<?>> getInternalSearchParameters(final Object... args) {
        String t = (String) args[0];
        FlightSearchConfiguration c = new FlightSearchConfiguration();
        c.setFlightNumber(t);
        // args[1], when present, must be an Object[] or null; null or an empty array leaves
        // customer, period and flag unset.
        if (args.length >= 2) {
            Object[] o = (Object[]) args[1];
            if (o != null && o.length >= 1) {
                if (o[0] instanceof CustomerLight) {
                    CustomerLight customer = (CustomerLight) o[0];
                    c.setCustomer(customer);
                } else if (o[0] instanceof Node<?>) {
                    Node<?> no = (Node<?>) o[0];
                    if (no.getValue() instanceof CustomerLight) {
                        c.setCustomer((CustomerLight) no.getValue());
                    } else if (no.getValue() instanceof Timestamp) {
                        Timestamp timest = (Timestamp) no.getValue();
                        c.setDayPeriod(new PeriodComplete(new Date(timest.getTime()), new Date(timest.getTime())));
                    } else if (no.getValue() instanceof Date) {
                        Date timest = (Date) no.getValue();
                        c.setDayPeriod(new PeriodComplete(new Date(timest.getTime()), new Date(timest.getTime())));
                    } else if (no.getValue() instanceof PeriodComplete) {
                        // For a period, start and end come from the node's child nodes named by
                        // PeriodComplete_.startDate and endDate, not from the PeriodComplete
                        // value, and both children must hold a java.sql.Date.
                        c.setDayPeriod(new PeriodComplete(no.getChildNamed(PeriodComplete_.startDate).getValue(), no.getChildNamed(PeriodComplete_.endDate).getValue()));
                    }
                }
                // Read only when a second element exists and is a Boolean; otherwise
                // onlyOpenFlights keeps the configuration's default.
                if (o.length >= 2 && o[1] instanceof Boolean) {
                    c.setOnlyOpenFlights((Boolean) o[1]);
                }
            }
        }
        c.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return c;
    }

}
