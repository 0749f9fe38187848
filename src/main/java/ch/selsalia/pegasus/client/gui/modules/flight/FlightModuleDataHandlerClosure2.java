/*
 * Saves a flight edited in the flight module as a loader task. loadData copies the edited legs
 * into the flight value, then creates the flight on the server when its ID child is null or
 * updates it otherwise. It returns either the same node, refilled with the server's result, or a
 * new node holding the server's validation errors. New OPEN or CANCELLED flights are created
 * without their special-meal and additional orders, which are then linked to the new flight's
 * delivery spaces and legs and saved with a second update. Saved flights that were not just
 * created get their sealed-equipment data from the "SealedEQs" affix checked and sent to the
 * server.
 */
package ch.selsalia.pegasus.client.gui.modules.flight;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.client.util.toolkits.StowingToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Task bound to one flight node; the handler provides the ensure helpers, the last loaded stowing
 * list and the table used as the parent of its dialogs.
 */
class FlightModuleDataHandlerClosure2 extends ThreadSafeExecutable {
	
	/**
	 * Flight node being saved; its children are read first, and on success its values are cleared
	 * and replaced by the server's DTO.
	 */
	final Node node;
	final RemoteLoader model;
	/**
	 * Provides latestStwLoaded, which is compared with the active stowing list to detect a switch,
	 * plus the table view and model that own the dialogs.
	 */
	final FlightModuleDataHandler handler;
	
	FlightModuleDataHandlerClosure2(FlightModuleDataHandler handler, Object inner, Node node, RemoteLoader model) {
		super(inner);
		this.node = node;
		this.model = model;
		this.handler = handler;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node<?> loadData() throws Exception {
		Node<FlightReference> writeNode = node;
		Node<ScreenValidationList> errorScreenList = null;

		List<FlightLegComplete> legs = new ArrayList<FlightLegComplete>();
		// Legs are rebuilt from the children of the legs node, and each pax figure is pointed at
		// the leg object taken from the same child, so figures and legs share the objects written
		// back onto the FlightComplete.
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

		// A null ID means the flight has never been stored, so it goes through create; any other
		// value goes through update.
		Node<Long> id = writeNode.getChildNamed(FlightLight.ID_);

		FlightComplete newDTO = null;
		boolean isNewlyCreated = false;

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

		// When the affix is absent, fsc stays null and the seal update near the end is skipped.
		Node seals = NodeToolkit.getAffixNamed("SealedEQs");
		FlightSealsComplete fsc = seals != null ? (FlightSealsComplete) seals.getValue() : null;

		boolean wasChange = false;

		// Server errors from create, update and switchStowingList are collected here through
		// ListWrapper; a non-empty list at the end means the save failed.
		final List<String> errorCallback = new ArrayList<>();
		if (id.getValue() == null) {
			FlightComplete oldDTO = (FlightComplete) node.getValue(FlightComplete.class);
			// When the system setting turns auto checkout off, the flight's flag is forced off;
			// otherwise the user's choice is kept.
			if (!settings.getAutoCheckout()) {
				oldDTO.setAutoCheckout(false);
			}

			this.handler.ensureAdditionalOrders(oldDTO);
			this.handler.ensureHandlingCost(oldDTO);
			FlightToolkit.syncInOutCodeAndLegCode(oldDTO);
			FlightToolkit.syncStdStaAndLegTime(oldDTO);
			// Set to true unless the customer's notify flag is exactly TRUE, so a null customer
			// setting also gives true.
			oldDTO.setFlightOrderReceived(!Boolean.TRUE.equals(oldDTO.getCustomer().getNotifyFlightOrderReceived()));
			
			// Any answer other than TRUE, including null, aborts the save with a message naming
			// both codes and the STD/STA formatted by DateTimeConverter.
			Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).canCreate(oldDTO.getOutboundCode(), new TimestampWrapper(oldDTO.getStd()), oldDTO.getInboundCode(), new TimestampWrapper(
					oldDTO.getSta())).getValue();
			if (!Boolean.TRUE.equals(canCreateFlight)) {
				DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
				throw new ClientGetFromServerException("A Flight with Outbound (" + oldDTO.getOutboundCode() + ") at " + c.convert(oldDTO.getStd(), null) + " and Inbound ("
						+ oldDTO.getInboundCode() + ") at " + c.convert(oldDTO.getSta(), null) + " already exists.");
			}
			// Only OPEN and CANCELLED flights are created. Other states leave newDTO null, so the
			// node is cleared and returned without a value.
			switch (oldDTO.getFlightState()) {
			case CANCELLED:
			case OPEN:
				// The orders are kept in locals and the DTO lists are emptied, so create runs
				// without them. They are linked again once the server has returned the new
				// flight's ID, spaces and leg objects.
				List<SpecialMealOrderComplete> spmlOrders = oldDTO.getSpmlOrders();
				List<AdditionalOrderComplete> additionalOrders = oldDTO.getAdditionalOrders();
				isNewlyCreated = true;
				oldDTO.setSpmlOrders(new ArrayList<>());
				oldDTO.setAdditionalOrders(new ArrayList<>());
				String overrideMatriculation = null;
				overrideMatriculation = oldDTO.getActiveStowingList().getMatriculation();
				this.handler.ensurePax(oldDTO);

				// A missing kitchen ready time defaults to the current time.
				if (oldDTO.getKitchenReadyTime() == null) {
					oldDTO.setKitchenReadyTime(new Timestamp(System.currentTimeMillis()));
				}
				FlightComplete o = ServiceManagerRegistry.getService(FlightServiceManager.class).create(oldDTO, new ListWrapper<>(errorCallback), overrideMatriculation).getValue();
				// These run on the created flight even when create reported errors.
				FlightModuleDataHandler.revalidateMasterData(o, true, writeNode);
				FlightToolkit.syncAdditionalSpaces(o);
				if (errorCallback.isEmpty()) {
					newDTO = o;
					// With no orders held back, the created flight is the result and no second
					// update is sent.
					if (additionalOrders.isEmpty() && spmlOrders.isEmpty()) {
						break;
					}
					// Delivery spaces for additional orders and for special meals of the new
					// flight are fetched separately by its ID.
					Node<List<DeliverySpaceComplete>> addSpaces = INodeCreator.getDefaultImpl().createNodes(ServiceManagerRegistry.getService(FlightServiceManager.class).getAdditionalOrderSpaces(
							new FlightReference(newDTO.getId())).getList(), false);
					Node<List<DeliverySpaceComplete>> smplSpaces = INodeCreator.getDefaultImpl().createNodes(ServiceManagerRegistry.getService(FlightServiceManager.class).getAdditionalSPMLOrderSpaces(
							new FlightReference(newDTO.getId())).getList(), false);
					List<SpecialMealOrderComplete> spmlOrderWithoutSpace = new ArrayList<SpecialMealOrderComplete>();
					for (SpecialMealOrderComplete order : spmlOrders) {
						// A special meal keeps its position only when its menu type is additional
						// and the position has an ID. Otherwise the position is cleared, and the
						// meal falls through to the first SPML space below.
						if (!order.getMenuType().getAdditional() || order.getStowingPosition() == null || order.getStowingPosition().getId() == null) {
							order.setStowingPosition(null);
						}
						boolean found = false;
						if (order.getStowingPosition() != null) {
							// A position matches a new space when equipment position code, galley
							// code, X and Y are all equal; Z is not compared. Example: a meal at
							// position P1, galley G1, x=2, y=3 matches a space with the same four
							// values at any Z. When several spaces match, the last one wins.
							for (DeliverySpaceComplete s : smplSpaces.getValue()) {
								GalleyEquipmentLight eq = s.getContainingEquipment();
								if (eq == null) {
									continue;
								}
								GalleyEquipmentSetLight es = eq.getContainingGalley();
								GalleyEquipmentLight eq2 = order.getStowingPosition().getContainingEquipment();
								GalleyEquipmentSetLight es2 = eq2.getContainingGalley();
								if (eq.getPositionCode().equals(eq2.getPositionCode())) {
									if (es.getGalleyCode().equals(es2.getGalleyCode())) {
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
						// An unmatched meal takes the first SPML space, or is recorded as having
						// no space when the new flight has none.
						if (!found) {
							if (!smplSpaces.getValue().isEmpty()) {
								order.setStowingPosition(smplSpaces.getValue().get(0));
							} else {
								spmlOrderWithoutSpace.add(order);
							}
						}
						// Leg references are replaced by the new flight's legs with the same
						// number; a leg with no counterpart is dropped from the order.
						List<FlightLegComplete> newLegs = new ArrayList<>();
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
						if (order.getStowingPosition() == null || order.getStowingPosition().getId() == null) {
							order.setStowingPosition(null);
						}
						boolean found = false;
						if (order.getStowingPosition() != null) {
							// First match on a single key: the equipment position code when the
							// position sits in equipment, otherwise the space name. The same key
							// is built for each new space, and the last match wins.
							String orderPos = order.getStowingPosition().getContainingEquipment() != null ? order.getStowingPosition().getContainingEquipment().getPositionCode() : order
									.getStowingPosition().getSpaceName();
							for (DeliverySpaceComplete s : addSpaces.getValue()) {
								String testingSpace = s.getContainingEquipment() != null ? s.getContainingEquipment().getPositionCode() : s.getSpaceName();
								if (orderPos.equals(testingSpace)) {
									found = true;
									order.setStowingPosition(s);
								}
							}
						} else {
							// An order without a position gets the first space, but found stays
							// false, so the alternative search below also runs on that space.
							if (!addSpaces.getValue().isEmpty()) {
								order.setStowingPosition(addSpaces.getValue().get(0));
							}
						}
						// find alternative space if none found
						if (!found && order.getStowingPosition() != null) {
							// Same four-value rule as for special meals; a pair where either side
							// has no equipment is skipped.
							for (DeliverySpaceComplete s : addSpaces.getValue()) {
								GalleyEquipmentLight eq = s.getContainingEquipment();
								if (eq == null || order.getStowingPosition().getContainingEquipment() == null) {
									continue;
								}
								GalleyEquipmentSetLight es = eq.getContainingGalley();
								GalleyEquipmentLight eq2 = order.getStowingPosition().getContainingEquipment();
								GalleyEquipmentSetLight es2 = eq2.getContainingGalley();
								if (eq.getPositionCode().equals(eq2.getPositionCode())) {
									if (es.getGalleyCode().equals(es2.getGalleyCode())) {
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
								} else {
									orderWithoutSpace.add(order);
								}
							}

						}
						// The order's leg is swapped for the new flight's leg with the same
						// number; if none matches, the old leg object stays.
						for (FlightLegComplete l : newDTO.getLegs()) {
							if (order.getLeg().getNumber().equals(l.getNumber())) {
								order.setLeg(l);
							}
						}
					}
					// Orders left without any space are sent with no stowing position.
					orderWithoutSpace.forEach(additionalOrderComplete -> additionalOrderComplete.setStowingPosition(null));
					spmlOrderWithoutSpace.forEach(specialMealOrderComplete -> specialMealOrderComplete.setStowingPosition(null));
					newDTO.setAdditionalOrders(additionalOrders);
					newDTO.setSpmlOrders(spmlOrders);
					// Pax and the code and time syncs run again because the orders were attached
					// after create.
					this.handler.ensurePax(newDTO);
					FlightToolkit.syncInOutCodeAndLegCode(newDTO);
					FlightToolkit.syncStdStaAndLegTime(newDTO);
					// Second save, carrying the orders. Its message list is shown only as
					// warnings; errors in errorCallback abort with an error node, even though the
					// flight already exists on the server.
					ServiceReturnWithMessage<FlightComplete> ret = ServiceManagerRegistry.getService(FlightServiceManager.class).update(newDTO, new ListWrapper(errorCallback), false, false, false,
							false);
					o = ret.getObject();
					List<String> message = ret.getMessage();
					ScreenValidationList warnings = ScreenValidationObject.convertListFromString(message, ScreenValidationObject.ValidationStateE.WARNING);
					if (warnings.size() > 0) {
						InnerPopupFactory.showMessageDialog(warnings, "Flight Checkout Validation", handler.getTableView());
					}
					if (!errorCallback.isEmpty()) {
						errorScreenList = new Node<>();
						errorScreenList.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0L);
						break;
					}
					// The updated flight becomes the result, and the case then ends at the
					// EN_ROUTE break.
					newDTO = o;
				} else {
					// Create reported errors: the error node is returned and the created flight is
					// not put into this node.
					errorScreenList = new Node<>();
					errorScreenList.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0L);
					break;
				}
			case EN_ROUTE:
				break;
			case DELETED:
				break;
			case DISPATCHED:
				break;
			case PLANNED:
				break;
			default:
				break;

			}

		} else {
			// The active stowing list's referenced node is committed before the flight value is
			// read from node.
			DTOProxyNode<StowingListLight> aNode = (DTOProxyNode<StowingListLight>) node.getChildNamed(FlightLight_.activeStowingList);
			aNode.getRefNode().commitThis(StowingListLight.class);
			FlightComplete dto = (FlightComplete) node.getValue(FlightComplete.class);
			if (!settings.getAutoCheckout()) {
				dto.setAutoCheckout(false);
			}
			this.handler.ensureHandlingCost(dto);
			this.handler.ensureAdditionalOrders(dto);
			this.handler.ensurePax(dto);
			// A stowing list that differs from the one last loaded sets wasChange, which later
			// makes the seals reload from the server.
			if (!dto.getActiveStowingList().equals(this.handler.latestStwLoaded)) {
				wasChange = true;
				if (!dto.getFlightState().equals(FlightStateE.PLANNED)) {

					// Flights that are not PLANNED switch stowing list through StowingToolkit, and
					// the returned node's flight replaces dto when present. Errors are shown in a
					// dialog but do not stop the update; they still end in the error node.
					Node<?> n = StowingToolkit.switchStowingList(dto, dto.getActiveStowingList(), errorCallback, false);
					if (n.getValue(FlightComplete.class) != null) {
						dto = n.getValue(FlightComplete.class);
					}
					if (!errorCallback.isEmpty()) {
						final FlightComplete fDto = dto;
						// The dialog is posted to the Swing event thread; errorCallback and fDto
						// are final so the Runnable can read them.
						SwingUtilities.invokeLater(new Runnable() {
							
							@Override
							public void run() {
								DateTimeConverter con = ConverterRegistry.getConverter(DateTimeConverter.class);
								InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(errorCallback),
										Phrase.getPhrase(Phrase.reviewFlight, fDto.getOutboundCode(), con.convert(fDto.getStd(), null)), handler.model.getTable());
							}
						});
					}
					FlightModuleDataHandler.revalidateMasterData(dto, true, writeNode);
				} else {
					// PLANNED flights reload from the server and take over only its active stowing
					// list and legs.
					FlightComplete gettFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(dto).getValue();
					dto.setActiveStowingList(gettFlight.getActiveStowingList());
					dto.setLegs(gettFlight.getLegs());
				}
			}
			
			// fc keeps the DTO sent to update, because dto is replaced by update's result, which
			// may be null.
			FlightComplete fc = dto;
			if (Boolean.TRUE.equals(fc.getAdHoc()) && fc.getFlightState() == FlightStateE.PLANNED) {
			}

			FlightToolkit.syncInOutCodeAndLegCode(dto);
			FlightToolkit.syncStdStaAndLegTime(dto);
			FlightToolkit.syncAdditionalSpaces(dto);
			// This duplicate check also passes the flight's own reference; anything but TRUE
			// throws, as on the create path.
			Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).canCreateFlight(dto.getOutboundCode(), new TimestampWrapper(dto.getStd()), dto.getInboundCode(),
					new TimestampWrapper(dto.getSta()), new FlightReference(dto.getId())).getValue();
			if (!Boolean.TRUE.equals(canCreateFlight)) {
				DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
				throw new ClientGetFromServerException("A Flight with Outbound (" + dto.getOutboundCode() + ") at " + c.convert(dto.getStd(), null) + " and Inbound (" + dto.getInboundCode()
						+ ") at " + c.convert(dto.getSta(), null) + " already exists.");
			}
			if (dto.getKitchenReadyTime() == null) {
				dto.setKitchenReadyTime(new Timestamp(System.currentTimeMillis()));
			}
			// All four flags are false, as in the second update of the create path; the message
			// list is again shown only as warnings.
			ServiceReturnWithMessage<FlightComplete> ret = ServiceManagerRegistry.getService(FlightServiceManager.class).update(dto, new ListWrapper(errorCallback), false, false, false, false);
			dto = ret.getObject();
			List<String> message = ret.getMessage();
			ScreenValidationList warnings = ScreenValidationObject.convertListFromString(message, ScreenValidationObject.ValidationStateE.WARNING);
			if (warnings.size() > 0) {
				InnerPopupFactory.showMessageDialog(warnings, "Flight Checkout Validation", handler.getTableView());
			}
			// An ad hoc flight for which update returned null is kept as the sent DTO and marked
			// DELETED on the client.
			if (Boolean.TRUE.equals(fc.getAdHoc()) && dto == null) {
				newDTO = fc;
				newDTO.setFlightState(FlightStateE.DELETED);
			}
			
			if (dto != null) {
				FlightToolkit.syncAdditionalSpaces(dto);
			}
			// The result is the updated DTO, or the sent DTO when update returned null; any error
			// replaces the result with an error node.
			if (errorCallback.isEmpty()) {
				if (dto == null) {
					newDTO = fc;
				} else {
					newDTO = dto;
				}
			} else {
				errorScreenList = new Node<>();
				errorScreenList.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0L);
			}
		}

		// Seals are handled only for a result that is neither PLANNED nor DELETED, was not just
		// created and reports no stowing list change. So the PLANNED and DELETED cases in the
		// switch below are never reached.
		if (newDTO != null && newDTO.getFlightState() != FlightStateE.PLANNED && newDTO.getFlightState() != FlightStateE.DELETED) {
			if (!isNewlyCreated) {
				if (!newDTO.getHasStowingListChanged()) {
					try {
						switch (newDTO.getFlightState()) {
						case DELETED:
							break;
						case DISPATCHED:
						case OPEN:
						case EN_ROUTE:
							// After a stowing list switch, the seals are reloaded from the server
							// for this flight and merged with the affix seals, and the merged set
							// is used from then on.
							if (wasChange) {
								GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
								g.setFlight(new FlightReference(newDTO.getId()));
								FlightSealsComplete nfsc = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightSeals(g).getValue();
								StowingToolkit.mergeSeals(nfsc, fsc);
								fsc = nfsc;
							}
							// With no seals, neither from the affix nor reloaded, nothing is sent.
							if (fsc != null) {
								StowingToolkit.ensureSealState(newDTO, fsc);
								ServiceManagerRegistry.getService(FlightServiceManager.class).updateSeals(fsc);
							}
							break;
						case PLANNED:
							break;
						default:
							break;
						}
					} catch (ClientServerCallException e) {
						InnerPopupFactory.showErrorDialog(e, this.handler.model.getTable());
					}
				}
			}
		}

		// The sealed equipment affix is removed on every path that returns, including error lists, so
		// it cannot leak into the next save; a thrown error keeps it for the editor that stays open.
		NodeToolkit.removeAffixNamed("SealedEQs");

		// On errors this node is left untouched and the error node is returned in its place.
		if (errorScreenList != null) {
			return errorScreenList;
		}
		// Old values are cleared first, so a null result leaves the node empty; otherwise the
		// server's DTO is set and the node is updated.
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
}
