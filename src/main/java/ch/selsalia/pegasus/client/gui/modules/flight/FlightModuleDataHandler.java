/*
 * Loads, creates and refreshes flight data for the flight module's table screen, on top of
 * DefaultDataHandler. Each operation that needs the server builds an anonymous
 * ThreadSafeExecutable whose loadData calls service managers looked up in ServiceManagerRegistry,
 * and hands it to ThreadSafeLoader.run. Results reach the screen in two ways: a Node's value is
 * replaced (removeExistingValues, setValue, updateNode), or named affix nodes are published
 * through NodeToolkit, which is state shared by name with other code, such as "SealedEQs", "plegs"
 * and the menu-type lists. Opening a flight runs reloadDataBeforeOpening, then updateMasterData,
 * loadSealConfiguration and revalidateMasterData in that order. createEmptyNode, ensurePax and
 * reloadDataBeforeOpening read a SystemSettingsComplete affix, so that affix must already be
 * registered.
 */
package ch.selsalia.pegasus.client.gui.modules.flight;

import ch.selsalia.pegasus.client.ClientIDToolkit;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceLight;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlightModuleDataHandler extends DefaultDataHandler<FlightReference, FlightComplete> {

    static Logger log = LoggerFactory.getLogger(FlightModuleDataHandler.class);

    /**
     * Stowing list last recorded for this handler: set from the opened flight's active stowing
     * list at the end of updateMasterData, and replaced whenever newStwSetted is called.
     */
    StowingListLight latestStwLoaded;

    public FlightModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    /**
     * Points every handling cost configuration of the flight back at that flight, so each
     * configuration's back reference matches the flight it belongs to.
     */
    final void ensureHandlingCost(FlightComplete flight) {
        for (FlightHandlingCostConfigurationComplete c : flight.getFlightHandlingCostConfiguration()) {
            // A saved flight (non-null id) is linked through a new FlightReference that carries
            // only its id. An unsaved flight has no id yet, so the configuration gets the flight
            // object itself.
            if (flight.getId() != null) {
                c.setFlight(new FlightReference(flight.getId()));
                continue;
            }
            c.setFlight(flight);
        }
    }

    @Override
    public boolean reloadDataAfterClosing(Node<?> node, RemoteLoader listener, ProgressListener progressListener) {
        // Refreshes the closed row's FlightLight so the table shows current server state. The node
        // must hold a FlightLight, because loadData casts its value without a check.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                FlightLight f = (FlightLight) node.getValue();
                // A flight that was never saved (null id) keeps the FlightLight already in the
                // node. Otherwise the light version is fetched again by id.
                if (f.getId() != null) {
                    f = ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .getFlightLight(new FlightReference(f.getId())).getValue();
                }
                Node<FlightLight> flightNode = (Node<FlightLight>) node;
                // Drops the seal affix of the flight being closed; loadSealConfiguration publishes
                // a new one when a flight is opened.
                NodeToolkit.removeAffixNamed("SealedEQs");
                // Value replacement used throughout this class: clear the old values, set the new
                // value with 0, then call updateNode so the node is rebuilt from that value.
                flightNode.removeExistingValues();
                flightNode.setValue(f, 0L);
                flightNode.updateNode();
                return flightNode;
            }
        };
        ThreadSafeLoader.run(run);
        // The return value is always true; it does not report how loadData ended.
        return true;
    }

    /**
     * Resets the pax figures of legs touching the night or day stop and links the handling cost configurations to the flight.
     */
    final void ensurePax(FlightComplete flight) {
        // The system settings affix must exist here. Its night stop and day stop airports decide
        // which legs get their passenger counts reset.
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        for (FlightLegComplete l : flight.getLegs()) {
            // A leg is skipped only when none of its two airports is the night stop or the day
            // stop. Example: with day stop A, leg A→B has every pax figure set to 0, while leg B→C
            // keeps its numbers. equals is called on the leg's airports, so each leg needs both a
            // departure and an arrival airport.
            if (!l.getDepartureAirport().equals(s.getNightStop()) && !l.getArrivalAirport().equals(s.getNightStop())
                    && !l.getDepartureAirport().equals(s.getDayStop()) && !l.getArrivalAirport().equals(s.getDayStop())) {
                continue;
            }
            for (PaxFigureComplete pf : l.getPaxFigures()) {
                pf.setNumber(0);
            }
        }
        // Same back-linking as ensureHandlingCost: id-only reference for a saved flight, the
        // flight object for an unsaved one.
        for (FlightHandlingCostConfigurationComplete c : flight.getFlightHandlingCostConfiguration()) {
            if (flight.getId() != null) {
                c.setFlight(new FlightReference(flight.getId()));
                continue;
            }
            c.setFlight(flight);
        }
    }

    @Override
    public void updateData(Node<FlightReference> node, RemoteLoader model, ProgressListener l) {
        // The save work lives in FlightModuleDataHandlerClosure2, which is given this handler
        // twice, the node and the model, and is run through ThreadSafeLoader like the other loads
        // here.
        ThreadSafeExecutable run = new FlightModuleDataHandlerClosure2(this, this, node, model);
        ThreadSafeLoader.run(run);
    }

    /**
     * Moves additional orders whose leg is not part of the flight to the first leg.
     */
    final void ensureAdditionalOrders(FlightComplete flight) {
        // A null list is left alone. Otherwise every order whose leg is not among the flight's
        // legs is re-pointed.
        if (flight.getAdditionalOrders() != null) {
            // The fallback target is the first leg, or null when the flight has no legs. In that
            // case every order with a foreign leg ends up with no leg.
            FlightLegComplete leg = flight.getLegs().isEmpty() ? null : flight.getLegs().get(0);
            for (AdditionalOrderComplete a : flight.getAdditionalOrders()) {
                // Membership uses List.contains, so it depends on FlightLegComplete.equals.
                // Example: legs L1, L2 and an order on L3 gives that order L1.
                if (!flight.getLegs().contains(a.getLeg())) {
                    a.setLeg(leg);
                }
            }
        }
    }

    // Create Flight
    @Override
    public void createNewData(Node<FlightComplete> node, RemoteLoader model, boolean sameNode, ProgressListener l) {
        // Builds a FlightComplete from the node and its helper children, checks that no matching
        // flight exists, and has the server create it with its aircraft and stowing list. The
        // node's value is then replaced by the flight the server returns, so client-side ids are
        // replaced by server state.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @SuppressWarnings("rawtypes")
            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                FlightComplete fc = node.getValue(FlightComplete.class);
                // The current user's location is added to the flight's eligible locations.
                fc.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                // New flights from this path are ad hoc, and their real arrival and departure
                // times start out equal to the scheduled ones.
                fc.setAdHoc(true);
                fc.setRealsta(fc.getSta());
                fc.setRealstd(fc.getStd());

                // Only fills a missing kitchen ready time, using the current time. A time already
                // set by the user is kept.
                if (fc.getKitchenReadyTime() == null) {
                    fc.setKitchenReadyTime(new Timestamp(System.currentTimeMillis()));
                }

                List<String> warnings = new ArrayList<String>();
                // The chosen aircraft, stowing list template and legs arrive as named child nodes
                // of the flight node. newStowing and newLegs are used without checks, so the node
                // must carry both.
                Node<AircraftLight> newAircraft = (Node) node.getChildNamed(DtoFieldConstants.NEW_AIR);

                Node<StowingListTemplateLight> newStowing = (Node) node.getChildNamed(DtoFieldConstants.NEW_STW);
                Node<List<FlightLegComplete>> newLegs = (Node) node.getChildNamed(DtoFieldConstants.NEW_LEGS);

                // The leg list is rebuilt from the NEW_LEGS children in their iteration order.
                // Each child is committed first so that its edits are in the value added here.
                fc.setLegs(new ArrayList<FlightLegComplete>());
                node.getChildNamed(DtoFieldConstants.NEW_FS);

                Iterator<Node<?>> it = newLegs.getChilds();
                while (it.hasNext()) {
                    Node<FlightLegComplete> leg = (Node<FlightLegComplete>) it.next();
                    leg.commitThis();
                    fc.getLegs().add(leg.getValue());
                }

                // Picks the stowing list template variant that applies at the flight's STD. Its
                // seat configurations drive the pax figure completion below.
                StowingListTemplateVariantLight currentStowingList = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class)
                        .resolveVariant((StowingListTemplateReference) newStowing.getValue(), new TimestampWrapper(fc.getStd()))
                        .getValue();
                Node<Map<StowingListTemplateLegComplete, FlightLegComplete>> legMapping = (Node<Map<StowingListTemplateLegComplete, FlightLegComplete>>) node
                        .getChildNamed(DtoFieldConstants.LEG_MAPPING);
                // The leg mapping is committed before its value is wrapped for createWithAircraft.
                // The aircraft mapping is optional; when absent, an empty MapWrapper is sent
                // instead.
                legMapping.commitThis();
                Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMapping = (Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>>) node
                        .getChildNamed(DtoFieldConstants.AIRCRAFT_MAPPING);
                if (aircraftMapping != null) {
                    aircraftMapping.commitThis();
                }

                List<String> errorCallback = new ArrayList<String>();
                // Each leg gets a pax figure for every cabin class in the variant's seat
                // configurations. Example: the variant has cabin classes C and Y and a leg has
                // only Y, so a C figure with number 0 is added. Figures for classes not in the
                // variant are kept.
                for (FlightLegComplete fLeg : fc.getLegs()) {
                    for (SeatConfigurationComplete sc : currentStowingList.getSeatConfigurations()) {
                        boolean found = false;
                        for (PaxFigureComplete figure : fLeg.getPaxFigures()) {
                            // Matching is by CabinClassComplete.equals. Several figures of the
                            // same class still count as one match, and no duplicate is added.
                            if (sc.getCabinClass().equals(figure.getCabinClass())) {
                                found = true;
                            }
                        }

                        if (!found) {
                            PaxFigureComplete p = new PaxFigureComplete();
                            // A fresh client id from ADTO.getNextId is given to the added figure,
                            // as for other client-created DTOs in this class.
                            p.setClientOId(ADTO.getNextId());
                            p.setCabinClass(sc.getCabinClass());
                            p.setLeg(fLeg);
                            p.setNumber(0);
                            fLeg.getPaxFigures().add(p);
                        }
                    }
                }

                // The server decides whether a flight with these outbound and inbound codes and
                // times may be created. Both false and null abort the creation with an exception
                // whose message shows both codes and times through the DateTimeConverter.
                Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).canCreate(
                        fc.getOutboundCode(),
                        new TimestampWrapper(fc.getStd()), fc.getInboundCode(), new TimestampWrapper(fc.getSta())).getValue();
                if (!Boolean.TRUE.equals(canCreateFlight)) {
                    DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
                    throw new ClientGetFromServerException("A Flight with " + "Outbound (" + fc.getOutboundCode() + ") at "
                            + c.convert(fc.getStd(), null) + " and Inbound (" + fc.getInboundCode() + ") at "
                            + c.convert(fc.getSta(), null) + " already exists.");
                }

                // A customer that asks to be notified of received flight orders (TRUE) gets the
                // flag false. For FALSE or null the order counts as received at once. getCustomer
                // must not be null here.
                fc.setFlightOrderReceived(!Boolean.TRUE.equals(fc.getCustomer().getNotifyFlightOrderReceived()));
                // warnings is handed over inside a ListWrapper. The flight passed in is not used
                // afterwards; nfc from the server becomes the node's value.
                FlightComplete nfc = ServiceManagerRegistry.getService(FlightServiceManager.class).createWithAircraft(fc, (StowingListTemplateReference) newStowing.getValue(), (AircraftReference) newAircraft.getValue(),
                        aircraftMapping != null ? new MapWrapper<>(aircraftMapping.getValue()) : new MapWrapper<>(), new MapWrapper<>(legMapping.getValue()),
                        new ListWrapper<String>(warnings))
                        .getValue();
                if (!errorCallback.isEmpty()) {

                }
                // The seal affix is cleared and the node switched over to the created flight.
                NodeToolkit.removeAffixNamed("SealedEQs");
                node.removeExistingValues();
                node.setValue(nfc, 0L);
                node.updateNode();
                return node;
            }
        };

        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, RemoteLoader loader, ProgressListener progressListener) {
        // Fills the client-side caches and affixes that the flight screens need. The node it
        // returns is empty; the data lives in the service managers and in the Edelweiss settings
        // affix.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                // The invoker is this handler's model field, not the loader argument.
                return FlightModuleDataHandler.this.model;
            }

            @SuppressWarnings("rawtypes")
            @Override
            public long getID() {
                // Unlike the other tasks here, this one reports the id passed in.
                return id;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // 28 equals the number of showNextMessage calls below, one before each step.
                // Adding or removing a step means changing both so the progress total stays right.
                setCurrentLoadMaximum(28);
                showNextMessage(progressListener);
                // Return values in this sequence are discarded; only the effect of each call is
                // wanted here.
                StaticEnumServiceManager.getAllFlightStateE();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(AirportComplete.class);
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllTruckTourTypes();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllSealChecks();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllSealTypes();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ColorComplete.class);
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllLegTypes();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CustomsDocumentTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(HaulTypeComplete.class);
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllBondedStates();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllFlightTypes();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(PaxFigureTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(AlaCarteMenuTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(SpecialMenuTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(LanguageCodeComplete.class);
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllDateDurations();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(FlightCategoryComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(RetailInMotionServiceManager.class).getRetailInMotionSettingsCached();
                showNextMessage(progressListener);
                // cache the producttypes
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ProductTypeComplete.class);
                showNextMessage(progressListener);
                // cache all Supecategories for display later
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperProductCategoriesCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(PreparationGroupComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getTrolleyScanSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getQualitySettingsCached();
                // Edelweiss settings are fetched without a progress step of their own and
                // published as an affix under the name the DefaultServiceManager gives that class.
                EdelweissSettingsComplete edwSettings = ServiceManagerRegistry.getService(EdelweissServiceManager.class).getSettings().getValue();
                Node<EdelweissSettingsComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(edwSettings, false, false);
                n.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                        .getAffixNameForClass(EdelweissSettingsComplete.class));
                NodeToolkit.addAffix(n);
                return new Node();
            }
        };

        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<FlightComplete> resetData(Node<FlightComplete> node) {
        return null;
    }

    @Override
    public Node<FlightComplete> createEmptyNode() {
        // New flights start OPEN with a fresh client id, and STA, STD and kitchen ready time at
        // the current time. Sales on board starts off, with an empty bar set number and state
        // NONE.
        FlightComplete f = new FlightComplete();
        f.setClientOId(ADTO.getNextId());
        f.setFlightState(FlightStateE.OPEN);
        // The flight type comes from the system settings' default flight schedule type. When that
        // is null, RETURN is used.
        if (NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getDefaultFlightScheduleType() != null) {
            f.setFlightType(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getDefaultFlightScheduleType());
        } else {
            f.setFlightType(FlightTypeE.RETURN);
        }
        f.setSta(new Timestamp(System.currentTimeMillis()));
        f.setStd(new Timestamp(System.currentTimeMillis()));
        f.setKitchenReadyTime(new Timestamp(System.currentTimeMillis()));
        f.setSobBarSetNumber("");
        f.setSobLoadFlightToHandheld(false);
        f.setSobState(SalesOnBoardStateE.NONE);
        // The DTO is wrapped by the default node creator and is not sent to the server here.
        return INodeCreator.getDefaultImpl().getNode4DTO(f, false, false);
    }

    @Override
    public boolean reloadDataBeforeOpening(@SuppressWarnings("rawtypes") Node node, RemoteLoader listener, ProgressListener pListener) {
        // Loads the flight to open and publishes the affixes its screens read: galleys, mapped
        // services, menu types per cabin class, seals, order spaces, the leg view and the old
        // stowing list.
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @SuppressWarnings("rawtypes")
            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node loadData() throws Exception {
                Node dtoNode = null;
                // The "id" child decides the path. A saved flight is loaded in full by id. A row
                // without an id is a planned flight that the server expands into a complete one.
                Long id = (Long) node.getValueForNamed("id");
                FlightComplete nflight = null;
                boolean isOpen = false;
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                if (id != null) {
                    // isOpen later makes revalidateMasterData take order spaces from the flight
                    // rather than from the stowing list template.
                    isOpen = true;
                    nflight = loadCompleteFlight((FlightReference) node.getValue());
                } else {
                    FlightLight oflight = (FlightLight) node.getValue(FlightLight.class);
                    // The state is set to PLANNED on the row's FlightLight before the server
                    // builds the complete flight from it.
                    oflight.setFlightState(FlightStateE.PLANNED);
                    // The planned flight arrives without client ids, so initClientIds assigns them
                    // across the whole object graph before nodes are built.
                    nflight = ServiceManagerRegistry.getService(FlightServiceManager.class).getPlannedFlightComplete(oflight).getValue();
                    // set new client ids for the whole graph !
                    ClientIDToolkit.initClientIds(nflight, new ArrayList<Node>());
                }
                // Orders without an expiry date get one from FlightToolkit, based on settings,
                // flight and product. Orders that already have a date keep it. getAdditionalOrders
                // must not be null on this path.
                for (AdditionalOrderComplete additionalOrder : nflight.getAdditionalOrders()) {
                    if (additionalOrder.getExpiryDate() == null) {
                        additionalOrder.setExpiryDate(FlightToolkit.createAdditionalExpiryDate(settings, nflight, additionalOrder.getProduct()));
                    }
                }

                // Galleys only exist for a saved flight, so a planned flight publishes no
                // "usedGalleys" affix.
                if (nflight.getId() != null) {
                    List<String> galleyNames = ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .getGalleys(new FlightReference(nflight.getId())).getList();
                    Node<List<String>> galleyNodes = INodeCreator.getDefaultImpl().createNodes(galleyNames, false, false);
                    galleyNodes.setName("usedGalleys");
                    NodeToolkit.addAffix(galleyNodes);
                }

                /*
                 * grab all mapped services for the current flight
                 */
                List<CateringServiceLight> service = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getMappedServices(nflight).getList();
                Node<List<CateringServiceLight>> serviceNode = INodeCreator.getDefaultImpl().getNode4DTO(service, true, false);
                serviceNode.setName("usedLegServices");
                // Removed first so only the newest list is registered under "usedLegServices".
                NodeToolkit.removeAffixNamed("usedLegServices");
                NodeToolkit.addAffix(serviceNode);

                FlightToolkit.ensurePaxFigureTypesInserted(nflight);

                // dtoNode is a new node for nflight, and the incoming row node is switched to the
                // same flight. The new node is what loadData returns; both are passed to
                // updateMasterData.
                dtoNode = INodeCreator.getDefaultImpl().getNode4DTO(nflight, false, false);
                dtoNode.removeExistingValues();
                dtoNode.setValue(nflight, 0);
                dtoNode.updateNode();
                node.removeExistingValues();
                node.setValue(nflight, 0);
                node.updateNode();

                updateMasterData(node, dtoNode, id, nflight, isOpen);
                return dtoNode;
            }

            // Publishes the special meal and à la carte menu types that can be chosen per cabin
            // class, each with its list of cabin classes. Then it loads seals, rebuilds the order
            // spaces and leg view, and records the active stowing list.
            public void updateMasterData(Node<FlightLight> node, Node dtoNode, Long id, FlightComplete nflight, boolean isOpen) throws ClientServerCallException {

                // The server returns lists inside ListWrapper. They are unwrapped into plain maps
                // of cabin class to list before being published.
                Map<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> spmlsWrapped = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getChoosableSpecialMenuTypes(node.getValue())
                        .getMap();
                Map<CabinClassComplete, List<SpecialMenuTypeComplete>> spmls = new HashMap<CabinClassComplete, List<SpecialMenuTypeComplete>>();
                for (Map.Entry<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> entry : spmlsWrapped.entrySet()) {
                    spmls.put(entry.getKey(), entry.getValue().getList());
                }
                Map<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> alaCarteWrapped = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getChoosableALaCarteMenuTypes(
                                node.getValue()).getMap();
                Map<CabinClassComplete, List<AlaCarteMenuTypeComplete>> alaCarte = new HashMap<CabinClassComplete, List<AlaCarteMenuTypeComplete>>();
                for (Map.Entry<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> entry : alaCarteWrapped.entrySet()) {
                    alaCarte.put(entry.getKey(), entry.getValue().getList());
                }
                // The special meal cabin class list is taken from the map keys, so its order
                // follows HashMap iteration and is not stable.
                List<CabinClassComplete> ccs = new ArrayList<CabinClassComplete>();
                ccs.addAll(spmls.keySet());
                Node cClasses = NodeToolkit.getAffixNamed("spmlCabinClasses");
                // Affixes are created on first use and refreshed in place afterwards, so the
                // registered node object stays the same across openings.
                if (cClasses == null) {
                    cClasses = INodeCreator.getDefaultImpl().createNodes(ccs, false);
                    cClasses.setName("spmlCabinClasses");
                    NodeToolkit.addAffix(cClasses);
                } else {
                    cClasses.removeExistingValues();
                    cClasses.setValue(ccs, 0);
                    cClasses.updateNode();
                }
                Node types = NodeToolkit.getAffixNamed("spmlMenuTypes");
                if (types == null) {
                    types = new ViewNode("spmlMenuTypes");
                    types.setValue(spmls, 0L);
                    NodeToolkit.addAffix(types);
                } else {
                    types.removeExistingValues();
                    types.setValue(spmls, 0);
                    types.updateNode();
                }
                types = NodeToolkit.getAffixNamed("alaCarteMenuTypes");
                if (types == null) {
                    types = new ViewNode("alaCarteMenuTypes");
                    types.setValue(alaCarte, 0L);
                    NodeToolkit.addAffix(types);
                } else {
                    types.removeExistingValues();
                    types.setValue(alaCarte, 0);
                    types.updateNode();
                }
                // A separate list is built for the à la carte cabin classes from that map's keys.
                ccs = new ArrayList<CabinClassComplete>();
                ccs.addAll(alaCarte.keySet());
                cClasses = NodeToolkit.getAffixNamed("alaCarteCabinClasses");
                if (cClasses == null) {
                    cClasses = INodeCreator.getDefaultImpl().createNodes(ccs, false);
                    cClasses.setName("alaCarteCabinClasses");
                    NodeToolkit.addAffix(cClasses);
                } else {
                    cClasses.removeExistingValues();
                    cClasses.setValue(ccs, 0);
                    cClasses.updateNode();
                }

                // Order matters: seals and order spaces are rebuilt for this flight before its
                // active stowing list becomes latestStwLoaded.
                loadSealConfiguration(nflight);
                revalidateMasterData(nflight, isOpen, dtoNode);
                latestStwLoaded = nflight.getActiveStowingList();
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    /**
     * Replaces the "SealedEQs" affix with the seals of the given flight. A null or unsaved flight
     * leaves no seal affix at all, because the old one is always removed first.
     */
    public static void loadSealConfiguration(FlightComplete nflight) throws ClientServerCallException {
        NodeToolkit.removeAffixNamed("SealedEQs");
        if (nflight != null && nflight.getId() != null) {
            GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
            g.setFlight(new FlightReference(nflight.getId()));
            // Seals are looked up through a GalleyEquipmentSearchConfiguration limited to this
            // flight's id.
            FlightSealsComplete eqs = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightSeals(g).getValue();
            FlightSealsComplete seals = eqs;
            // The fetched seals and each equipment entry get new client ids. eqs and seals are the
            // same object, so the node below is built from the object with the new ids.
            seals.setClientOId(ADTO.getNextId());
            for (EquipmentSealsComplete e : seals.getEquipments()) {
                e.setClientOId(ADTO.getNextId());
            }
            Node<FlightSealsComplete> sealedEqs = (Node) INodeCreator.getDefaultImpl().getNode4DTO(eqs, false, false);
            sealedEqs.setName("SealedEQs");
            NodeToolkit.addAffix(sealedEqs);
        }
    }

    /**
     * Rebuilds the affixes that depend on the flight's active stowing list, namely special meal
     * and additional order spaces. Then it refreshes the flight node's old stowing list child and
     * the "plegs" leg view.
     */
    public static <T extends FlightReference> void revalidateMasterData(FlightComplete nflight, boolean isOpen, Node<T> node)
            throws ClientServerCallException {
        // Every child of the previous "plegs" view is passed to removeFromAllNodes before that
        // affix is dropped.
        Node<?> r = NodeToolkit.getAffixNamed("plegs");
        if (r != null) {
            Iterator<Node<?>> it = r.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<?> n = it.next();
                INodeCreator.getDefaultImpl().removeFromAllNodes(n);
            }
        }
        NodeToolkit.removeAffixNamed("plegs");

        // Both order-space affixes are removed up front. Without an active stowing list they stay
        // absent.
        NodeToolkit.removeAffixNamed(
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
                        SpecialMealOrderComplete.class));
        NodeToolkit.removeAffixNamed(
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
                        AdditionalOrderComplete.class));
        Node<List<DeliverySpaceComplete>> adSPMLPos = null;
        if (nflight != null && nflight.getActiveStowingList() != null) {
            // For an opened flight the spaces come from the flight itself. For a planned one they
            // come from the active stowing list's template, resolved at the flight's STD.
            if (isOpen) {
                adSPMLPos = INodeCreator.getDefaultImpl().createNodes(
                        ServiceManagerRegistry.getService(FlightServiceManager.class)
                                .getAdditionalSPMLOrderSpaces(nflight).getList(), false);
            } else {
                adSPMLPos = INodeCreator.getDefaultImpl().createNodes(
                        ServiceManagerRegistry.getService(StowingListServiceManager.class)
                                .getAdditionalSPMLOrderSpaces(new StowingListTemplateReference(nflight.getActiveStowingList().getTemplate().getId()),
                                        new TimestampWrapper(nflight.getStd())).getList(), false);
            }
            // The special meal order spaces are published under the affix name the
            // DefaultServiceManager gives SpecialMealOrderComplete.
            if (adSPMLPos != null) {
                adSPMLPos.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
                        SpecialMealOrderComplete.class));
                NodeToolkit.addAffix(adSPMLPos);
            }

            Node<List<DeliverySpaceComplete>> addPos = null;

            // Additional order spaces follow the same rule: from the flight when open, from the
            // template at STD otherwise.
            if (isOpen) {
                addPos = INodeCreator.getDefaultImpl().createNodes(
                        ServiceManagerRegistry.getService(FlightServiceManager.class)
                                .getAdditionalOrderSpaces(nflight).getList(), false);
            } else {
                addPos = INodeCreator
                        .getDefaultImpl()
                        .createNodes(
                                ServiceManagerRegistry.getService(StowingListServiceManager.class)
                                        .getAdditionalOrderSpaces(
                                                new StowingListTemplateReference(nflight.getActiveStowingList().getTemplate().getId()),
                                                new TimestampWrapper(nflight.getStd())).getList(), false);
            }
            if (addPos != null) {
                NodeToolkit.removeAffixNamed(
                        ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
                                AdditionalOrderComplete.class));
                // Published under the affix name for AdditionalOrderComplete, which is the name
                // removed above.
                addPos.setName(
                        ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
                                AdditionalOrderComplete.class));
                NodeToolkit.addAffix(addPos);
            }
        }
        // With no node, only the affixes above are refreshed.
        if (node != null) {
            Node stw = (Node) node.getChildNamed(DtoFieldConstants.OLD_STW);
            // The OLD_STW child is created on first use and kept afterwards. Its value is the
            // flight's active stowing list, and with a null flight the old value stays.
            if (stw == null) {
                stw = new DTONode<>();
                stw.setName(DtoFieldConstants.OLD_STW);
                node.addChild(stw, 0);
            }
            if (nflight != null) {
                stw.setValue(nflight.getActiveStowingList(), 0);
            }

            // "plegs" is a ViewNode that holds the flight node's own leg child nodes and the same
            // leg list value. It is only published when the node has a legs child.
            Node legs = node.getChildNamed(FlightComplete_.legs);
            if (legs != null) {
                ViewNode n = new ViewNode("plegs");
                Iterator<Node<?>> it = legs.getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node leg = it.next();
                    n.addChild(leg, 0L);
                }
                n.setName("plegs");
                n.setValue(legs.getValue(), 0);
                NodeToolkit.addAffix(n);
            }
        }
    }

    /**
     * loads all Data needed for a completeFlight Instance
     *
     * @param l
     * @return
     * @throws ClientServerCallException
     */
    public FlightComplete loadCompleteFlight(FlightReference l) throws ClientServerCallException {
        // Fetches the full flight through a new FlightReference that carries only the id of l.
        return ServiceManagerRegistry.getService(FlightServiceManager.class)
                .getFlight(new FlightReference(l.getId())).getValue();
    }

    @Override
    public Class<FlightComplete> getCommittingClass() {
        return FlightComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<FlightReference> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {

    }

    /**
     * Records the stowing list now active, replacing the one stored by updateMasterData.
     */
    public void newStwSetted(StowingListLight activeStowingList) {
        this.latestStwLoaded = activeStowingList;
    }
}
