/*
 * Performs the remote work behind the dashboard plugin table: loading master data, loading a full
 * plugin before an editor opens, and creating and updating plugins. Each operation wraps its
 * service calls in a ThreadSafeExecutable handed to ThreadSafeLoader. Its loadData makes the call,
 * and its getInvoker names the RemoteLoader to report to. After each server call, the returned
 * complete DTO replaces the node's contents through removeExistingValues, setValue and updateNode,
 * so the node carries the server's version. New rows start from an empty catered-pax plugin node.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardPluginServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CateredPaxDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CustomerProductAnalysisDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DeliveredProductDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.StockValueDashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardPluginSearchConfiguration;

public class DashboardPluginModuleDataHandler
extends
DefaultDataHandler<DashboardPluginLight, DashboardPluginComplete> {

    public DashboardPluginModuleDataHandler(final long id,
	    final ScreenTableView<DashboardPluginLight, DashboardPluginSearchConfiguration.DASHBOARD_PLUGIN_COLUMN> tableView) {
	super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
	// No remote validation message is produced, and doRemoteValidation below does nothing.
	return null;
    }

    @Override
    public void updateData(final Node<DashboardPluginLight> node, final RemoteLoader model,
	    final ProgressListener listener) {
	// The service call and node update run in loadData. getID here returns the current time in
	// milliseconds, unlike the fixed 0 used by create and reload.
	final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		final DashboardPluginComplete toCreate = node.getValue(DashboardPluginComplete.class);
		DashboardPluginComplete created = ServiceManagerRegistry.getService(DashboardPluginServiceManager.class)
			.updateDashboardPlugin(toCreate).getValue();

		// selections are dropped when the plugin covers all customers / stores
		if (created instanceof CateredPaxDashboardPluginComplete) {
		    // Boolean.TRUE.equals treats a null flag like false, so the customer list is kept
		    // unless the flag is explicitly true.
		    if (Boolean.TRUE.equals(((CateredPaxDashboardPluginComplete) created).getAllCustomers())) {
			((CateredPaxDashboardPluginComplete) created).getCateredPaxCustomers().clear();
		    }
		} else if (created instanceof StockValueDashboardPluginComplete) {
		    // If either all-float-stores or all-main-stores is true, the whole store list is
		    // cleared, not just the stores of that kind.
		    if (Boolean.TRUE.equals(((StockValueDashboardPluginComplete) created).getAllFloatStores()) ||
			    Boolean.TRUE.equals(((StockValueDashboardPluginComplete) created).getAllMainStores())) {
			((StockValueDashboardPluginComplete) created).getStockValueStores().clear();
		    }
		} else if (created instanceof DeliveredProductDashboardPluginComplete) {
		    if (Boolean.TRUE.equals(((DeliveredProductDashboardPluginComplete) created).getAllCustomers())) {
			((DeliveredProductDashboardPluginComplete) created).getDeliveredProductCustomers().clear();
		    }
		} else if (created instanceof CustomerProductAnalysisDashboardPluginComplete) {
		    if (Boolean.TRUE.equals(((CustomerProductAnalysisDashboardPluginComplete) created).getAllCustomers())) {
			((CustomerProductAnalysisDashboardPluginComplete) created).getCustomerProductAnalysisCustomers()
			.clear();
		    }
		}

		// Old values are removed before the server's DTO is stored; updateNode then makes the node
		// reflect the new value.
		node.removeExistingValues();
		node.setValue(created, 0L);
		node.updateNode();

		return node;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return model;
	    }

	    @Override
	    public long getID() {
		return System.currentTimeMillis();
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public Node<DashboardPluginComplete> createEmptyNode() {
	// Every new plugin starts as a catered-pax plugin with a client-side id from ADTO.getNextId,
	// since it has no server identity yet.
	final CateredPaxDashboardPluginComplete plugin = new CateredPaxDashboardPluginComplete();
	plugin.setClientOId(ADTO.getNextId());
	return INodeCreator.getDefaultImpl().getNode4DTO(plugin, false, false);
    }

    @Override
    public void createNewData(final Node<DashboardPluginComplete> node, final RemoteLoader model, final boolean fillData,
	    final ProgressListener listener) {
	final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		final DashboardPluginComplete toCreate = node.getValue(DashboardPluginComplete.class);

		// default to the current location if none was chosen
		if (toCreate.getEligibleLocations().isEmpty()) {
		    toCreate.getEligibleLocations()
		    .add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
		}

		// The create call is sent only after the location default is applied, so the server gets a
		// non-empty list. The returned DTO, not the submitted one, is stored in the node.
		DashboardPluginComplete created = ServiceManagerRegistry.getService(DashboardPluginServiceManager.class)
			.createDashboardPlugin(toCreate).getValue();

		node.removeExistingValues();
		node.setValue(created, 0L);
		node.updateNode();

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
    public void loadMasterData(final long threadID, final RemoteLoader loader, final ProgressListener progressListener) {
	final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The maximum of 3 matches the three showNextMessage calls, each made before its load
		// step.
		DashboardPluginModuleDataHandler.this.setCurrentLoadMaximum(3);
		DashboardPluginModuleDataHandler.this.showNextMessage(progressListener);

		// Settings
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();

		DashboardPluginModuleDataHandler.this.showNextMessage(progressListener);

		// Locations
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

		DashboardPluginModuleDataHandler.this.showNextMessage(progressListener);

		// Plugin types
		StaticEnumServiceManager.getAllDashboardPluginTypes();

		// The loaded values are not used here, so an empty node is returned.
		return new Node();
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return DashboardPluginModuleDataHandler.this.model;
	    }

	    @Override
	    public long getID() {
		// Uses the caller's thread id, unlike the other operations in this handler.
		return threadID;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public void doRemoteValidation(final Node<DashboardPluginLight> node, final RemoteLoader listener,
	    final ProgressListener listen, final boolean isNew) {
    }

    @Override
    public Node<DashboardPluginComplete> resetData(final Node<DashboardPluginComplete> self) {
	// Ignores the given node and always returns a fresh empty catered-pax node.
	return createEmptyNode();
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
	    final ProgressListener progress) {
	final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The light row value is swapped for the complete plugin from the server before the editor
		// opens.
		final DashboardPluginLight toLoad = (DashboardPluginLight) node.getValue(DashboardPluginLight.class);
		final DashboardPluginComplete created = ServiceManagerRegistry
			.getService(DashboardPluginServiceManager.class).getDashboardPlugin(toLoad).getValue();

		node.removeExistingValues();
		node.setValue((ADTO) created, 0L);
		node.updateNode();

		return node;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return listener;
	    }

	    @Override
	    public long getID() {
		return 0L;
	    }
	};
	ThreadSafeLoader.run(run);
	// Returns true once the load has been passed to ThreadSafeLoader, whatever the load's outcome.
	return true;
    }

    @Override
    public Class<DashboardPluginComplete> getCommittingClass() {
	// Committed node values are the complete DTO type, the same type that update and create write
	// into nodes.
	return DashboardPluginComplete.class;
    }

}
