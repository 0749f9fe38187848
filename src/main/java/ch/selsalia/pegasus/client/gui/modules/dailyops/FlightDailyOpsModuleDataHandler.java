/*
 * Runs the daily-operations bulk actions that put every flight matched by a search into the open
 * or closed state on the server. Both openFlights and closeFlights raise the search's result limit
 * to Integer.MAX_VALUE and run the search through the SearchServiceManager. They then handle each
 * FlightLight in turn through the FlightServiceManager. Problems with single flights are gathered
 * as FATAL ScreenValidationObjects instead of stopping the loop, and a non-empty list is thrown at
 * the end as one ClientExceptionCollection. A null search result ends either method without work
 * or exception.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyops;

import ch.selsalia.pegasus.client.gui.modules.flight.FlightModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

/**
 * The bulk operations are static, so callers such as the toolbar buttons use them without an
 * instance; the constructor only forwards to FlightModuleDataHandler.
 */
public class FlightDailyOpsModuleDataHandler extends FlightModuleDataHandler {

    public FlightDailyOpsModuleDataHandler(final long moduleID, final ScreenTableView tableView) {
        super(moduleID, tableView);
    }

    /**
     * Opens flights that exist only as plan entries: only results with a null id are handled, and
     * results that already have an id are skipped. For each one, the full planned flight is
     * fetched and created on the server with the registration of its active stowing list's
     * aircraft. The search call sits outside the try, so its ClientServerCallException reaches the
     * caller directly.
     */
    public static void openFlights(ADtoSearchConfiguration<FlightLight, ?> searchParameters, LoadingAnimation animation)
            throws ClientServerCallException {
        SearchResult<FlightLight> flights = null;
        // Raising the limit lets a single search return every matching flight instead of a bounded
        // number.
        searchParameters.setNumResults(Integer.MAX_VALUE);

        int count = 1;
        ScreenValidationList returns = new ScreenValidationList();
        flights = ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(searchParameters);

        if (flights != null) {
            for (FlightLight f : flights.getResults()) {
                if (f.getId() == null) {
                    List<String> innerErrors = new ArrayList<>();
                    f.setFlightState(FlightStateE.PLANNED);
                    try {
                        FlightComplete fc = ServiceManagerRegistry
                                .getService(FlightServiceManager.class).getPlannedFlightComplete(f).getValue();
                        // Only a PLANNED flight is switched to OPEN; a fetched flight in any other
                        // state is created with that state kept.
                        if (fc.getFlightState() == FlightStateE.PLANNED) {
                            fc.setFlightState(FlightStateE.OPEN);
                        }
                        // The registration passed in comes from the active stowing list's
                        // aircraft, so a flight without one is recorded as a collected error
                        // and the remaining flights are still processed.
                        if (fc.getActiveStowingList() == null || fc.getActiveStowingList().getAircraft() == null) {
                            returns.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    Phrase.getPhrase(Phrase.unableToOpenFlight, f.getOutboundCode())));
                        } else {
                            // The server writes its messages into innerErrors through the
                            // ListWrapper, and each becomes its own FATAL entry below; for
                            // example, two messages for one flight give two entries.
                            fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
                                    .create(fc, new ListWrapper<>(innerErrors), fc.getActiveStowingList().getAircraft()
                                            .getMatriculation()).getValue();
                        }

                        for (String t : innerErrors) {
                            returns.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, t));
                        }

                    } catch (ClientServerCallException e) {
                        returns.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                Phrase.getPhrase(Phrase.unableToOpenFlight, f.getOutboundCode())));
                    }
                }
                count++;
            }
            // Example: of five planned flights, one without an aircraft and one failing call give
            // two entries, while the other three are still created before the collection is
            // thrown.
            if (!returns.isEmpty()) {
                throw new ClientExceptionCollection(Words.ErrorWhileOpeningFlights, returns);
            }
        }

    }

    /**
     * Closes each found flight that has an id and is neither CANCELLED nor CLOSED, skipping the
     * rest. Each flight is fetched in full by its id, set to CLOSED and sent back through update.
     * The four false flags are passed to update unchanged.
     */
    public static void closeFlights(ADtoSearchConfiguration<FlightLight, ?> fsc, LoadingAnimation animation)
            throws ClientServerCallException {
        SearchResult<FlightLight> flights = null;
        fsc.setNumResults(Integer.MAX_VALUE);
        // The animation is used from here on, so callers must pass a non-null one.
        animation.stateChanged(Words.LoadFlightsToClose);

        int count = 1;
        ScreenValidationList returns = new ScreenValidationList();
        flights = ServiceManagerRegistry.getService(SearchServiceManager.class).search(fsc);

        if (flights != null) {
            for (FlightLight f : flights.getResults()) {
                if (f.getId() == null || f.getFlightState() == FlightStateE.CANCELLED
                        || f.getFlightState() == FlightStateE.CLOSED) {
                    // in case id is null or the flightstate = cancelled or closed
                    // move over
                    // do nothing
                } else {
                    // count also rises for skipped flights. With ten results where the third is
                    // CANCELLED, the fourth flight is shown as 4 of 10.
                    animation.stateChanged(Phrase.getPhrase(Phrase.closeFlight, f.getOutboundCode(), count,
                            flights.getResults().size()));
                    List<String> innerErrors = new ArrayList<String>();
                    try {
                        FlightComplete fc = ServiceManagerRegistry
                                .getService(FlightServiceManager.class).getFlight(new FlightReference(f.getId()))
                                .getValue();
                        fc.setFlightState(FlightStateE.CLOSED);
                        fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
                                .update(fc, new ListWrapper<>(innerErrors), false, false, false, false).getObject();
                        for (String t : innerErrors) {
                            returns.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, t));
                        }
                    } catch (ClientServerCallException e) {
                        returns.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                Phrase.getPhrase(Phrase.unableToCloseFlight, f.getOutboundCode())));
                    }
                }
                count++;
            }
            // Errors are raised only after every flight has been tried, so one exception reports
            // all failed closings together.
            if (!returns.isEmpty()) {
                throw new ClientExceptionCollection(Words.ErrorWhileClosingFlights, returns);
            }
        }
    }

    public static List<ScreenValidationObject> printAllDeliverySlips(FlightSearchConfiguration fsc,
            LoadingAnimation animation) {
        return null;
    }

}
