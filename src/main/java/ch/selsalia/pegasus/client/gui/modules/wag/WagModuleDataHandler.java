/*
 * Drives a flight screen's data for ad hoc restaurant delivery flights. It warms master-data
 * caches, reloads a flight before its editor opens and after it closes, creates a new delivery
 * flight from the restaurant delivery settings, and writes edited flights back to the server. Each
 * public operation wraps its work in a ThreadSafeExecutable and passes it to ThreadSafeLoader.run,
 * and the node returned from loadData goes to the RemoteLoader given by getInvoker. The steps
 * share state through named NodeToolkit affixes. Opening a flight stores "SealedEQs",
 * "usedLegServices", menu-type lists, order-space lists and "plegs". updateData reads "SealedEQs"
 * back to write seal state, and every path that ends an edit removes it again.
 */
package ch.selsalia.pegasus.client.gui.modules.wag;

import ch.selsalia.pegasus.client.ClientIDToolkit;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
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
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.MailToolkit;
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
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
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
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.exception.ValidationException;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Desktop;
import java.io.File;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Update and validation work on FlightReference nodes, while creation, reset and the empty node
 * use FlightComplete, which is also what getCommittingClass reports.
 */
public class WagModuleDataHandler extends DefaultDataHandler<FlightReference, FlightComplete> {
	
	static Logger log = LoggerFactory.getLogger(WagModuleDataHandler.class);
	
	public WagModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}
	
	/**
	 * Returning null supplies no remote validation text; doRemoteValidation below has an empty
	 * body, so no server-side validation happens for this screen.
	 */
	@Override
	public String getRemoteValidationText() {
		return null;
	}
	
	/**
	 * Returns true at once, before the background load has run; the refreshed node reaches the
	 * listener later through getInvoker.
	 */
	@Override
	public boolean reloadDataAfterClosing(final Node<?> node, final RemoteLoader listener, ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The node's value must be a FlightLight or a subtype, or the cast fails. Only its
				// id is used, and the server's light copy replaces the local object.
				FlightLight f = (FlightLight) node.getValue();
				f = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightLight(new FlightReference(f.getId())).getValue();
				Node<FlightLight> flightNode = (Node<FlightLight>) node;
				// Drops the seal affix left from the editing session, so a later update cannot
				// pick up seals that belonged to the closed editor.
				NodeToolkit.removeAffixNamed("SealedEQs");
				// The old values are cleared before the new value is set and the node is
				// refreshed; the same three-step swap is used wherever this handler replaces a
				// node's DTO.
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
				// Reload, update and create report ID 0, while loadMasterData reports the id it
				// was given.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}
	
	/**
	 * Sets to zero every pax figure on each leg whose departure or arrival equals the night stop
	 * or day stop in the system settings. For example, a leg arriving at the configured day stop
	 * has all of its cabin counts set to 0, whatever the departure airport is. Both leg airports
	 * must be non-null, because equals is called on them.
	 */
	private void ensurePax(FlightComplete flight) {
		SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		for (FlightLegComplete l : flight.getLegs()) {
			if (l.getDepartureAirport().equals(s.getNightStop())
					|| l.getArrivalAirport().equals(s.getNightStop())
					|| l.getDepartureAirport().equals(s.getDayStop())
					|| l.getArrivalAirport().equals(s.getDayStop())) {
				for (PaxFigureComplete pf : l.getPaxFigures()) {
					pf.setNumber(0);
				}
			}
		}
		
		// A saved flight gets a bare reference built from its id. An unsaved flight (id null) is
		// linked as the object itself, so each handling cost configuration always points back at
		// this flight.
		for (FlightHandlingCostConfigurationComplete c : flight.getFlightHandlingCostConfiguration()) {
			if (flight.getId() != null) {
				c.setFlight(new FlightReference(flight.getId()));
			} else {
				c.setFlight(flight);
			}
		}
	}
	
	/**
	 * Sends an edited flight to the server only when its id child holds a value. Without an id
	 * nothing is sent, and the node is cleared and returned without a new value. On server errors
	 * a ScreenValidationList node is returned instead of the flight.
	 */
	@Override
	public void updateData(final Node<FlightReference> node, final RemoteLoader model, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				Node<FlightReference> writeNode = node;
				Node<ScreenValidationList> retNode = null;
				
				// Rebuilds the DTO's leg list from the leg child nodes, so the server receives the
				// edited leg objects. Before that, each pax figure's leg link is reset to the leg
				// that contains it.
				List<FlightLegComplete> legs = new ArrayList<FlightLegComplete>();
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
				
				// A null value here means the flight has never been saved, and the whole update
				// branch below is skipped.
				Node<Long> id = writeNode.getChildNamed(FlightLight.ID_);
				FlightComplete newDTO = null;
				boolean isNewlyCreated = false;
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				RestaurantDeliverySettingsComplete restaurantSettings = NodeToolkit.getAffixClass(
						RestaurantDeliverySettingsComplete.class).getValue();
				
				// The seal affix is optional; fsc stays null when the flight was opened without a
				// saved id, since loadSealConfiguration then adds no affix.
				Node seals = NodeToolkit.getAffixNamed("SealedEQs");
				FlightSealsComplete fsc = seals != null ? (FlightSealsComplete) seals.getValue() : null;
				boolean wasChange = false;
				// The server's update call fills this list with messages. Any entry means the save
				// is reported as failed and the messages are shown as validation results.
				List<String> errorCallback = new ArrayList<String>();
				
				// do update
				if (id.getValue() != null) {
					FlightComplete dto = node.getValue(FlightComplete.class);
					// When auto checkout is off in the system settings, it is forced off on the
					// flight. When it is on, the flight's own flag is kept.
					if (settings.getAutoCheckout() == false) {
						dto.setAutoCheckout(false);
					}
					// Orders are moved onto existing legs and pax counts are zeroed before the
					// syncs below, so the duplicate check and the update both see the adjusted
					// flight.
					ensureAdditionalOrders(dto);
					ensurePax(dto);
					FlightComplete fc = dto;
					
					if (Boolean.TRUE.equals(fc.getAdHoc()) && fc.getFlightState() == FlightStateE.PLANNED) {
					}
					
					// The sync helpers bring codes, STD/STA and additional spaces into line with
					// the legs before the duplicate check reads the outbound and inbound codes and
					// times.
					FlightToolkit.syncInOutCodeAndLegCode(dto);
					FlightToolkit.syncStdStaAndLegTime(dto);
					FlightToolkit.syncAdditionalSpaces(dto);
					// The check also receives the flight's own reference. Any result other than
					// TRUE, including null, aborts the update with an exception that names both
					// codes and the times formatted by the DateTimeConverter.
					Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
							.canCreateFlight(dto.getOutboundCode(), new TimestampWrapper(dto.getStd()), dto.getInboundCode(),
									new TimestampWrapper(dto.getSta()), new FlightReference(dto.getId())).getValue();
					if (!Boolean.TRUE.equals(canCreateFlight)) {
						DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
						throw new ClientGetFromServerException("A Flight with Outbound (" + dto.getOutboundCode() + ") at "
								+ c.convert(dto.getStd(), null) + " and Inbound (" + dto.getInboundCode() + ") at "
								+ c.convert(dto.getSta(), null) + " already exists.");
					}
					
					if (Boolean.TRUE.equals(ServiceManagerRegistry.getService(InvoiceServiceManager.class).getHasFlightInvoice(new FlightReference(dto.getId())))) {
						InvoiceLight value = ServiceManagerRegistry.getService(InvoiceServiceManager.class).getInvoiceForFlight(new FlightReference(dto.getId())).getValue();
					}
					FlightComplete oldFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(dto.getId()))
							.getValue();
					// The returned object replaces dto and may be null. The error list passed in
					// is where the server reports why the update failed.
					ServiceReturnWithMessage<FlightComplete> serviceReturn = ServiceManagerRegistry.getService(FlightServiceManager.class).update(dto,
							new ListWrapper(errorCallback), false, false, false, false);
					dto = serviceReturn.getObject();
					
					// A null result for an ad hoc flight is read as the flight having been
					// removed. The local copy fc is marked DELETED, so the seal step below is
					// skipped, and the node later shows the deleted state.
					if (Boolean.TRUE.equals(fc.getAdHoc()) && dto == null) {
						newDTO = fc;
						newDTO.setFlightState(FlightStateE.DELETED);
					}
					// Re-syncs additional spaces on the server's copy, because the earlier sync
					// only applied to the object that was sent.
					if (dto != null) {
						FlightToolkit.syncAdditionalSpaces(dto);
					}
					// If there are no errors and the server returned nothing, the local copy is
					// shown. If there are errors, the messages are converted into a validation
					// list, and that node is returned in place of the flight.
					if (errorCallback.isEmpty()) {
						if (dto == null) {
							newDTO = fc;
						} else {
							newDTO = dto;
						}
					} else {
						retNode = new Node<ScreenValidationList>();
						retNode.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
					}
				}
				
				// Seals are written back only for a saved flight past PLANNED and not DELETED.
				// isNewlyCreated is false throughout, so this part of the test always passes.
				if ((newDTO != null && newDTO.getFlightState() != FlightStateE.PLANNED && newDTO.getFlightState() != FlightStateE.DELETED)
						&& !isNewlyCreated) {
					// Seal handling is skipped when the server reports that the stowing list
					// changed, since the seals loaded before editing belong to the previous list.
					if (!newDTO.getHasStowingListChanged()) {
						try {
							// Only EN_ROUTE, DISPATCHED and OPEN flights get their seals handled;
							// any other state leaves the seals untouched.
							switch (newDTO.getFlightState()) {
								case EN_ROUTE:
								case DISPATCHED:
								case OPEN:
									if (wasChange) {
										GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
										g.setFlight(new FlightReference(newDTO.getId()));
										FlightSealsComplete nfsc = ServiceManagerRegistry.getService(FlightServiceManager.class)
												.getFlightSeals(g)
												.getValue();
										StowingToolkit.mergeSeals(nfsc, fsc);
										fsc = nfsc;
									}
									// The seal state is adjusted to the saved flight first, and
									// only then written to the server, so the stored seals match
									// the new flight state.
									if (fsc != null) {
										StowingToolkit.ensureSealState(newDTO, fsc);
										ServiceManagerRegistry.getService(FlightServiceManager.class).updateSeals(fsc);
									}
									break;
							}
						} catch (ClientServerCallException e1) {
							InnerPopupFactory.showErrorDialog(e1, WagModuleDataHandler.this.model.getTable());
						}
					}
				}
				
				// The seal affix is removed on every exit path, including the error return just
				// below, so each editing session must load its seals again.
				NodeToolkit.removeAffixNamed("SealedEQs");
				// Returning before removeExistingValues keeps the user's edited values in the
				// node, so they can correct the errors and save again.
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
	 * Any additional order whose leg is not in the flight's leg list (compared with equals) is
	 * moved to the first leg, or to null when the flight has no legs. For example, with legs [A,
	 * B] and an order still pointing at a removed leg C, the order moves to A. If the order list
	 * is null, nothing is changed.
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
	 * Builds and saves a one-leg ad hoc delivery flight. The stowing list template comes from the
	 * restaurant delivery settings, and the aircraft and seat configurations come from the
	 * template variant valid at the chosen STD. The new flight is then given order spaces, saved
	 * again, reloaded and, if configured, a delivery slip is mailed.
	 */
	@Override
	public void createNewData(final Node<FlightComplete> node, final RemoteLoader model, boolean sameNode,
			ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				FlightComplete fc = node.getValue(FlightComplete.class);
				RestaurantDeliverySettingsComplete restaurantDeliverySettings = NodeToolkit.getAffixClass(
						RestaurantDeliverySettingsComplete.class).getValue();
				
				StowingListTemplateLight templateForCustomer = restaurantDeliverySettings.getDefaultStowingList();
				
				// Fails with a ValidationException before any server call when the restaurant
				// settings have no default stowing list template.
				if (templateForCustomer == null) {
					throw new ValidationException("Stowing List Template in Master Data Settings Restaurant must be set");
				}
				
				// The full template is needed for its legs. Its first leg is mapped to the single
				// new flight leg, so the template must have at least one leg.
				StowingListTemplateComplete complete = ServiceManagerRegistry.getService(StowingListServiceManager.class)
						.getStowingListTemplateComplete(
								new StowingListTemplateReference(templateForCustomer.getId()))
						.getValue();
				
				// The variant is resolved for the flight's STD, so the aircraft and seat
				// configurations are the ones valid on the delivery date.
				StowingListTemplateVariantLight currentStowingList = ServiceManagerRegistry.getService(StowingListServiceManager.class)
						.resolveVariant(
								new StowingListTemplateReference(templateForCustomer.getId()),
								new TimestampWrapper(fc.getStd()))
						.getValue();
				
				// The current user's location is added to the flight's eligible locations.
				fc.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				fc.setAdHoc(true);
				// Passes the date part of the entered STD and the restaurant's default order time
				// to DateUtil.getSQLDate, and the result becomes the new STD. STA and the real STA
				// below are then set to exactly that instant.
				fc.setStd(DateUtil.getSQLDate(new Date(fc.getStd().getTime()), new Time(restaurantDeliverySettings.getDefaultOrderTime().getTime())));
				fc.setSta(new Timestamp(fc.getStd().getTime()));
				fc.setRealsta(new Timestamp(fc.getStd().getTime()));
				fc.setRealsta(new Timestamp(fc.getStd().getTime()));
				// Both codes start as the restaurant name, and the loop further down may extend
				// them with a counter.
				fc.setOutboundCode(fc.getRestaurant().getName());
				fc.setInboundCode(fc.getRestaurant().getName());
				fc.setLabelLayout(fc.getCustomer().getDefaultLabel());
				
				List<String> warnings = new ArrayList<String>();
				// make the complete flight
				FlightLegComplete leg = new FlightLegComplete();
				leg.setNumber(0);
				leg.setLegType(LegTypeE.OUTBOUND);
				leg.setDepartureAirport(fc.getRestaurant().getDeliveryAirport());
				leg.setArrivalAirport(fc.getRestaurant().getDeliveryAirport());
				leg.setCateringLeg(true);
				fc.getLegs().add(leg);
				
				AircraftLight aircraft = currentStowingList.getAircraft();
				StowingListTemplateLight stowingList = templateForCustomer;
				Map<StowingListTemplateLegComplete, FlightLegComplete> legMapping = new HashMap<StowingListTemplateLegComplete, FlightLegComplete>();
				legMapping.put(complete.getLegs().get(0), leg);
				// The optional aircraft mapping child is committed before its value is passed to
				// the server; without it an empty map is sent.
				Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMapping = (Node) node
						.getChildNamed(DtoFieldConstants.AIRCRAFT_MAPPING);
				if (aircraftMapping != null) {
					aircraftMapping.commitThis();
				}
				
				List<String> errorCallback = new ArrayList<String>();
				boolean found;
				// Adds a zero-count pax figure, with a fresh client id, for each
				// seat-configuration cabin class that the leg does not yet have. For example, if
				// the seat configurations have classes C and Y and the leg already has Y, only a
				// figure for C is added.
				for (FlightLegComplete fLeg : fc.getLegs()) {
					for (SeatConfigurationComplete sc : currentStowingList.getSeatConfigurations()) {
						found = false;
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
				
				// Every additional order is attached to the new leg, because the flight has no
				// other leg.
				for (AdditionalOrderComplete additionalOrderComplete : fc.getAdditionalOrders()) {
					additionalOrderComplete.setLeg(leg);
				}
				
				// append a counter to the codes until no flight with the same codes and times exists
				int orders = 0;
				while (!Boolean.TRUE.equals(ServiceManagerRegistry.getService(FlightServiceManager.class)
						.canCreate(fc.getOutboundCode(), new TimestampWrapper(fc.getStd()), fc.getInboundCode(),
								new TimestampWrapper(fc.getSta())).getValue())) {
					orders++;
					fc.setOutboundCode(fc.getRestaurant().getName() + " " + orders);
					fc.setInboundCode(fc.getRestaurant().getName() + " " + orders);
				}

                // Server-side warnings are collected in the warnings list but are not shown here.
                // The leg mapping ties the template's first leg to the new leg.
                FlightComplete nfc = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class).createWithAircraft(fc, stowingList, aircraft,
						aircraftMapping != null ? new MapWrapper(aircraftMapping.getValue()) : new MapWrapper(),
						new MapWrapper(legMapping), new ListWrapper<>(warnings)).getValue();
				
				if (!errorCallback.isEmpty()) {
				}
				// Each additional order is placed in the first space the server offers for
				// additional orders. When no space is offered, the orders keep no stowing
				// position, and the flight is saved a second time either way.
				ListWrapper<DeliverySpaceComplete> additionalOrderSpaces = ServiceManagerRegistry.getService(FlightServiceManager.class)
						.getAdditionalOrderSpaces(new FlightReference(nfc.getId()));
				for (AdditionalOrderComplete order : nfc.getAdditionalOrders()) {
					if (!additionalOrderSpaces.getList().isEmpty()) {
						order.setStowingPosition(additionalOrderSpaces.getList().get(0));
					}
				}
				nfc = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class).update(nfc, new ListWrapper(), false, false, false, false).getObject();
				
				// reload the flight
				nfc = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(nfc.getId())).getValue();
				
				// A slip is mailed only when the setting is TRUE; a null setting counts as off.
				if (Boolean.TRUE.equals(restaurantDeliverySettings.getSendMailAfterCreation())) {
					UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getLoggedInUser().getValue();
					// Each configured mail receipt contributes its address, so the mail goes to
					// all of them.
					List<String> targets = new ArrayList<String>();
					for (EMailReceiptComplete mailReceipt : restaurantDeliverySettings.getMailReceipts()) {
						targets.add(mailReceipt.getMailAddress());
					}
					// Requests a PDF body without a title page, as a cash delivery slip that
					// includes temperature and drawers.
					FlightDeliverySlipReportConfiguration config = new FlightDeliverySlipReportConfiguration();
					config.setDto(new FlightReference(nfc.getId()));
					config.setFormat(ReportingOutputFormatE.PDF);
					config.setPrintBody(true);
					config.setPrintTitlepage(false);
					config.setCashDeliverySlip(true);
					config.setIncludeTemperature(true);
					config.setIncludeDrawers(true);
					// Among the delivery slip stylesheets, the last one whose description contains
					// the given text is used. If none matches, no stylesheet is set here.
					SearchResult<ReportFileComplete> r = ServiceManagerRegistry.getService(DefaultServiceManager.class).getReportStyleSheet(
							ReportTypeE.DELIVERYSLIP);
					for (ReportFileComplete result : r.getResults()) {
						if (result.getDescription().contains("Weisse Arena")) {
							config.setStylesheet(result);
						}
					}
					PegasusFileComplete flightDeliverySlipReport = (PegasusFileComplete) ServiceManagerRegistry.getService(FlightReportServiceManager.class)
							.createFlightDeliverySlipReport((DeliverySlipReportConfiguration) config, new ListWrapper(new ArrayList<FlightComplete>()))
							.getValue();
					// The generated report is downloaded to a local file and opened with the
					// desktop's default application before it is mailed.
					File deliverySlip = FileTransferUtil.download(flightDeliverySlipReport);
					Desktop.getDesktop().open(deliverySlip);
					// The sender name starts as the login name, is replaced by the first name when
					// that is not blank, and then gets the last name appended. For example, with a
					// blank first name and a set last name, the result is the login name, a space
					// and the last name.
					String userName = user.getUserName();
					if (!StringUtil.isBlank(user.getContact().getFirstName())) {
						userName = user.getContact().getFirstName();
					}
					if (!StringUtil.isBlank(user.getContact().getLastName())) {
						userName = userName + " " + user.getContact().getLastName();
					}
					
					MailToolkit.sendWAGOrderMail("Summit Dining Order created", "New Order created ("
							+ userName + ")",
							deliverySlip, targets);
				}
				
				// The node is refilled with the reloaded server copy, so the screen shows the ids
				// and values the server assigned.
				NodeToolkit.removeAffixNamed("SealedEQs");
				node.removeExistingValues();
				node.setValue(nfc, 0);
				node.updateNode();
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
	
	@Override
	public void doRemoteValidation(Node<FlightReference> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
		
	}
	
	/**
	 * Fetches each master-data and enum list once in a fixed order and discards the results, so
	 * the calls matter only for their side effects in the service managers. There are 26
	 * showNextMessage calls, one before each fetch, matching setCurrentLoadMaximum(26); adding or
	 * removing a fetch means changing both.
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				setCurrentLoadMaximum(26);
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
				// The cabin class list is requested a second time here, after product data, even
				// though it was already fetched earlier in this sequence.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(PreparationGroupComplete.class);
				return new Node<Object>();
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// This operation reports to the handler's own model, not to the loader argument,
				// and uses the given id as its ID.
				return WagModuleDataHandler.this.model;
			}
			
			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * Returns null, so resetting restores no node from this handler.
	 */
	@Override
	public Node<FlightComplete> resetData(Node<FlightComplete> node) {
		return null;
	}
	
	/**
	 * Builds an unsaved OPEN flight with a fresh client id. Its flight type comes from the system
	 * settings default, falling back to RETURN, and its customer comes from the default stowing
	 * list when one is configured. STD and STA are both set to the current time plus one day.
	 */
	@Override
	public Node<FlightComplete> createEmptyNode() {
		FlightComplete f = new FlightComplete();
		f.setClientOId(ADTO.getNextId());
		f.setFlightState(FlightStateE.OPEN);
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		if (settings.getDefaultFlightScheduleType() != null) {
			f.setFlightType(settings.getDefaultFlightScheduleType());
		} else {
			f.setFlightType(FlightTypeE.RETURN);
		}
		RestaurantDeliverySettingsComplete deliverySettings = NodeToolkit.getAffixClass(RestaurantDeliverySettingsComplete.class)
				.getValue();
		if (deliverySettings != null && deliverySettings.getDefaultStowingList() != null) {
			f.setCustomer(deliverySettings.getDefaultStowingList().getCustomer());
		}
		// DateUtil.addDays is given a Timestamp, and its result is cast back to Timestamp.
		f.setSta((Timestamp) DateUtil.addDays(new Timestamp(System.currentTimeMillis()), 1));
		f.setStd((Timestamp) DateUtil.addDays(new Timestamp(System.currentTimeMillis()), 1));
		
		// reset the sales on board and order fields
		f.setSobBarSetNumber("");
		f.setSobLoadFlightToHandheld(false);
		f.setSobState(SalesOnBoardStateE.NONE);
		f.setFlightOrderReceived(false);
		
		// Wraps the DTO in a node using the default node creator.
		return INodeCreator.getDefaultImpl().getNode4DTO(f, false, false);
	}
	
	/**
	 * Loads the full flight into the editor. A flight with an id is fetched complete from the
	 * server; one without an id is built by the server as a planned flight from the light value
	 * and given client ids. The method then refreshes every affix the editor reads. It returns
	 * true at once, and the new DTO node arrives later through the listener.
	 */
	@Override
	public boolean reloadDataBeforeOpening(@SuppressWarnings("rawtypes") final Node node, final RemoteLoader listener,
			ProgressListener pListener) {
		showMessage(pListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				
				// The "id" child decides the path: a value means an existing flight is opened, and
				// null means a new one is created.
				Long id = (Long) node.getValueForNamed("id");
				boolean isOpen = false;
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				
				FlightComplete nflight;
				if (id != null) {
					isOpen = true;
					nflight = loadCompleteFlight((FlightReference) node.getValue());
				}
				// create
				else {
					// A new flight is marked PLANNED before the server expands it, and client ids
					// are assigned so the nodes can track objects that have no database id yet.
					FlightLight oflight = (FlightLight) node.getValue(FlightLight.class);
					oflight.setFlightState(FlightStateE.PLANNED);
					nflight = ServiceManagerRegistry.getService(FlightServiceManager.class).getPlannedFlightComplete(oflight).getValue();
					ClientIDToolkit.initClientIds(nflight, new ArrayList());
				}
				// The services mapped to the flight replace any earlier "usedLegServices" affix.
				// The old one is removed first, so at most one affix with that name exists.
				List<CateringServiceLight> service = ServiceManagerRegistry.getService(FlightServiceManager.class).getMappedServices(nflight).getList();
				
				// as DTO Node
				Node<List<CateringServiceLight>> serviceNode = INodeCreator.getDefaultImpl().getNode4DTO(service, true, false);
				// replace the existing services affix
				serviceNode.setName("usedLegServices");
				NodeToolkit.removeAffixNamed("usedLegServices");
				NodeToolkit.addAffix(serviceNode);

                FlightToolkit.ensurePaxFigureTypesInserted(nflight);

				// A fresh DTO node is what gets returned to the listener, while the incoming node
				// also receives the same flight object, so both hold the reloaded data.
				Node dtoNode = INodeCreator.getDefaultImpl().getNode4DTO(nflight, false, false);
				dtoNode.removeExistingValues();
				dtoNode.setValue(nflight, 0);
				dtoNode.updateNode();
				
				node.removeExistingValues();
				node.setValue(nflight, 0);
				node.updateNode();
				
				// Affixes are rebuilt only after both nodes hold the new flight, because
				// updateMasterData reads the flight back from node.
				updateMasterData(node, dtoNode, id, nflight, isOpen);
				return dtoNode;
			}
			
			// Fetches the special-meal and à la carte menu types that can be chosen per cabin
			// class and unwraps each ListWrapper into a plain List. It then publishes the cabin
			// classes and maps as four named affixes, creating each affix on first use and
			// replacing its value afterwards. After that it reloads seals and order spaces.
			@SuppressWarnings("unchecked")
			public void updateMasterData(Node<FlightLight> node, Node dtoNode, Long id, FlightComplete nflight, boolean isOpen)
					throws ClientServerCallException {
				Map<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> spmlsWrapped = ServiceManagerRegistry
						.getService(FlightServiceManager.class)
						.getChoosableSpecialMenuTypes(node.getValue()).getMap();
				Map<CabinClassComplete, List<SpecialMenuTypeComplete>> spmls = new HashMap<CabinClassComplete, List<SpecialMenuTypeComplete>>();
				for (Map.Entry<CabinClassComplete, ListWrapper<SpecialMenuTypeComplete>> entry : spmlsWrapped.entrySet()) {
					spmls.put(entry.getKey(), entry.getValue().getList());
				}
				Map<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> alaCarteWrapped = ServiceManagerRegistry
						.getService(FlightServiceManager.class)
						.getChoosableALaCarteMenuTypes(node.getValue()).getMap();
				Map<CabinClassComplete, List<AlaCarteMenuTypeComplete>> alaCarte = new HashMap<CabinClassComplete, List<AlaCarteMenuTypeComplete>>();
				for (Map.Entry<CabinClassComplete, ListWrapper<AlaCarteMenuTypeComplete>> entry : alaCarteWrapped.entrySet()) {
					alaCarte.put(entry.getKey(), entry.getValue().getList());
				}
				// The cabin class list is taken from the HashMap's keys, so its order follows the
				// map's iteration order, not any sort order.
				List<CabinClassComplete> ccs = new ArrayList<CabinClassComplete>();
				Node cClasses;
				Node types;
				ccs.addAll(spmls.keySet());
				cClasses = NodeToolkit.getAffixNamed("spmlCabinClasses");
				if (cClasses == null) {
					cClasses = INodeCreator.getDefaultImpl().createNodes(ccs, false);
					cClasses.setName("spmlCabinClasses");
					NodeToolkit.addAffix(cClasses);
				} else {
					cClasses.removeExistingValues();
					cClasses.setValue(ccs, 0);
					cClasses.updateNode();
				}
				types = NodeToolkit.getAffixNamed("spmlMenuTypes");
				if (types == null) {
					types = new ViewNode("spmlMenuTypes");
					types.setValue(spmls, 0);
					NodeToolkit.addAffix(types);
				} else {
					types.removeExistingValues();
					types.setValue(spmls, 0);
					types.updateNode();
				}
				types = NodeToolkit.getAffixNamed("alaCarteMenuTypes");
				if (types == null) {
					types = new ViewNode("alaCarteMenuTypes");
					types.setValue(alaCarte, 0);
					NodeToolkit.addAffix(types);
				} else {
					types.removeExistingValues();
					types.setValue(alaCarte, 0);
					types.updateNode();
				}
				// The à la carte cabin classes are collected separately, because a class may offer
				// à la carte types without special-meal types, or the reverse.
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
				// Seals are reloaded before revalidateMasterData, which rebuilds the order-space
				// and leg affixes for the same flight.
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
	 * The old seal affix is always removed first, so a null or unsaved flight ends up with no
	 * "SealedEQs" affix. Otherwise the server's seals and each equipment get fresh client ids
	 * before being published under that name.
	 */
	public static void loadSealConfiguration(FlightComplete nflight) throws ClientServerCallException {
		NodeToolkit.removeAffixNamed("SealedEQs");
		if (nflight == null || nflight.getId() == null) {
			return;
		}
		GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
		g.setFlight(new FlightReference(nflight.getId()));
		FlightSealsComplete eqs = ServiceManagerRegistry.getService(FlightServiceManager.class)
				.getFlightSeals(g)
				.getValue();
		FlightSealsComplete seals = eqs;
		seals.setClientOId(ADTO.getNextId());
		for (EquipmentSealsComplete e : seals.getEquipments()) {
			e.setClientOId(ADTO.getNextId());
		}
		Node<FlightSealsComplete> sealedEqs = INodeCreator.getDefaultImpl().getNode4DTO(eqs, false, false);
		sealedEqs.setName("SealedEQs");
		NodeToolkit.addAffix(sealedEqs);
	}
	
	/**
	 * Clears the leg and order-space affixes, then rebuilds them. For an opened flight the order
	 * spaces come from the flight itself; for a new flight they come from its active stowing list
	 * template at STD. Afterwards node gets an OLD_STW child holding the active stowing list, and
	 * a "plegs" affix is built over its leg children.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends FlightReference> void revalidateMasterData(FlightComplete nflight, boolean isOpen, Node<T> node)
			throws ClientServerCallException {
		Node<?> r = NodeToolkit.getAffixNamed("plegs");
		if (r != null) {
			// Each child of the previous "plegs" view is removed from every node before the affix
			// itself is dropped, so no leg node stays linked from the old view.
			Iterator<Node<?>> it = r.getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<?> n = it.next();
				INodeCreator.getDefaultImpl().removeFromAllNodes(n);
			}
		}
		NodeToolkit.removeAffixNamed("plegs");
		NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SpecialMealOrderComplete.class));
		NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
		// Without an active stowing list, no order-space affixes exist after this call, because
		// both were removed above.
		if (nflight != null && nflight.getActiveStowingList() != null) {
			Node<List<DeliverySpaceComplete>> adSPMLPos;
			if (isOpen) {
				adSPMLPos = INodeCreator.getDefaultImpl().createNodes(
						ServiceManagerRegistry.getService(FlightServiceManager.class).getAdditionalSPMLOrderSpaces(nflight).getList(), false);
			} else {
				adSPMLPos = INodeCreator.getDefaultImpl().createNodes(
						ServiceManagerRegistry.getService(StowingListServiceManager.class).getAdditionalSPMLOrderSpaces(
								new StowingListTemplateReference(nflight.getActiveStowingList().getTemplate().getId()),
								new TimestampWrapper(nflight.getStd())).getList(), false);
			}
			if (adSPMLPos != null) {
				adSPMLPos.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SpecialMealOrderComplete.class));
				NodeToolkit.addAffix(adSPMLPos);
			}
			Node<List<DeliverySpaceComplete>> addPos;
			if (isOpen) {
				List<DeliverySpaceComplete> additionalOrderSpaces = ServiceManagerRegistry.getService(FlightServiceManager.class)
						.getAdditionalOrderSpaces(nflight).getList();
				addPos = INodeCreator.getDefaultImpl().createNodes(additionalOrderSpaces, false);
			} else {
				List<DeliverySpaceComplete> additionalOrderSpaces = ServiceManagerRegistry.getService(StowingListServiceManager.class)
						.getAdditionalOrderSpaces(
								new StowingListTemplateReference(nflight.getActiveStowingList().getTemplate().getId()),
								new TimestampWrapper(nflight.getStd())).getList();
				addPos = INodeCreator.getDefaultImpl().createNodes(additionalOrderSpaces, false);
			}
			if (addPos != null) {
				// The additional-order affix is removed again before being re-added, so only one
				// affix with that name remains.
				NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
				addPos.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
				NodeToolkit.addAffix(addPos);
			}
		}
		Node stw;
		if (node != null) {
			// The OLD_STW child is created at index 0 when it is missing. It is then set to the
			// flight's active stowing list, which may be null.
			stw = node.getChildNamed(DtoFieldConstants.OLD_STW);
			if (stw == null) {
				stw = new DTONode();
				stw.setName(DtoFieldConstants.OLD_STW);
				node.addChild(stw, 0);
			}
			if (nflight != null) {
				stw.setValue(nflight.getActiveStowingList(), 0);
			}
			// The "plegs" view node holds the same leg child nodes as the flight node, along with
			// the legs value, and is published as an affix. This is why the next revalidation
			// detaches them first.
			Node legs = node.getChildNamed(FlightComplete_.legs);
			if (legs != null) {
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
	 * Only the reference's id is used; a new reference is built from it and the complete flight is
	 * fetched from the server.
	 */
	public FlightComplete loadCompleteFlight(FlightReference l) throws ClientServerCallException {
		return ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(l.getId())).getValue();
	}
	
	@Override
	public Class<FlightComplete> getCommittingClass() {
		return FlightComplete.class;
	}
}
