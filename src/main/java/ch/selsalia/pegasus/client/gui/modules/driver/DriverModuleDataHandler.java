/*
 * Performs the remote work behind the driver screen: preloading cached master data, creating
 * drivers, reloading full user records before editing, and saving edits, through
 * UserServiceManager and related service managers. Each remote operation wraps its calls in a
 * ThreadSafeExecutable handed to ThreadSafeLoader.run. Its loadData writes the server's result
 * back into the node by clearing it, setting the value at index 0 and calling updateNode. Rows
 * arrive as UserLight and are replaced with UserComplete before editing; UserComplete is also the
 * committed type.
 */
package ch.selsalia.pegasus.client.gui.modules.driver;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;

import java.security.SecureRandom;
import java.util.ArrayList;

public class DriverModuleDataHandler extends DefaultDataHandler<UserReference, UserComplete> {

	public DriverModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void doRemoteValidation(Node<UserReference> node, RemoteLoader listener, ProgressListener l,
			boolean validateAll) {
		// no remote validation for drivers
	}

	@Override
	public void updateData(final Node<UserReference> node, RemoteLoader model, ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				UserComplete d = node.getValue(UserComplete.class);
				// The check for whether the edited user is the session's current user runs before
				// the update, because d is then replaced by the server's returned copy.
				boolean isCurrent = false;
				if (ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser() != null
						&& ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser().equals(d)) {
					isCurrent = true;
				}

				d = ServiceManagerRegistry.getService(UserServiceManager.class).update(d).getValue();

				// Keeps the session's current user in step with the saved record when the edited
				// user is the logged-in one.
				if (isCurrent) {
					ServiceManagerRegistry.getService(UserServiceManager.class).setCurrentUser(d);
				}

				// A null result from update leaves the node's old values in place, though the node
				// is still returned.
				if (d != null) {
					node.removeExistingValues();
					node.setValue(d, 0);
					node.updateNode();
				}
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// Save operations report id 0; only loadMasterData passes the caller's id.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<UserComplete> createEmptyNode() {
		UserComplete d = new UserComplete();
		// A client-side id from ADTO.getNextId identifies the unsaved DTO, and the empty
		// ContactComplete gives the contact data a non-null object.
		d.setClientOId(ADTO.getNextId());
		d.setContact(new ContactComplete());
		d.setDriverUser(true);
		return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
	}

	@Override
	public void createNewData(Node<UserComplete> node, RemoteLoader model, boolean sameNode, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				UserComplete d = node.getValue();
				// Fields the editor does not set are fixed here: always a driver, never a mobile
				// user, with empty module, restaurant and role lists and no default store
				// configuration.
				d.setDriverUser(true);
				d.setMobileUser(false);

				d.setModules(new ArrayList<>());
				d.setAccessibleRestaurants(new ArrayList<>());
				// The new driver's default location is the current user's current location.
				d.setDefaultLocation(
						ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				d.setDefaultStoreConfiguration(null);
				d.setRoles(new ArrayList<>());
				// drivers get an unguessable initial password
				String pwd = "!..xx" + Long.toUnsignedString(new SecureRandom().nextLong());
				UserComplete dto = ServiceManagerRegistry.getService(UserServiceManager.class).create(d, pwd)
						.getValue();
				// The node's draft is replaced by the DTO returned from create.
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
	public void loadMasterData(long id, RemoteLoader loader, ProgressListener progressListener) {
		// preload master data into the cache
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 4 matches the four showNextMessage calls, one before each cached
				// fetch.
				setCurrentLoadMaximum(4);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(InternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(SalutationComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getAllLocationsCached();

				// Only the cache warm-up matters, so an empty node is returned as the result.
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Reports to the handler's model field under the caller's id.
				return DriverModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener progressListener) {
		// Table rows hold only UserLight, so before the editor opens, the row's node is refilled
		// with the full UserComplete fetched by id.
		showMessage(progressListener, "Refresh User");
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				UserLight l = (UserLight) node.getValue(UserLight.class);
				UserComplete c = ServiceManagerRegistry.getService(UserServiceManager.class)
						.getUser(new UserReference(l.getId())).getValue();
				node.removeExistingValues();
				node.setValue(c, 0);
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
		// Returns true on every call, whatever the load's outcome.
		return true;
	}

	@Override
	public Node<UserComplete> resetData(Node<UserComplete> node) {
		// The passed node is ignored; a reset always yields a new empty driver node.
		return createEmptyNode();
	}

	@Override
	public Class<UserComplete> getCommittingClass() {
		return UserComplete.class;
	}

}
