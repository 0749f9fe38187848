/*
 * Loads and saves the data behind a galley stowing configuration screen, and repairs the object
 * graph of stowing lists and stowing list template variants before it is shown or stored. The
 * loaders wrap remote service calls in ThreadSafeExecutable tasks that build Node trees for the
 * inventory, master data, inserts and the stowing list itself. writeDownData takes an edited node,
 * commits it, runs the static ensure and check helpers that prune orphaned distribution rules and
 * collect ScreenValidationObject messages, and calls the update service only when no message is
 * fatal. Distribution rules sit in two places at once: in each deliverable's delivery instruction,
 * and in back-lists on galley sets, equipment and delivery spaces. The ensure helpers keep those
 * two sides consistent.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.InventoryListViewModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.utils.ExcecutionTimeDisplayer;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.AircraftToolkit;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.APassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionSetQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepFunctionQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FillStrategyTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.EquipmentTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Held as a lazily created singleton with no instance fields; its methods get everything they use
 * from their arguments, the service registry and node affixes.
 */
public class DataInterface {

	/**
	 * The single instance, created on the first getInterface call.
	 */
	private static DataInterface theInterface;

	static Logger log = LoggerFactory.getLogger(LegToolkit.class);
	private static final Logger timingLog = LoggerFactory.getLogger(DataInterface.class);

	private DataInterface() {
		// no construction.... singelton
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static DataInterface getInterface() {
		if (theInterface == null) {
			theInterface = new DataInterface();
		}
		return theInterface;
	}

	/**
	 * Saves the edited data held in node according to state: 3 stores an aircraft, 7 stores a
	 * stowing list template variant or a stowing list, and any other value returns the node
	 * untouched. On success the node's values are replaced by the DTO the server returns. When
	 * validation fails, the failures go to peg.validationException and the save is skipped, but
	 * the node is returned either way.
	 */
	public Node writeDownData(int state, Node node, PegasusSubModule peg) throws ServiceException {

		switch (state) {
			case 3:
				node.commit(AircraftComplete.class);
				AircraftComplete dto = (AircraftComplete) node.getValue(AircraftComplete.class);
				List<ScreenValidationObject> a = AircraftToolkit.validateAircraft(dto);
				// An empty validation list is the only case that saves an aircraft; any entry,
				// whatever its state, goes to validationException, unlike state 7, which still
				// saves when the messages are not fatal.
				if (a.isEmpty()) {
					AircraftComplete air =
							ServiceManagerRegistry.getService(AircraftServiceManager.class)
									.updateAircraft(dto).getValue();
					// Existing values are cleared before the server's copy is set at slot 0, so
					// afterwards the node holds only the returned aircraft when updateNode runs.
					node.removeExistingValues();
					node.setValue(air, 0);
					node.updateNode();
				} else {
					peg.validationException(null, a);
				}
				break;
			case 7:
				// Read once from the node affix and passed to revalidateLooseEquipmentAndInserts
				// in both branches.
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				// Template variants are checked first; a node holding neither a variant nor a
				// stowing list falls through and is returned without anything being sent.
				if (node.getValue(StowingListTemplateVariantComplete.class) instanceof StowingListTemplateVariantComplete) {
					// Runs on the node with the current time before commit; the DTO below is read
					// from the node only after the commit.
					LogicToolkit.revalidateDeliveryInstructions(node, System.currentTimeMillis());
					node.commit(StowingListTemplateVariantComplete.class);
					StowingListTemplateVariantComplete osto = (StowingListTemplateVariantComplete) node.getValue(StowingListTemplateVariantComplete.class);
					LogicToolkit.validateStowings(osto.getGalleyEquipmentSets());
					// The public overload prunes deliverables and orphaned rules of osto in place.
					// Its returned list starts with the pax-per-leg check and unit fixes, and the
					// calls that follow append to that same list o.
					List<ScreenValidationObject> o = ensureDeliveryInstruction(osto);
					ensureDepartmentIsSet(osto.getGalleyEquipmentSets(), o);
					List<ScreenValidationObject> validationObjects = LogicToolkit.checkDuplicateLabelNames(osto);
					o.addAll(validationObjects);
					// Fills in missing back-references (equipment to galley set, rules to
					// equipment, spaces to equipment, space rules to space) before the
					// LogicToolkit checks. It runs again just before updateVariant, after those
					// checks may have changed the sets.
					updateDataStructureForEquipments(new ArrayList<>(osto.getGalleyEquipmentSets()));
					updateDataStructureForDelivery(new ArrayList<>(osto.getDeliverables()));
					LogicToolkit.validateContainedEquipment(osto.getDeliverables());
					LogicToolkit.ensurePaxCount(osto.getDeliverables());
					LogicToolkit.ensureEquipmentLabelConfig(osto.getDeliverables());
					LogicToolkit.revalidDeliveryAmount(osto.getDeliverables());
					LogicToolkit.revalidateLooseEquipmentAndInserts(osto.getGalleyEquipmentSets(), settings);
					ensureCabinClasses(osto);
					// Server-side warnings become WARNING entries. Each is inserted at index 0, so
					// they end up ahead of the local messages and in reverse of the server's
					// order: warnings w1 then w2 give [w2, w1, ...].
					List<String> warnings =
							ServiceManagerRegistry
									.getService(StowingListServiceManager.class)
									.validateStowingListTemplateComplete(osto).getList();
					warnings.forEach(s -> o.add(0, new ScreenValidationObject(ValidationStateE.WARNING, s)));
					List<ScreenValidationObject> errors = LogicToolkit.checkHoldPositions(osto);
					List<ScreenValidationObject> errors2 = LogicToolkit.checkRCDepartments(osto);
					o.addAll(errors);
					o.addAll(errors2);
					// A fatal entry anywhere in o stops the save: validationException receives the
					// full list, and break leaves the switch with the variant unsaved. Non-fatal
					// entries only show a dialog, and the save continues.
					if (o != null && !o.isEmpty() && ScreenValidationObject.isFatal(o)) {
						peg.validationException(null, o);
						break;
					} else if (o != null && !o.isEmpty()) {
						InnerPopupFactory.showMessageDialog(o, "Stowing List Validation", peg);
					}
					updateDataStructureForEquipments(new ArrayList<>(osto.getGalleyEquipmentSets()));
					// The variant sent is osto after all the in-place repairs above, including
					// removed deliverables, rules and pax key sets.
					StowingListTemplateVariantComplete sto =
							ServiceManagerRegistry
									.getService(StowingListServiceManager.class)
									.updateVariant(osto).getValue();
					node.removeExistingValues();
					node.setValue(sto, 0);
					node.disableEventsGlobally();
					node.updateNode();
					node.enableEventsGlobally();
				} else if (node.getValue(StowingListComplete.class) instanceof StowingListComplete) {
					LogicToolkit.revalidateDeliveryInstructions(node, System.currentTimeMillis());
					node.commit(StowingListComplete.class);
					StowingListComplete osto = (StowingListComplete) node.getValue(StowingListComplete.class);
					LogicToolkit.validateStowings(osto.getGalleyEquipmentSets());
					List<ScreenValidationObject> o = ensureDeliveryInstruction(osto);
					ensureDepartmentIsSet(osto.getGalleyEquipmentSets(), o);
					LogicToolkit.ensurePaxCount(osto.getDeliverables());
					LogicToolkit.ensureEquipmentLabelConfig(osto.getDeliverables());
					LogicToolkit.revalidDeliveryAmount(osto.getDeliverables());
					LogicToolkit.revalidateLooseEquipmentAndInserts(osto.getGalleyEquipmentSets(), settings);
					ensureCabinClasses(osto);
					List<String> warnings =
							ServiceManagerRegistry
									.getService(StowingListServiceManager.class)
									.validateStowingListComplete(osto).getList();
					warnings.forEach(s -> o.add(0, new ScreenValidationObject(ValidationStateE.WARNING, s)));

					// Same gate as the variant path: any fatal entry aborts before
					// updateStowingList is called.
					if (o != null && !o.isEmpty() && ScreenValidationObject.isFatal(o)) {
						peg.validationException(null, o);
						break;
					} else if (o != null && !o.isEmpty()) {
						InnerPopupFactory.showMessageDialog(o, "Stowing List Validation", peg);
					}
					StowingListComplete sto =
							(StowingListComplete) (Object) (ServiceManagerRegistry
									.getService(StowingListServiceManager.class))
									.updateStowingList(osto).getValue();
					// Only the stowing list path resets client IDs on the returned object before
					// placing it in the node.
					LogicToolkit.resetAllClientIDs(sto);
					node.removeExistingValues();
					node.setValue(sto, 0);
					node.disableEventsGlobally();
					node.updateNode();
					node.enableEventsGlobally();
				}
				break;
		}
		return node;
	}

	private void updateDataStructureForDelivery(List<DeliverableComplete> deliveries) {
		for (DeliverableComplete delivery : deliveries) {
			for (GalleyDistributionRuleComplete complete : delivery.getDeliveryInstruction()
					.getGalleyDistributionRules()) {
			}
		}
	}

	/**
	 * Walks every galley set and sets back-references only where they are null: rules on the set
	 * get the set, and equipment under each specification is handled by
	 * updateDataStructureForGalley.
	 */
	private void updateDataStructureForEquipments(List<GalleyEquipmentSetComplete> sets) {
		for (GalleyEquipmentSetComplete set : sets) {
			for (GalleyEquipmentSpecificationComplete eqs : set.getGalleyEquipmentSpecifications()) {
				updateDataStructureForGalley(set, eqs);
			}

			for (GalleyDistributionRuleComplete galleyDistributionRule : set.getGalleyDistributionRules()) {
				// A rule already pointing to a set keeps that set, even if it differs from the set
				// whose list holds it.
				if (galleyDistributionRule.getGalleyEquipmentSet() == null) {
					galleyDistributionRule
							.setGalleyEquipmentSet(set);
				}
			}

		}
	}

	/**
	 * For each used equipment of the specification, sets its containing galley and its equipment
	 * rules' equipment where missing, then descends into its delivery spaces.
	 */
	private void updateDataStructureForGalley(GalleyEquipmentSetComplete set,
											  GalleyEquipmentSpecificationComplete spec) {

		for (GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment()) {
			if (eq.getContainingGalley() == null) {
				eq.setContainingGalley(set);
			}
			for (EquipmentDistributionRuleComplete edr : eq.getEquipmentDistributionRules()) {
				if (edr.getGalleyEquipment() == null) {
					edr.setGalleyEquipment(eq);
				}
			}

			updateDataStructureForEquipment(eq);
		}
	}

	/**
	 * Last level of the back-reference rebuild: each delivery space gets its containing equipment
	 * and each space rule gets its space, again only where null.
	 */
	private void updateDataStructureForEquipment(GalleyEquipmentComplete eq) {

		for (DeliverySpaceComplete deliverySpace : eq
				.getDeliverySpaces()) {
			if (deliverySpace.getContainingEquipment() == null) {
				deliverySpace.setContainingEquipment(eq);
			}

			for (DeliverySpaceDistributionRuleComplete dr : deliverySpace
					.getDistributionRules()) {
				if (dr.getDeliverySpace() == null) {
					dr.setDeliverySpace(deliverySpace);
				}

			}
		}
	}

	/**
	 * Collects WARNING entries, never fatal ones, for equipment whose labels are displayed but
	 * which has no cost center. It walks each galley's specifications and then its loose
	 * equipment. The list o is appended to, not replaced.
	 */
	private void ensureDepartmentIsSet(Collection<GalleyEquipmentSetComplete> galleys, List<ScreenValidationObject> o) {
		for (GalleyEquipmentSetComplete g : galleys) {
			for (GalleyEquipmentSpecificationComplete specs : g.getGalleyEquipmentSpecifications()) {
				ensureDepartmentIsSet(specs, g, o);
			}
			//looseEquipment
			ensureDepartmentIsSet(g.getLooseEquipment(), g, o);
		}
	}

	private void ensureDepartmentIsSet(final GalleyEquipmentSpecificationComplete spec,
									   final GalleyEquipmentSetComplete set, List<ScreenValidationObject> o) {
		for (GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment()) {
			ensureDepartmentIsSet(eq, set, o);
		}
	}

	/**
	 * Only equipment whose inUse is Boolean.TRUE is checked; null counts as not in use. When
	 * reserved-space labels are generated, the check moves to each delivery space; otherwise the
	 * equipment's own label configuration and cost center are checked. Example: in use, label
	 * display true, no space labels, empty cost center gives one warning naming the equipment
	 * code, set type and galley code.
	 */
	private void ensureDepartmentIsSet(final GalleyEquipmentComplete spec, final GalleyEquipmentSetComplete set,
									   List<ScreenValidationObject> o) {
		if (Boolean.TRUE.equals(spec.getInUse())) {
			if (spec.getGenerateReservedSpaceLabels()) {
				for (DeliverySpaceComplete space : spec.getDeliverySpaces()) {
					// Spaces without a label configuration, or with a null display flag, are
					// skipped; only a display of TRUE with an empty cost center produces a
					// warning, one per space.
					if (space.getLabelConfiguration() != null) {
						if (space.getLabelConfiguration().getDisplay() != null) {
							if (Boolean.TRUE.equals(space.getLabelConfiguration().getDisplay()) &&
									space.getCostCenter().isEmpty()) {
								o.add(new ScreenValidationObject(ValidationStateE.WARNING, "Insert " +
										space.getSpaceName() + " in Equipment " +
										spec.getCode() + " in Galley " +
										set.getGalleyCode() + " has no department set"));
							}
						}
					}
				}
			} else if (Boolean.TRUE.equals(spec.getLabelConfiguration().getDisplay()) && spec.getCostCenter()
					.isEmpty()) {
				o.add(new ScreenValidationObject(ValidationStateE.WARNING,
						"Equipment " + spec.getCode() + " " + spec.getEquipmentSetType() + " in Galley " +
								set.getGalleyCode() + " has no department set"));
			}
		}
	}

	private void removeAllNullIDNodes(final Node root, Set<Node> checkedNodes) {
		if (checkedNodes.contains(root)) {
			return;
		}

		Iterator<Node> it = root.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node n = it.next();
			if (n.getValue() != null && n.getValue() instanceof IDTO) {
				if (((IDTO) n.getValue()).getId() == null) {
					root.removeChild(n, 0);
					INodeCreator.getDefaultImpl().removeFromAllNodes(n);
				}
				removeAllNullIDNodes(n, checkedNodes);
			}
		}
	}

	/**
	 * Returns a task that builds the "Inventory" tree of stowable items for the given stowing list
	 * or template variant; nothing is loaded until the task's loadData runs. The tree holds
	 * MealServices when dto is one of the two supported types, plus Products, Articles and
	 * equipment templates.
	 */
	public ThreadSafeExecutable getInventory(final long id, final RemoteLoader invoker, final IStowingListLight dto,
											 final LoadingAnimation animation) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				Node n = null;
				animation.stateChanged("Load stowable items");
				ProductSearchConfiguration psc = new ProductSearchConfiguration();
				EquipmentTemplateSearchConfiguration c = new EquipmentTemplateSearchConfiguration();
				// For a variant, the product search uses the variant's validity period, while the
				// equipment template search uses its base's period; both use the base's customer.
				// For a stowing list, or any other dto, neither configuration gets a customer or
				// period.
				if (dto instanceof StowingListTemplateVariantLight) {
					StowingListTemplateVariantLight ll = (StowingListTemplateVariantLight) dto;
					psc.setCustomer(ll.getBase().getCustomer());
					psc.setPeriod(ll.getValidityPeriod());
					c.setCustomer(ll.getBase().getCustomer());
					c.setPeriod(ll.getBase().getPeriod());
					List<CateringServiceScheduleComplete> r =
							ServiceManagerRegistry
									.getService(StowingListServiceManager.class)
									.getStowableServiceByTemplateVariant(ll).getList();

					// Links each loading group to its schedule before the tree is built.
					for (CateringServiceScheduleComplete s : r) {
						for (LoadingGroupTemplateComplete loadingGroup : s.getLoadingGroups()) {
							loadingGroup.setContainingService(s);
						}
					}
					// Deleted schedules are removed through the iterator so the list can be pruned
					// while it is walked; they still received their back-links above.
					Iterator<CateringServiceScheduleComplete> it = r.iterator();
					while (it.hasNext()) {
						CateringServiceScheduleComplete cc = it.next();
						if (cc.getIsDeleted()) {
							it.remove();
						}
					}
					n = INodeCreator.getDefaultImpl().createNodes(r, false);
				} else if (dto instanceof StowingListLight) {
					StowingListLight ll = (StowingListLight) dto;
					List<CateringServiceComplete> r =
							ServiceManagerRegistry
									.getService(StowingListServiceManager.class)
									.getStowableService(ll).getList();
					// afterUnmarshal runs on every part of every service, but only when at least
					// one part has a loading group id without a loaded group; otherwise the parts
					// are left as received. Example: three services where a single part has an id
					// but a null group means all parts of all three are processed.
					boolean mustLoadLoadingGroups = false;
					for (CateringServiceComplete s : r) {
						for (CateringServicePartComplete part : s.getParts()) {
							if (part.getLoadingGroup() == null && part.getLoadingGroupId() != null) {
								mustLoadLoadingGroups = true;
							}
						}
					}
					if (mustLoadLoadingGroups) {
						for (CateringServiceComplete s : r) {
							for (CateringServicePartComplete part : s.getParts()) {
								part.afterUnmarshal(null, part);
							}
						}
					}
					n = INodeCreator.getDefaultImpl().createNodes(r, false);

				}

				// Each search is capped at 30 results in two ways: the configuration's numResults
				// is set to 30, and the loop counter stops at getNumResults even if the iterator
				// has more.
				int count = 0;
				Node theProducts = new ListNode();
				psc.setNumResults(30);
				SearchResultIterator<ProductComplete> sriProduct = new SearchResultIterator<>(psc);
				Iterator<ProductComplete> it = sriProduct.iterator();
				while (it.hasNext() && count < psc.getNumResults()) {
					count++;
					theProducts.addChild(
							INodeCreator.getDefaultImpl().getNode4DTO(it.next(), true, false), 0);
				}
				theProducts.setName("Products");
				BasicArticleSearchConfiguration asc = new BasicArticleSearchConfiguration();
				asc.setNumResults(30);
				count = 0;
				Node theAricles = new ListNode();
				SearchResultIterator<BasicArticleLight> sriArticle = new SearchResultIterator<>(asc);
				Iterator<BasicArticleLight> it2 = sriArticle.iterator();
				while (it2.hasNext() && count < asc.getNumResults()) {
					count++;
					theAricles.addChild(
							INodeCreator.getDefaultImpl().getNode4DTO(it2.next(), true, false), 0);
				}
				theAricles.setName("Articles");
				Node equipmentTempaltes = new ListNode();
				c.setNumResults(30);
				count = 0;
				SearchResultIterator<EquipmentTemplateComplete> sriTemplates = new SearchResultIterator(c);
				Iterator<EquipmentTemplateComplete> it3 = sriTemplates.iterator();
				while (it3.hasNext() && count < c.getNumResults()) {
					count++;
					equipmentTempaltes.addChild(
							INodeCreator.getDefaultImpl().getNode4DTO(it3.next(), true, false), 0);
				}
				equipmentTempaltes.setName(InventoryListViewModel.equipmentString);
				Node theInventory = new ListNode();
				// n stays null when dto is neither a variant nor a stowing list, and then the
				// MealServices node is left out.
				if (n != null) {
					n.setName("MealServices");
					theInventory.addChild(n, 0);
				}

				theInventory.addChild(theProducts, 0);
				theInventory.addChild(theAricles, 0);
				theInventory.addChild(equipmentTempaltes, 0);
				theInventory.setName("Inventory");
				return theInventory;
			}

			// The task reports the loader and id captured from the method's arguments.
			@Override
			public RemoteLoader getInvoker() {
				return invoker;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		return run;
	}

	/**
	 * Returns the cached galley equipment types node from master data as is, without renaming it
	 * or adding an affix.
	 */
	public Node<String> getBoxes() throws ClientServerCallException {
		Node theBoxes = null;
		theBoxes = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllCached(GalleyEquipmentTypeComplete.class);
		return theBoxes;
	}

	/**
	 * Builds the stowage position list from cached master data, drops positions whose code was
	 * already seen, names the node and registers it as an affix. The settings call's result is not
	 * used here.
	 */
	public Node<String> getStowagePositions() throws ClientServerCallException {
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
				.getSettingsCached();
		Node theStowagePositions = ServiceManagerRegistry
				.getService(MasterDataServiceManager.class)
				.getAllCached(StowagePositionTypeComplete.class);
		theStowagePositions.setName("Boxes");
		// The first position with a given code is kept and later ones are removed; with codes A,
		// B, A the third entry is removed.
		Set<String> usedCodes = new HashSet<>();
		Iterator<Node> it = theStowagePositions.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<StowagePositionTypeComplete> c = it.next();
			if (usedCodes.contains(c.getValue().getCode())) {
				theStowagePositions.removeChild(c, 0);
			} else {
				usedCodes.add(c.getValue().getCode());
			}
		}
		NodeToolkit.addAffix(theStowagePositions);
		if (theStowagePositions instanceof Node) {
			theStowagePositions.setValue("Stowage Positions", 0);
		}
		return theStowagePositions;
	}

	/**
	 * True when some deliverable's instruction holds a rule equal to gdr whose galley set equals
	 * set. The caller uses it to prune set-side rules that no deliverable references.
	 */
	private static boolean hasGDR(Collection<DeliverableComplete> deliverys, GalleyEquipmentSetComplete set,
								  GalleyDistributionRuleComplete gdr) {
		for (DeliverableComplete di : deliverys) {
			for (GalleyDistributionRuleComplete g : di.getDeliveryInstruction().getGalleyDistributionRules()) {
				//TODO compare to comparable method
				if (g.equals(gdr) && g.getGalleyEquipmentSet().equals(set)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The same search one level down: true when some equipment rule in any instruction equals edr
	 * and points to eq.
	 */
	private static boolean hasEDR(Collection<DeliverableComplete> deliverys, GalleyEquipmentComplete eq,
								  EquipmentDistributionRuleComplete edr) {
		for (DeliverableComplete di : deliverys) {
			for (GalleyDistributionRuleComplete g : di.getDeliveryInstruction().getGalleyDistributionRules()) {
				for (EquipmentDistributionRuleComplete e : g.getEquipmentDistributionRules()) {
					//TODO compare to comparable method
					if (e.equals(edr) && eq.equals(e.getGalleyEquipment())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Three levels down, a space rule counts as referenced only if it equals idr and its delivery
	 * space is an insert or a reserved space equal to eq. A space of any other kind never matches,
	 * so the caller prunes its rules.
	 */
	private static boolean hasIDR(Collection<DeliverableComplete> deliverys, DeliverySpaceComplete eq,
								  DeliverySpaceDistributionRuleComplete idr) {
		for (DeliverableComplete di : deliverys) {
			for (GalleyDistributionRuleComplete g : di.getDeliveryInstruction().getGalleyDistributionRules()) {
				for (EquipmentDistributionRuleComplete e : g.getEquipmentDistributionRules()) {
					for (DeliverySpaceDistributionRuleComplete i : e.getInsertDistributionRule()) {
						//TODO compare to comparable method
						if (i.equals(idr)) {
							if ((Object) i.getDeliverySpace() instanceof GalleyEquipmentInsertComplete &&
									i.getDeliverySpace().equals(eq)) {
								return true;
							} else if (i.getDeliverySpace() instanceof GalleyEquipmentReservedSpaceComplete &&
									i.getDeliverySpace().equals(eq)) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Sums the seat counts and adds one FATAL entry when the total exceeds the maximum in the
	 * system settings affix; a total equal to the maximum is allowed. Example: 120 + 30 = 150
	 * seats with a maximum of 140 gives "Total Pax per Leg (150) must no exceed 140".
	 */
	private static void checkMaxPaxPerLeg(List<SeatConfigurationComplete> paxes, List<ScreenValidationObject> rets) {
		int totalPax = 0;
		for (SeatConfigurationComplete scc : paxes) {
			totalPax += scc.getNumber();
		}
		SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		if (s.getMaxNumPax() < totalPax) {
			rets.add(
					new ScreenValidationObject(ValidationStateE.FATAL,
							"Total Pax per Leg (" + totalPax + ") must no exceed " +
									s.getMaxNumPax()));
		}
	}

	/**
	 * Repairs a template variant in place and returns its messages. The first pass handles
	 * deliverables: a service deliverable whose loading group was already claimed has its
	 * instruction stripped, the others get ensureDI, and any deliverable left with no galley rules
	 * is removed. The second pass drops rules on galley sets, equipment and spaces that no
	 * remaining deliverable references. Removals are only logged at debug level; rets holds the
	 * pax check and ensureDI messages.
	 */
	public static List<ScreenValidationObject> ensureDeliveryInstruction(StowingListTemplateVariantComplete l) {
		List<ScreenValidationObject> rets = new ArrayList<>();
		checkMaxPaxPerLeg(l.getSeatConfigurations(), rets);
		// Keyed by loading group through equals and hashCode; the first deliverable seen for a
		// group keeps its instruction. Example: D1 and D2 both have group G, so D1 is stored, D2's
		// instruction is stripped, its rule list becomes empty, and D2 is removed below.
		Map<ALoadingGroupComplete, DeliveryInstructionComplete> instructions = new HashMap<>();
		Iterator<DeliverableComplete> it = l.getDeliverables().iterator();
		while (it.hasNext()) {
			DeliverableComplete deliverable = it.next();
			DeliveryInstructionComplete di = deliverable.getDeliveryInstruction();
			boolean wasKilled = false;
			if (deliverable instanceof ServiceDeliverableComplete sdc) {
				if (sdc.getLoadingGroup() != null) {
					if (instructions.get(sdc.getLoadingGroup()) != null) {
						String t =
								"Found Delivery Instruction (" + getDeliveryInstructionName(deliverable) +
										") without Galley Distribution Rule => REMOVED";
						log.debug(t);
						removeCurrentDeliveryInstruction(di);
						wasKilled = true;
					} else {
						instructions.put(sdc.getLoadingGroup(), di);
					}
				}
			}

			// A stripped instruction skips ensureDI, since it has no rules left to check.
			if (!wasKilled) {
				ensureDI(deliverable, rets);
			}
			if (di.getGalleyDistributionRules().size() == 0) {
				String t =
						"Found Delivery Instruction (" + getDeliveryInstructionName(deliverable) +
								") without Galley Distribution Rule => REMOVED";
				log.debug(t);
				// Because this pass finishes before the second one starts, rules referenced only
				// by removed deliverables are found unreferenced there and pruned.
				it.remove();
			}
		}

		for (GalleyEquipmentSetComplete set : l.getGalleyEquipmentSets()) {
			Iterator<GalleyDistributionRuleComplete> it_g = set.getGalleyDistributionRules().iterator();
			while (it_g.hasNext()) {
				GalleyDistributionRuleComplete gdr = it_g.next();
				if (!hasGDR(l.getDeliverables(), set, gdr)) {
					String t =
							"Found a Galley Distribution Rule (" + getPositionString(set, null, null) +
									") which is not referenced from a Delivery Instruction => REMOVED";
					log.debug(t);
					it_g.remove();
				}

			}
			for (GalleyEquipmentSpecificationComplete spec : set.getGalleyEquipmentSpecifications()) {
				for (GalleyEquipmentComplete e : spec.getUsedGalleyEquipment()) {
					Iterator<EquipmentDistributionRuleComplete> it_e = e.getEquipmentDistributionRules().iterator();
					while (it_e.hasNext()) {
						EquipmentDistributionRuleComplete edr = it_e.next();
						if (!hasEDR(l.getDeliverables(), e, edr)) {
							String t =
									"Found a Equipment Distribution Rule " + getPositionString(set, e, null) +
											" which is not referenced from a Delivery Instruction => REMOVED";
							log.debug(t);
							it_e.remove();
						}

					}
					for (DeliverySpaceComplete space : e.getDeliverySpaces()) {
						Iterator<DeliverySpaceDistributionRuleComplete> it_d =
								space.getDistributionRules().iterator();
						while (it_d.hasNext()) {
							DeliverySpaceDistributionRuleComplete d = it_d.next();
							if (!hasIDR(l.getDeliverables(), space, d)) {
								String t =
										"Found a Delivery Space Rule " + getPositionString(set, e, space) +
												" which is not referenced from a Delivery Instruction = > REMOVED";
								log.debug(t);
								it_d.remove();
							}
						}
					}
				}

			}

		}
		return rets;
	}

	/**
	 * Detaches every rule of the instruction from the owner lists that point back to it, from
	 * galley set down to delivery space, then empties the instruction's own lists, leaving di with
	 * no galley rules. Owner-list removal relies on the rules' equals.
	 */
	private static void removeCurrentDeliveryInstruction(DeliveryInstructionComplete di) {
		for (GalleyDistributionRuleComplete gdrc : di.getGalleyDistributionRules()) {
			if (gdrc.getGalleyEquipmentSet() != null) {
				gdrc.getGalleyEquipmentSet().getGalleyDistributionRules().remove(gdrc);
			}
			for (EquipmentDistributionRuleComplete edrc : gdrc.getEquipmentDistributionRules()) {
				if (edrc.getGalleyEquipment() != null) {
					edrc.getGalleyEquipment().getEquipmentDistributionRules().remove(edrc);
				}
				for (DeliverySpaceDistributionRuleComplete dsdrc : edrc.getInsertDistributionRule()) {
					if (dsdrc.getDeliverySpace() != null) {
						dsdrc.getDeliverySpace().getDistributionRules().remove(dsdrc);
					}
				}
				edrc.getInsertDistributionRule().clear();
			}
			gdrc.getEquipmentDistributionRules().clear();
		}
		di.getGalleyDistributionRules().clear();
	}

	/**
	 * Removes pax key sets whose cabin class is not among the variant's seat configurations, for
	 * both linear-function and step-function quantity calculations; other calculations are left
	 * alone. Example: seats in classes Y and C, and a function with key sets for Y, C and F, means
	 * the F set is removed.
	 */
	private static List<ScreenValidationObject> ensureCabinClasses(StowingListTemplateVariantComplete l) {
		Set<CabinClassComplete> classes = new HashSet<>();
		for (SeatConfigurationComplete sc : l.getSeatConfigurations()) {
			classes.add(sc.getCabinClass());
		}
		for (DeliverableComplete di : l.getDeliverables()) {
			if (di.getQuantityCalculation() instanceof LinearFunctionSetQuantityCalculationComplete) {
				LinearFunctionSetQuantityCalculationComplete f =
						(LinearFunctionSetQuantityCalculationComplete) di.getQuantityCalculation();
				for (LinearFunctionComplete func : f.getFunctions()) {
					Iterator<APassengerSetComplete> it = func.getPaxKeySets().iterator();
					while (it.hasNext()) {
						APassengerSetComplete set = it.next();
						if (!classes.contains(set.getPaxClass())) {
							it.remove();
						}
					}
				}
			} else if ((Object) di.getQuantityCalculation() instanceof StepFunctionQuantityCalculationComplete) {
				StepFunctionQuantityCalculationComplete s =
						(StepFunctionQuantityCalculationComplete) (Object) di.getQuantityCalculation();
				Iterator<APassengerSetComplete> it = s.getPaxKeySets().iterator();
				while (it.hasNext()) {
					APassengerSetComplete set = it.next();
					if (!classes.contains(set.getPaxClass())) {
						it.remove();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same pruning, driven by a stowing list's seat configurations.
	 */
	private static List<ScreenValidationObject> ensureCabinClasses(StowingListComplete l) {
		Set<CabinClassComplete> classes = new HashSet<>();
		for (SeatConfigurationComplete sc : l.getSeatConfigurations()) {
			classes.add(sc.getCabinClass());
		}
		for (DeliverableComplete di : l.getDeliverables()) {
			if (di.getQuantityCalculation() instanceof LinearFunctionSetQuantityCalculationComplete) {
				LinearFunctionSetQuantityCalculationComplete f =
						(LinearFunctionSetQuantityCalculationComplete) di.getQuantityCalculation();
				for (LinearFunctionComplete func : f.getFunctions()) {
					Iterator<APassengerSetComplete> it = func.getPaxKeySets().iterator();
					while (it.hasNext()) {
						APassengerSetComplete set = it.next();
						if (!classes.contains(set.getPaxClass())) {
							it.remove();
						}
					}
				}
			} else if ((Object) di.getQuantityCalculation() instanceof StepFunctionQuantityCalculationComplete) {
				StepFunctionQuantityCalculationComplete s =
						(StepFunctionQuantityCalculationComplete) (Object) di.getQuantityCalculation();
				Iterator<APassengerSetComplete> it = s.getPaxKeySets().iterator();
				while (it.hasNext()) {
					APassengerSetComplete set = it.next();
					if (!classes.contains(set.getPaxClass())) {
						it.remove();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Stowing list counterpart of the variant overload, with the same two passes. It differs in
	 * that each duplicate loading group, removed instruction and pruned rule is also added to rets
	 * as a MESSAGE, and the duplicate message names the loading group.
	 */
	private static List<ScreenValidationObject> ensureDeliveryInstruction(StowingListComplete l) {
		List<ScreenValidationObject> rets = new ArrayList<>();
		checkMaxPaxPerLeg(l.getSeatConfigurations(), rets);
		Map<ALoadingGroupComplete, DeliveryInstructionComplete> instructions = new HashMap<>();
		Iterator<DeliverableComplete> it = l.getDeliverables().iterator();
		while (it.hasNext()) {
			DeliverableComplete deliverable = it.next();
			DeliveryInstructionComplete di = deliverable.getDeliveryInstruction();
			boolean wasKilled = false;
			if (deliverable instanceof ServiceDeliverableComplete sdc) {
				if (sdc.getLoadingGroup() != null) {
					if (instructions.get(sdc.getLoadingGroup()) != null) {
						String t =
								"The Loading Group " + sdc.getLoadingGroup()
										.getName() +
										" is stowed with two different Delivery Instructions => REMOVED";
						log.debug(t);
						rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
						removeCurrentDeliveryInstruction(di);
						wasKilled = true;
					} else {
						instructions.put(sdc.getLoadingGroup(), di);
					}
				}
			}

			if (!wasKilled) {
				ensureDI(deliverable, rets);
			}
			if (di.getGalleyDistributionRules().size() == 0) {
				wasKilled = true;
				String t =
						"Found Delivery Instruction (" + getDeliveryInstructionName(deliverable) +
								") without Galley Distribution Rule => REMOVED";
				log.debug(t);
				rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
				it.remove();
			}
		}

		for (GalleyEquipmentSetComplete set : l.getGalleyEquipmentSets()) {
			Iterator<GalleyDistributionRuleComplete> it_g = set.getGalleyDistributionRules().iterator();
			while (it_g.hasNext()) {
				GalleyDistributionRuleComplete gdr = it_g.next();
				if (!hasGDR(l.getDeliverables(), set, gdr)) {
					String t =
							"Found a Galley Distribution Rule (" + getPositionString(set, null, null) +
									") which is not referenced from a Delivery Instruction => REMOVED";
					log.debug(t);
					rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
					it_g.remove();
				}

			}
			for (GalleyEquipmentSpecificationComplete spec : set.getGalleyEquipmentSpecifications()) {
				for (GalleyEquipmentComplete e : spec.getUsedGalleyEquipment()) {
					Iterator<EquipmentDistributionRuleComplete> it_e = e.getEquipmentDistributionRules().iterator();
					while (it_e.hasNext()) {
						EquipmentDistributionRuleComplete edr = it_e.next();
						if (!hasEDR(l.getDeliverables(), e, edr)) {
							String t =
									"Found a Equipment Distribution Rule " + getPositionString(set, e, null) +
											" which is not referenced from a Delivery Instruction => REMOVED";
							log.debug(t);
							rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
							it_e.remove();
						}

					}
					for (DeliverySpaceComplete space : e.getDeliverySpaces()) {
						Iterator<DeliverySpaceDistributionRuleComplete> it_d =
								space.getDistributionRules().iterator();
						while (it_d.hasNext()) {
							DeliverySpaceDistributionRuleComplete d = it_d.next();
							if (!hasIDR(l.getDeliverables(), space, d)) {
								String t =
										"Found a Delivery Space Rule " + getPositionString(set, e, space) +
												" which is not referenced from a Delivery Instruction = > REMOVED";
								log.debug(t);
								rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
								it_d.remove();
							}
						}
					}
				}

			}

		}
		return rets;
	}

	/**
	 * Checks one deliverable. An article deliverable without a unit gets the article's base unit
	 * and a MESSAGE; then each galley rule of its instruction is repaired or removed. A rule with
	 * no galley set is marked bad, and a rule missing from its set's list is added back there.
	 * ensureGDR then cleans its equipment rules, and the rule is removed when none remain or when
	 * it was bad.
	 */
	private static void ensureDI(DeliverableComplete di, List<ScreenValidationObject> rets) {

		// The light article type is tested through an Object cast before the complete type; both
		// branches set the unit only when it is null, so an existing unit is never replaced.
		if ((Object) di instanceof ArticleDeliverableLight adl) {
			if (adl.getUnit() == null) {
				Converter<BasicArticleLight, String> c =
						ConverterRegistry.getConverter(BasicArticleConverter.class);
				rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE,
						"(A) " + c.convert(adl.getArticle(), null) +
								" has no unit defined. CATIT auto fixed it to " +
								adl.getArticle().getBaseUnit().getShortName() +
								". Please review " +
								adl.getArticle().getName()));
				adl.setUnit(adl.getArticle().getBaseUnit());
			}
		} else if (di instanceof ArticleDeliverableComplete adc) {
			if (adc.getUnit() == null) {
				Converter<BasicArticleLight, String> c =
						ConverterRegistry.getConverter(BasicArticleConverter.class);
				rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE,
						"(A) " + c.convert(adc.getArticle(), null) +
								" has no unit defined. CATIT auto fixed it to " +
								adc.getArticle().getBaseUnit().getShortName() +
								". Please review " +
								adc.getArticle().getName()));
				adc.setUnit(adc.getArticle().getBaseUnit());
			}
		}

		// Example: rule R1 with no galley set but one valid equipment rule is reported and removed
		// as bad. Rule R2 with a set whose list lacks it is re-added there; if ensureGDR leaves it
		// with no equipment rules, it is removed again from both the set and the instruction.
		Iterator<GalleyDistributionRuleComplete> it =
				di.getDeliveryInstruction().getGalleyDistributionRules().iterator();
		while (it.hasNext()) {
			GalleyDistributionRuleComplete gdr = it.next();
			boolean bad = false;
			if (gdr.getGalleyEquipmentSet() == null) {
				bad = true;
				String t =
						"Found a Galley Distribution Rule (" + getDeliveryInstructionName(di) +
								") which is not referenced within the Galley Equipment Sets => REMOVED";
				log.debug(t);
				rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
			} else {
				if (!gdr.getGalleyEquipmentSet().getGalleyDistributionRules().contains(gdr)) {
					gdr.getGalleyEquipmentSet().getGalleyDistributionRules().add(gdr);
					String t =
							"Found a Galley Distribution Rule (" + getDeliveryInstructionName(di) +
									") which references a Galley Equipment Set " +
									getPositionString(gdr.getGalleyEquipmentSet(), null, null) +
									" but is not referenced by the Galley Equipment Set => readd";
					log.debug(t);
					rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
				}
			}
			ensureGDR(gdr, di, rets);
			// Emptiness is checked after ensureGDR, so a rule whose equipment rules were all
			// removed there is dropped here.
			if (gdr.getEquipmentDistributionRules().size() == 0) {
				String t =
						"Found a Galley Distribution Rule (" + getDeliveryInstructionName(di) + ") on " +
								getPositionString(gdr, null, null) +
								" which has no Equipment Distribution Rules refernced => REMOVED";
				log.debug(t);
				rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
				if (gdr.getGalleyEquipmentSet() != null) {
					gdr.getGalleyEquipmentSet().getGalleyDistributionRules().remove(gdr);
				}
				it.remove();
			} else if (bad) {
				// the rule has no galley equipment set, so there is nothing to detach it from
				it.remove();
			}

		}
	}

	/**
	 * Does for the equipment rules of one galley rule what ensureDI does for galley rules. An
	 * equipment rule is bad when its equipment is null or has a null id; otherwise the equipment's
	 * list is made to contain it. ensureEDR then cleans its space rules, and the rule is removed
	 * from the galley rule and its equipment when no space rules remain or when it was bad.
	 */
	private static void ensureGDR(GalleyDistributionRuleComplete gdr, DeliverableComplete di,
								  List<ScreenValidationObject> rets) {
		Iterator<EquipmentDistributionRuleComplete> it = gdr.getEquipmentDistributionRules().iterator();
		while (it.hasNext()) {
			EquipmentDistributionRuleComplete edr = it.next();
			boolean bad = false;
			// A non-null equipment with a null id also counts as bad, and the rule is then also
			// removed from that equipment's own list below.
			if (edr.getGalleyEquipment() != null && edr.getGalleyEquipment().getId() != null) {
				if (!edr.getGalleyEquipment().getEquipmentDistributionRules().contains(edr)) {
					edr.getGalleyEquipment().getEquipmentDistributionRules().add(edr);
					String t =
							"Found a Equipment Distribution Rule (" + getDeliveryInstructionName(di) +
									") which references a Galley Equipment " +
									getPositionString(gdr, edr, null) +
									" but is not referenced by the Galley Equipment => readd";
					log.debug(t);
					rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
				}
			} else {
				String t =
						"Found a Equipment Distribution Rule with no Galley Equpiment " +
								getPositionString(gdr, null, null) +
								" referenced => REMOVED";
				log.debug(t);
				rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
				bad = true;
			}
			ensureEDR(edr, gdr, di, rets);
			if (edr.getInsertDistributionRule().size() == 0) {
				String t =
						"Found a Equipment Distribution Rule (" + getDeliveryInstructionName(di) +
								") on " +
								getPositionString(gdr, edr, null) +
								" which has no Insert Distribution Rules referenced => REMOVED";
				log.debug(t);
				rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
				// The rule is removed from the instruction and from its equipment's list. When the
				// equipment reference is null (the bad case), there is no equipment list to remove
				// it from.
				it.remove();
				if (edr.getGalleyEquipment() != null) {
					edr.getGalleyEquipment().getEquipmentDistributionRules().remove(edr);
				}
			} else if (bad) {
				it.remove();
				if (edr.getGalleyEquipment() != null) {
					edr.getGalleyEquipment().getEquipmentDistributionRules().remove(edr);
				}
			}
		}
	}

	/**
	 * Builds a short label for messages, prefixed by type: (A) article number and name, (P)
	 * product number and current variant name, (S) the service part string of the loading group,
	 * and (E) the template's current variant name. Null or any other type gives "-". Example:
	 * article 4711 named Water gives "(A) 4711 - Water". The (S) case needs the loading group and
	 * its containing service to be set.
	 */
	private static String getDeliveryInstructionName(DeliverableComplete instru) {
		if (instru != null) {
			if (instru instanceof ArticleDeliverableComplete ac) {
				return "(A) " + ac.getArticle().getNumber() + " - " + ac.getArticle().getName();
			} else if ((Object) instru instanceof ArticleDeliverableLight ac) {
				return "(A) " + ac.getArticle().getNumber() + " - " + ac.getArticle().getName();
			} else if (instru instanceof ProductDeliverableComplete p) {
				return "(P) " + p.getProduct().getNumber() + " - " + p.getProduct().getCurrentVariant().getName();
			} else if (instru instanceof ServiceDeliverableComplete d) {
				return "(S) " + MealPlanToolkit.createPostfixServicePartString(
						d.getLoadingGroup().getContainingService().getCabinClass(),
						d.getLoadingGroup().getContainingService().getLegs(), d.getLoadingGroup(),
						d.getLoadingGroup().getContainingService().getType(),
						false, null);
			} else if (instru instanceof EquipmentTemplateDeliverableComplete d) {
				return "(E) " + d.getEquipment().getCurrentVariant().getName();
			}
		}
		return "-";
	}

	/**
	 * Position text built from rule references: starts empty, then adds the galley code, the
	 * equipment code and the space name (or the insert code when the name is null or empty), each
	 * only when its reference is set.
	 */
	private static String getPositionString(GalleyDistributionRuleComplete gdr, EquipmentDistributionRuleComplete edr,
											DeliverySpaceDistributionRuleComplete dsdc) {
		String t = "";
		if (gdr != null && gdr.getGalleyEquipmentSet() != null) {
			t = gdr.getGalleyEquipmentSet().getGalleyCode();
		}
		if (edr != null && edr.getGalleyEquipment() != null) {
			t += " " + edr.getGalleyEquipment().getCode();
		}
		if (dsdc != null && dsdc.getDeliverySpace() != null) {
			if (dsdc.getDeliverySpace().getSpaceName() != null && !dsdc.getDeliverySpace().getSpaceName().isEmpty()) {
				t += " " + dsdc.getDeliverySpace().getSpaceName();
			} else if ((Object) dsdc.getDeliverySpace() instanceof GalleyEquipmentInsertComplete) {
				t += " " + ((GalleyEquipmentInsertComplete) (Object) dsdc.getDeliverySpace()).getCode();
			} else if (dsdc.getDeliverySpace() instanceof GalleyEquipmentReservedSpaceComplete) {
				t += " " + dsdc.getDeliverySpace().getSpaceName();
			}
		}
		return t;
	}

	/**
	 * Position text built from the structure itself: "-" when no set is given, otherwise the
	 * galley code, then the equipment's position code and the space name. The insert code or the
	 * reserved space's insert type name is used when the name is null. Example: galley G1,
	 * position A3, space Top gives "G1 A3 Top".
	 */
	private static String getPositionString(GalleyEquipmentSetComplete set, GalleyEquipmentComplete eq,
											DeliverySpaceComplete space) {
		String t = "-";
		if (set != null) {
			t = set.getGalleyCode();
		}
		if (eq != null) {
			t += " " + eq.getPositionCode();
		}
		if (space != null) {
			if (space.getSpaceName() != null) {
				t += " " + space.getSpaceName();
			} else if ((Object) space instanceof GalleyEquipmentInsertComplete) {
				t += ((GalleyEquipmentInsertComplete) (Object) space).getCode();
			} else if (space instanceof GalleyEquipmentReservedSpaceComplete) {
				t += "(R) " + ((GalleyEquipmentReservedSpaceComplete) space).getContainedInsertType().getName();
			}
		}
		return t;
	}

	/**
	 * Checks the space rules of one equipment rule. A quantity below 1 adds a FATAL entry, keeps
	 * the rule and skips the other checks. A missing space removes the rule. A space whose list
	 * lacks the rule gets it back, and the equipment check is skipped for that rule in this run.
	 * Otherwise, a space not found among the equipment's delivery spaces is added to them.
	 */
	private static void ensureEDR(EquipmentDistributionRuleComplete edr, GalleyDistributionRuleComplete gdr,
								  DeliverableComplete di, List<ScreenValidationObject> rets) {
		Iterator<DeliverySpaceDistributionRuleComplete> it = edr.getInsertDistributionRule().iterator();
		while (it.hasNext()) {
			DeliverySpaceDistributionRuleComplete dsdrc = it.next();
			if (dsdrc.getQuantity() < 1) {
				String t = "Found a Insert Distribution Rule (" + getDeliveryInstructionName(di) + ") on (" +
						getPositionString(gdr, edr, dsdrc) + ") with a quantity < 1";
				log.debug(t);
				rets.add(new ScreenValidationObject(ValidationStateE.FATAL, t));
			} else {
				// Removed with only a MESSAGE; continue skips the membership check, since there is
				// no space to look up.
				if (dsdrc.getDeliverySpace() == null) {
					String t = "Found a Insert Distribution Rule ("
							+ getDeliveryInstructionName(di)
							+ ") on (" + getPositionString(gdr, edr, dsdrc)
							+ ") with no Insert Space referenced => REMOVED";
					log.debug(t);
					rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
					it.remove();
					continue;
				} else if (!dsdrc.getDeliverySpace().getDistributionRules().contains(dsdrc)) {
					dsdrc.getDeliverySpace().getDistributionRules().add(dsdrc);
					String t = "Found a Insert Distribution Rule ("
							+ getDeliveryInstructionName(di)
							+ ") on (" + getPositionString(gdr, edr, dsdrc)
							+ ") which references a Insert but the Insert but is not referenced by the Insert => readd";
					log.debug(t);
					rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
					continue;
				} else if (edr.getGalleyEquipment() != null) {
					// A rule with no equipment is removed by ensureGDR, so there is no insert list
					// to check it against.
					DeliverySpaceComplete s = dsdrc.getDeliverySpace();
					List<DeliverySpaceComplete> drs = edr.getGalleyEquipment().getDeliverySpaces();
					boolean found = false;
					// Spaces are compared with equals, and the loop runs to the end even after a
					// match.
					for (DeliverySpaceComplete ds : drs) {
						if (ds.equals(s)) {
							found = true;
						}
					}
					if (!found) {
						String t =
								"Found a Insert Distribution Rule " + getDeliveryInstructionName(di)
										+
										" on (" + getPositionString(gdr, edr, dsdrc)
										+ ") which references a Insert which is not in Galley Equpiments Insert List => ADD";
						log.debug(t);
						rets.add(new ScreenValidationObject(ValidationStateE.MESSAGE, t));
						// The space object taken from the rule itself is added, so the rule and
						// the equipment's list then hold the same object.
						edr.getGalleyEquipment().getDeliverySpaces().add(s);
					}
				}
			}
		}
	}

	/**
	 * Returns a task that loads the complete stowing list or template variant, repairs it with
	 * ensureDeliveryInstruction and wraps it in a node named "StowingList". Variants lock the
	 * module when accepted; stowing lists always unlock it.
	 */
	public ThreadSafeExecutable getStowingList(final IStowingListLight stowing, final long loadingId,
											   final RemoteLoader invoker, final LoadingAnimation animation,
											   final PegasusSubModule peg) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				List<ScreenValidationObject> r = null;
				animation.stateChanged("Load Stowing List");
				Node stowingList = null;
				if (stowing instanceof StowingListTemplateVariantLight) {

					StowingListTemplateVariantLight ll = (StowingListTemplateVariantLight) stowing;
					StowingListTemplateVariantComplete l =
							ServiceManagerRegistry
									.getService(StowingListServiceManager.class)
									.getVariant(new StowingListTemplateVariantReference(ll.getId())).getValue();
					// Variant deliverables may arrive with loading groups that carry only the
					// containing service id. Then the variant's stowable services are fetched
					// once, indexed by id and assigned. This must happen before
					// ensureDeliveryInstruction, because message labels for service deliverables
					// read the containing service. The cast assumes every service deliverable of a
					// variant holds a LoadingGroupTemplateComplete.
					boolean reloadServiceGroups = false;
					for (DeliverableComplete deliverable : l.getDeliverables()) {
						if (deliverable instanceof ServiceDeliverableComplete sd) {
							LoadingGroupTemplateComplete group = (LoadingGroupTemplateComplete) sd.getLoadingGroup();
							if (group != null && group.getContainingService() == null && group.getContainingServiceId() != null) {
								reloadServiceGroups = true;
							}
						}
					}
					if (reloadServiceGroups) {
						Map<Long, CateringServiceScheduleComplete> groupIndex = new HashMap<>();
						List<CateringServiceScheduleComplete> services =
								ServiceManagerRegistry
										.getService(StowingListServiceManager.class)
										.getStowableServiceByTemplateVariant(
												new StowingListTemplateVariantReference(ll.getId())).getList();
						for (CateringServiceScheduleComplete service : services) {
							groupIndex.put(service.getId(), service);
						}
						for (DeliverableComplete deliverable : l.getDeliverables()) {
							if (deliverable instanceof ServiceDeliverableComplete sd) {
								LoadingGroupTemplateComplete group = (LoadingGroupTemplateComplete) sd.getLoadingGroup();
								if (group != null && group.getContainingService() == null && group.getContainingServiceId() != null) {
									// An id missing from the fetched list leaves the containing
									// service null.
									group.setContainingService(groupIndex.get(group.getContainingServiceId()));
								}
							}
						}
					}
					r = DataInterface.ensureDeliveryInstruction(l);
					// Accepted variants lock the module; any other state unlocks it.
					peg.setLocked(ll.getState() == ModificationStateE.ACCEPTED);
					stowingList = INodeCreator.getDefaultImpl().getNode4DTO(l, false, false);
					stowingList.setValue(l, 0);
					stowingList.updateNode();
					stowingList.setName("StowingList");
				} else if (stowing instanceof StowingListLight) {
					StowingListLight ll = (StowingListLight) stowing;
					StowingListComplete l =
							(StowingListComplete) (Object) (ServiceManagerRegistry
									.getService(StowingListServiceManager.class))
									.getStowingList(new StowingListReference(ll.getId()))
									.getValue();
					r = DataInterface.ensureDeliveryInstruction(l);
					// The flight reference prefers the loaded flight's id and falls back to the
					// stored flight id.
					FlightReference flightReference =
							new FlightReference(l.getFlight() != null ? l.getFlight().getId() : l.getFlightId());
					FlightComplete flight = null;
					flight =
							ServiceManagerRegistry.getService(FlightServiceManager.class)
									.getFlight(flightReference).getValue();
					peg.setLocked(false);
					stowingList = INodeCreator.getDefaultImpl().getNode4DTO(l, false, false);
					// Only the stowing list branch clears existing values before setting the
					// loaded list at slot 0.
					stowingList.removeExistingValues();
					stowingList.setValue(l, 0);
					stowingList.updateNode();
					stowingList.setName("StowingList");
				}
				// Runs on the finished node for both types before it is returned.
				INodeCreator.getDefaultImpl().initUpdate(stowingList);
				return stowingList;
			}

			@Override
			public RemoteLoader getInvoker() {
				return invoker;
			}

			@Override
			public long getID() {
				return loadingId;
			}
		};
		return run;
	}

	/**
	 * Returns a task that loads master data. Colors and equipment types are named and registered
	 * as node affixes; the other lookups (cabin classes, product categories, settings, cost
	 * centers, static strategy enums, fill strategy types, equipment systems) are called without
	 * keeping their results. loadData returns null, not a node.
	 */
	public ThreadSafeExecutable getMasterData(final long id, final RemoteLoader invoker,
											  final LoadingAnimation animation) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				animation.stateChanged("Load Master Data");
				Node colors =
						ServiceManagerRegistry.getService(MasterDataServiceManager.class)
								.getAllCached(ColorComplete.class);

				colors.setName("LabelColors");
				NodeToolkit.addAffix(colors);
				Node types =
						ServiceManagerRegistry.getService(MasterDataServiceManager.class)
								.getAllCached(GalleyEquipmentTypeComplete.class);
				types.setName("EquipmentTypes");
				NodeToolkit.addAffix(types);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CabinClassComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllSuperProductCategories();
				ServiceManagerRegistry.getService(
						SystemSettingsServiceManager.class)
						.getSettingsCached();
				StaticEnumServiceManager.getAllSPMLFillStrategies();
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CostCenterComplete.class);
				StaticEnumServiceManager.getGalleyFillStrategies();
				StaticEnumServiceManager.getChoiceCalculationStrategy();
				StaticEnumServiceManager.getEquipmentFillStrategies();
				StaticEnumServiceManager.getRoundingStrategies(false);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(FillStrategyTypeComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(GalleyEquipmentSystemComplete.class);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return invoker;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		return run;
	}

	/**
	 * Returns a task that loads the cached insert types, names the node "Boxes", registers it as
	 * an affix and closes the current execution time group before returning it.
	 */
	public ThreadSafeExecutable getInserts(final long id, final RemoteLoader invoker,
										   final LoadingAnimation animation) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				animation.stateChanged("Load Equipments");

				Node boxes =
						ServiceManagerRegistry.getService(MasterDataServiceManager.class)
								.getAllCached(GalleyEquipmentInsertTypeComplete.class);
				boxes.setName("Boxes");
				NodeToolkit.addAffix(boxes);

				ExcecutionTimeDisplayer.getExcecutionTimeDisplayer().closeGroup();
				return boxes;
			}

			@Override
			public RemoteLoader getInvoker() {
				return invoker;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		return run;
	}

	private static void logTiming(String operation, long startedAt) {
		timingLog.info("DATA_INTERFACE_TIMING operation={} durationMs={}", operation, elapsedMillis(startedAt));
	}

	private static void logTiming(String operation, long startedAt, Object input) {
		timingLog.info("DATA_INTERFACE_TIMING operation={} durationMs={} inputType={}", operation,
				elapsedMillis(startedAt), input == null ? null : input.getClass().getSimpleName());
	}

	private static long elapsedMillis(long startedAt) {
		return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAt);
	}

}
