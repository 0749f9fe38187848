/*
 * Consumes the result of MealPlanDataLoader on the UI side. On success it stores the complete meal
 * plan in the popup, sets the state to FSLOADED, and adds one service-group string per loaded
 * schedule to the service combo box. It then enables that combo box and refreshes the add button
 * text. Errors are forwarded to the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;

import java.util.Objects;

class MealPlanDataLoaderCallback implements RemoteLoader {

	private final MealPlanDataLoader loader;

	MealPlanDataLoaderCallback(final MealPlanDataLoader loader) {
		Objects.requireNonNull(loader);
		this.loader = loader;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// This overwrites the meal plan that loadData already stored with the value of the
		// returned node.
		loader.popup.selectedMealPlan = (MealPlanComplete) node.getValue();
		loader.popup.currentLoadingState = AddRotationPopupInsert.LoadState.FSLOADED;
		// currentScheds is filled by loadData before this callback runs.
		for (CateringServiceScheduleComplete s : loader.popup.currentScheds) {
			String t =
					MealPlanToolkit.createServiceGroupString(s.getCabinClass(), s.getLegs(), s.getType());
			// The null check is repeated per schedule, so a missing table simply skips adding
			// items.
			if (loader.popup.serviceTable != null) {
				loader.popup.serviceTable.getElement().addItem(t);
			}
		}
		if (loader.popup.serviceTable != null) {
			loader.popup.serviceTable.setEnabled(true);
		}
		loader.popup.ensureAddButtonText();
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		loader.popup.errorOccurred(exception);
	}

}
