/*
 * Supplies the audit log popup for a meal plan, using the light DTO already on the node as bac and
 * filling the labels synchronously through remoteObjectLoaded.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;

public class MealPlanLogPopInsert extends LogPopupInsert<MealPlanLight> {

	private static final long serialVersionUID = 1L;

	public MealPlanLogPopInsert(final Node currentNode) {
		super(currentNode);
	}

	@Override
	public void reloadData(final Node<MealPlanLight> currentNode) {
		bac = currentNode.getValue();
		remoteObjectLoaded(currentNode);
	}
}
