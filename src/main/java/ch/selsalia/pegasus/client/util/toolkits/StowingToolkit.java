/*
 * Client-side helpers that move a flight onto a different stowing list while keeping the data
 * users already entered for it. switchStowingList and reloadStowingListFromFlightSchedule follow
 * the same order of steps. Each first takes a snapshot of the flight's returns-count data, then
 * asks the server via canCreateFlight whether another flight clashes, saves the flight and
 * switches the stowing list through FlightServiceManager, and re-reads the flight. For flights in
 * state EN_ROUTE, CANCELLED, OPEN, CLOSED or DISPATCHED, mergeReturnsCount then spreads the old
 * counts over the new list's products. The reload path also remaps cabin classes that the new
 * template variant lacks and carries order stowing positions over to matching delivery spaces. It
 * also carries equipment seals, held as a NodeToolkit affix, across the switch. The class keeps no
 * mutable state of its own besides a logger; everything lives in the passed DTOs, on the server
 * and in that affix.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import static java.lang.Math.max;
import static java.lang.Math.min;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountDeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StowingToolkit {

    /**
     * Name under which the flight's FlightSealsComplete node is registered as a NodeToolkit affix;
     * the reload path reads the node under this name before the switch and registers a fresh one
     * under it afterwards.
     */
    public static final String EQ_SEAL_AFFIX_NAME = "SealedEQs";

    private static Logger log = LoggerFactory.getLogger(StowingToolkit.class);

    /**
     * Saves oldFlight and, unless the saved flight is PLANNED, switches it to newStowing on the
     * server, then merges returns counts where the state calls for it; warnings collects messages
     * from the server calls and from the merge, and the result is a node for the re-read flight.
     */
    public static Node<?> switchStowingList(FlightComplete oldFlight,
            StowingListLight newStowing, List<String> warnings, boolean fromUpdater)
            throws ClientServerCallException {
        // The count items are read before the flight is saved and switched, so that the amounts
        // booked against the old stowing list are still at hand for mergeReturnsCount afterwards.
        ReturnsCountFlightComplete returnsCountDataOld = ServiceManagerRegistry
                .getService(FlightServiceManager.class)
                .getCountItems(new FlightReference(oldFlight.getId()),
                        new ReturnsCountParameterConfig(null, oldFlight.getUpliftCount())).getValue();

        // The server's active stowing list and legs are copied onto the caller's flight, so the
        // update below sends the persisted list and legs rather than whatever the caller's copy
        // holds.
        FlightComplete gettFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                .getFlight(oldFlight).getValue();
        oldFlight.setActiveStowingList(gettFlight.getActiveStowingList());
        oldFlight.setLegs(gettFlight.getLegs());
        // Passes the flight's codes, times and its own reference; the answer decides whether the
        // save may go ahead.
        Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                .canCreateFlight(oldFlight.getOutboundCode(), new TimestampWrapper(oldFlight.getStd()),
                        oldFlight.getInboundCode(), new TimestampWrapper(oldFlight.getSta()),
                        new FlightReference(oldFlight.getId()))
                .getValue();
        // Boolean.TRUE.equals treats a null answer like false, so any answer other than TRUE
        // aborts with an exception before anything is saved.
        if (!Boolean.TRUE.equals(canCreateFlight)) {
            DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
            throw new ClientGetFromServerException("A Flight with Outbound (" + oldFlight.getOutboundCode() + ") at "
                    + c.convert(oldFlight.getStd(), null) + " and Inbound (" + oldFlight.getInboundCode() + ") at "
                    + c.convert(oldFlight.getSta(), null) + " already exists.");
        }

        // From here on the saved object f is used, not oldFlight; the cast relies on update
        // returning a FlightComplete.
        FlightComplete f = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class)
                .update(oldFlight, new ListWrapper(warnings), fromUpdater, false, true, false).getObject();
        // A PLANNED flight keeps the saved copy unchanged; for any other state the list returned
        // by the switch carries the flight reference used to re-read f, so f reflects the new
        // list.
        if (!f.getFlightState().equals(FlightStateE.PLANNED)) {
            // called save - switch flight
            StowingListLight l = ServiceManagerRegistry.getService(FlightServiceManager.class).switchStowingList(
                    newStowing, f,
                    warnings, fromUpdater);
            f = ServiceManagerRegistry.getService(FlightServiceManager.class)
                    .getFlight(l.getFlight()).getValue();
        }
        FlightToolkit.ensurePaxFigureTypesInserted(f);
        // PLANNED and any state not listed fall to default and skip the merge, because only the
        // listed states get their old counts carried over.
        switch (f.getFlightState()) {
            case EN_ROUTE:
            case CANCELLED:
            case OPEN:
            case CLOSED:
            case DISPATCHED:
                // Without old equipment there are no counts to carry over, so the new list's
                // counts are left as the server created them.
                if (returnsCountDataOld.getEquipments() != null && !returnsCountDataOld.getEquipments().isEmpty()) {
                    boolean reviseOnly = f.getFlightState() == FlightStateE.EN_ROUTE
                            || f.getFlightState() == FlightStateE.OPEN;
                    // The new counts are read after the switch, so they list the new list's
                    // equipment, delivery spaces and delivered amounts that mergeReturnsCount
                    // fills.
                    ReturnsCountFlightComplete returnsCountDataNEW = ServiceManagerRegistry
                            .getService(FlightServiceManager.class)
                            .getCountItems(new FlightReference(f.getId()),
                                    new ReturnsCountParameterConfig(null, f.getUpliftCount()))
                            .getValue();
                    mergeReturnsCount(returnsCountDataOld, returnsCountDataNEW, warnings, reviseOnly, f, fromUpdater);
                }
                break;
            default:
                break;
        }

        return INodeCreator.getDefaultImpl().getNode4DTO(f, false, false);
    }

    /**
     * Recomputes the amounts of every product in place. For a sales-on-board product, negative
     * waste, sold or missing values are raised to 0 and counted becomes delivered minus their sum,
     * e.g. delivered 10, waste -2, sold 5, missing 1 gives waste 0 and counted 4; counted can go
     * negative when the sum exceeds delivered. For any other product, counted is capped at
     * delivered, the rest of delivered is booked as sold, and waste and missing are set to 0, e.g.
     * delivered 10, counted 7 gives sold 3, while counted 12 gives counted 10 and sold 0.
     */
    public static void revalidateReturnsCount(ReturnsCountFlightComplete flight) {
        for (ReturnsCountEquipmentComplete e : flight.getEquipments()) {
            for (ReturnsCountDeliverySpaceComplete d : e.getDeliverySpaces()) {
                for (ReturnsCountProductComplete p : d.getProducts()) {
                    if (Boolean.TRUE.equals(p.getProduct().getSalesOnBoard())) {
                        // The delivered amount is the revised one only when the product's
                        // use-revised flag is set, otherwise the calculated one; the non-sales
                        // branch picks it the same way.
                        int delivered = p.getUseRevisedDeliveredAmount() ? p.getRevisedDeliveredAmount()
                                : p.getCalculatedDeliveredAmount();
                        int waste = max(p.getWasteAmount(), 0);
                        int sold = max(p.getSoldAmount(), 0);
                        int missing = max(p.getMissingAmount(), 0);
                        int returned = delivered - (waste + sold + missing);
                        p.setWasteAmount(waste);
                        p.setSoldAmount(sold);
                        p.setMissingAmount(missing);
                        p.setCountedAmount(returned);
                    } else {
                        int delivered = p.getUseRevisedDeliveredAmount() ? p.getRevisedDeliveredAmount()
                                : p.getCalculatedDeliveredAmount();
                        int returend = min(p.getCountedAmount(), delivered);
                        int sold = delivered - returend;
                        p.setWasteAmount(0);
                        p.setSoldAmount(sold);
                        p.setMissingAmount(0);
                        p.setCountedAmount(returend);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the flight's stowing list from a template of its flight schedule. With
     * useDefaultStw the schedule's default template is used; otherwise the schedule configuration
     * matching the active list's template is used, falling back to the default. l supplies the
     * seat configurations compared in the cabin-class check. An ad hoc flight, or a schedule with
     * no usable template, returns a node for the unchanged oldFlight with a warning and makes no
     * server update.
     */
    public static Node<FlightComplete> reloadStowingListFromFlightSchedule(FlightComplete oldFlight, StowingListLight l,
            List<String> warnings,
            boolean fromUpdater, boolean useDefaultStw) throws ClientServerCallException {
        List<ScreenValidationObject> ccWarnings = new ArrayList<ScreenValidationObject>();
        StowingListTemplateLight fsStw = null;
        boolean foundConfig = false;
        FlightScheduleComplete schedule = null;
        // Ad hoc flights have no schedule to reload from, so the method returns here before any
        // server call.
        if (Boolean.TRUE.equals(oldFlight.getAdHoc())) {
            warnings.add("Unable to reload Stowing List for Flight " + oldFlight.getOutboundCode() + " @ "
                    + oldFlight.getStd() + ": Ad Hoc Flight can't reload their Stowing. Use Flight Stowing List Template bar.");
            return INodeCreator.getDefaultImpl().getNode4DTO(oldFlight, false, false);
        } else {
            schedule = ServiceManagerRegistry.getService(FlightServiceManager.class)
                    .getFlightSchedule(oldFlight.getFlightSchedule()).getValue();
            if (useDefaultStw) {
                fsStw = schedule.getDefaultStowingList() != null ? schedule.getDefaultStowingList().getStowingList()
                        : null;
                foundConfig = fsStw != null;
            } else {
                // The loop does not stop at a hit, so if several configurations carry the active
                // list's template, the last one wins; with no active list or no hit, the default
                // template is tried next.
                if (oldFlight.getActiveStowingList() != null) {
                    for (StowingListConfigurationComplete c : schedule
                            .getStowingLists()) {
                        if (c.getStowingList() != null
                                && c.getStowingList().equals(
                                        oldFlight.getActiveStowingList().getTemplate())) {
                            foundConfig = true;
                            fsStw = c.getStowingList();
                        }
                    }
                }
                if (!foundConfig) {
                    fsStw = (schedule != null && schedule.getDefaultStowingList() != null) ? schedule
                            .getDefaultStowingList().getStowingList() : null;
                    foundConfig = fsStw != null;
                }
            }
        }
        // Nothing has been saved yet at this point, so returning oldFlight leaves server and
        // client unchanged.
        if (!foundConfig) {
            warnings.add("No Stowing List for reload found.");
            return INodeCreator.getDefaultImpl().getNode4DTO(oldFlight, false, false);
        }
        // The cabin-class check may save the flight and return the saved copy, which replaces
        // oldFlight for every later step.
        oldFlight = checkCabinClassConsistence(oldFlight, l, warnings, fromUpdater, ccWarnings, fsStw);
        // Unlike the plain switch, this snapshot also covers manual sales items, and the merge
        // below re-reads the same kind of data, so both sides of the merge match.
        ReturnsCountFlightComplete returnsCountDataOld = ServiceManagerRegistry
                .getService(FlightServiceManager.class)
                .getCountAndManualSalesItems(new FlightReference(oldFlight.getId()),
                        new ReturnsCountParameterConfig(null, oldFlight.getUpliftCount())).getValue();

        // The caller's active list is kept in newStowinglist, and the persisted list is sent with
        // the update; the caller's list is put back onto the saved flight afterwards so its
        // matriculation goes into the switch call.
        FlightComplete gettFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                .getFlight(oldFlight).getValue();
        StowingListLight newStowinglist = oldFlight.getActiveStowingList();
        oldFlight.setActiveStowingList(gettFlight.getActiveStowingList());
        List<DeliverySpaceComplete> spmlSpaces;
        Map<SpecialMealOrderComplete, DeliverySpaceComplete> oldSPMLPositions = new HashMap<SpecialMealOrderComplete, DeliverySpaceComplete>();
        spmlSpaces = null;
        // Every special meal order gets a count of at least 1. Only orders whose menu type is
        // marked additional are tied to a delivery space; those without a position get one here,
        // with the space list fetched once on first need. The remembered positions are later
        // looked up with orders from the re-read flight, so a position is found only where those
        // orders are equal to these keys.
        for (SpecialMealOrderComplete spml : oldFlight.getSpmlOrders()) {
            if (spml.getCount() < 1) {
                spml.setCount(1);
            }
            if (spml.getMenuType() == null || !Boolean.TRUE.equals(spml.getMenuType().getAdditional())) {
                continue;
            }
            if (spml.getStowingPosition() == null) {
                if (spmlSpaces == null) {
                    spmlSpaces = ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .getAdditionalSPMLOrderSpaces(oldFlight).getList();
                }
                selectNewSpace(spml, spmlSpaces);
            }
            oldSPMLPositions.put(spml, spml.getStowingPosition());
        }

        // A la carte orders only get their count raised to at least 1; they carry no stowing
        // position.
        for (AlaCarteMealOrderComplete alacarte : oldFlight.getAlaCarteOrders()) {
            if (alacarte.getCount() < 1) {
                alacarte.setCount(1);
            }
        }
        List<DeliverySpaceComplete> additionalSpaces;
        Map<AdditionalOrderComplete, DeliverySpaceComplete> oldAdditionalPositions = new HashMap<AdditionalOrderComplete, DeliverySpaceComplete>();
        additionalSpaces = null;
        // Unlike special meals, every additional order takes part; the space list is fetched on
        // the first order even if it already has a position, and a missing position is filled
        // before it is remembered.
        for (AdditionalOrderComplete a : oldFlight.getAdditionalOrders()) {
            if (additionalSpaces == null) {
                additionalSpaces = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getAdditionalOrderSpaces(oldFlight).getList();
            }
            if (a.getStowingPosition() == null) {
                selectNewSpace(a, additionalSpaces);
            }
            oldAdditionalPositions.put(a, a.getStowingPosition());
        }

        // If a seals node is registered, its value is normalised and saved before the switch and
        // kept in fsc, so the seals can be copied onto the new equipment after the switch.
        Node seals = NodeToolkit.getAffixNamed(EQ_SEAL_AFFIX_NAME);

        FlightSealsComplete fsc = null;
        if (seals != null) {
            fsc = (FlightSealsComplete) seals.getValue();
            if (fsc != null) {
                ensureSealState(oldFlight, fsc);
                ServiceManagerRegistry.getService(FlightServiceManager.class).updateSeals(fsc);
            }
        }

        // Same clash check as in switchStowingList, run again right before the save because the
        // cabin-class step may already have changed and saved the flight.
        Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                .canCreateFlight(oldFlight.getOutboundCode(), new TimestampWrapper(oldFlight.getStd()),
                        oldFlight.getInboundCode(), new TimestampWrapper(oldFlight.getSta()),
                        new FlightReference(oldFlight.getId()))
                .getValue();
        if (!canCreateFlight) {
            DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
            throw new ClientGetFromServerException("A Flight with Outbound (" + oldFlight.getOutboundCode() + ") at "
                    + c.convert(oldFlight.getStd(), null) + " and Inbound (" + oldFlight.getInboundCode() + ") at "
                    + c.convert(oldFlight.getSta(), null) + " already exists.");
        }
        // All update flags are false here, so fromUpdater does not reach this save; it is passed
        // only to the switch call and the merge.
        FlightComplete updateFlight = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class)
                .update(oldFlight, new ListWrapper(warnings), false, false, false, false).getObject();
        // Restores the caller's stowing list so its matriculation is the one passed to the server
        // switch.
        updateFlight.setActiveStowingList(newStowinglist);

        // The server switches the persisted flight to the chosen schedule template; the returned
        // list's flight reference is used to re-read the flight.
        l = ServiceManagerRegistry.getService(FlightServiceManager.class).switchStowingListFromPersistedFlight(
                new FlightParameterConfig(
                        new StowingListTemplateReference(fsStw.getId()), null, new FlightReference(updateFlight.getId()),
                        updateFlight.getActiveStowingList().getMatriculation(), warnings, fromUpdater)).getValue();

        FlightComplete f = ServiceManagerRegistry.getService(FlightServiceManager.class)
                .getFlight(l.getFlight()).getValue();
        // Seals are read for the equipment of the new list, the kept old seals are copied onto
        // matching equipment, and the saved result replaces the affix node so later readers of the
        // affix see the new equipment's seals.
        if (fsc != null) {
            GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
            g.setFlight(new FlightReference(updateFlight.getId()));
            FlightSealsComplete eqs = ServiceManagerRegistry.getService(FlightServiceManager.class)
                    .getFlightSeals(g).getValue();
            mergeSeals(eqs, fsc);
            // The old affix is removed before the new node with the same name is added.
            NodeToolkit.removeAffixNamed(EQ_SEAL_AFFIX_NAME);
            eqs = ServiceManagerRegistry
                    .getService(FlightServiceManager.class).updateSeals(eqs).getValue();
            Node<FlightSealsComplete> sealedEqs = INodeCreator.getDefaultImpl().getNode4DTO(eqs, false,
                    false);
            sealedEqs.setName(EQ_SEAL_AFFIX_NAME);
            NodeToolkit.addAffix(sealedEqs);
        }
        FlightToolkit.ensurePaxFigureTypesInserted(f);
        switch (f.getFlightState()) {
            case EN_ROUTE:
            case CANCELLED:
            case OPEN:
            case CLOSED:
            case DISPATCHED:
                // Same merge as in switchStowingList, but on count and manual sales items to match
                // the snapshot taken above.
                if (returnsCountDataOld.getEquipments() != null && !returnsCountDataOld.getEquipments().isEmpty()) {
                    boolean reviseOnly = f.getFlightState() == FlightStateE.EN_ROUTE
                            || f.getFlightState() == FlightStateE.OPEN;
                    ReturnsCountFlightComplete returnsCountDataNEW = ServiceManagerRegistry
                            .getService(FlightServiceManager.class)
                            .getCountAndManualSalesItems(new FlightReference(f.getId()),
                                    new ReturnsCountParameterConfig(null, f.getUpliftCount()))
                            .getValue();
                    mergeReturnsCount(returnsCountDataOld, returnsCountDataNEW, warnings, reviseOnly, f, fromUpdater);
                }
                break;
            default:
                break;
        }

        // The flag is true when the pre-switch flight has any special meal or additional orders; a
        // la carte orders on their own do not set it, so their unsaved entries are carried over
        // only together with one of the other kinds.
        Node<Boolean> b = new ViewNode<>("hasOrders");
        if (oldFlight.getSpmlOrders().isEmpty() && oldFlight.getAdditionalOrders().isEmpty()) {
            b.setValue(false, 0L);
        } else {
            b.setValue(true, 0L);
        }
        if (b.getValue()) {
            spmlSpaces = null;
            // Orders that still have no id on the pre-update copy are appended to the re-read
            // flight with their position cleared, so they get no stale space from the old list.
            for (SpecialMealOrderComplete order : oldFlight.getSpmlOrders()) {
                if (order.getId() == null) {
                    order.setStowingPosition(null);
                    f.getSpmlOrders().add(order);
                }
            }
            // Saved orders with an additional menu type get their remembered position back, and
            // selectNewSpace then moves each onto the new list's space with the same equipment
            // position and space name, else onto its first space; appended orders without an id
            // are skipped and keep no position.
            for (SpecialMealOrderComplete order : f.getSpmlOrders()) {
                if (order.getId() != null && order.getMenuType() != null
                        && Boolean.TRUE.equals(order.getMenuType().getAdditional())) {
                    if (spmlSpaces == null) {
                        spmlSpaces = ServiceManagerRegistry.getService(FlightServiceManager.class)
                                .getAdditionalSPMLOrderSpaces(f)
                                .getList();
                    }
                    order.setStowingPosition(oldSPMLPositions.get(order));
                    selectNewSpace(order, spmlSpaces);
                }
            }
            // Unsaved a la carte orders are carried over unchanged, since they hold no stowing
            // position.
            for (AlaCarteMealOrderComplete order : oldFlight.getAlaCarteOrders()) {
                if (order.getId() == null) {
                    f.getAlaCarteOrders().add(order);
                }
            }

            additionalSpaces = null;
            for (AdditionalOrderComplete order : oldFlight.getAdditionalOrders()) {
                if (order.getId() == null) {
                    order.setStowingPosition(null);
                    f.getAdditionalOrders().add(order);
                }
            }

            // Same remapping as for special meals, but every saved additional order takes part,
            // not only those of a given menu type.
            for (AdditionalOrderComplete order : f.getAdditionalOrders()) {
                if (order.getId() == null) {
                    continue;
                }
                if (additionalSpaces == null) {
                    additionalSpaces = ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .getAdditionalOrderSpaces(f).getList();
                }
                order.setStowingPosition(oldAdditionalPositions.get(order));
                selectNewSpace(order, additionalSpaces);
            }
            f.setAlaCarteOrders(f.getAlaCarteOrders());
            f.setSpmlOrders(f.getSpmlOrders());
            f.setAdditionalOrders(f.getAdditionalOrders());
            // The merged orders are saved; the returned object is not used, and f is the flight
            // put into the node.
            ServiceManagerRegistry.getService(FlightServiceManager.class).update(f, new ListWrapper(warnings), false,
                    false, true, false);
        }

        // Existing values are cleared before f is set, then the node is refreshed; a failure while
        // refreshing is only logged, and the node is returned anyway.
        Node<FlightComplete> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(f, false, false);
        currentNode.removeExistingValues();
        currentNode.setValue(f, 0l);
        try {

            currentNode.updateNode();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return currentNode;
    }

    /**
     * Copies seals from oldSeals into newSeals. The flight-level seals are taken over as they are.
     * For each equipment in newSeals that has a counterpart in oldSeals (same position code and
     * equipment set type), a copy of every old seal is appended under the same seal type; seals
     * already on the new equipment stay, so an existing seal gets a second entry.
     */
    public static void mergeSeals(FlightSealsComplete newSeals, FlightSealsComplete oldSeals) {
        newSeals.setSeals(oldSeals.getSeals());
        for (EquipmentSealsComplete equipmentSealsComplete : newSeals.getEquipments()) {
            EquipmentSealsComplete oldEquipment = getEquipment(equipmentSealsComplete, oldSeals);
            if (oldEquipment == null) {
                continue;
            }
            for (Entry<SealTypeE, List<SealComplete>> entry : oldEquipment
                    .getSeals().entrySet()) {
                for (SealComplete sealComplete : entry.getValue()) {
                    SealComplete oldSeal = sealComplete;
                    SealComplete newSeal = new SealComplete();
                    // Each copy gets a fresh client id rather than the old seal's, while all other
                    // seal fields are copied one by one.
                    newSeal.setClientOId(ADTO.getNextId());
                    newSeal.setColor(oldSeal.getColor());
                    newSeal.setIdentifier(oldSeal.getIdentifier());
                    newSeal.setPredefinedNumber(oldSeal.getPredefinedNumber());
                    newSeal.setSealCheck(oldSeal.getSealCheck());
                    newSeal.setSealModificationTime(oldSeal.getSealModificationTime());
                    newSeal.setSealModificationUser(oldSeal.getSealModificationUser());
                    newSeal.setSealNumber(oldSeal.getSealNumber());
                    newSeal.setSequenceNumber(oldSeal.getSequenceNumber());
                    newSeal.setType(oldSeal.getType());
                    List<SealComplete> list = equipmentSealsComplete.getSeals().get(entry
                            .getKey());
                    // A seal type that the new equipment has no list for gets a new list before
                    // the copy is added.
                    if (list == null) {
                        list = new ArrayList<SealComplete>();
                        equipmentSealsComplete.getSeals().put(entry.getKey(), list);
                    }
                    list.add(newSeal);
                }
            }
        }
    }

    /**
     * Returns the seal of type key in oldEquipment whose identifier and sequence number both equal
     * those of sealComplete, or null when none matches.
     */
    private static SealComplete getSeal(SealComplete sealComplete, SealTypeE key, EquipmentSealsComplete oldEquipment) {
        for (Entry<SealTypeE, List<SealComplete>> entry : oldEquipment.getSeals().entrySet()) {
            if (entry.getKey().equals(key)) {
                for (SealComplete sealComplete2 : entry.getValue()) {
                    if (sealComplete2.getIdentifier().equals(sealComplete.getIdentifier())
                            && sealComplete2.getSequenceNumber().equals(sealComplete.getSequenceNumber())) {
                        return sealComplete2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first equipment in oldSeals whose position code and equipment set type match the
     * given equipment, or null, in which case mergeSeals copies nothing for it.
     */
    private static EquipmentSealsComplete getEquipment(EquipmentSealsComplete equipmentSealsComplete,
            FlightSealsComplete oldSeals) {
        for (EquipmentSealsComplete eq : oldSeals.getEquipments()) {
            if (eq.getEquipment().getPositionCode().equals(equipmentSealsComplete.getEquipment().getPositionCode())
                    && eq.getEquipment().getEquipmentSetType() == equipmentSealsComplete.getEquipment()
                            .getEquipmentSetType()) {
                return eq;
            }
        }
        return null;
    }

    /**
     * Keeps an order in the same place on a new list: a space counts as the same when its
     * containing equipment's position code and its space name match the current position, and
     * spaces without containing equipment are skipped. With no match, or no current position, the
     * first space of the list is taken, e.g. a position in an equipment missing from the new list
     * falls back to spaces.get(0); an empty list leaves the position unchanged.
     */
    private static void selectNewSpace(SpecialMealOrderComplete spml, List<DeliverySpaceComplete> spmlSpaces) {
        String positionName = spml.getStowingPosition() != null
                ? spml.getStowingPosition().getContainingEquipment().getPositionCode()
                : null;
        // Without a current position the position code is null, so the search is skipped and the
        // order falls straight through to the first space.
        String name = spml.getStowingPosition() != null ? spml.getStowingPosition().getSpaceName() : "";
        if (positionName != null && name != null) {
            for (DeliverySpaceComplete deliverySpaceComplete : spmlSpaces) {
                if (deliverySpaceComplete.getContainingEquipment() == null) {
                    continue;
                }
                if (positionName.equals(deliverySpaceComplete.getContainingEquipment().getPositionCode())
                        && name.equals(deliverySpaceComplete.getSpaceName())) {
                    // position found
                    spml.setStowingPosition(deliverySpaceComplete);
                    return;
                }
            }
        }
        if (!spmlSpaces.isEmpty()) {
            spml.setStowingPosition(spmlSpaces.get(0));
        }
    }

    /**
     * Same rule as the special meal variant, but matching on the space's containing equipment code
     * instead of the position code of its containing equipment.
     */
    private static void selectNewSpace(AdditionalOrderComplete spml, List<DeliverySpaceComplete> spmlSpaces) {
        String positionName = spml.getStowingPosition() != null
                ? spml.getStowingPosition().getContainingEquipmentCode()
                : null;
        String name = spml.getStowingPosition() != null ? spml.getStowingPosition().getSpaceName() : "";
        if (name != null && positionName != null) {
            for (DeliverySpaceComplete deliverySpaceComplete : spmlSpaces) {
                if (deliverySpaceComplete.getContainingEquipment() == null) {
                    continue;
                }
                if (positionName.equals(deliverySpaceComplete.getContainingEquipmentCode())
                        && name.equals(deliverySpaceComplete.getSpaceName())) {
                    // position found
                    spml.setStowingPosition(deliverySpaceComplete);
                    return;
                }
            }
        }
        if (!spmlSpaces.isEmpty()) {
            spml.setStowingPosition(spmlSpaces.get(0));
        }
    }

    /**
     * Resolves the template variant valid at the flight's STD. Cabin classes used by l's seat
     * configurations but absent from the variant are replaced on every special meal, additional
     * and a la carte order. The replacement is a variant class with the same crew class, else any
     * variant class. A screen warning is added per replaced class, and the flight is saved and
     * returned only when something had to be fixed. With no variant the flight comes back
     * untouched.
     */
    private static FlightComplete checkCabinClassConsistence(FlightComplete oldFlight,
            StowingListLight l,
            List<String> warnings,
            boolean fromUpdater, List<ScreenValidationObject> ccWarnings, StowingListTemplateLight fsStw)
            throws ClientServerCallException {
        StowingListTemplateVariantLight variantLight = ServiceManagerRegistry
                .getService(StowingListServiceManager.class)
                .resolveVariant(fsStw,
                        new TimestampWrapper(oldFlight.getStd()))
                .getValue();
        if (variantLight == null) {
            return oldFlight;
        }

        List<CabinClassComplete> cabinClasses2Fix = new ArrayList<CabinClassComplete>();
        // A HashSet has no defined iteration order, so when several variant classes share a crew
        // class the one picked (the last seen) is not predictable, nor is the fallback taken from
        // iterator().next().
        Set<CabinClassComplete> usedClasses = new HashSet<CabinClassComplete>();
        for (SeatConfigurationComplete scc : variantLight.getSeatConfigurations()) {
            usedClasses.add(scc.getCabinClass());
        }
        for (SeatConfigurationComplete scc : l.getSeatConfigurations()) {
            if (!usedClasses.contains(scc.getCabinClass())) {
                cabinClasses2Fix.add(scc.getCabinClass());
            }
        }
        // If the variant has no seat configurations, usedClasses is empty and every affected order
        // gets a null cabin class.
        if (!cabinClasses2Fix.isEmpty()) {
            for (SpecialMealOrderComplete smoc : oldFlight.getSpmlOrders()) {
                if (cabinClasses2Fix.contains(smoc.getCabinClass())) {
                    CabinClassComplete s2c = null;
                    for (CabinClassComplete u : usedClasses) {
                        if (u.getCrewClass().equals(
                                smoc.getCabinClass().getCrewClass())) {
                            s2c = u;
                        }
                    }
                    if (s2c == null && !usedClasses.isEmpty()) {
                        s2c = usedClasses.iterator().next();
                    }
                    smoc.setCabinClass(s2c);
                }
            }
            for (AdditionalOrderComplete aoc : oldFlight.getAdditionalOrders()) {
                if (cabinClasses2Fix.contains(aoc.getCabinClass())) {
                    CabinClassComplete s2c = null;
                    for (CabinClassComplete u : usedClasses) {
                        if (u.getCrewClass().equals(
                                aoc.getCabinClass().getCrewClass())) {
                            s2c = u;
                        }
                    }
                    if (s2c == null && !usedClasses.isEmpty()) {
                        s2c = usedClasses.iterator().next();
                    }
                    aoc.setCabinClass(s2c);
                }
            }
            for (AlaCarteMealOrderComplete alaco : oldFlight.getAlaCarteOrders()) {
                if (cabinClasses2Fix.contains(alaco.getCabinClass())) {
                    CabinClassComplete s2c = null;
                    for (CabinClassComplete u : usedClasses) {
                        if (u.getCrewClass().equals(
                                alaco.getCabinClass().getCrewClass())) {
                            s2c = u;
                        }
                    }
                    if (s2c == null && !usedClasses.isEmpty()) {
                        s2c = usedClasses.iterator().next();
                    }
                    alaco.setCabinClass(s2c);
                }
            }
            // The warning is written only when a replacement exists, so a class replaced by null
            // is reported nowhere.
            for (CabinClassComplete cc : cabinClasses2Fix) {
                CabinClassComplete s2c = null;
                for (CabinClassComplete u : usedClasses) {
                    if (u.getCrewClass().equals(cc.getCrewClass())) {
                        s2c = u;
                    }
                }
                if (s2c == null && !usedClasses.isEmpty()) {
                    s2c = usedClasses.iterator().next();
                }
                if (s2c != null) {
                    ccWarnings.add(new ScreenValidationObject(
                            ScreenValidationObject.ValidationStateE.WARNING,
                            "Cabin Class " + cc.getCode()
                                    + " was removed in orign Stowing List. Cabin Class "
                                    + cc.getCode() + " is replaced by " + s2c.getCode()
                                    + ". Please review affected Special Meal & Additional Orders."));

                }
            }

            // The save happens only inside this branch, so a flight needing no fix causes no extra
            // server call.
            oldFlight = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class)
                    .update(oldFlight, new ListWrapper(warnings), fromUpdater, false, false, false).getObject();
        }
        return oldFlight;
    }

    /**
     * Carries old counts over to the new list in three passes. First, old amounts are summed per
     * cost center key and product across all equipment and spaces. Then each matching new product
     * takes sold, waste and missing up to its delivered load, and the remainders pass to the next
     * match. Finally, any amount still left produces a warning. Example: old sold 8 and waste 3;
     * new positions delivering 6 then 5 get sold 6, waste 0, counted 0, then sold 2, waste 3,
     * counted 0, with nothing left over.
     */
    private static void mergeReturnsCount(ReturnsCountFlightComplete returnsCountDataOld,
            ReturnsCountFlightComplete returnsCountDataNEW, List<String> warnings, boolean reviseOnly,
            FlightComplete flight, boolean fromUpdater) throws ClientServerCallException {
        Map<CostCenterComplete, Map<ProductComplete, ReturnsCountProductComplete>> productIndex = new HashMap<>();
        // The old department list is taken over so the new data keeps the same departments as the
        // amounts being merged into it.
        returnsCountDataNEW.setDepartments(returnsCountDataOld.getDepartments());
        for (ReturnsCountEquipmentComplete eq : returnsCountDataOld.getEquipments()) {
            // The key is the equipment's first department, or null for equipment without
            // departments; later departments of an equipment are ignored, so new equipment matches
            // old only through this first entry.
            Map<ProductComplete, ReturnsCountProductComplete> products = productIndex
                    .get(!eq.getDepartments().isEmpty() ? eq.getDepartments().get(0)
                            : null);
            if (products == null) {
                products = new HashMap<ProductComplete, ReturnsCountProductComplete>();
                productIndex.put(
                        !eq.getDepartments().isEmpty() ? eq.getDepartments().get(0)
                                : null,
                        products);
            }
            for (ReturnsCountDeliverySpaceComplete t : eq.getDeliverySpaces()) {
                for (ReturnsCountProductComplete p : t.getProducts()) {
                    ReturnsCountProductComplete rcp = products.get(p.getProduct());
                    if (rcp == null) {
                        rcp = new ReturnsCountProductComplete();
                        rcp.setProduct(p.getProduct());
                        rcp.setConversionFactor(p.getConversionFactor());
                        rcp.setRevisedDeliveredAmount(0);
                        rcp.setMachineSoldAmount(0);
                        rcp.setMachineSalesAmount(0);
                        rcp.setComplementarySalesAmount(0);
                        rcp.setDiscountAmount(0);
                        rcp.setCrewSalesAmount(0);
                        rcp.setCountedAmount(0);
                        rcp.setMissingAmount(0);
                        rcp.setSoldAmount(0);
                        rcp.setWasteAmount(0);
                        products.put(p.getProduct(), rcp);
                    }

                    // The revised amount is kept as a delta against the calculated one and summed
                    // across positions, e.g. revised 12 over calculated 10 in one space and 9 over
                    // 10 in another gives +1.
                    if (p.getUseRevisedDeliveredAmount()) {
                        rcp.setUseRevisedDeliveredAmount(true);
                        rcp.setRevisedDeliveredAmount(rcp.getRevisedDeliveredAmount()
                                + (p.getRevisedDeliveredAmount() - p.getCalculatedDeliveredAmount()));
                    }
                    rcp.setMachineSoldAmount(rcp.getMachineSoldAmount() + p.getMachineSoldAmount());
                    rcp.setMachineSalesAmount(rcp.getMachineSalesAmount() + p.getMachineSalesAmount());
                    rcp.setComplementarySalesAmount(rcp.getComplementarySalesAmount() + p.getComplementarySalesAmount());
                    rcp.setDiscountAmount(rcp.getDiscountAmount() + p.getDiscountAmount());
                    rcp.setCrewSalesAmount(rcp.getCrewSalesAmount() + p.getCrewSalesAmount());
                    rcp.setCountedAmount(rcp.getCountedAmount() + p.getCountedAmount());
                    rcp.setMissingAmount(rcp.getMissingAmount() + p.getMissingAmount());
                    rcp.setSoldAmount(rcp.getSoldAmount() + p.getSoldAmount());
                    rcp.setWasteAmount(rcp.getWasteAmount() + p.getWasteAmount());

                }
            }
        }
        for (ReturnsCountEquipmentComplete eq : returnsCountDataNEW.getEquipments()) {
            Map<ProductComplete, ReturnsCountProductComplete> oldProducts = productIndex
                    .get(!eq.getDepartments().isEmpty() ? eq.getDepartments().get(0)
                            : null);
            if (oldProducts == null) {
                continue;
            }
            for (ReturnsCountDeliverySpaceComplete t : eq.getDeliverySpaces()) {
                for (ReturnsCountProductComplete p : t.getProducts()) {
                    ReturnsCountProductComplete orc = oldProducts.get(p.getProduct());
                    if (orc == null) {
                        continue;
                    }

                    int sold = orc.getSoldAmount();
                    int waste = orc.getWasteAmount();
                    int missing = orc.getMissingAmount();
                    int counted = orc.getCountedAmount();
                    int machineSold = orc.getMachineSoldAmount();
                    int machineSales = orc.getMachineSalesAmount();
                    int complementarySales = orc.getComplementarySalesAmount();
                    int crewSales = orc.getCrewSalesAmount();
                    int discountSales = orc.getDiscountAmount();

                    // oload is this position's delivered amount and load is what is still free for
                    // sold, waste and missing; use holds the share taken at each step.
                    int oload = p.getUseRevisedDeliveredAmount() ? p.getRevisedDeliveredAmount()
                            : p.getCalculatedDeliveredAmount();
                    int load = oload;
                    int use = 0;

                    // The old delta is added to the new delivered amount, e.g. 5 + 2 gives a
                    // revised 7. If the sum is zero or less, the revised load becomes 0 and orc's
                    // revised amount is set to the negated sum, e.g. load 3 with delta -5 gives 0
                    // and 2.
                    if (orc.getUseRevisedDeliveredAmount()) {
                        p.setUseRevisedDeliveredAmount(true);
                        if (load + orc.getRevisedDeliveredAmount() > 0) {
                            load += orc.getRevisedDeliveredAmount();
                        } else {
                            int dif = load + orc.getRevisedDeliveredAmount();
                            dif *= -1;
                            load = 0;
                            orc.setRevisedDeliveredAmount(dif);
                        }
                        p.setRevisedDeliveredAmount(load);
                        oload = load;
                    }

                    // Sold takes its share first, then waste, then missing, so with load 5, sold
                    // 4, waste 3 this position books sold 4, waste 1 and leaves waste 2 for later
                    // positions.
                    use = min(load, sold);
                    p.setSoldAmount(use);
                    load -= use;
                    sold -= use;
                    use = min(load, waste);
                    p.setWasteAmount(use);
                    load -= use;
                    waste -= use;
                    use = min(load, missing);
                    p.setMissingAmount(use);
                    load -= use;
                    missing -= use;

                    // Machine amounts work on the delivered amount times the conversion factor,
                    // e.g. load 7 with factor 2 allows up to 14 each for machine sold and machine
                    // sales.
                    load = oload;
                    load *= p.getConversionFactor();
                    use = min(machineSold, load);
                    p.setMachineSoldAmount(use);
                    machineSold -= use;
                    use = min(machineSales, load);
                    p.setMachineSalesAmount(use);
                    machineSales -= use;
                    // From here complementary, discount and crew sales are capped in turn by the
                    // machine sales amount just assigned, each taking from what the previous one
                    // left.
                    load = use;
                    use = min(load, complementarySales);
                    p.setComplementarySalesAmount(use);
                    complementarySales -= use;
                    load -= use;
                    use = min(load, discountSales);
                    p.setDiscountAmount(use);
                    discountSales -= use;
                    load -= use;
                    use = min(load, crewSales);
                    p.setCrewSalesAmount(use);
                    crewSales -= use;
                    load -= use;
                    // Counted is the delivered amount left after this position's waste, sold and
                    // missing, so it stays in line with the revised load when one was applied.
                    counted = oload - (p.getWasteAmount() + p.getSoldAmount() + p.getMissingAmount());
                    p.setCountedAmount(counted);

                    // The remainders are written back to the aggregate, so the next new position
                    // with the same key and product takes only what is still unassigned.
                    orc.setSoldAmount(sold);
                    orc.setMissingAmount(missing);
                    orc.setWasteAmount(waste);
                    orc.setMachineSoldAmount(machineSold);
                    orc.setMachineSalesAmount(machineSales);
                    orc.setComplementarySalesAmount(complementarySales);
                    orc.setDiscountAmount(discountSales);
                    orc.setCrewSalesAmount(crewSales);

                }
            }
        }

        // A product with sold, waste, missing, machine sales, complementary, discount or crew
        // sales still non-zero could not be placed fully on the new list; machine sold and counted
        // remainders are not checked.
        if (!productIndex.isEmpty()) {
            for (Entry<CostCenterComplete, Map<ProductComplete, ReturnsCountProductComplete>> p : productIndex
                    .entrySet()) {
                for (Entry<ProductComplete, ReturnsCountProductComplete> prods : p.getValue().entrySet()) {
                    boolean invalid = false;
                    if (prods.getValue().getSoldAmount() != 0) {
                        invalid = true;
                    }
                    if (prods.getValue().getWasteAmount() != 0) {
                        invalid = true;
                    }
                    if (prods.getValue().getMissingAmount() != 0) {
                        invalid = true;
                    }
                    if (prods.getValue().getMachineSalesAmount() != 0) {
                        invalid = true;
                    }
                    if (prods.getValue().getComplementarySalesAmount() != 0) {
                        invalid = true;
                    }
                    if (prods.getValue().getDiscountAmount() != 0) {
                        invalid = true;
                    }
                    if (prods.getValue().getCrewSalesAmount() != 0) {
                        invalid = true;
                    }
                    if (invalid) {
                        // The warning names the product by number and its current variant's name.
                        warnings.add("Unable to merge Product " + prods.getKey().getNumber() + " - "
                                + prods.getKey().getCurrentVariant().getName() + " to new Stowing List");
                    }
                }
            }
        }
        ensureSeals(returnsCountDataNEW);
        // Revalidation runs on the merged data before it is saved, so sales-on-board products get
        // a counted amount that matches their waste, sold and missing, and other products get sold
        // as delivered minus counted.
        revalidateReturnsCount(returnsCountDataNEW);
        // The merged counts are saved in one call, with fromUpdater passed through.
        ServiceManagerRegistry.getService(FlightServiceManager.class)
                .updateCountAndManualSalesItem(returnsCountDataNEW, fromUpdater);

    }

    public static void ensureSeals(ReturnsCountFlightComplete flight) {

    }

    /**
     * When the flight's customer predefines seals for equipment, the flight-level seal list of fsc
     * is emptied before it is saved.
     */
    public static void ensureSealState(FlightLight flight, FlightSealsComplete fsc) {
        if (Boolean.TRUE.equals(flight.getCustomer().getPredefineSealsForEquipments())) {
            if (!fsc.getSeals().isEmpty()) {
                fsc.getSeals().clear();
            }
        } else {
            for (EquipmentSealsComplete seal : fsc.getEquipments()) {
                if (!seal.getSeals().isEmpty()) {
                    for (Entry<SealTypeE, List<SealComplete>> sv : seal.getSeals().entrySet()) {
                        for (SealComplete complete : sv.getValue()) {

                        }
                    }
                }
            }
        }

    }

    /**
     * Gives an unsaved stowing list a client id, along with those of its seat configurations that
     * have neither an id nor a client id. A null list, a saved list or one that already has a
     * client id is left as is, and its seat configurations are then not touched either.
     */
    public static void initClientIds(StowingListLight ns) {
        if (ns != null && ns.getId() == null && ns.getClientOId() == null) {
            ns.setClientOId(ADTO.getNextId());
            for (SeatConfigurationComplete sc : ns.getSeatConfigurations()) {
                if (sc.getId() == null && sc.getClientOId() == null) {
                    sc.setClientOId(ADTO.getNextId());
                }
            }

        }
    }

}
