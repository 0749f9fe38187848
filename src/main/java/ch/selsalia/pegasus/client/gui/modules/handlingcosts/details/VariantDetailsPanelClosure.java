/*
 * Reloads a handling-cost variant from the server and puts it back into the node it was given.
 * `loadData` reads the variant id from the node's current value, fetches the complete variant, and
 * clears the node's old values before setting the new one. `getInvoker` hands back a loader built
 * from this task and the row panel.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

class VariantDetailsPanelClosure extends ThreadSafeExecutable {
	
	final Node node;
	final Table2RowPanel panel;
	final VariantDetailsPanel owner;
	
	
	/**
	 * The caller goes to the superclass. The node, row panel and owning panel are kept for
	 * `loadData` and `getInvoker`.
	 */
	VariantDetailsPanelClosure(final VariantDetailsPanel owner, Object caller, final Node node, final Table2RowPanel panel) {
		super(caller);
		this.node = node;
		this.panel = panel;
		this.owner = owner;
	}
	

	@Override
	public Node<?> loadData() throws Exception {
		Node node = this.node;
		
		SystemSettingsServiceManager settings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
		SystemSettingsComplete s = settings.getSettingsCached().getValue();
		
		// The id comes from the node's current value, so the node must already hold a
		// `HandlingCostVariantComplete` when this runs.
		SupplyServiceManager supplyService = ServiceManagerRegistry.getService(SupplyServiceManager.class);
		// reload the complete variant from the server and replace the node's value with it
		HandlingCostVariantComplete cc = supplyService.getHandlingCostVariant(new HandlingCostVariantReference(((HandlingCostVariantComplete) this.node.getValue(HandlingCostVariantComplete.class)).getId())).getValue();
		// The old values are cleared first, so afterwards the node holds only the reloaded variant
		// rather than a mix of old and new.
		this.node.removeExistingValues();
		this.node.setValue(cc, 0L);
		return this.node;
	}

	@Override
	public RemoteLoader getInvoker() {
		// Each call builds a new loader around this task and the same row panel.
		return new VariantDetailsPanelClosure1x1(this, panel);
	}

	@Override
	public long getID() {
		return 0L;
	}
}
