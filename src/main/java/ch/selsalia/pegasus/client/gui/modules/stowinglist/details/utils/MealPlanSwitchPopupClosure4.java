/*
 * Loads the meal plan data the switch popup needs: the old plan's schedules and used loading
 * groups once, and the newly selected plan on every call. The old-plan part fills
 * popup.currentScheds and popup.usedGroups, and swaps the light old meal plan in the current
 * configuration for its complete form. The new-plan part fills popup.newScheds and replaces the
 * passed node's value with the complete new plan. On success the RemoteLoader stores that node in
 * the popup, builds the mapping table and re-enables the popup.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class MealPlanSwitchPopupClosure4 extends ThreadSafeExecutable {
	/**
	 * Node of the newly selected meal plan; it must hold a MealPlanLight, and loadData replaces
	 * its value.
	 */
	final Node node;
	final MealPlanSwitchPopup popup;

	MealPlanSwitchPopupClosure4(final MealPlanSwitchPopup popup, Object caller, final Node node) {
		super(caller);
		this.node = node;
		Objects.requireNonNull(popup);

		this.popup = popup;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#loadData()
	 */
	@Override
	public Node<?> loadData() throws Exception {
		// If either cache is missing, the whole old-plan block is reloaded; usedGroups is assigned
		// last, so a failure leaves it null and the next call starts over.
		if (popup.currentScheds == null || popup.usedGroups == null) {
			List<ALoadingGroupComplete> groups = new ArrayList<>();
			MealPlanLight oldMealPlan = popup.currentMealPlan.getChildNamed(MealPlanConfigurationComplete_.mealplan).getValue();
			MealPlanComplete oldMealPlanC = ServiceManagerRegistry
					.getService(MealPlanServiceManager.class).getMealPlan(new MealPlanReference(oldMealPlan.getId()))
					.getValue();
			List<CateringServiceScheduleComplete> scheds = ServiceManagerRegistry
					.getService(MealPlanServiceManager.class)
					.getServiceSchedules(new MealPlanReference(oldMealPlan.getId())).getList();
			popup.currentScheds = INodeCreator.getDefaultImpl().createNodes(scheds, false);
			List<CateringServiceScheduleReference> oldServices = ServiceManagerRegistry
					.getService(MealPlanServiceManager.class).getUsedServices(oldMealPlan).getList();
			List<ALoadingGroupReference> refs = new ArrayList<>();
			for (CateringServiceScheduleComplete c : scheds) {
				// Deleted schedules are skipped, and only schedules that the used-services list
				// contains, as decided by its contains check, are examined.
				if (c.getIsDeleted()) {
					continue;
				}
				if (oldServices.contains(c)) {
					// A failure while loading one schedule's groups is printed and passed on, so
					// no incomplete used groups are cached.
					try {
						StowingListTemplateVariantReference sl = new StowingListTemplateVariantReference(
								popup.currentMealPlan.getValue().getStowingList()
										.getId());
						// Used loading groups are looked up per schedule for the stowing list of
						// the current configuration, and a template group of the schedule is kept
						// only if that list contains it.
						List<ALoadingGroupReference> oldUsedLoadingGroups = ServiceManagerRegistry
								.getService(MealPlanServiceManager.class).getUsedLoadingGroups(sl, c);
						refs.addAll(oldUsedLoadingGroups);
						for (LoadingGroupTemplateComplete g : c.getLoadingGroups()) {
							if (oldUsedLoadingGroups.contains(g)) {
								groups.add(g);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						throw e;
					}
				}
			}

			// The light meal plan child is replaced by the complete plan loaded above.
			popup.currentMealPlan.getChildNamed(MealPlanConfigurationComplete_.mealplan).removeExistingValues(
					MealPlanLight.class);
			popup.currentMealPlan.getChildNamed(MealPlanConfigurationComplete_.mealplan).setValue(oldMealPlanC, 0L);
			popup.usedGroups = groups;
		}

		MealPlanLight l = (MealPlanLight) node.getValue(MealPlanLight.class);
		MealPlanComplete newMealPlan = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
				.getMealPlan(new MealPlanReference(l.getId())).getValue();
		List<CateringServiceScheduleComplete> nScheds = ServiceManagerRegistry
				.getService(MealPlanServiceManager.class)
				.getServiceSchedules(new MealPlanReference(l.getId())).getList();
		popup.newScheds = INodeCreator.getDefaultImpl().createNodes(nScheds, false);

		// Old values are cleared so the node carries only the complete new plan.
		node.removeExistingValues();
		node.setValue(newMealPlan, 0L);
		return node;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getInvoker()
	 */
	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				popup.newMealPlanNode = node;
				// The node is stored before the mapping table is built from it; the loading
				// animation is then removed and the popup enabled again.
				popup.createMappingTable(node);
				popup.removeAnimation(false);
				popup.setEnabled(true);
			}

			@Override
			public void errorOccurred(ClientException exception) {
				// Failures are handed to the popup's own error handling.
				popup.errorOccurred(exception);
			}
		};
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getID()
	 */
	@Override
	public long getID() {
		return 0;
	}

}
