/*
 * Handles the data for a flight screen: it fills master-data caches, reloads a flight before the
 * screen opens, creates new flights and saves edited ones through FlightServiceManager. Each
 * server action is wrapped in a ThreadSafeExecutable and passed to ThreadSafeLoader.run. Its
 * loadData returns one of two things: a Node whose value at index 0 is a list of
 * ScreenValidationObjects built from the server's error strings, or the screen's node refreshed
 * with the DTO the server returned. The methods share state through NodeToolkit affixes.
 * reloadDataBeforeOpening and revalidateMasterData publish "SealedEQs", "plegs" and the
 * delivery-space lists named after the order classes. updateData later reads "SealedEQs" when
 * saving seals.
 */
package ch.selsalia.pegasus.client.gui.modules.sob;

import ch.selsalia.pegasus.client.ClientIDToolkit;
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
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.StowingToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ADTO_;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen nodes are typed by FlightReference for updates and by FlightComplete for new data and
 * commits.
 */
public class SalesOnBoardModuleDataHandler extends DefaultDataHandler<FlightReference, FlightComplete> {

	public SalesOnBoardModuleDataHandler(final long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		// Returns null, so this handler supplies no remote validation text.
		return null;
	}

	@Override
	public void updateData(final Node<FlightReference> node, final RemoteLoader model, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				final Node<FlightReference> writeNode = node;
				Node retNode = null;
				// Commits the node into a FlightComplete first, so the id child and the DTO read
				// below reflect what the user entered.
				writeNode.commit(FlightComplete.class);
				Node<Long> id = writeNode.getChildNamed(ADTO_.id);
				FlightComplete newDTO = null;
				List<String> errorCallback = new ArrayList<String>();
				// Only flights in state CANCELLED or OPEN are created here. For any other state
				// newDTO stays null, and the node is returned unchanged.
				if (id.getValue() == null) {
					FlightComplete oldDTO = node.getValue(FlightComplete.class);
					switch (oldDTO.getFlightState()) {
						case CANCELLED:
						case OPEN:
							// The special-meal and additional orders are taken off before create
							// and put back after the remap below. Create therefore sends the
							// flight with empty order lists.
							List<SpecialMealOrderComplete> spmlOrders = oldDTO.getSpmlOrders();
							List<AdditionalOrderComplete> additionalOrders = oldDTO.getAdditionalOrders();
							oldDTO.setSpmlOrders(new ArrayList<SpecialMealOrderComplete>());
							oldDTO.setAdditionalOrders(new ArrayList<AdditionalOrderComplete>());
							// The create call reports problems by adding strings to errorCallback.
							// An empty list afterwards is the only success test.
							FlightComplete o = ServiceManagerRegistry.getService(FlightServiceManager.class).create(oldDTO, errorCallback);
							if (errorCallback.isEmpty()) {
								newDTO = o;
								// The delivery spaces and the second update are only needed when
								// at least one order of either kind was detached.
								if (!(additionalOrders.isEmpty() && spmlOrders.isEmpty())) {
									// Delivery spaces of the newly created flight: one list for
									// additional orders, one for special-meal orders. Orders are
									// rebound to these server objects below.
									Node<List<DeliverySpaceComplete>> addSpaces = INodeCreator.getDefaultImpl().createNodes(ServiceManagerRegistry.getService(
											FlightServiceManager.class).getAdditionalOrderSpaces(new FlightReference(newDTO.getId()))
											.getList(), false);
									Node<List<DeliverySpaceComplete>> smplSpaces = INodeCreator.getDefaultImpl().createNodes(ServiceManagerRegistry.getService(
											FlightServiceManager.class).getAdditionalSPMLOrderSpaces(new FlightReference(newDTO.getId()))
											.getList(), false);
									for (SpecialMealOrderComplete order : spmlOrders) {
										// A special-meal position is kept only when the menu type
										// is marked additional and the position already has an id.
										// Otherwise the order goes back without a position.
										if (!order.getMenuType().getAdditional() || order.getStowingPosition() == null || order.getStowingPosition().getId() == null) {
											order.setStowingPosition(null);
										}

										if (order.getStowingPosition() != null) {
											// A space matches when its equipment position code,
											// galley code, X and Y all equal the order's. Example:
											// an order at galley G1, position P2, (1,3) binds to a
											// space with G1, P2, (1,3) whatever its Z. The loop
											// does not stop, so the last match wins.
											for (DeliverySpaceComplete s : smplSpaces.getValue()) {
												GalleyEquipmentLight eq = s.getContainingEquipment();
												GalleyEquipmentSetLight es = eq.getContainingGalley();
												GalleyEquipmentLight eq2 = order.getStowingPosition().getContainingEquipment();
												GalleyEquipmentSetLight es2 = eq2.getContainingGalley();
												if (eq.getPositionCode().equals(eq2.getPositionCode())
														&& es.getGalleyCode().equals(es2.getGalleyCode())) {
													// possible position found
													Coordinate3dComplete c1 = s.getCoordinates();
													Coordinate3dComplete c2 = order.getStowingPosition().getCoordinates();
													if (c1.getX().equals(c2.getX()) && c1.getY().equals(c2.getY())) {
														// position found
														order.setStowingPosition(s);
													}
												}

											}
										}
										// Legs are rebound by number. Old legs numbered 1 and 2
										// become the new flight's legs numbered 1 and 2. An old
										// number with no counterpart is dropped, and a number
										// found twice in the new flight is added twice.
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
									// Additional orders follow the same matching rules as special
									// meals. A position without an id is cleared. Spaces and
									// positions lacking containing equipment are skipped, so they
									// never match.
									for (AdditionalOrderComplete order : additionalOrders) {
										if (order.getStowingPosition() != null) {
											if (order.getStowingPosition().getId() == null) {
												order.setStowingPosition(null);
											}
											if (order.getStowingPosition() != null) {
												for (DeliverySpaceComplete s : addSpaces.getValue()) {
													GalleyEquipmentLight eq = s.getContainingEquipment();
													if (eq == null || order.getStowingPosition().getContainingEquipment() == null) {
														continue;
													}
													GalleyEquipmentSetLight es = eq.getContainingGalley();
													GalleyEquipmentLight eq2 = order.getStowingPosition().getContainingEquipment();
													GalleyEquipmentSetLight es2 = eq2.getContainingGalley();
													if (eq.getPositionCode().equals(eq2.getPositionCode())
															&& es.getGalleyCode().equals(es2.getGalleyCode())) {
														// possible position found
														Coordinate3dComplete c1 = s.getCoordinates();
														Coordinate3dComplete c2 = order.getStowingPosition().getCoordinates();
														if (c1.getX().equals(c2.getX()) && c1.getY().equals(c2.getY())) {
															// position found
															order.setStowingPosition(s);
														}
													}
												}
											}
										}
										// The single leg is replaced by the new flight's leg with
										// the same number. If none matches, the order keeps its
										// old leg object.
										for (FlightLegComplete l : newDTO.getLegs()) {
											if (order.getLeg().getNumber().equals(l.getNumber())) {
												order.setLeg(l);
											}
										}
									}

									newDTO.setAdditionalOrders(additionalOrders);
									newDTO.setSpmlOrders(spmlOrders);
									// Second round trip: the rebound orders are saved onto the
									// created flight. The returned object becomes newDTO only if
									// no errors were added.
									o = (FlightComplete) (ServiceManagerRegistry.getService(FlightServiceManager.class)).update(newDTO, new ListWrapper(errorCallback),
											false, false, false, false).getObject();
									if (!errorCallback.isEmpty()) {
										// Error result: a fresh node whose value at index 0 holds
										// the validation objects. It is returned before the screen
										// node is touched.
										retNode = new Node();
										retNode.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
										// Leaves the switch. retNode is set, so the validation
										// node is returned instead of refreshing the screen node.
										break;
									} else {
										newDTO = o;
									}

								}
							} else {
								retNode = new Node();
								retNode.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
								break;
							}
						default:
							break;
					}
				} else {
					// Saved flight: the committed DTO is sent to update directly, with no order
					// remapping.
					FlightComplete dto = node.getValue(FlightComplete.class);
					FlightComplete oDto = dto;
					StowingListLight oldList = null;
					// The oldStw child is optional. It is created by revalidateMasterData when the
					// flight was opened.
					if (node.getChildNamed(DtoFieldConstants.oldStw) != null) {
						oldList = (StowingListLight) node.getChildNamed(DtoFieldConstants.oldStw).getValue();
					}
					StowingListLight newList = dto.getActiveStowingList();
					FlightComplete o = (FlightComplete) (ServiceManagerRegistry.getService(FlightServiceManager.class))
							.update(dto, new ListWrapper(errorCallback), false, false, false, false).getObject();
					// "SealedEQs" is published by reloadDataBeforeOpening. The seal state is
					// aligned with the flight returned by update and then sent to the server. This
					// happens whether or not update added errors.
					Node seals = NodeToolkit.getAffixNamed("SealedEQs");
					if (seals != null) {
						FlightSealsComplete fsc = (FlightSealsComplete) seals.getValue();
						if (fsc != null) {
							StowingToolkit.ensureSealState(o, fsc);
							ServiceManagerRegistry.getService(FlightServiceManager.class).updateSeals(fsc);
						}
					}
					if (errorCallback.isEmpty()) {
						newDTO = o;
					} else {
						retNode = new Node();
						retNode.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
					}

				}
				// Validation errors take precedence over refreshing the node.
				if (retNode != null) {
					return retNode;
				}
				if (newDTO != null) {
					// The old values are cleared before the server DTO is set at index 0.
					// updateNode then rebuilds the node from it.
					node.removeExistingValues();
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
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void createNewData(final Node<FlightComplete> node, final RemoteLoader model, final boolean sameNode,
			final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				FlightComplete fc = node.getValue(FlightComplete.class);
				List<String> errorCallback = new ArrayList<String>();
				fc.setActiveStowingList(null);
				FlightComplete o = ServiceManagerRegistry.getService(FlightServiceManager.class).create(fc, errorCallback);
				if (errorCallback.isEmpty()) {
					node.removeExistingValues();
					node.setValue(o, 0);
					node.updateNode();
					return node;
				}
				Node retNode = new Node();
				retNode.setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
				return retNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}


	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 13 matches the 13 showNextMessage calls below. Adding or removing
				// a step means changing both.
				SalesOnBoardModuleDataHandler.this.setCurrentLoadMaximum(13);
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(SpecialMenuTypeComplete.class);
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllFlightStateE();
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(AirportComplete.class);
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllTruckTourTypes();
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllSealChecks();
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ColorComplete.class);
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllSealTypes();
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ColorComplete.class);
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(HaulTypeComplete.class);
				SalesOnBoardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
				// The returned node carries no data; the cached lookups are the point of this
				// load.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Unlike the other loaders, this one uses the handler's own model field rather
				// than the loader parameter. It reports the id passed in.
				return SalesOnBoardModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void doRemoteValidation(final Node<FlightReference> node, final RemoteLoader listener,
			final ProgressListener l, final boolean validateAll) {
		// nothing
	}

	@Override
	public Node<FlightComplete> resetData(final Node<FlightComplete> node) {
		// Returns null; this handler offers no reset.
		return null;
	}

	@Override
	public Node<FlightComplete> createEmptyNode() {
		FlightComplete f = new FlightComplete();
		f.setClientOId(ADTO.getNextId());
		f.setFlightState(FlightStateE.OPEN);
		f.setFlightType(FlightTypeE.RETURN);
		f.setSta(new Timestamp(System.currentTimeMillis()));
		f.setStd(new Timestamp(System.currentTimeMillis()));
		return INodeCreator.getDefaultImpl().getNode4DTO(f, false, false);
	}


	@Override
	public boolean reloadDataBeforeOpening(@SuppressWarnings("rawtypes") final Node node, final RemoteLoader listener, final ProgressListener pListener) {
		showMessage(pListener, "Refresh Flight");
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				Node dtoNode = null;
				Long id = (Long) node.getValueForNamed("id");
				FlightComplete nflight = null;
				boolean isOpen = false;
				// An id marks a saved flight. It is reloaded in full, and its seals for equipment
				// containing sales-on-board products replace the "SealedEQs" affix that updateData
				// reads later.
				if (id != null) {
					isOpen = true;

					nflight = SalesOnBoardModuleDataHandler.this.loadCompleteFlight((FlightReference) node.getValue());
					GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
					g.setContainsSalesOnBoardProducts(true);
					g.setFlight(new FlightReference(nflight.getId()));
					FlightSealsComplete eqs = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightSeals(g).getValue();
					NodeToolkit.removeAffixNamed("SealedEQs");
					Node<FlightSealsComplete> sealedEqs = INodeCreator.getDefaultImpl().getNode4DTO(eqs, false, false);
					sealedEqs.setName("SealedEQs");
					NodeToolkit.addAffix(sealedEqs);

				} else {
					// With no id, the node holds a FlightLight. It is marked PLANNED and the
					// server builds a planned complete flight. Client ids are then assigned to
					// that flight.
					FlightLight f = (FlightLight) node.getValue(FlightLight.class);
					f.setFlightState(FlightStateE.PLANNED);
					nflight = ServiceManagerRegistry.getService(FlightServiceManager.class).getPlannedFlightComplete(f).getValue();
					ClientIDToolkit.initClientIds(nflight, new ArrayList());
				}
				dtoNode = INodeCreator.getDefaultImpl().getNode4DTO(nflight, false, false);
				// Saved flights get a deletable child, added at index 0 if missing, holding the
				// server's answer for this flight.
				if (id != null && nflight != null) {
					boolean isDeleteable = ServiceManagerRegistry.getService(FlightServiceManager.class).isFlightDeleteable(nflight);
					Node delete = dtoNode.getChildNamed(DtoFieldConstants.deletable);
					if (delete == null) {
						delete = new Node();
						delete.setName(DtoFieldConstants.deletable);
						dtoNode.addChild(delete, 0);
					}
					delete.setValue(isDeleteable, 0);
				}
				// isOpen is true only for saved flights. It selects which service supplies the
				// delivery spaces.
				SalesOnBoardModuleDataHandler.revalidateMasterData(nflight, isOpen, dtoNode);
				return dtoNode;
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
	 * Rebuilds the affixes the flight screen reads. The "plegs" affix and the two order-class
	 * affixes are always removed first. New delivery-space affixes are published only when the
	 * flight has an active stowing list. Saved flights get their spaces from FlightServiceManager
	 * using the flight itself. Unsaved flights get theirs from StowingListServiceManager using the
	 * stowing-list template id and the flight's STD.
	 */
	public static void revalidateMasterData(final FlightComplete nflight, final boolean isOpen, final Node<FlightReference> node) throws ClientServerCallException {
		NodeToolkit.removeAffixNamed("plegs");
		NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SpecialMealOrderComplete.class));
		NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
		Node<List<DeliverySpaceComplete>> adSPMLPos = null;
		if (nflight != null && nflight.getActiveStowingList() != null) {
			if (isOpen) {
				adSPMLPos = INodeCreator.getDefaultImpl().createNodes(
						ServiceManagerRegistry.getService(FlightServiceManager.class).getAdditionalSPMLOrderSpaces(nflight).getList(), false);
			} else {
				adSPMLPos = INodeCreator.getDefaultImpl()
						.createNodes(
								ServiceManagerRegistry.getService(StowingListServiceManager.class).getAdditionalSPMLOrderSpaces(
										new StowingListTemplateReference(nflight.getActiveStowingList().getTemplate().getId()),
										new TimestampWrapper(nflight.getStd())).getList(), false);
			}

			if (adSPMLPos != null) {
				adSPMLPos.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
						.getAffixNameForClass(SpecialMealOrderComplete.class));
				NodeToolkit.addAffix(adSPMLPos);

			}
			Node<List<DeliverySpaceComplete>> addPos = null;

			if (isOpen) {
				addPos = INodeCreator.getDefaultImpl().createNodes(
						ServiceManagerRegistry.getService(FlightServiceManager.class).getAdditionalOrderSpaces(nflight).getList(), false);
			} else {
				addPos = INodeCreator.getDefaultImpl()
						.createNodes(
								ServiceManagerRegistry.getService(StowingListServiceManager.class).getAdditionalOrderSpaces(
										new StowingListTemplateReference(nflight.getActiveStowingList().getTemplate().getId()),
										new TimestampWrapper(nflight.getStd())).getList(), false);
			}
			if (addPos != null) {
				NodeToolkit.removeAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class)
						.getAffixNameForClass(AdditionalOrderComplete.class));
				addPos.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(AdditionalOrderComplete.class));
				NodeToolkit.addAffix(addPos);
			}
		}

		// With a node, its oldStw child is created if absent and then set to the flight's active
		// stowing list. A null flight leaves any existing value in place.
		if (node != null) {
			Node stw = node.getChildNamed(DtoFieldConstants.oldStw);
			if (stw == null) {
				stw = new DTONode();
				stw.setName(DtoFieldConstants.oldStw);
				node.addChild(stw, 0);
			}
			if (nflight != null) {
				stw.setValue(nflight.getActiveStowingList(), 0);
			}
			// The legs child must exist, because its value and children are read without a null
			// check.
			Node legs = node.getChildNamed(FlightLight_.legs);
			// The "plegs" view node takes every leg child of the flight node and the legs list as
			// its value.
			ViewNode n = new ViewNode("plegs");
			Iterator<Node> it = legs.getFailSafeChildIterator();
			while (it.hasNext()) {
				Node leg = it.next();
				n.addChild(leg, 0);
			}
			n.setName("plegs");
			n.setValue(legs.getValue(), 0);
			NodeToolkit.addAffix(n);
		}
	}

	public FlightComplete loadCompleteFlight(final FlightReference l) throws ClientServerCallException {
		// Builds a new FlightReference from the id alone and returns the complete flight the
		// server gives back.
		return ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(l.getId())).getValue();
	}

	@Override
	public Class<FlightComplete> getCommittingClass() {
		return FlightComplete.class;
	}

}
