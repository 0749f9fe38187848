/*
 * Polls in the background for open flights with no order received yet, limited to the default
 * stowing list's customer and to restaurants at the user's current location, and shows a popup on
 * the main frame when unseen flights appear. startChecker only schedules anything when
 * CompanyUtil.isFPB accepts the system settings, and each call schedules a single check ten
 * seconds later. The loader's callbacks call startChecker again while running is true, so polling
 * is a chain of one-shot tasks that stopChecker ends. Flight ids that have been seen build up in
 * processFlightIds. On the first poll every matching flight counts as unseen.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.utils;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RestaurantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class NewFlightCreatedUpdater {

    /**
     * Ids of flights already reported; it only grows and is read and updated by every loadData
     * run.
     */
    Set<Long> processFlightIds = new HashSet<>();

    MainFrame mainFrame;

    /**
     * One Timer serves every check; each scheduled task only hands the search to ThreadSafeLoader.
     */
    private Timer timerTask = new Timer();


    public NewFlightCreatedUpdater(final MainFrame mainFrame) {
        super();
        this.mainFrame = mainFrame;
    }

    public void startChecker() {
        SystemSettingsComplete settings = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue();

        // For other companies the method returns before running is set, so no check is ever
        // scheduled.
        if (!CompanyUtil.isFPB(settings)) {
            return;
        }

        // running is set before scheduling so that the callback of this check sees it and
        // schedules the next one.
        running = true;
        timerTask.schedule(new TimerTask() {

            @Override
            public void run() {
                checkForNewFlights();
            }


        }, 10 * 1000L);
    }

    /**
     * volatile so that a write from stopChecker is visible to the thread running the loader
     * callbacks.
     */
    volatile boolean running = false;

    public void stopChecker() {
        // The pending timer task is not cancelled; a check already scheduled still runs once, but
        // its callback no longer reschedules.
        running = false;
    }


    private void checkForNewFlights() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @SuppressWarnings({ "rawtypes", "unchecked" })
            @Override
            public Node<?> loadData() throws Exception {
                FlightSearchConfiguration configuration = new FlightSearchConfiguration();
                RestaurantSearchConfiguration rConfig = new RestaurantSearchConfiguration();
                // Restaurants are searched among those not deleted at the user's current location,
                // and they become the possible restaurants of the flight search.
                rConfig.setIsDeleted(false);
                rConfig.getLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                Set<FlightLight> newFights = new HashSet<>();
                // Without restaurant delivery settings no search runs and an empty list is
                // returned, which shows no popup but still reschedules.
                if (NodeToolkit.getAffixClass(RestaurantDeliverySettingsComplete.class) != null) {
                    RestaurantDeliverySettingsComplete restaurantSettings = NodeToolkit.getAffixClass(RestaurantDeliverySettingsComplete.class).getValue();

                    SearchResultIterator<RestaurantComplete> sri = new SearchResultIterator((ASearchConfiguration) rConfig);

                    while (sri.hasNext()) {
                        configuration.getPossibleRestaurants().add(sri.next());
                    }


                    // Flights must be open with no order received, belong to the default stowing
                    // list's customer, and fall between a fixed start day and DateUtil's infinity
                    // date.
                    configuration.setOnlyOpenFlights(true);
                    configuration.setFlightState(FlightStateE.OPEN);
                    configuration.setFlightOrderReceived(false);
                    configuration.setCustomer(restaurantSettings.getDefaultStowingList().getCustomer());
                    configuration.setDayPeriod(new PeriodComplete(DateUtil.getSQLDate(2020, 1, 1), DateUtil.getSQLInfinityDate()));

                    SearchResultIterator<FlightLight> fsri = new SearchResultIterator((ASearchConfiguration) configuration);

                    while (fsri.hasNext()) {
                        FlightLight flight = fsri.next();
                        // Ids are recorded as soon as they are seen, so each flight is reported in
                        // at most one poll for the life of this object.
                        if (processFlightIds != null && flight != null && !processFlightIds.contains(flight.getId())) {
                            newFights.add(flight);
                            processFlightIds.add(flight.getId());
                        }
                    }
                }
                // The new flights are wrapped in one node, and remoteObjectLoaded reads its value
                // back as a List.
                return INodeCreator.getDefaultImpl().createNodes(new ArrayList<FlightLight>(newFights), true);
            }


            @SuppressWarnings({ "rawtypes", "unchecked" })
            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node node) {
                        List<FlightLight> value = (List<FlightLight>) node.getValue();
                        // One popup per poll, however many new flights were found.
                        if (!value.isEmpty()) {
                            InnerPopupFactory.showMessageDialogImportant("New Order from Restaurants detected",
                                    "Please refresh Flight Module to see the new orders.", mainFrame);
                        }
                        if (running) {
                            startChecker();
                        }
                    }


                    @Override
                    public void errorOccurred(ClientException exception) {
                        // Errors reschedule too, so a failed search does not end polling while
                        // running is true.
                        if (running) {
                            startChecker();
                        }
                    }

                };
            }


            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.runInBackground(run);
    }

}
