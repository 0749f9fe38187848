/*
 * Lets the user replace the meal plan of a stowing list configuration with another one, map the
 * old legs and loading groups onto the new ones, check that mapping, and send the replacement to
 * the server. The constructor stacks a read-only label, a meal plan search field, a leg mapping
 * table, a loading group mapping table and a validate button. Picking a value in the search field
 * starts a background closure, and createMappingTable fills both tables from the current and new
 * schedules. validateBeforePrint checks the mappings before startPrinting runs. startPrinting then
 * calls the stowing list service in the background and writes the returned configuration back into
 * the node passed to the constructor.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.LegMappingTable;
import ch.selsalia.pegasus.client.gui.utils.panels.MappingTable2D;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Popup insert that also listens to its own meal plan search field, so a selection there comes
 * back into newValueSelected.
 */
public class MealPlanSwitchPopup extends ScrollablePrintPopupInsert implements SearchTextField2Listener {

	static Logger log = LoggerFactory.getLogger(MealPlanSwitchPopup.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Read-only label showing the meal plan currently attached to the configuration; it is not
	 * offered as a focus component.
	 */
	private TitledItem<TextLabel> mealPlanToSwitch;
	/**
	 * Search field for the destination plan; its node value, a MealPlanLight, is what
	 * validateBeforePrint and startPrinting read as the chosen plan.
	 */
	TitledItem<SearchTextField2> newMealPlan;

	private HorizontalSeparator sep1;

	/**
	 * Maps legs of the old plan to legs of the new plan; it is also handed to the node filter of
	 * serviceMapping.
	 */
	LegMappingTable legMapping;

	/**
	 * Node of the chosen destination meal plan; it stays null until assigned, and
	 * validateBeforePrint treats null as "no destination selected".
	 */
	Node<?> newMealPlanNode;
	/**
	 * Schedules of the current plan; walked as schedule, current variant, first rotation, parts,
	 * loading group.
	 */
	Node<List<CateringServiceScheduleComplete>> currentScheds;
	Node<List<CateringServiceScheduleComplete>> newScheds;

	/**
	 * Table mapping loading groups of the old plan (rows) to loading groups of the new plan
	 * (choices), with an automatic best-match preselection.
	 */
	TitledItem<MappingTable2D<ALoadingGroupComplete, ALoadingGroupComplete>> serviceMapping;

	/**
	 * Configuration being switched; its parent node must hold the StowingListTemplateVariantLight
	 * that startPrinting sends to the server.
	 */
	Node<MealPlanConfigurationComplete> currentMealPlan;

	/**
	 * Old loading groups that may be mapped; createMappingTable offers only these as rows, and
	 * none when the list is null.
	 */
	protected List<ALoadingGroupComplete> usedGroups;

	private TextButton validateButton;

	/**
	 * Builds every child component and adds them in top-to-bottom order; the inner Layout class
	 * places them by field, not by add order.
	 */
	public MealPlanSwitchPopup(Node<MealPlanConfigurationComplete> currentMealPlan) {
		this.currentMealPlan = currentMealPlan;
		this.getViewContainer().setLayout(new Layout());

		this.mealPlanToSwitch = new TitledItem<TextLabel>(
				new TextLabel(currentMealPlan.getChildNamed(MealPlanConfigurationComplete_.mealplan),
						ConverterRegistry.getConverter(MealPlanConverter.class)), Words.MealPlanToSwitch,
				TitledItem.TitledItemOrientation.NORTH);

		// Search field starts with an empty DTOProxyNode, so its value is null until the user
		// picks a plan.
		this.newMealPlan = new TitledItem<SearchTextField2>(
				SearchTextField2Factory.getMealplanSearchField(false, new DTOProxyNode()), Words.NewMealPlan,
				TitledItem.TitledItemOrientation.NORTH);
		this.newMealPlan.getElement().addSearchTextFieldListener(this);

		this.sep1 = new HorizontalSeparator();

		this.serviceMapping = new TitledItem<MappingTable2D<ALoadingGroupComplete, ALoadingGroupComplete>>(
				new MappingTable2D<ALoadingGroupComplete, ALoadingGroupComplete>(LoadingGroupMappingConverter.class,
						LoadingGroupMappingConverter.class, Words.LoadingGroupFromOldMp, "is replaced by (from new MP)",
						null, null) {
					private static final long serialVersionUID = 1L;

					// Preselects the target for one old loading group. Any exact match (rank 0) is
					// taken at once. Otherwise the last rank-1 candidate, or failing that the last
					// rank-2 candidate, is kept. It is set only if no other source group ranks
					// better for that same target. Example: a target ranks 1 here but another
					// source ranks 0 for it, so the row is left empty and the target stays free
					// for the other row.
					@Override
					public void findSelection(Node<ALoadingGroupComplete> currentNode, String text,
							List<Node<ALoadingGroupComplete>> mappingList, TextLabel currentCombo,
							List<Node<ALoadingGroupComplete>> sources) {
						ALoadingGroupComplete currentGroup = currentNode.getValue();
						// Five parents up from a loading group node is its schedule variant; the
						// variant's base schedule is what getBestMatch compares against.
						CateringServiceScheduleVariantComplete currentService = (CateringServiceScheduleVariantComplete) currentNode
								.getParent().getParent().getParent().getParent().getParent().getValue();
						// search in mapping list for a best match
						Node<ALoadingGroupComplete> secondChoice = null;
						Node<ALoadingGroupComplete> thirdChoice = null;
						int match = -1;
						// Later candidates of the same rank overwrite earlier ones, so list order
						// decides ties.
						for (Node<ALoadingGroupComplete> n : mappingList) {
							match = getBestMatch(n, currentService.getBase(), currentGroup);
							if (match == -1) {
								continue;
								// no match
							}
							if (match == 0) {
								// exact match found
								currentCombo.setNode(n);
								return;
							} else {
								if (match == 1) {
									// save second choice as match (cabin class and leg number same)
									secondChoice = n;
								} else if (match == 2) {
									// save third choice in order of preference
									thirdChoice = n;
								}
							}
						}
						// Turns the kept choice into its rank so hasBetterMatch knows which ranks
						// would beat it.
						if (secondChoice != null) {
							// best match is a cabin class and leg number match, so 1
							match = 1;
						} else if (thirdChoice != null) {
							// best match is a cabin class, so 2
							match = 2;
						} else {
							// no matches at all, ignore here for now.
							match = -1;
						}

						// check if maybe a better candidate is available to us in one of the other mapping choices
						boolean hasBetterMatch = false;
						// With neither choice found, hasBetterMatch stays false and the combo is
						// left unchanged.
						if (secondChoice != null) {
							hasBetterMatch = hasBetterMatch(secondChoice, match, sources);
						} else if (thirdChoice != null) {
							hasBetterMatch = hasBetterMatch(thirdChoice, match, sources);
						}
						if (!hasBetterMatch) {
							// ok, now we can set the second choice, because no better choice is available elsewhere
							if (secondChoice != null) {
								currentCombo.setNode(secondChoice);
							} else if (thirdChoice != null) {
								currentCombo.setNode(thirdChoice);
							}
						} else {
							log.debug("found a better choice " + currentNode.getValue().getName());
						}
					}

				}, "Stowage Mapping", TitledItem.TitledItemOrientation.NORTH);
		// Empty map node; the leg table gets its real sources and targets later through setData in
		// createMappingTable.
		Node<Map<ALegComplete, ALegComplete>> n = new Node<Map<ALegComplete, ALegComplete>>();
		this.legMapping = new LegMappingTable(null, null, n, "Leg (from old MP)", "is replaced by (from new MP)");

		// The service mapping filters its nodes with help from the leg table, so the shown loading
		// groups can depend on the chosen leg mapping.
		this.serviceMapping.getElement().setNodeFilter(new MealPlanSwitchNodeFilter(this.legMapping));

		this.validateButton = new TextButton(Words.Validate);

		// Runs the online check in the background through MealPlanSwitchPopupClosure3 instead of
		// on the UI thread.
		this.validateButton.addButtonListener(new ButtonListener() {

			@Override
			public void buttonPressed(Button source, int x, int y) {
				validateOnline();
			}
		});

		this.getViewContainer().add(this.mealPlanToSwitch);
		this.getViewContainer().add(this.newMealPlan);
		this.getViewContainer().add(this.sep1);
		this.getViewContainer().add(this.serviceMapping);
		this.getViewContainer().add(this.legMapping);
		this.getViewContainer().add(this.validateButton);
	}

	private void validateOnline() {
		ThreadSafeExecutable run = new MealPlanSwitchPopupClosure3(this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Ranks how well candidate n fits a source group, where lower is better: 0 when group name,
	 * cabin class, type and first-leg number all agree; 1 when name and cabin class agree but type
	 * differs and first-leg numbers agree; 2 in that same case with different leg numbers;
	 * otherwise -1. When name, cabin class and type all agree, differing leg numbers give -1,
	 * because the cabin-class branch is not tried. A variant or schedule without legs also gives
	 * -1.
	 */
	public int getBestMatch(Node<ALoadingGroupComplete> n, CateringServiceScheduleComplete currentService,
			ALoadingGroupComplete currentGroup) {
		Node<CateringServiceScheduleVariantComplete> service = n.getParent().getParent().getParent().getParent()
				.getParent();
		CateringServiceScheduleVariantComplete variant = service.getValue(CateringServiceScheduleVariantComplete.class);
		ALoadingGroupComplete newGroup = n.getValue();
		// Only the first leg of each side is compared.
		ILegComplete leg = !variant.getLegs().isEmpty() ? variant.getLegs().get(0) : null;
		ILegComplete currentLeg = !currentService.getLegs().isEmpty() ? currentService.getLegs().get(0) : null;
		if (currentGroup.getName().equals(newGroup.getName())
				&& variant.getCabinClass().equals(currentService.getCabinClass())
				&& variant.getType().equals(currentService.getType())) {
			if (leg != null && currentLeg != null) {
				Integer newNumber = leg.getNumber();
				Integer currentNumber = currentLeg.getNumber();
				// Integer.equals compares values, so boxed numbers above the small-integer cache
				// still match.
				if (newNumber.equals(currentNumber)) {
					return 0;
				}
			}
		} else if (currentGroup.getName().equals(newGroup.getName())
				&& variant.getCabinClass().equals(currentService.getCabinClass())) {
			if (leg != null && currentLeg != null) {
				Integer newNumber = leg.getNumber();
				Integer currentNumber = currentLeg.getNumber();
				if (newNumber.equals(currentNumber)) {
					return 1;
				} else {
					return 2;
				}
			}
		}
		return -1;
	}

	/**
	 * Returns true when some source group other than the chosen target ranks strictly better
	 * against the chosen group than currentMatch. Rank -1 never counts. Example: currentMatch 2
	 * and another source ranking 1 gives true, while a ranking of 2 does not.
	 */
	public boolean hasBetterMatch(Node<ALoadingGroupComplete> currentChoice, int currentMatch,
			List<Node<ALoadingGroupComplete>> sources) {
		ALoadingGroupComplete currentGroup = currentChoice.getValue();
		// Five parents up is normally a schedule; a null result means the node sits under a
		// variant, which is handled next.
		CateringServiceScheduleComplete currentService = (CateringServiceScheduleComplete) currentChoice.getParent()
				.getParent().getParent().getParent().getParent().getValue(CateringServiceScheduleComplete.class);
		// happens if the target value is the base of a variant
		if (currentService == null) {
			currentService = ((CateringServiceScheduleVariantComplete) currentChoice.getParent().getParent()
					.getParent().getParent().getParent().getValue(CateringServiceScheduleVariantComplete.class))
					.getBase();
		}
		for (Node<ALoadingGroupComplete> n : sources) {
			// Skips a source whose value equals the chosen target, so a group is never compared
			// with itself.
			if (!n.getValue().equals(currentChoice.getValue())) {
				int match = getBestMatch(n, currentService, currentGroup);
				if (match < currentMatch && match != -1) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// mealPlanToSwitch is null before the constructor assigns it and after kill; the check
		// covers both, assuming the other children exist whenever it does.
		if (this.mealPlanToSwitch != null) {
			this.mealPlanToSwitch.setEnabled(isEnabled);
			this.newMealPlan.setEnabled(isEnabled);
			this.sep1.setEnabled(isEnabled);
			this.legMapping.setEnabled(isEnabled);
			this.serviceMapping.setEnabled(isEnabled);
			this.validateButton.setEnabled(isEnabled);
		}
	}

	/**
	 * Collects FATAL and other results. The leg mapping is checked through LegToolkit, duplicate
	 * loading groups are flagged on each side, and the group mapping is checked through
	 * MealPlanToolkit. A missing destination adds errors instead of throwing.
	 */
	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> validationList = new ArrayList<ScreenValidationObject>();
		Map<ALoadingGroupComplete, ALoadingGroupComplete> mt = this.serviceMapping.getElement()
				.getInvertedMappingTable();
		Map<ALegComplete, ALegComplete> lm = this.legMapping.getInverseMappingTable();
		List<ALegComplete> sourceGroup = new ArrayList<ALegComplete>();
		List<ALegComplete> targetGroup = new ArrayList<ALegComplete>();
		Iterator<Node<?>> it;
		Node<ALegComplete> n;
		// When newMealPlanNode is set, currentScheds and newScheds are dereferenced without
		// checks, so they must be set too.
		if (this.newMealPlanNode != null) {
			// validate legMapping
			it = this.currentMealPlan
					.getChildNamed(MealPlanConfigurationComplete_.mealplan, MealPlanLight_.legs)
					.getFailSafeChildIterator();
			while (it.hasNext()) {
				n = (Node<ALegComplete>) it.next();
				sourceGroup.add(n.getValue());
			}
			it = this.newMealPlanNode.getChildNamed(MealPlanLight_.legs).getFailSafeChildIterator();
			while (it.hasNext()) {
				n = (Node<ALegComplete>) it.next();
				targetGroup.add(n.getValue());
			}
			// The inverse map is passed, keyed by new leg, together with all old and new legs.
			List<ScreenValidationObject> legResults = LegToolkit.validateLegMapping(lm, sourceGroup, targetGroup, true);
			validationList.addAll(legResults);

			// validate loading group Mapping
			List<ALoadingGroupComplete> sourceGroups = new ArrayList<ALoadingGroupComplete>();
			List<ALoadingGroupComplete> targetGroups = new ArrayList<ALoadingGroupComplete>();
			Iterator<Node<?>> it2;
			Iterator<Node<?>> it3;
			// Only the first rotation of each schedule's current variant is scanned. Deleted
			// schedules are included here, unlike in createMappingTable.
			it = this.currentScheds.getFailSafeChildIterator();
			Node<CateringServiceScheduleComplete> service;
			Node<CateringServiceRotationComplete> rotation;
			Node<CateringServicePartComplete> part;
			Node<ALoadingGroupComplete> group;
			while (it.hasNext()) {
				service = (Node<CateringServiceScheduleComplete>) it.next();
				it2 = service.getChildNamed(CateringServiceScheduleComplete_.currentVariant,
						CateringServiceScheduleVariantComplete_.rotations).getFailSafeChildIterator();
				if (it2.hasNext()) {
					rotation = (Node<CateringServiceRotationComplete>) it2.next();
					it3 = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
					while (it3.hasNext()) {
						part = (Node<CateringServicePartComplete>) it3.next();
						group = part.getChildNamed(CateringServicePartComplete_.loadingGroup);
						if (group == null || group.getValue() == null) {
							continue;
						}
						// Each repeat of a group adds one FATAL entry, but the group is still
						// added, so three occurrences give two errors.
						if (sourceGroups.contains(group.getValue())) {
							validationList.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
									"Duplicate Source Loading Group: "
											+ MealPlanToolkit.createServiceGroupString(
													group.getValue().getContainingService().getCabinClass(),
													(ALegComplete) group.getValue().getContainingService().getLegs().get(0),
													group.getValue().getContainingService().getType())));
						}
						sourceGroups.add(group.getValue());
					}
				}
			}
			it = this.newScheds.getFailSafeChildIterator();
			while (it.hasNext()) {
				service = (Node<CateringServiceScheduleComplete>) it.next();
				it2 = service.getChildNamed(CateringServiceScheduleComplete_.currentVariant,
						CateringServiceScheduleVariantComplete_.rotations).getFailSafeChildIterator();
				if (it2.hasNext()) {
					rotation = (Node<CateringServiceRotationComplete>) it2.next();
					it3 = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
					while (it3.hasNext()) {
						part = (Node<CateringServicePartComplete>) it3.next();
						group = part.getChildNamed(CateringServicePartComplete_.loadingGroup);
						if (group == null || group.getValue() == null) {
							continue;
						}
						if (targetGroups.contains(group.getValue())) {
							validationList.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
									"Duplicate Target Loading Group: "
											+ MealPlanToolkit.createServiceGroupString(
													group.getValue().getContainingService().getCabinClass(),
													(ALegComplete) group.getValue().getContainingService().getLegs().get(0),
													group.getValue().getContainingService().getType())));
						}
						targetGroups.add(group.getValue());
					}
				}
			}
			// usedGroups is passed so the toolkit can judge which old groups need a mapping.
			List<ScreenValidationObject> loadingGroupResults = MealPlanToolkit.validateLoadingGroupMapping(mt,
					sourceGroups, targetGroups, true, this.usedGroups);
			validationList.addAll(loadingGroupResults);
		} else {
			validationList.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"No Destination Meal Plan selected"));
		}
		// Checked even when newMealPlanNode is null, so both destination errors can appear
		// together.
		MealPlanLight mp = (MealPlanLight) this.newMealPlan.getElement().getNode().getValue();
		if (mp == null) {
			validationList
					.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							"Select a Meal Plan to switch first"));
		}

		return validationList;
	}

	/**
	 * Fills both mapping tables. Leg sources come from the current plan, and leg targets come from
	 * the legs child of currentNode when present. Group sources are the usedGroups found under
	 * non-deleted current schedules. Group targets are all loading groups under non-deleted new
	 * schedules. Both tables then start their download.
	 */
	final void createMappingTable(Node<?> currentNode) {
		Iterator<Node<?>> it;
		List<Node<ALegComplete>> sourceGroup = new ArrayList<Node<ALegComplete>>();
		List<Node<ALegComplete>> targetGroup = new ArrayList<Node<ALegComplete>>();
		it = this.currentMealPlan.getChildNamed(MealPlanConfigurationComplete_.mealplan, MealPlanLight_.legs)
				.getFailSafeChildIterator();
		Node<ALegComplete> n;
		while (it.hasNext()) {
			n = (Node<ALegComplete>) it.next();
			sourceGroup.add(n);
		}
		// A null node or one without a legs child leaves the leg targets empty rather than
		// failing.
		if (currentNode != null && currentNode.getChildNamed(StowingListTemplateVariantLight_.legs) != null) {
			it = currentNode.getChildNamed(StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
			while (it.hasNext()) {
				n = (Node<ALegComplete>) it.next();
				targetGroup.add(n);
			}
		}
		Iterator<Node<?>> it2;
		Iterator<Node<?>> it3;
		List<Node<ALoadingGroupComplete>> sourceGroup2 = new ArrayList<Node<ALoadingGroupComplete>>();
		List<Node<ALoadingGroupComplete>> targetGroup2 = new ArrayList<Node<ALoadingGroupComplete>>();
		it = this.currentScheds.getFailSafeChildIterator();
		Node<CateringServiceScheduleComplete> service;
		Node<CateringServiceRotationComplete> rotation;
		Node<CateringServicePartComplete> part;
		Node<ALoadingGroupComplete> group;
		while (it.hasNext()) {
			service = (Node<CateringServiceScheduleComplete>) it.next();
			// Deleted schedules are skipped on both sides so their groups are never offered.
			if (service.getValue(CateringServiceScheduleComplete.class).getIsDeleted()) {
				continue;
			}
			it2 = service.getChildNamed(CateringServiceScheduleComplete_.currentVariant,
					CateringServiceScheduleVariantComplete_.rotations).getFailSafeChildIterator();
			if (it2.hasNext()) {
				rotation = (Node<CateringServiceRotationComplete>) it2.next();
				it3 = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
				while (it3.hasNext()) {
					part = (Node<CateringServicePartComplete>) it3.next();
					group = part.getChildNamed(CateringServicePartComplete_.loadingGroup);
					if (group != null) {
						// With usedGroups null no source rows are produced; the target side has no
						// such filter.
						if (this.usedGroups != null && this.usedGroups.contains(group.getValue())) {
							sourceGroup2.add(group);
						}
					}
				}
			}
		}
		// newScheds may still be null, giving an empty target list.
		if (this.newScheds != null) {
			it = this.newScheds.getFailSafeChildIterator();
			while (it.hasNext()) {
				service = (Node<CateringServiceScheduleComplete>) it.next();
				if (service.getValue(CateringServiceScheduleComplete.class).getIsDeleted()) {
					continue;
				}
				it2 = service.getChildNamed(CateringServiceScheduleComplete_.currentVariant,
						CateringServiceScheduleVariantComplete_.rotations).getFailSafeChildIterator();
				if (it2.hasNext()) {
					rotation = (Node<CateringServiceRotationComplete>) it2.next();
					it3 = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
					while (it3.hasNext()) {
						part = (Node<CateringServicePartComplete>) it3.next();
						group = part.getChildNamed(CateringServicePartComplete_.loadingGroup);
						if (group != null) {
							targetGroup2.add(group);
						}
					}
				}
			}
		}
		// The tables are null after kill, so a late call only skips the table update.
		if (this.legMapping != null) {
			this.legMapping.setData(sourceGroup, targetGroup);
			this.legMapping.startDownload();
		}
		if (this.serviceMapping != null) {
			this.serviceMapping.getElement().setData(sourceGroup2, targetGroup2);
			this.serviceMapping.getElement().startDownload();
		}
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener#newValueSelected(ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2,
	 *      ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public void newValueSelected(SearchTextField2 source, Node n) {
		// Disables the popup and shows the loading animation before the background closure runs;
		// re-enabling is left to that closure.
		this.setEnabled(false);
		ensureAnimation(Words.LoadMealPlan);
		ThreadSafeExecutable run = new MealPlanSwitchPopupClosure4(this, this, n);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Hides the children instead of removing them, so the fields stay valid.
	 */
	@Override
	public void removeInheritedComponents() {
		this.mealPlanToSwitch.setVisible(false);
		this.newMealPlan.setVisible(false);
		this.legMapping.setVisible(false);
		this.serviceMapping.setVisible(false);
		this.sep1.setVisible(false);
		this.validateButton.setVisible(false);
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	/**
	 * Focus order: search field, leg table, group table, button; CheckedListAdder is used for each
	 * entry.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		CheckedListAdder.addToList(components, this.newMealPlan);
		CheckedListAdder.addToList(components, this.legMapping);
		CheckedListAdder.addToList(components, this.serviceMapping);
		CheckedListAdder.addToList(components, this.validateButton);
		return components;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * No values are handed back to the caller; an empty array marks a foreground OK, and null
	 * marks any other action.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.OK_FOREGROUND) {
			return new Object[] {};
		}
		return null;
	}

	/**
	 * Asks the leg table first and the group table only if the leg table does not claim the
	 * component; both may already be null after kill.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		boolean inner = false;
		if (this.legMapping != null) {
			inner = this.legMapping.isInnerComponent(c);
		}
		if (!inner && this.serviceMapping != null) {
			inner = this.serviceMapping.getElement().isInnerComponent(c);
		}
		return inner;
	}

	/**
	 * Repeated calls return at once. The children are killed and cleared after super.kill, which
	 * is why other methods check for null.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.mealPlanToSwitch.kill();
		this.newMealPlan.kill();
		this.legMapping.kill();
		this.serviceMapping.kill();
		this.validateButton.kill();
		this.mealPlanToSwitch = null;
		this.newMealPlan = null;
		this.legMapping = null;
		this.serviceMapping = null;
		this.validateButton = null;
	}

	@Override
	protected String getProgressText() {
		return "Switch Meal Plan";
	}

	@Override
	protected String getFinishedText() {
		return "Meal Plan switched";
	}

	/**
	 * Stacks the children vertically at full width minus a border on each side. The separator
	 * spans the whole width, and the group table takes whatever height is left.
	 */
	private class Layout extends DefaultLayout {

		/**
		 * Sum of the preferred heights plus the gaps, with only a half border around the
		 * separator; width 0 leaves the width to the parent. Example: border 10 and heights 40,
		 * 40, 2, 150, 200, 25 give 10+40+10+40+5+2+5+150+10+200+10+25+10 = 517.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = MealPlanSwitchPopup.this.border;
			h += MealPlanSwitchPopup.this.mealPlanToSwitch.getPreferredSize().getHeight();
			h += MealPlanSwitchPopup.this.border;
			h += MealPlanSwitchPopup.this.newMealPlan.getPreferredSize().getHeight();
			h += MealPlanSwitchPopup.this.border / 2;
			h += MealPlanSwitchPopup.this.sep1.getPreferredSize().getHeight();
			h += MealPlanSwitchPopup.this.border / 2;
			h += MealPlanSwitchPopup.this.legMapping.getPreferredSize().getHeight();
			h += MealPlanSwitchPopup.this.border;
			h += MealPlanSwitchPopup.this.serviceMapping.getPreferredSize().getHeight();
			h += MealPlanSwitchPopup.this.border;
			h += MealPlanSwitchPopup.this.validateButton.getPreferredSize().getHeight();
			h += MealPlanSwitchPopup.this.border;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Lays out the base class's own components before placing this popup's children.
			layoutInheritedComponents(parent);

			MealPlanSwitchPopup.this.mealPlanToSwitch.setLocation(MealPlanSwitchPopup.this.border,
					MealPlanSwitchPopup.this.border);
			MealPlanSwitchPopup.this.mealPlanToSwitch.setSize(
					parent.getWidth() - 2 * MealPlanSwitchPopup.this.border,
					(int) MealPlanSwitchPopup.this.mealPlanToSwitch.getPreferredSize().getHeight());

			MealPlanSwitchPopup.this.newMealPlan.setLocation(MealPlanSwitchPopup.this.border,
					MealPlanSwitchPopup.this.mealPlanToSwitch.getY()
							+ MealPlanSwitchPopup.this.mealPlanToSwitch.getHeight() + MealPlanSwitchPopup.this.border);
			MealPlanSwitchPopup.this.newMealPlan.setSize(parent.getWidth() - 2 * MealPlanSwitchPopup.this.border,
					(int) MealPlanSwitchPopup.this.newMealPlan.getPreferredSize().getHeight());

			MealPlanSwitchPopup.this.sep1.setLocation(0,
					MealPlanSwitchPopup.this.newMealPlan.getY() + MealPlanSwitchPopup.this.newMealPlan.getHeight()
							+ MealPlanSwitchPopup.this.border / 2);
			MealPlanSwitchPopup.this.sep1.setSize(parent.getWidth(),
					(int) MealPlanSwitchPopup.this.sep1.getPreferredSize().getHeight());

			MealPlanSwitchPopup.this.legMapping.setLocation(MealPlanSwitchPopup.this.border,
					MealPlanSwitchPopup.this.sep1.getY() + MealPlanSwitchPopup.this.sep1.getHeight()
							+ MealPlanSwitchPopup.this.border / 2);
			MealPlanSwitchPopup.this.legMapping.setSize(parent.getWidth() - 2 * MealPlanSwitchPopup.this.border,
					(int) MealPlanSwitchPopup.this.legMapping.getPreferredSize().getHeight());

			MealPlanSwitchPopup.this.serviceMapping.setLocation(MealPlanSwitchPopup.this.border,
					MealPlanSwitchPopup.this.legMapping.getY() + MealPlanSwitchPopup.this.legMapping.getHeight()
							+ MealPlanSwitchPopup.this.border);
			// Height left after the button and two borders. Example: parent height 600, table top
			// 250, border 10, button 25 gives 600-(250+10+25+10) = 305.
			MealPlanSwitchPopup.this.serviceMapping.setSize(parent.getWidth() - 2 * MealPlanSwitchPopup.this.border,
					(int) (parent.getHeight()
							- (MealPlanSwitchPopup.this.serviceMapping.getY() + MealPlanSwitchPopup.this.border
									+ MealPlanSwitchPopup.this.validateButton.getPreferredSize().getHeight()
									+ MealPlanSwitchPopup.this.border)));

			MealPlanSwitchPopup.this.validateButton.setLocation(MealPlanSwitchPopup.this.border,
					MealPlanSwitchPopup.this.serviceMapping.getY() + MealPlanSwitchPopup.this.serviceMapping.getHeight()
							+ MealPlanSwitchPopup.this.border);
			MealPlanSwitchPopup.this.validateButton
					.setSize(MealPlanSwitchPopup.this.validateButton.getPreferredSize());

		}

	}

	/**
	 * Disables the popup and in the background replaces the meal plan on the server. Returns null
	 * on success, or an "Error" view node with a FATAL message when the server returns no
	 * configuration.
	 */
	@Override
	protected void startPrinting() {
		super.startPrinting();
		this.setEnabled(false);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				Map<ALoadingGroupComplete, ALoadingGroupComplete> mt = MealPlanSwitchPopup.this.serviceMapping
						.getElement().getInvertedMappingTable();
				Map<MealplanTemplateLegComplete, MealplanTemplateLegComplete> lm = MealPlanSwitchPopup.this.legMapping
						.getInverseMappingTable2();
				StowingListTemplateVariantLight stw = (StowingListTemplateVariantLight) MealPlanSwitchPopup.this.currentMealPlan
						.getParent().getValue(StowingListTemplateVariantLight.class);
				MealPlanLight mp = (MealPlanLight) MealPlanSwitchPopup.this.newMealPlan.getElement().getNode()
						.getValue();
				// Both checks throw ClientServerCallException, which ends the load with that
				// message before any server call.
				if (stw == null) {
					throw new ClientServerCallException("No Stowing List selected, please reopen Switch Dialog");
				}
				if (mp == null) {
					throw new ClientServerCallException("No Meal Plan selected, please selected a Meal Plan");
				}
				StowingListServiceManager manager = ServiceManagerRegistry
						.getService(StowingListServiceManager.class);
				// Sends the stowing list variant, the new plan and both inverse mappings, keyed by
				// new item and wrapped in MapWrapper; the leg map uses template legs from
				// getInverseMappingTable2.
				MealPlanConfigurationComplete nStw = (MealPlanConfigurationComplete) (Object) manager
						.replaceMealPlan(stw, mp, new MapWrapper(lm), new MapWrapper(mt))
						.getValue();
				// The new configuration replaces the values inside the existing node rather than
				// replacing the node, so everything holding currentMealPlan sees the switch after
				// updateNode.
				if (nStw != null) {
					MealPlanSwitchPopup.this.currentMealPlan.removeExistingValues();
					MealPlanSwitchPopup.this.currentMealPlan.setValue(nStw, 0L);
					MealPlanSwitchPopup.this.currentMealPlan.updateNode();
				} else {
					ViewNode<ScreenValidationObject> error = new ViewNode<ScreenValidationObject>("Error");
					error.setValue(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							"Unable to switch Meal Plan"), 0L);
					return error;
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return MealPlanSwitchPopup.this;
			}

			// Fixed ID of 0 for every switch request.
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

}
