/*
 * Loads, updates and creates Edelweiss data import records for the module's overview screen by
 * calling EdelweissServiceManager inside ThreadSafeExecutable jobs, which are handed to
 * ThreadSafeLoader.run. The reload, update and create jobs follow the same steps: read the DTO the
 * node holds, send it to the service, clear the node's values, store the returned complete DTO at
 * index 0, call updateNode, and return that same node. Each job's getInvoker supplies the
 * RemoteLoader passed to the method; loadMasterData instead uses the handler's model field.
 * createEmptyNode and resetData build fresh complete DTOs and wrap them through INodeCreator's
 * default implementation.
 */
package ch.selsalia.pegasus.client.gui.modules.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

/**
 * Uses EdelweissDataImportLight as the row type and EdelweissDataImportComplete as the committed
 * type, which is the class getCommittingClass returns.
 */
public class EdelweissModuleDataHandler extends
		DefaultDataHandler<EdelweissDataImportLight, EdelweissDataImportComplete> {

	public EdelweissModuleDataHandler(long menuID, ScreenTableView tableView) {
		super(menuID, tableView);
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node,
			final RemoteLoader listener, ProgressListener progressListener) {
		// The refresh message goes to the progress listener before the job is handed over.
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(
				EdelweissModuleDataHandler.this) {

			@Override
			public Node<?> loadData() throws Exception {

				// At this point the node holds the light row DTO. The service's get returns a
				// wrapper, and its getValue is the complete record.
				final EdelweissDataImportLight d = (EdelweissDataImportLight) node
						.getValue(EdelweissDataImportLight.class);

				final EdelweissDataImportComplete complete = ServiceManagerRegistry
						.getService(EdelweissServiceManager.class).get(d)
						.getValue();
				// Old values are removed before setValue so that the node carries only the
				// returned DTO at index 0. updateNode is then called on the changed node.
				node.removeExistingValues();
				node.setValue(complete, 0);
				node.updateNode();

				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				// Uses a fixed job ID of 0, while updateData and createNewData use the current
				// time in milliseconds.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		// Returns true without looking at any result of the job.
		return true;
	}

	@Override
	public void doRemoteValidation(Node<EdelweissDataImportLight> node,
			RemoteLoader listener, ProgressListener progressListener,
			boolean createNew) {

	}

	@Override
	public void updateData(final Node<EdelweissDataImportLight> node,
			final RemoteLoader model, ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(
				EdelweissModuleDataHandler.this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Reads the complete DTO from the node, although the parameter is typed with the
				// light DTO. The service's update result then replaces it, as in
				// reloadDataBeforeOpening.
				final EdelweissDataImportComplete d = node
						.getValue(EdelweissDataImportComplete.class);

				final EdelweissDataImportComplete updated = ServiceManagerRegistry
						.getService(EdelweissServiceManager.class).update(d)
						.getValue();
				node.removeExistingValues();
				node.setValue(updated, 0);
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
	public Node<EdelweissDataImportComplete> createEmptyNode() {
		EdelweissDataImportComplete complete = new EdelweissDataImportComplete();
		// The creation time is the client clock when the empty node is built.
		complete.setCreationTime(new Timestamp(System.currentTimeMillis()));
		complete.setCreationUser(ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser());
		// getCurrentLocation returns an OptionalWrapper, and its getValue is stored directly as
		// the location.
		OptionalWrapper<LocationComplete> currentLocation = ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentLocation();
		complete.setLocation(currentLocation.getValue());
		// Wraps the DTO with both flags false, whereas resetData passes true, false.
		return INodeCreator.getDefaultImpl().getNode4DTO(complete, false,
				false);
	}

	@Override
	public void createNewData(final Node<EdelweissDataImportComplete> node,
			final RemoteLoader model, boolean createNew,
			ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(
				EdelweissModuleDataHandler.this) {

			@Override
			public Node<?> loadData() throws Exception {
				final EdelweissDataImportComplete data = node
						.getValue(EdelweissDataImportComplete.class);
				// The server's create result replaces the node's value, in the same steps as
				// reloadDataBeforeOpening.
				final EdelweissDataImportComplete created = ServiceManagerRegistry
						.getService(EdelweissServiceManager.class).create(data)
						.getValue();
				node.removeExistingValues();
				node.setValue(created, 0);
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
	public void loadMasterData(final long id, RemoteLoader loader,
			ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(
				EdelweissModuleDataHandler.this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Makes no service call. It sets the load maximum to 0 and returns a new empty
				// node, and the id parameter only serves as the job's ID.
				setCurrentLoadMaximum(0);
				Node<EdelweissDataImportComplete> node = new Node<EdelweissDataImportComplete>();
				return node;

			}

			@Override
			public RemoteLoader getInvoker() {
				// The invoker is the handler's model field, not a method parameter.
				return EdelweissModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<EdelweissDataImportComplete> resetData(
			Node<EdelweissDataImportComplete> node) {
		// The given node is not read. A new complete DTO gets the next client-side ID from
		// ADTO.getNextId and is wrapped in a new node.
		EdelweissDataImportComplete uid = new EdelweissDataImportComplete();
		uid.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(uid, true, false);
	}

	@Override
	public Class<EdelweissDataImportComplete> getCommittingClass() {
		return EdelweissDataImportComplete.class;
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

}
