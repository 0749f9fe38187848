/*
 * Backs the retail flight screen: it loads master data into caches, builds and opens flights,
 * creates ad-hoc retail flights from the retail stowing list template, saves new and existing
 * flights, and keeps each flight's invoice in step with its changes. Every server-facing operation
 * is wrapped in a ThreadSafeExecutable, handed to ThreadSafeLoader, and its loadData result goes
 * back to the RemoteLoader returned by getInvoker. Methods share state through named NodeToolkit
 * affixes such as "SealedEQs", "plegs", "usedLegServices" and the menu type and order space lists.
 * reloadDataBeforeOpening installs these affixes. updateData and createNewData read or remove
 * them, so opening must come before saving. The static invoice helpers are called by the save
 * paths and can also be called from outside.
 */
package ch.selsalia.pegasus.client.gui.modules.retail;

import ch.selsalia.pegasus.client.ClientIDToolkit;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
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
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.client.util.toolkits.StowingToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.exception.ValidationException;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data handler keyed by FlightReference that commits FlightComplete values. Nearly all the work
 * happens inside anonymous ThreadSafeExecutable instances, so node changes made in their loadData
 * methods happen off the caller's thread, and their result node reaches the invoker
 * asynchronously.
 */
public class RetailModuleDataHandler extends DefaultDataHandler<FlightReference, FlightComplete> {

    static Logger log = LoggerFactory.getLogger(RetailModuleDataHandler.class);

    /**
     * Passes the screen id and the table view straight to DefaultDataHandler, which keeps them.
     * The table is later reached through model.getTable() for error dialogs.
     */
    public RetailModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    /**
     * Returning null gives this screen no remote validation text. This matches the empty
     * doRemoteValidation at the end of the class.
     */
    @Override
    public String getRemoteValidationText() {
        return null;
    }

    /**
     * Re-fetches the light version of the flight after its editor closes, so the table row shows
     * server state again. The method returns true at once, before the reload has run. The
     * refreshed node is delivered to the listener when ThreadSafeLoader finishes.
     */
    @Override
    public boolean reloadDataAfterClosing(final Node<?> node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node must hold a FlightLight. Only its id is used, wrapped in a new
                // FlightReference, so any local edits on the old value are thrown away.
                FlightLight f = (FlightLight) node.getValue();
                f = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getFlightLight(new FlightReference(f.getId())).getValue();
                Node<FlightLight> flightNode = (Node<FlightLight>) node;
                // Seal data belongs to the closed editing session. Removing it here means a later
                // save cannot pick up stale seals, and the next open rebuilds it through
                // loadSealConfiguration.
                NodeToolkit.removeAffixNamed("SealedEQs");
                // Existing values are cleared before the new value is set, and updateNode then
                // propagates it. Every method in this class uses this same three-step order when
                // it replaces a node's content.
                flightNode.removeExistingValues();
                flightNode.setValue(f, 0);
                flightNode.updateNode();
                return flightNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                // This reload is not tied to a screen id, so it reports 0. loadMasterData is the
                // only executable here that returns the real id.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    /**
     * Prepares a flight for the server. Pax figures are zeroed on every leg that departs from or
     * arrives at the settings' night stop or day stop airport. Each handling cost configuration is
     * then pointed back at the flight. Each leg needs non-null departure and arrival airports,
     * because equals is called on them. Example: a leg from the day stop airport with Y=120 and
     * C=12 is sent with both figures set to 0.
     */
    private void ensurePax(FlightComplete flight) {
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        for (FlightLegComplete l : flight.getLegs()) {
            if (l.getDepartureAirport().equals(s.getNightStop()) || l.getArrivalAirport().equals(s.getNightStop())
                    || l.getDepartureAirport().equals(s.getDayStop())
                    || l.getArrivalAirport().equals(s.getDayStop())) {
                for (PaxFigureComplete pf : l.getPaxFigures()) {
                    pf.setNumber(0);
                }
            }
        }
        // A persisted flight is referenced by its id alone. An unsaved flight has no id yet, so
        // the configuration holds the flight object itself, and the server can link the two when
        // it creates the flight.
        for (FlightHandlingCostConfigurationComplete c : flight.getFlightHandlingCostConfiguration()) {
            if (flight.getId() != null) {
                c.setFlight(new FlightReference(flight.getId()));
            }
            else {
                c.setFlight(flight);
            }
        }
    }

    /**
     * Saves the edited flight. A node whose id child is null takes the create path, which may need
     * a second update round trip for orders. Any other node takes the update path, which also
     * keeps the invoice in step. Seals are then written back for active flights. The executable
     * returns either a ScreenValidationList node, when the server reported errors, or the same
     * node refilled with the saved flight.
     */
    @Override
    public void updateData(final Node<FlightReference> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                Node<FlightReference> writeNode = node;
                Node<ScreenValidationList> retNode = null;
                List<FlightLegComplete> legs = new ArrayList<FlightLegComplete>();
                // The committed leg child nodes are the source of truth, and the DTO's leg list is
                // rebuilt from them in child order. Each pax figure is re-linked to its leg object
                // first, so the figures point at the exact instances that are sent.
                Iterator<Node<?>> it = writeNode.getChildNamed(FlightLight_.legs).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<FlightLegComplete> leg = (Node<FlightLegComplete>) it.next();
                    FlightLegComplete l = leg.getValue();
                    for (PaxFigureComplete f : l.getPaxFigures()) {
                        f.setLeg(l);
                    }
                    legs.add(leg.getValue());
                }
                writeNode.getValue(FlightComplete.class).setLegs(legs);
                Node<Long> id = writeNode.getChildNamed(FlightLight.ID_);
                FlightComplete newDTO = null;
                boolean isNewlyCreated = false;
                SystemSettingsComplete settings = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                // This affix exists only if loadSealConfiguration found a persisted flight when
                // the screen opened. Otherwise fsc stays null and seal writing is skipped below.
                Node seals = NodeToolkit.getAffixNamed("SealedEQs");
                FlightSealsComplete fsc = seals != null ? (FlightSealsComplete) seals.getValue() : null;
                boolean wasChange = false;
                // The server appends its error texts to this list through the ListWrapper passed
                // to create and update. A non-empty list after a call means the result must not be
                // applied to the node.
                List<String> errorCallback = new ArrayList<String>();
                if (id.getValue() == null) {
                    FlightComplete oldDTO = node.getValue(FlightComplete.class);
                    // Unless the global auto-checkout setting is true, the flight's own flag is
                    // forced off, so no flight can enable auto checkout by itself when the setting
                    // is off.
                    if (!Boolean.valueOf(settings.getAutoCheckout())) {
                        oldDTO.setAutoCheckout(false);
                    }
                    ensureAdditionalOrders(oldDTO);
                    // Checks scheduled departure and arrival against existing flights with the
                    // same outbound and inbound codes. A refusal aborts the save with an exception
                    // that names both codes and both times, formatted by the registered
                    // DateTimeConverter.
                    Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).canCreate(oldDTO.getOutboundCode(),
                            new TimestampWrapper(oldDTO.getStd()), oldDTO.getInboundCode(),
                            new TimestampWrapper(oldDTO.getSta())).getValue();
                    if (!Boolean.TRUE.equals(canCreateFlight)) {
                        DateTimeConverter c = ConverterRegistry
                                .getConverter(DateTimeConverter.class);
                        throw new ClientGetFromServerException("A Flight with Outbound (" + oldDTO.getOutboundCode()
                                + ") at " + c.convert(oldDTO.getStd(), null) + " and Inbound ("
                                + oldDTO.getInboundCode() + ") at " + c.convert(oldDTO.getSta(), null)
                                + " already exists.");
                    }
                    canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).canCreate(oldDTO.getOutboundCode(),
                            new TimestampWrapper(oldDTO.getRealstd()), oldDTO.getInboundCode(),
                            new TimestampWrapper(oldDTO.getRealsta())).getValue();
                    // Only OPEN and CANCELLED flights are persisted on this path. For any other
                    // state newDTO stays null and retNode stays null, so the node is cleared at
                    // the end and no value is set on it.
                    switch (oldDTO.getFlightState()) {
                    case CANCELLED:
                    case OPEN:
                        // Special meal and additional orders are kept aside and removed from the
                        // DTO before create. Their delivery spaces refer to positions of a stowing
                        // list that exists only after the flight is created, so they are
                        // re-attached and sent in a later update call.
                        List<SpecialMealOrderComplete> spmlOrders = oldDTO.getSpmlOrders();
                        List<AdditionalOrderComplete> additionalOrders = oldDTO.getAdditionalOrders();
                        isNewlyCreated = true;
                        oldDTO.setSpmlOrders(new ArrayList<SpecialMealOrderComplete>());
                        oldDTO.setAdditionalOrders(new ArrayList<AdditionalOrderComplete>());
                        // The active stowing list's matriculation is passed to create as an
                        // override. The create path therefore needs an active stowing list to be
                        // present.
                        String overrideMatriculation = oldDTO.getActiveStowingList().getMatriculation();
                        ensurePax(oldDTO);
                        FlightToolkit.syncInOutCodeAndLegCode(oldDTO);
                        FlightToolkit.syncStdStaAndLegTime(oldDTO);
                        FlightComplete o = ServiceManagerRegistry.getService(FlightServiceManager.class)
                                .create(oldDTO, new ListWrapper<>(errorCallback), overrideMatriculation).getValue();
                        // With isOpen true, the order space affixes are rebuilt from the newly
                        // created flight. Without this call they would still show positions from
                        // the unsaved template.
                        revalidateMasterData(o, true, writeNode);
                        FlightToolkit.syncAdditionalSpaces(o);
                        // The break leaves the switch with newDTO still null, so the node keeps no
                        // flight and the validation list is returned to the screen.
                        if (!errorCallback.isEmpty()) {
                            retNode = new Node<ScreenValidationList>();
                            retNode.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
                            break;
                        }

                        newDTO = o;

                        // The second round trip happens only when at least one order was kept
                        // aside. A new flight without orders is already complete after create.
                        if (!additionalOrders.isEmpty() || !spmlOrders.isEmpty()) {
                            // Fetches the delivery spaces of the newly created flight, additional
                            // order spaces first and then special meal spaces. The kept-aside
                            // orders are re-pointed to these objects, because the spaces they held
                            // before belong to no saved flight.
                            Node<List<DeliverySpaceComplete>> addSpaces = INodeCreator.getDefaultImpl().createNodes(
                                    ServiceManagerRegistry.getService(FlightServiceManager.class).getAdditionalOrderSpaces(new FlightReference(newDTO.getId())).getList(),
                                    false);
                            Node<List<DeliverySpaceComplete>> smplSpaces = INodeCreator.getDefaultImpl().createNodes(
                                    ServiceManagerRegistry.getService(FlightServiceManager.class).getAdditionalSPMLOrderSpaces(new FlightReference(newDTO.getId())).getList(),
                                    false);
                            List<SpecialMealOrderComplete> spmlOrderWithoutSpace = new ArrayList<SpecialMealOrderComplete>();
                            for (SpecialMealOrderComplete order : spmlOrders) {
                                // A special meal order keeps a position only if its menu type is
                                // marked additional and the position has an id. Otherwise the
                                // position is cleared, and the order falls back to the first space
                                // or has no space.
                                if (!order.getMenuType().getAdditional() || order.getStowingPosition().getId() == null) {
                                    order.setStowingPosition(null);
                                }
                                boolean found = false;
                                // A saved position matches a new space when position code, galley
                                // code and the X and Y coordinates are all equal. Z is not
                                // compared. The loop never breaks, so when several spaces match,
                                // the last one wins.
                                if (order.getStowingPosition() != null) {
                                    for (DeliverySpaceComplete s : smplSpaces.getValue()) {
                                        GalleyEquipmentLight eq = s.getContainingEquipment();
                                        if (eq != null) {
                                            GalleyEquipmentSetLight es = eq.getContainingGalley();
                                            GalleyEquipmentLight eq2 = order.getStowingPosition()
                                                    .getContainingEquipment();
                                            GalleyEquipmentSetLight es2 = eq2.getContainingGalley();
                                            if (eq.getPositionCode().equals(eq2.getPositionCode())
                                                    && es.getGalleyCode().equals(es2.getGalleyCode())) {
                                                Coordinate3dComplete c1 = s.getCoordinates();
                                                Coordinate3dComplete c2 = order.getStowingPosition().getCoordinates();
                                                if (c1.getX().equals(c2.getX()) && c1.getY().equals(c2.getY())) {
                                                    found = true;
                                                    order.setStowingPosition(s);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Example: with no matching space and the list [S1, S2], the order
                                // gets S1. With an empty list, the order is collected and its
                                // position is nulled after both loops.
                                if (!found) {
                                    if (!smplSpaces.getValue().isEmpty()) {
                                        order.setStowingPosition(smplSpaces.getValue().get(0));
                                    }
                                    else {
                                        spmlOrderWithoutSpace.add(order);
                                    }
                                }

                                // Order legs are re-linked by leg number to the leg objects of the
                                // created flight. Example: an order on legs 0 and 1 of a flight
                                // whose new legs are numbered 0 and 1 gets both new legs. A number
                                // missing from the new flight is dropped from the order.
                                List<FlightLegComplete> newLegs = new ArrayList<FlightLegComplete>();
                                for (FlightLegComplete oldLeg : order.getLegs()) {
                                    for (FlightLegComplete l : newDTO.getLegs()) {
                                        if (oldLeg.getNumber().equals(l.getNumber())) {
                                            newLegs.add(l);
                                        }
                                    }
                                }
                                order.setLegs(newLegs);
                            }
                            List<AdditionalOrderComplete> orderWithoutSpace = new ArrayList<AdditionalOrderComplete>();
                            for (AdditionalOrderComplete order : additionalOrders) {
                                // The position is dereferenced here, so every additional order
                                // must already have a stowing position object when it reaches this
                                // loop. Positions without an id are treated as unset.
                                if (order.getStowingPosition().getId() == null) {
                                    order.setStowingPosition(null);
                                }
                                boolean found = false;
                                if (order.getStowingPosition() != null) {
                                    // First pass: compares the position code of the containing
                                    // equipment, or the space name when the space stands alone,
                                    // with each new space. Example: an order at equipment position
                                    // "A1" is moved to the new space whose equipment position is
                                    // "A1".
                                    String orderPos = order.getStowingPosition()
                                            .getContainingEquipment() != null ? order.getStowingPosition()
                                            .getContainingEquipment().getPositionCode()
                                            : order.getStowingPosition().getSpaceName();
                                    for (DeliverySpaceComplete s : addSpaces.getValue()) {
                                        String testingSpace = s.getContainingEquipment() != null ? s
                                                .getContainingEquipment().getPositionCode() : s.getSpaceName();
                                        if (orderPos.equals(testingSpace)) {
                                            found = true;
                                            order.setStowingPosition(s);
                                        }
                                    }
                                }
                                else if (!addSpaces.getValue().isEmpty()) {
                                    order.setStowingPosition(addSpaces.getValue().get(0));
                                }
                                // Second pass, used only when the first pass found nothing:
                                // matches on galley code, equipment position code and X and Y, the
                                // same rule used for special meal orders above. It is skipped when
                                // either side has no containing equipment.
                                if (!found && order.getStowingPosition() != null) {
                                    for (DeliverySpaceComplete s : addSpaces.getValue()) {
                                        GalleyEquipmentLight eq = s.getContainingEquipment();
                                        if (eq != null && order.getStowingPosition().getContainingEquipment() != null) {
                                            GalleyEquipmentSetLight es = eq.getContainingGalley();
                                            GalleyEquipmentLight eq2 = order.getStowingPosition()
                                                    .getContainingEquipment();
                                            GalleyEquipmentSetLight es2 = eq2.getContainingGalley();
                                            if (eq.getPositionCode().equals(eq2.getPositionCode())
                                                    && es.getGalleyCode().equals(es2.getGalleyCode())) {
                                                Coordinate3dComplete c1 = s.getCoordinates();
                                                Coordinate3dComplete c2 = order.getStowingPosition().getCoordinates();
                                                if (c1.getX().equals(c2.getX()) && c1.getY().equals(c2.getY())) {
                                                    found = true;
                                                    order.setStowingPosition(s);
                                                }
                                            }
                                        }
                                    }
                                    if (!found) {
                                        if (!addSpaces.getValue().isEmpty()) {
                                            order.setStowingPosition(addSpaces.getValue().get(0));
                                        }
                                        else {
                                            orderWithoutSpace.add(order);
                                        }
                                    }
                                }
                                // Each additional order has exactly one leg, matched by number to
                                // the created flight's legs. The order's leg must be non-null
                                // here. ensureAdditionalOrders sets it to the first leg, but it
                                // leaves it null when the flight has no legs.
                                for (FlightLegComplete l : newDTO.getLegs()) {
                                    if (order.getLeg().getNumber().equals(l.getNumber())) {
                                        order.setLeg(l);
                                    }
                                }

                            }
                            // Orders for which no space exists on the new flight have their old
                            // position removed. This keeps them from being sent with a space that
                            // belongs to no saved flight.
                            orderWithoutSpace.forEach(additionalOrderComplete -> {
                                additionalOrderComplete.setStowingPosition(null);
                            });
                            spmlOrderWithoutSpace.forEach(specialMealOrderComplete -> {
                                specialMealOrderComplete.setStowingPosition(null);
                            });

                            // The re-linked orders are put back on the created flight. It then
                            // goes through the same pax and code/time syncing as before create, so
                            // the update call sees a consistent flight.
                            newDTO.setAdditionalOrders(additionalOrders);
                            newDTO.setSpmlOrders(spmlOrders);
                            ensurePax(newDTO);
                            FlightToolkit.syncInOutCodeAndLegCode(newDTO);
                            FlightToolkit.syncStdStaAndLegTime(newDTO);
                            // The result carries both the saved flight and a message list. Errors
                            // can come through errorCallback or through the message list, and
                            // either one stops the flight from being applied.
                            ServiceReturnWithMessage<FlightComplete> serviceReturn = ServiceManagerRegistry.getService(FlightServiceManager.class).update(
                                    newDTO, new ListWrapper(errorCallback), false, false, false, false);
                            o = serviceReturn.getObject();
                            List<String> message = serviceReturn.getMessage();
                            if (!errorCallback.isEmpty()) {
                                retNode = new Node<ScreenValidationList>();
                                retNode.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
                                break;
                            }
                            if (!message.isEmpty()) {
                                retNode = new Node<ScreenValidationList>();
                                retNode.setValue(ScreenValidationObject.convertListFromString(message), 0);
                                break;
                            }
                            newDTO = o;
                        }
                        break;
                    }
                }
                else {
                    // Path for an existing flight. The DTO is normalised in a fixed order:
                    // auto-checkout, order legs, pax, code and time sync, additional spaces. The
                    // duplicate check follows, and only then are any server writes made.
                    FlightComplete dto = node.getValue(FlightComplete.class);
                    if (!Boolean.valueOf(settings.getAutoCheckout())) {
                        dto.setAutoCheckout(false);
                    }
                    ensureAdditionalOrders(dto);
                    ensurePax(dto);
                    FlightComplete fc = dto;
                    if (Boolean.TRUE.equals(fc.getAdHoc()) && fc.getFlightState() == FlightStateE.PLANNED) {
                    }
                    FlightToolkit.syncInOutCodeAndLegCode(dto);
                    FlightToolkit.syncStdStaAndLegTime(dto);
                    FlightToolkit.syncAdditionalSpaces(dto);
                    // Unlike create, this check passes the flight's own reference, so the flight
                    // is not reported as colliding with itself.
                    Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .canCreateFlight(dto.getOutboundCode(), new TimestampWrapper(dto.getStd()),
                                    dto.getInboundCode(), new TimestampWrapper(dto.getSta()),
                                    new FlightReference(dto.getId()))
                            .getValue();
                    if (!Boolean.TRUE.equals(canCreateFlight)) {
                        DateTimeConverter c = ConverterRegistry
                                .getConverter(DateTimeConverter.class);
                        throw new ClientGetFromServerException("A Flight with Outbound (" + dto.getOutboundCode()
                                + ") at " + c.convert(dto.getStd(), null) + " and Inbound (" + dto.getInboundCode()
                                + ") at " + c.convert(dto.getSta(), null) + " already exists.");
                    }
                    // The invoice and the stored flight are read before update on purpose.
                    // updateInvoice compares the pre-update flight with the saved one, and reading
                    // them afterwards would show no difference.
                    InvoiceLight oldInvoice = null;
                    Boolean hasFlightInvoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
                            .getHasFlightInvoice(new FlightReference(dto.getId())).getValue();
                    if (Boolean.TRUE.equals(hasFlightInvoice)) {
                        oldInvoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).getInvoiceForFlight(new FlightReference(dto.getId())).getValue();
                    }
                    FlightComplete oldFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(dto.getId())).getValue();
                    ServiceReturnWithMessage<FlightComplete> serviceReturn = ServiceManagerRegistry.getService(FlightServiceManager.class).update(dto,
                            new ListWrapper(errorCallback), true, false, false, false);
                    dto = serviceReturn.getObject();
                    // Invoice syncing runs only when the flight already had an invoice and the
                    // server returned the saved flight.
                    if (oldInvoice != null && dto != null) {
                        updateInvoice(settings, dto, oldFlight, oldInvoice);
                    }
                    // When an ad-hoc flight comes back as null, the server result is read as a
                    // deletion. The local copy is marked DELETED, which also keeps the seal block
                    // below from running.
                    if (Boolean.TRUE.equals(fc.getAdHoc()) && dto == null) {
                        newDTO = fc;
                        newDTO.setFlightState(FlightStateE.DELETED);
                    }
                    if (dto != null) {
                        FlightToolkit.syncAdditionalSpaces(dto);
                    }
                    // Without errors, the node gets the server result, or the local copy when the
                    // server returned null. With errors, the validation list is returned and the
                    // node keeps its old content.
                    if (errorCallback.isEmpty()) {
                        if (dto == null) {
                            newDTO = fc;
                        }
                        else {
                            newDTO = dto;
                        }
                    }
                    else {
                        retNode = new Node<ScreenValidationList>();
                        retNode.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
                    }
                }

                // Seals are written only for saved flights that are not PLANNED or DELETED, that
                // were not created in this call, and whose stowing list is unchanged. A changed
                // stowing list would make the seal positions meaningless.
                if (newDTO != null && newDTO.getFlightState() != FlightStateE.PLANNED
                        && newDTO.getFlightState() != FlightStateE.DELETED) {
                    if (!isNewlyCreated) {
                        if (!newDTO.getHasStowingListChanged()) {
                            try {
                                // Of the remaining states, only DISPATCHED, EN_ROUTE and OPEN
                                // flights have seals pushed. Every other state falls to the
                                // default case.
                                switch (newDTO.getFlightState()) {
                                case DISPATCHED:
                                case EN_ROUTE:
                                case OPEN:
                                    // When wasChange is set, fresh seals are fetched from the
                                    // server and the edited seals are merged into them. The merged
                                    // object then replaces the local one before writing.
                                    if (wasChange) {
                                        GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
                                        g.setFlight(new FlightReference(newDTO.getId()));
                                        FlightSealsComplete nfsc = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightSeals(g).getValue();
                                        StowingToolkit.mergeSeals(nfsc, fsc);
                                        fsc = nfsc;
                                    }
                                    if (fsc != null) {
                                        // Seal states are aligned with the saved flight before the
                                        // seal set is sent in one updateSeals call.
                                        StowingToolkit.ensureSealState(newDTO, fsc);
                                        ServiceManagerRegistry.getService(FlightServiceManager.class).updateSeals(fsc);
                                    }
                                    break;
                                default:
                                    break;
                                }
                            }
                            catch (ClientServerCallException e1) {
                                // A seal write failure is shown in a dialog over the table instead
                                // of failing the executable, because the flight itself has already
                                // been saved by then.
                                InnerPopupFactory.showErrorDialog(e1, RetailModuleDataHandler.this.model.getTable());
                            }
                        }
                    }
                }
                // The seal affix is removed after every save attempt, including failed ones. Seal
                // data is reloaded only when the screen is opened again.
                NodeToolkit.removeAffixNamed("SealedEQs");
                // When errors were collected, the validation node is returned instead of the
                // flight node, and the flight node is left untouched.
                if (retNode != null) {
                    return retNode;
                }
                node.removeExistingValues();
                if (newDTO != null) {
                    node.setValue(newDTO, 0);
                    node.updateNode();
                }
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Brings the flight's invoice in line with a saved change. A move into CANCELLED cancels the
     * invoice. Otherwise a change in the additional orders or in the invoice date replaces or
     * reprints it. oldFlight must be the state read before the update, and oldInvoice must be
     * non-null.
     */
    private void updateInvoice(SystemSettingsComplete settings, FlightComplete dto, FlightComplete oldFlight,
            InvoiceLight oldInvoice) throws ClientServerCallException {
        boolean foundChange = false;
        boolean foundNewDate = false;
        boolean cancelMode = false;
        if (oldFlight.getFlightState() != FlightStateE.CANCELLED && dto.getFlightState() == FlightStateE.CANCELLED) {
            cancelMode = true;
        }
        if (cancelMode) {
            cancelInvoiceAndCreateCreditNote(settings, oldInvoice, dto);
        }
        else {

            // Builds a multiset of the old flight's order quantities per product, so repeated
            // orders of the same product are counted separately. It relies on ProductComplete's
            // equals and hashCode, since products are used as HashMap keys.
            Map<ProductComplete, List<Integer>> amountIndex = new HashMap<ProductComplete, List<Integer>>();
            for (AdditionalOrderComplete additionalOrderComplete : oldFlight.getAdditionalOrders()) {
                List<Integer> amounts = amountIndex.get(additionalOrderComplete.getProduct());
                if (amounts == null) {
                    amounts = new ArrayList<Integer>();
                    amountIndex.put(additionalOrderComplete.getProduct(), amounts);
                }
                amounts.add(additionalOrderComplete.getQuantity());
            }
            // Each new order uses up one matching quantity of the same product. Example: old
            // orders {P: [2, 3]} and new orders P×3, P×2 match completely, so no change is found.
            // A new order of P×4 is not in [2, 3] and marks a change.
            for (AdditionalOrderComplete additionalOrderComplete : dto.getAdditionalOrders()) {
                List<Integer> amounts = amountIndex.get(additionalOrderComplete.getProduct());
                if (amounts == null) {
                    foundChange = true;
                    continue;
                }
                else if (!amounts.contains(additionalOrderComplete.getQuantity())) {
                    foundChange = true;
                    continue;
                }
                else {
                    // consume exactly one matching quantity of the old flight
                    Iterator<Integer> it2 = amounts.iterator();
                    boolean breaking = false;
                    while (it2.hasNext() && !breaking) {
                        Integer ci = it2.next();
                        if (ci.equals(additionalOrderComplete.getQuantity())) {
                            it2.remove();
                            breaking = true;
                        }
                    }
                }
            }

            // Invoice dates are compared by millisecond value. Both the flight's default invoice
            // date and the invoice's date must be non-null.
            if (dto.getDefaultInvoiceDate().getTime() != oldInvoice.getInvoiceDate().getTime()) {
                foundChange = true;
            }

            if (foundChange) {
                createCreditNoteAndCreateNewInvoice(settings, oldInvoice, dto, foundNewDate);
            }
        }
        if (Boolean.TRUE.equals(settings.getRetailAutoCloseInvoice())) {

        }
    }

    /**
     * Chooses how to reissue by the old invoice's state. A CLOSED invoice is cancelled with a
     * credit note and replaced. A CANCELLED one is simply replaced. Any other state is reloaded,
     * gets the flight's default invoice date when dateUpdate is true, and is printed again.
     */
    public static void createCreditNoteAndCreateNewInvoice(SystemSettingsComplete settings, InvoiceLight oldInvoice,
            FlightComplete dto, boolean dateUpdate) throws ClientServerCallException {
        if (oldInvoice.getState() == InvoiceStateE.CLOSED) {
            cancelInvoiceAndCreateCreditNote(settings, oldInvoice, dto);
            createNewInvoice(settings, dto);
        }
        else if (oldInvoice.getState() == InvoiceStateE.CANCELLED) {
            createNewInvoice(settings, dto);
        }
        else {
            // An editable invoice is kept rather than replaced, so its id and number stay the same
            // and only its printed PDF is regenerated.
            InvoiceComplete invoiceComplete = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
                    .getInvoice(new InvoiceReference(oldInvoice.getId())).getValue();
            if (dateUpdate) {
                invoiceComplete.setInvoiceDate(new Date(dto.getDefaultInvoiceDate().getTime()));
                invoiceComplete = ServiceManagerRegistry.getService(InvoiceServiceManager.class).updateInvoice(invoiceComplete).getValue();
            }
            printInvoiceInBackground(invoiceComplete);
        }
    }

    /**
     * Does nothing for a null invoice. Otherwise the invoice is saved as CANCELLED. A credit note
     * dated now is created only if the invoice had been CLOSED. It is sent automatically only when
     * auto-send of credit notes is on and a receive address is configured.
     */
    private static void cancelInvoiceAndCreateCreditNote(SystemSettingsComplete settings, InvoiceLight invoice,
            FlightComplete dto) throws ClientServerCallException {
        if (invoice != null) {
            InvoiceComplete invoiceComplete = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
                    .getInvoice(new InvoiceReference(invoice.getId())).getValue();
            InvoiceStateE oldInvoiceState = invoiceComplete.getState();
            invoiceComplete.setState(InvoiceStateE.CANCELLED);
            invoiceComplete = ServiceManagerRegistry.getService(InvoiceServiceManager.class).updateInvoice(invoiceComplete).getValue();
            // The state is read before the update because setState has already overwritten it on
            // the loaded object. Planned or open invoices are cancelled without a credit note.
            if (oldInvoiceState == InvoiceStateE.CLOSED) {// create credit-note
                InvoiceComplete creditNote = ServiceManagerRegistry.getService(InvoiceServiceManager.class)
                        .createCreditNote(new InvoiceReference(invoiceComplete.getId()),
                                new DateWrapper(System.currentTimeMillis()))
                        .getValue();
                if (Boolean.TRUE.equals(settings.getRetailAutoSendCreditNote())) {
                    if ((settings.getRetailAutoSendInvoiceReceiveAddress() != null)
                            && (!settings.getRetailAutoSendInvoiceReceiveAddress().isEmpty())) {
                        ServiceManagerRegistry.getService(InvoiceServiceManager.class).sendInvoice(new InvoiceReference(creditNote.getId()),
                                new FlightReference(dto.getId()));
                    }
                }
            }
        }
    }

    /**
     * Moves every additional order whose leg is not in the flight's leg list, compared with
     * equals, onto the first leg. The leg becomes null when the flight has no legs. A null order
     * list is left alone. Example: with legs [L0, L1], an order holding a stale leg object is
     * re-linked to L0.
     */
    private void ensureAdditionalOrders(FlightComplete flight) {
        if (flight.getAdditionalOrders() != null) {
            FlightLegComplete leg = flight.getLegs().isEmpty() ? null : flight.getLegs().get(0);
            for (AdditionalOrderComplete a : flight.getAdditionalOrders()) {
                if (!flight.getLegs().contains(a.getLeg())) {
                    a.setLeg(leg);
                }
            }
        }
    }

    /**
     * Creates an ad-hoc retail flight. Its shape comes from the retail stowing list template in
     * system settings: one outbound leg, an aircraft and seat classes from the template variant
     * valid at std. The flight is created with that aircraft, an invoice is created for it, and
     * the node is refilled with the flight reloaded from the server.
     */
    @Override
    public void createNewData(final Node<FlightComplete> nd, final RemoteLoader model, final boolean sameNode,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                FlightComplete fc = nd.getValue(FlightComplete.class);
                StowingListTemplateLight templateForCustomer = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettings().getValue().getStowingListTemplateForRetail();
                // The retail template is mandatory. Without it the executable fails with a
                // ValidationException before anything is sent to the server.
                if (templateForCustomer == null) {
                    throw new ValidationException("Stowing List Template in Master Data Settings Retail must be set");
                }
                StowingListTemplateComplete complete = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                        .getStowingListTemplateComplete(new StowingListTemplateReference(templateForCustomer.getId()))
                        .getValue();
                // The variant is resolved at the flight's std, so a flight dated in a later period
                // gets that period's aircraft, legs and seat configurations.
                StowingListTemplateVariantLight currentStowingList = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                        .resolveVariant(new StowingListTemplateReference(templateForCustomer.getId()),
                                new TimestampWrapper(fc.getStd()))
                        .getValue();

                SystemSettingsComplete settings = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                // With auto naming on, the outbound code becomes the default retail name plus the
                // current millisecond count. Example: "Shop" gives "Shop 1712345678901". Because
                // inbound is copied from outbound below, both codes are unique per millisecond,
                // and the duplicate check passes.
                if (Boolean.TRUE.equals(settings.getRetailAutoName())) {
                    String defaultRetailName = settings.getDefaultRetailName();
                    fc.setOutboundCode(defaultRetailName + " " + System.currentTimeMillis());
                }

                // The current user's location is added to the flight's eligible locations, and
                // createNewInvoice later copies these locations onto the invoice.
                fc.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                fc.setAdHoc(true);
                fc.setRealsta(fc.getSta());
                nd.getChildNamed(FlightComplete_.realstd).getValue();
                // Real arrival copies the scheduled arrival, while real departure is taken from
                // the edited realstd child node. The value the user entered is used even if the
                // DTO field was not yet committed.
                fc.setRealstd(nd.getChildNamed(FlightComplete_.realstd).getValue());
                List<String> warnings = new ArrayList<String>();
                // A single catering leg with number 0 is built from the variant's first template
                // leg. The variant must have at least one leg, or get(0) throws.
                FlightLegComplete leg = new FlightLegComplete();
                leg.setNumber(0);
                leg.setLegType(LegTypeE.OUTBOUND);
                leg.setDepartureAirport(
                        currentStowingList.getLegs().get(0).getDepartureAirport());
                leg.setArrivalAirport(
                        currentStowingList.getLegs().get(0).getArrivalAirport());
                leg.setCateringLeg(true);

                fc.getLegs().add(leg);

                AircraftLight aircraft = currentStowingList.getAircraft();
                StowingListTemplateLight stowingList = templateForCustomer;
                Map<StowingListTemplateLegComplete, FlightLegComplete> legMapping = new HashMap<StowingListTemplateLegComplete, FlightLegComplete>();
                // Only the first template leg is mapped to the new flight leg. This matches the
                // single leg built above.
                legMapping.put(complete.getLegs().get(0), leg);
                // The optional aircraft mapping child is committed so its current edits are in its
                // value. When the child is absent, an empty MapWrapper is sent.
                Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMapping = (Node) nd
                        .getChildNamed(DtoFieldConstants.AIRCRAFT_MAPPING);
                if (aircraftMapping != null) {
                    aircraftMapping.commitThis();
                }
                List<String> errorCallback = new ArrayList<String>();
                // Every cabin class in the variant's seat configurations gets a pax figure of 0 on
                // each leg that lacks one. Example: seats for C and Y with only a Y figure present
                // adds a C figure with number 0 and a new client id.
                for (FlightLegComplete fLeg : fc.getLegs()) {
                    for (SeatConfigurationComplete sc : currentStowingList.getSeatConfigurations()) {
                        boolean found = false;
                        for (PaxFigureComplete figure : fLeg.getPaxFigures()) {
                            if (sc.getCabinClass().equals(figure.getCabinClass())) {
                                found = true;
                            }
                        }
                        if (!found) {
                            PaxFigureComplete p = new PaxFigureComplete();
                            p.setClientOId(ADTO.getNextId());
                            p.setCabinClass(sc.getCabinClass());
                            p.setLeg(fLeg);
                            p.setNumber(0);
                            fLeg.getPaxFigures().add(p);
                        }
                    }
                }

                fc.setInboundCode(fc.getOutboundCode());

                // Every additional order is attached to the single new leg, whichever leg it held
                // before.
                for (AdditionalOrderComplete additionalOrderComplete : fc.getAdditionalOrders()) {
                    additionalOrderComplete.setLeg(leg);
                }
                Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .canCreate(fc.getOutboundCode(), new TimestampWrapper(fc.getStd()), fc.getInboundCode(),
                                new TimestampWrapper(fc.getSta()))
                        .getValue();
                if (!Boolean.TRUE.equals(canCreateFlight)) {
                    DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
                    throw new ClientGetFromServerException(
                            "A Flight with Outbound (" + fc.getOutboundCode() + ") at " + c.convert(fc.getStd(), null)
                                    + " and Inbound (" + fc.getInboundCode() + ") at " + c.convert(fc.getSta(), null)
                                    + " already exists.");
                }

                // Creation uses the retail template, the variant's aircraft and both mappings.
                // Server warnings are collected into the local warnings list.
                FlightComplete nfc = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .createWithAircraft(fc, stowingList, aircraft,
                                aircraftMapping != null ? new MapWrapper(aircraftMapping.getValue())
                                        : new MapWrapper(),
                                new MapWrapper(legMapping), new ListWrapper<>(warnings))
                        .getValue();
                // The invoice is created immediately for every ad-hoc flight, so updateData later
                // finds it through getHasFlightInvoice.
                createNewInvoice(settings, nfc);
                if (!errorCallback.isEmpty()) {
                }
                // The flight is fetched again after invoice creation, so the node holds the full
                // server state rather than the creation result.
                nfc = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(nfc.getId())).getValue();
                NodeToolkit.removeAffixNamed("SealedEQs");
                nd.removeExistingValues();
                nd.setValue(nfc, 0);
                nd.updateNode();
                return nd;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds and saves a PLANNED normal invoice for the flight's customer and billing contact. It
     * is closed and optionally sent when auto close is on, and printed otherwise. The flight must
     * have a customer and an std. The invoice date is the flight's default invoice date, or the
     * std day when that is null.
     */
    public static void createNewInvoice(SystemSettingsComplete settings, FlightComplete nfc)
            throws ClientServerCallException {
        InvoiceComplete invoice = new InvoiceComplete();
        invoice.setClientOId(ADTO.getNextId());
        invoice.setState(InvoiceStateE.PLANNED);
        invoice.setExcludeAirportTax(false);
        invoice.setExcludeVAT(false);
        invoice.setGroupByProductType(true);
        invoice.setGroupExportByCabinClass(false);
        invoice.setGroupForClass(false);
        invoice.setSplitFood(false);
        invoice.setUsedContact(nfc.getCustomer().getBillingContact());
        invoice.setSheetConfigurationByDate(false);
        invoice.setCustomer(nfc.getCustomer());
        invoice.setDescription(nfc.getOutboundCode());
        invoice.getEligibleLocations().addAll(nfc.getEligibleLocations());
        invoice.setCreationDate(new Date(System.currentTimeMillis()));
        Date usedDate;

        if (nfc.getDefaultInvoiceDate() == null) {
            usedDate = new Date(nfc.getStd().getTime());
        }
        else {
            usedDate = nfc.getDefaultInvoiceDate();
        }

        invoice.setInvoiceDate(usedDate);
        invoice.setInvoiceType(InvoiceTypeE.NORMAL);
        // The billing period starts and ends on the std day. Example: std 14:30 on a given day
        // gives a period of that single day, and the time part is lost in java.sql.Date.
        invoice.setPeriod(new PeriodComplete(new Date(nfc.getStd().getTime()), new Date(nfc.getStd().getTime())));
        // The invoice remark set here replaces the outbound code description set earlier, and the
        // same remark also becomes the payment remark.
        invoice.setDescription(nfc.getInvoiceRemark());
        invoice.setPaymentRemark(nfc.getInvoiceRemark());

        // A single flight configuration links the invoice to this flight, with additional,
        // handling and standard grouping switched on.
        FlightInvoiceConfigurationComplete config = new FlightInvoiceConfigurationComplete();
        config.setClientOId(ADTO.getNextId());
        config.setAdditional(true);
        config.setGroupHandling(true);
        config.setGroupStandard(true);
        config.setHandling(true);
        config.setInvoice(invoice);
        config.getFlights().add(nfc);
        invoice.getConfigurations().add(config);
        invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).createInvoice(invoice).getValue();
        // With auto close, the invoice is saved as CLOSED. It is emailed only when auto-send is on
        // and a receive address is non-empty. Printing happens only in the non-closing branch.
        if (Boolean.TRUE.equals(settings.getRetailAutoCloseInvoice())) {
            invoice.setState(InvoiceStateE.CLOSED);
            invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).updateInvoice(invoice).getValue();
            if (Boolean.TRUE.equals(settings.getRetailAutoSendInvoice())) {
                if ((settings.getRetailAutoSendInvoiceReceiveAddress() != null)
                        && (!settings.getRetailAutoSendInvoiceReceiveAddress().isEmpty())) {
                    ServiceManagerRegistry.getService(InvoiceServiceManager.class).sendInvoice(new InvoiceReference(invoice.getId()),
                            new FlightReference(nfc.getId()));
                }
            }
        }
        else {
            printInvoiceInBackground(invoice);
        }
    }

    /**
     * Requests a PDF invoice report from the server. The stylesheet choice depends on the INVOICE
     * report configurations. If any HIDE_DEFAULT entry has showDefault false, the last custom
     * stylesheet, the one with an id, is used. Otherwise the last stylesheet without an id, the
     * built-in default, is used. If none qualifies, the stylesheet passed is null.
     */
    private static void printInvoiceInBackground(InvoiceComplete invoice) throws ClientServerCallException {
        List<ReportConfigurationComplete> rc = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                .getReportConfiguration(ReportTypeE.INVOICE).getList();
        boolean ignoreDefaultInvoiceStylesheet = false;
        for (ReportConfigurationComplete r : rc) {
            if (r.getReportType() == ReportTypeE.INVOICE) {
                if (r.getType() == ReportConfigurationTypeE.HIDE_DEFAULT) {
                    if (r.getShowDefault() == false) {
                        ignoreDefaultInvoiceStylesheet = true;
                    }
                }
            }
        }
        List<ReportFileComplete> reportStylesheets = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                .getReportStylesheets(ReportTypeE.INVOICE).getList();
        ReportFileComplete usedStyleSheet = null;
        // Neither loop breaks, so when several stylesheets qualify, the last one in the returned
        // list wins.
        for (ReportFileComplete r : reportStylesheets) {
            if (ignoreDefaultInvoiceStylesheet) {
                if (r.getId() != null) {
                    usedStyleSheet = r;
                }
            }
            else {
                if (r.getId() == null) {
                    usedStyleSheet = r;
                }

            }
        }
        // The report covers the full invoice rather than a title page only, and it is identified
        // by the saved invoice's id.
        InvoiceReportConfiguration configuration = new InvoiceReportConfiguration(ReportTypeE.INVOICE,
                ReportingOutputFormatE.PDF, usedStyleSheet);
        configuration.setTitlePageOnly(false);
        configuration.setInvoice(new InvoiceReference(invoice.getId()));
        ServiceManagerRegistry.getService(InvoiceReportServiceManager.class).createInvoiceReport(configuration);
    }

    /**
     * Warms the client caches before the screen is used. It returns an empty node, because the
     * point is the cache fill, not the result.
     */
    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 26 equals the number of showNextMessage calls below, so the
                // progress bar reaches its end exactly when the last load starts. Adding or
                // removing a load step means changing this number too.
                RetailModuleDataHandler.this.setCurrentLoadMaximum(26);
                showNextMessage(progressListener);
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
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ProductTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperProductCategoriesCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(PreparationGroupComplete.class);

                return new Node<Object>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return RetailModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // Unlike the other executables, this one reports the screen's id, so the loader
                // can tie the master data load to this screen.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Returning null leaves the screen without reset support.
     */
    @Override
    public Node<FlightComplete> resetData(Node<FlightComplete> node) {
        return null;
    }

    /**
     * Builds the node for a new flight in the OPEN state. The flight type comes from the settings'
     * default schedule type, or RETURN when that is unset. Std and sta both start at the current
     * time, and sales-on-board is off with an empty bar set number. The SystemSettings affix must
     * already be loaded.
     */
    @Override
    public Node<FlightComplete> createEmptyNode() {
        FlightComplete f = new FlightComplete();
        f.setClientOId(ADTO.getNextId());
        f.setFlightState(FlightStateE.OPEN);
        if (NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                .getDefaultFlightScheduleType() != null) {
            f.setFlightType(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue().getDefaultFlightScheduleType());
        }
        else {
            f.setFlightType(FlightTypeE.RETURN);
        }
        f.setSta(new Timestamp(System.currentTimeMillis()));
        f.setStd(new Timestamp(System.currentTimeMillis()));
        f.setSobBarSetNumber("");
        f.setSobLoadFlightToHandheld(false);
        f.setSobState(SalesOnBoardStateE.NONE);
        return INodeCreator.getDefaultImpl().getNode4DTO(f, false, false);
    }

    /**
     * Loads the full flight before the editor opens. A saved flight is fetched by id. A row
     * without an id is expanded into a planned complete flight. The flight's services, pax figure
     * types, menu types, seals and order spaces are then installed as affixes. The new DTO node is
     * returned, and the table node is also refilled with the complete flight.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener pListener) {
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                FlightComplete nflight = null;
                Long id = (Long) node.getValueForNamed("id");
                boolean isOpen = false;
                SystemSettingsComplete settings = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                if (id != null) {
                    isOpen = true;
                    nflight = loadCompleteFlight((FlightReference) node.getValue());
                }
                else {

                    // The light value is marked PLANNED before the server expands it. The client
                    // ids are then initialised, so that nested objects without server ids can
                    // still be told apart.
                    FlightLight oflight = (FlightLight) node.getValue(FlightLight.class);
                    oflight.setFlightState(FlightStateE.PLANNED);
                    nflight = ServiceManagerRegistry.getService(FlightServiceManager.class).getPlannedFlightComplete(oflight).getValue();
                    ClientIDToolkit.initClientIds(nflight, new ArrayList<>());
                }
                List<CateringServiceLight> service = ServiceManagerRegistry.getService(FlightServiceManager.class).getMappedServices(nflight)
                        .getList();
                Node<List<CateringServiceLight>> serviceNode = INodeCreator.getDefaultImpl().getNode4DTO(service, true, false);
                // The old "usedLegServices" affix is removed before the new one is added, so only
                // one copy of the list exists at a time.
                serviceNode.setName("usedLegServices");
                NodeToolkit.removeAffixNamed("usedLegServices");
                NodeToolkit.addAffix(serviceNode);
                // Pax figure types are inserted into the flight before the DTO node is built, so
                // the node tree already contains them.
                FlightToolkit.ensurePaxFigureTypesInserted(nflight);
                Node dtoNode = INodeCreator.getDefaultImpl().getNode4DTO(nflight, false, false);
                dtoNode.removeExistingValues();
                dtoNode.setValue(nflight, 0);
                dtoNode.updateNode();
                node.removeExistingValues();
                node.setValue(nflight, 0);
                node.updateNode();
                updateMasterData(node, dtoNode, id, nflight, isOpen);
                return dtoNode;
            }

            // Turns the per-cabin-class menu type maps from their wrapper form into plain lists
            // and publishes them as four affixes. Each affix is created on first use and has its
            // value replaced on later opens, so existing bindings to these nodes stay valid. It
            // then loads seals and rebuilds order spaces.
            public void updateMasterData(final Node<FlightLight> node, final Node dtoNode, final Long id,
                    FlightComplete nflight, final boolean isOpen) throws ClientServerCallException {
                Map<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> spmlsWrapped = ServiceManagerRegistry
                        .getService(FlightServiceManager.class).getChoosableSpecialMenuTypes(node.getValue()).getMap();
                Map<CabinClassComplete, List<SpecialMenuTypeComplete>> spmls = new HashMap<CabinClassComplete, List<SpecialMenuTypeComplete>>();
                for (Map.Entry<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> entry : spmlsWrapped.entrySet()) {
                    spmls.put(entry.getKey(), entry.getValue().getList());
                }
                Map<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> alaCarteWrapped = ServiceManagerRegistry
                        .getService(FlightServiceManager.class).getChoosableALaCarteMenuTypes(node.getValue()).getMap();
                Map<CabinClassComplete, List<AlaCarteMenuTypeComplete>> alaCarte = new HashMap<CabinClassComplete, List<AlaCarteMenuTypeComplete>>();
                for (Map.Entry<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> entry : alaCarteWrapped
                        .entrySet()) {
                    alaCarte.put(entry.getKey(), entry.getValue().getList());
                }

                // The cabin class lists are built from the map keys, so a class appears in the
                // selection only if the server returned menu types for it.
                List<CabinClassComplete> ccs = new ArrayList<CabinClassComplete>();
                ccs.addAll(spmls.keySet());
                Node cClasses = NodeToolkit.getAffixNamed("spmlCabinClasses");
                if (cClasses == null) {
                    cClasses = INodeCreator.getDefaultImpl().createNodes(ccs, false);
                    cClasses.setName("spmlCabinClasses");
                    NodeToolkit.addAffix(cClasses);
                }
                else {
                    cClasses.removeExistingValues();
                    cClasses.setValue(ccs, 0);
                    cClasses.updateNode();
                }
                Node types = NodeToolkit.getAffixNamed("spmlMenuTypes");
                if (types == null) {
                    types = new ViewNode("spmlMenuTypes");
                    types.setValue(spmls, 0);
                    NodeToolkit.addAffix(types);
                }
                else {
                    types.removeExistingValues();
                    types.setValue(spmls, 0);
                    types.updateNode();
                }
                types = NodeToolkit.getAffixNamed("alaCarteMenuTypes");
                if (types == null) {
                    types = new ViewNode("alaCarteMenuTypes");
                    types.setValue(alaCarte, 0);
                    NodeToolkit.addAffix(types);
                }
                else {
                    types.removeExistingValues();
                    types.setValue(alaCarte, 0);
                    types.updateNode();
                }
                ccs = new ArrayList<CabinClassComplete>();
                ccs.addAll(alaCarte.keySet());
                cClasses = NodeToolkit.getAffixNamed("alaCarteCabinClasses");
                if (cClasses == null) {
                    cClasses = INodeCreator.getDefaultImpl().createNodes(ccs, false);
                    cClasses.setName("alaCarteCabinClasses");
                    NodeToolkit.addAffix(cClasses);
                }
                else {
                    cClasses.removeExistingValues();
                    cClasses.setValue(ccs, 0);
                    cClasses.updateNode();
                }

                // Seals are loaded before revalidateMasterData, and both rely on the flight loaded
                // above. For a planned flight, isOpen is false, so the spaces come from the
                // stowing template.
                loadSealConfiguration(nflight);
                revalidateMasterData(nflight, isOpen, dtoNode);
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    /**
     * Always removes the previous seal affix. Only a persisted flight gets a new one, holding its
     * server seals with fresh client ids on the seal set and on each equipment entry. A null or
     * unsaved flight leaves the affix absent, which updateData reads as "no seals".
     */
    public static void loadSealConfiguration(FlightComplete nflight) throws ClientServerCallException {
        NodeToolkit.removeAffixNamed("SealedEQs");
        Long flightId = nflight != null ? nflight.getId() : null;
        if (flightId != null) {
            GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
            g.setFlight(new FlightReference(nflight.getId()));
            FlightSealsComplete eqs = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightSeals(g).getValue();
            FlightSealsComplete seals = eqs;
            seals.setClientOId(ADTO.getNextId());
            for (EquipmentSealsComplete e : seals.getEquipments()) {
                e.setClientOId(ADTO.getNextId());
            }
            Node<FlightSealsComplete> sealedEqs = INodeCreator.getDefaultImpl().getNode4DTO(eqs, false, false);
            sealedEqs.setName("SealedEQs");
            NodeToolkit.addAffix(sealedEqs);
        }
    }

    /**
     * Rebuilds the affixes tied to a flight's stowing list: the previous "plegs" leg nodes, and
     * the special meal and additional order space lists. Spaces come from the saved flight when
     * isOpen is true, and otherwise from the active stowing list template resolved at std. With a
     * node, the active stowing list is also stored in the OLD_STW child, and the legs are
     * published as "plegs".
     */
    @SuppressWarnings("rawtypes")
    public static <T extends FlightReference> void revalidateMasterData(FlightComplete nflight, boolean isOpen,
            Node<T> node) throws ClientServerCallException {
        Node<?> r = NodeToolkit.getAffixNamed("plegs");
        if (r != null) {
            Iterator<Node<?>> it = r.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<?> n = it.next();
                // Leg nodes collected under the previous "plegs" view are detached from every node
                // tree before the affix is removed. Otherwise they would stay linked to the old
                // view.
                INodeCreator.getDefaultImpl().removeFromAllNodes(n);
            }
        }
        NodeToolkit.removeAffixNamed("plegs");
        NodeToolkit
                .removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SpecialMealOrderComplete.class));
        NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
        Node<List<DeliverySpaceComplete>> adSPMLPos;
        // Without an active stowing list, both order space affixes stay removed, and the screen
        // shows no positions for orders.
        if (nflight != null && nflight.getActiveStowingList() != null) {
            if (isOpen) {
                adSPMLPos = INodeCreator.getDefaultImpl().createNodes(ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getAdditionalSPMLOrderSpaces(nflight).getList(), false);
            }
            else {
                adSPMLPos = INodeCreator.getDefaultImpl().createNodes(
                        ServiceManagerRegistry.getService(StowingListServiceManager.class)
                                .getAdditionalSPMLOrderSpaces(
                                        new StowingListTemplateReference(nflight.getActiveStowingList().getTemplate().getId()),
                                        new TimestampWrapper(nflight.getStd()))
                                .getList(),
                        false);
            }

            if (adSPMLPos != null) {
                adSPMLPos.setName(
                        ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SpecialMealOrderComplete.class));
                NodeToolkit.addAffix(adSPMLPos);
            }

            Node<List<DeliverySpaceComplete>> addPos;
            List<DeliverySpaceComplete> additionalOrderSpaces;
            if (isOpen) {
                additionalOrderSpaces = ServiceManagerRegistry.getService(FlightServiceManager.class).getAdditionalOrderSpaces(nflight).getList();
                addPos = INodeCreator.getDefaultImpl().createNodes(additionalOrderSpaces, false);
            }
            else {
                additionalOrderSpaces = ServiceManagerRegistry.getService(StowingListServiceManager.class).getAdditionalOrderSpaces(
                        new StowingListTemplateReference(nflight.getActiveStowingList().getTemplate().getId()),
                        new TimestampWrapper(nflight.getStd())).getList();
                addPos = INodeCreator.getDefaultImpl().createNodes(additionalOrderSpaces, false);
            }

            if (addPos != null) {
                NodeToolkit.removeAffixNamed(
                        ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
                addPos.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
                NodeToolkit.addAffix(addPos);
            }
        }
        // The node is optional, and create in updateData passes the write node. The OLD_STW child
        // is created at index 0 on first use and reused after that.
        if (node != null) {
            Node stw = node.getChildNamed(DtoFieldConstants.OLD_STW);
            if (stw == null) {
                stw = new DTONode();
                stw.setName(DtoFieldConstants.OLD_STW);
                node.addChild(stw, 0);
            }
            if (nflight != null) {
                stw.setValue(nflight.getActiveStowingList(), 0);
            }

            Node legs = node.getChildNamed(FlightComplete_.legs);
            if (legs != null) {
                // The "plegs" view holds the existing leg child nodes rather than copies, so edits
                // made through the affix reach the flight's legs.
                ViewNode n = new ViewNode("plegs");
                Iterator<Node<?>> it = legs.getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node leg = it.next();
                    n.addChild(leg, 0);
                }
                n.setName("plegs");
                n.setValue(legs.getValue(), 0);
                NodeToolkit.addAffix(n);
            }
        }
    }

    /**
     * Only the id of the given reference is used. It is wrapped in a new FlightReference, so a
     * light or complete value passed in is not sent to the server.
     */
    public FlightComplete loadCompleteFlight(FlightReference l) throws ClientServerCallException {
        return ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(l.getId())).getValue();

    }

    @Override
    public Class<FlightComplete> getCommittingClass() {
        // Node values are committed as FlightComplete, which is why updateData and createNewData
        // read their nodes with getValue(FlightComplete.class).
        return FlightComplete.class;
    }

    /**
     * Left empty: this screen does no remote validation, which matches getRemoteValidationText
     * returning null.
     */
    @Override
    public void doRemoteValidation(Node<FlightReference> n, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {
    }
}
