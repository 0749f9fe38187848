/*
 * Loads, off the UI path, the data the add-rotation popup needs for the selected MealPlanLight. It
 * fetches the complete meal plan and its service schedules from MealPlanServiceManager. Both
 * results are written straight into popup fields, and the plan is returned wrapped in a
 * DTOProxyNode. getInvoker then supplies the MealPlanDataLoaderCallback that reads those fields.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;

import java.util.List;
import java.util.Objects;

class MealPlanDataLoader extends ThreadSafeExecutable {

	final Object selectedValue;

	final AddRotationPopupInsert popup;

	MealPlanDataLoader(final AddRotationPopupInsert popup, final Object caller, final Object o) {
		super(caller);
		selectedValue = o;
		Objects.requireNonNull(popup);
		this.popup = popup;
	}

	@Override
	public Node<?> loadData() throws Exception {

		// load the actual meal plan... not the light version
		MealPlanLight l = (MealPlanLight) selectedValue;
		popup.selectedMealPlan =
				ServiceManagerRegistry.getService(MealPlanServiceManager.class)
						.getMealPlan(new MealPlanReference(l.getId())).getValue();

		// load all service schedules of the meal plan
		List<CateringServiceScheduleComplete> scheds =
				ServiceManagerRegistry.getService(MealPlanServiceManager.class)
						.getServiceSchedules(new MealPlanReference(l.getId())).getList();
		// The schedules are stored before returning so the callback can list them as service
		// groups.
		popup.currentScheds = scheds;

		return new DTOProxyNode(popup.selectedMealPlan);
	}

	@Override
	public RemoteLoader getInvoker() {
		return new MealPlanDataLoaderCallback(this);
	}

	@Override
	public long getID() {
		// Every instance reports the same ID of 0.
		return 0;
	}

}
