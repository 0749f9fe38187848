/*
 * Connects the dashboard overview screen to the dashboard service by wrapping each remote call in
 * a ThreadSafeExecutable and handing it to ThreadSafeLoader.run, which reports the node returned
 * from loadData to the RemoteLoader given by getInvoker. Update, create and reload all follow the
 * same path: they read the DTO from the node, send it to DashboardServiceManager, clear the node's
 * values, store the returned DTO and call updateNode. loadMasterData only warms caches before the
 * module is used. createEmptyNode and resetData build a fresh, unsaved dashboard node with a
 * client-side id.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;

public class DashboardModuleDataHandler extends DefaultDataHandler<DashboardLight, DashboardComplete> {

	public DashboardModuleDataHandler(final long id,
			final ScreenTableView<DashboardLight, DashboardSearchConfiguration.DASHBOARD_COLUMN> tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void doRemoteValidation(final Node<DashboardLight> node, final RemoteLoader listener,
			final ProgressListener pListener, final boolean showOnlyOnError) {
		// no remote Validation
	}

	@Override
	public void updateData(final Node<DashboardLight> node, final RemoteLoader model, final ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				// The node must hold a DashboardComplete here; the edited DTO is sent as it is,
				// and the copy the service returns replaces it.
				DashboardComplete dashboard = node.getValue(DashboardComplete.class);

				DashboardComplete dto = ServiceManagerRegistry.getService(DashboardServiceManager.class)
						.updateDashboard(dashboard).getValue();

				// Old values are cleared before the returned DTO is set, so the node holds only
				// what the service sent back. updateNode then publishes the change.
				node.removeExistingValues();
				node.setValue(dto, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// A fresh timestamp gives every update run its own id, while create and reload
				// always use 0.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<DashboardComplete> createEmptyNode() {
		DashboardComplete dashboard = new DashboardComplete();
		// The unsaved dashboard gets a client object id from ADTO.getNextId before it is wrapped
		// in a node.
		dashboard.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(dashboard, false, false);
	}

	@Override
	public void createNewData(final Node<DashboardComplete> node, final RemoteLoader model,
			final boolean editAndCreateNew, final ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				DashboardComplete dashboard = node.getValue(DashboardComplete.class);

				// A new dashboard with no eligible locations is given the current user's location,
				// so it is never sent with an empty list; a list that already has entries is left
				// alone. The cast assumes the current location value is a LocationComplete.
				if (dashboard.getEligibleLocations().isEmpty()) {
					dashboard.getEligibleLocations()
							.add(ServiceManagerRegistry.getService(UserServiceManager.class)
									.getCurrentLocation().getValue());
				}

				DashboardComplete dto = ServiceManagerRegistry.getService(DashboardServiceManager.class)
						.createDashboard(dashboard).getValue();

				node.removeExistingValues();
				node.setValue(dto, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				// The maximum of three matches the three showNextMessage calls below, one before
				// each cache load, so the progress display reaches its end.
				DashboardModuleDataHandler.this.setCurrentLoadMaximum(3);

				DashboardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached(); // preload
																											// and
																											// cache
																											// data
				DashboardModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached(); // preload
																												// and
																												// cache
																												// data
				DashboardModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllDashboardPluginTypes(); // preload
																		// and
																		// cache
																		// data

				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return DashboardModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// The job carries the id passed in by the caller.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<DashboardComplete> resetData(final Node<DashboardComplete> node) {
		// The given node is ignored: resetting always yields a brand-new empty dashboard with a
		// new client id.
		return createEmptyNode();
	}

	@Override
	public boolean reloadDataBeforeOpening(@SuppressWarnings("rawtypes") final Node node, final RemoteLoader listener,
			final ProgressListener pListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Only the light DTO is read here, but the service returns the full
				// DashboardComplete, which replaces the node's values so the editor opens on
				// complete data.
				DashboardLight dashboard = (DashboardLight) node.getValue(DashboardLight.class);

				DashboardComplete dto = ServiceManagerRegistry.getService(DashboardServiceManager.class)
						.getDashboard(dashboard).getValue();

				node.removeExistingValues();
				node.setValue(dto, 0L);
				node.updateNode();
				return node;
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
		// Always reports true, whatever the outcome of the load job.
		return true;
	}

	@Override
	public Class<DashboardComplete> getCommittingClass() {
		return DashboardComplete.class;
	}

}
