/*
 * Sends a recipe count transaction to the weekly plan service, then clears the panel's inventory
 * editor and sets its store and position nodes to null, returning an empty-named view node.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;

class AddRecipeBatchPanelNEWClosure extends ThreadSafeExecutable {
	final RecipeCountTransactionComplete checkin;
	final AddRecipeBatchPanelNEW panel;
	
	AddRecipeBatchPanelNEWClosure(final AddRecipeBatchPanelNEW panel, Object caller, final RecipeCountTransactionComplete checkin) {
		super(caller);
		this.checkin = checkin;
		this.panel = panel;
	}
	
	/**
	 * The service call comes first, so when it throws, the editor, store and position are left as
	 * they were.
	 */
	public Node<?> loadData() throws Exception {
		 ServiceManagerRegistry
				.getService(WeeklyPlanServiceManager.class) .countRecipePositionBased(checkin);
		final ViewNode n = new ViewNode("");
		this.panel.inventoryS.getEditor().remoteObjectLoaded(null);
		this.panel.box.getStoreNode().setValue(null, 0L);
		this.panel.box.getPositionNode().setValue(null, 0L);
		return n;
	}
	
	public RemoteLoader getInvoker() {
		return new AddRecipeBatchPanelNEWClosure1x1(this);
	}
	
	/**
	 * Every instance reports the same ID, 0.
	 */
	public long getID() {
		return 0L;
	}
}
