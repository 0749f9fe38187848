/*
 * Data handler for the restaurant screen. Reload, update, create and master-data loading each wrap
 * their service calls in a ThreadSafeExecutable and hand it to ThreadSafeLoader.run. The reload,
 * update and create tasks follow one pattern: read the RestaurantComplete from the node, send it
 * to RestaurantServiceManager, then clear the node's values, store the returned DTO at index 0 and
 * call updateNode. The node then holds the server's copy. Results go to the RemoteLoader passed
 * in, or to the handler's own model for master data. New and reset nodes get a fresh client id
 * from ADTO.getNextId.
 */
package ch.selsalia.pegasus.client.gui.modules.restaurant;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.restaurant.RestaurantServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;

public class RestaurantModuleDataHandler extends DefaultDataHandler<RestaurantComplete, RestaurantComplete> {

	public RestaurantModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, ProgressListener progressListener) {
		showMessage(progressListener, "Refresh Truck"); //NOCHECK
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				// Re-fetches the restaurant from the server, using the node's current value as the
				// key object.
				RestaurantComplete restaurant = (RestaurantComplete)node.getValue(RestaurantComplete.class);
				RestaurantComplete nRestaurant = ServiceManagerRegistry.getService(RestaurantServiceManager.class).getRestaurant(restaurant).getValue();
				// Existing values are removed before the fresh DTO is set at index 0, so the node
				// holds only the server's copy and no stale entries.
				node.removeExistingValues();
				node.setValue(nRestaurant, 0);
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
		// Always returns true.
		return true;
	}

	@Override
	public void updateData(final Node<RestaurantComplete> node, final RemoteLoader model, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				RestaurantComplete d = node.getValue(RestaurantComplete.class);
				RestaurantComplete dto = ServiceManagerRegistry.getService(RestaurantServiceManager.class).update(d).getValue();
				node.removeExistingValues();
				node.setValue(dto, 0);
				node.updateNode();
				return node;
			}
			@Override
			public RemoteLoader getInvoker() {
				return model;
			}
			@Override
			public long getID() {
				// Uses the current time as the task id, unlike the fixed 0 used by the reload and
				// create tasks.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<RestaurantComplete> createEmptyNode() {
		RestaurantComplete d = new RestaurantComplete();
		d.setClientOId(ADTO.getNextId());
		// The node is built with both flags false, whereas resetData passes true as the first
		// flag.
		return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
	}

	
	@Override
	public void createNewData(final Node<RestaurantComplete> node, final RemoteLoader model, boolean sameNode, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				RestaurantComplete d = node.getValue(RestaurantComplete.class);

				// A restaurant with no eligible locations gets the current user's location added
				// before creation. A new restaurant therefore never reaches the server with an
				// empty location list, provided the list itself is non-null.
				if (d.getEligibleLocations().isEmpty()) {
					d.getEligibleLocations().add(ServiceManagerRegistry
							.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				RestaurantComplete dto = ServiceManagerRegistry
						.getService(RestaurantServiceManager.class).create(d).getValue();
				node.removeExistingValues();
				node.setValue(dto, 0);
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
				// Declares three steps; each is announced by showNextMessage before its cached
				// load: settings, all locations, then airports.
				setCurrentLoadMaximum(3);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(AirportComplete.class);
				// The loads only fill the caches, so an empty node is returned as the task's
				// result.
				return new Node<>();
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// Qualified access to the handler's own model field; this task reports there, not
				// to a parameter.
				return RestaurantModuleDataHandler.this.model;
			}
			
			@Override
			public long getID() {
				// Uses the id passed in by the caller, so the load is tagged with the screen's
				// loading id.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<RestaurantComplete> resetData(Node<RestaurantComplete> node) {
		// Ignores the given node and returns a new empty restaurant node with a fresh client id.
		RestaurantComplete n = new RestaurantComplete();
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public Class<RestaurantComplete> getCommittingClass() {
		return RestaurantComplete.class;
	}

	@Override
	public void doRemoteValidation(Node<RestaurantComplete> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {

	}

}
