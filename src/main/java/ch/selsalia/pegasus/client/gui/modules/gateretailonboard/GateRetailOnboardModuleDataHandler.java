/*
 * Performs the remote operations behind the gate retail onboard screen: creating, updating,
 * reloading and loading master data for import records. Each operation wraps its service call in a
 * ThreadSafeExecutable and hands it to ThreadSafeLoader. Create, update and reload replace the
 * node's contents with the DTO returned by the service and return that same node to the invoking
 * RemoteLoader. New records start from createEmptyNode with the user's current location and
 * validity set to false.
 */
package ch.selsalia.pegasus.client.gui.modules.gateretailonboard;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.GateRetailOnboardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class GateRetailOnboardModuleDataHandler extends DefaultDataHandler<GateRetailOnboardImportLight, GateRetailOnboardImportComplete> {

	public GateRetailOnboardModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return Phrase.CHECK_CUSTOMER_CODE;
	}

	@Override
	public void updateData(final Node<GateRetailOnboardImportLight> node, final RemoteLoader model,
			final ProgressListener l) {
		// Commits pending edits into the node before reading its value, so the DTO sent to
		// updateGroData contains them. The value is cast to the complete DTO although the node is
		// typed with the light class.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				node.commit();
				GateRetailOnboardImportComplete oldDTO = (GateRetailOnboardImportComplete) node.getValue();
				GateRetailOnboardImportComplete dto = ServiceManagerRegistry
						.getService(GateRetailOnboardServiceManager.class).updateGroData(oldDTO);
				// Old values are removed before the server's DTO is set at index 0, so the node
				// afterwards holds only the updated record.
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
	public void createNewData(final Node<GateRetailOnboardImportComplete> node, final RemoteLoader model,
			final boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				node.commit();
				GateRetailOnboardImportComplete oldDTO = node.getValue();
				// If the user picked no location, the current user's location is added before the
				// create call, so a record created here has at least one location.
				if (oldDTO.getEligibleLocations().isEmpty()) {
					oldDTO.getEligibleLocations().add(
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				GateRetailOnboardImportComplete dto = ServiceManagerRegistry
						.getService(GateRetailOnboardServiceManager.class).createGroData(oldDTO);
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
				// Reports one progress step. Only the cached location list is fetched here, and
				// the returned empty node just signals that loading has finished.
				setCurrentLoadMaximum(1);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// Passes on the caller's loading id, whereas the other operations report 0.
				return id;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<GateRetailOnboardImportComplete> resetData(Node<GateRetailOnboardImportComplete> node) {
		// Discards the given node and starts over with a fresh empty record.
		return createEmptyNode();
	}

	@Override
	public Node<GateRetailOnboardImportComplete> createEmptyNode() {
		GateRetailOnboardImportComplete newOne = new GateRetailOnboardImportComplete();
		// Gives the unsaved DTO a client-side id from ADTO.getNextId.
		newOne.setClientOId(ADTO.getNextId());
		LocationComplete loc = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue();
		newOne.getEligibleLocations().add(loc);
		// A new import starts as invalid.
		newOne.setImportValidity(false);
		Node<GateRetailOnboardImportComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
		// Wraps the DTO in a node and prepares it for editing before it is handed to the editor.
		INodeCreator.getDefaultImpl().initUpdate(n);
		return n;
	}

	@Override
	public Class<FlightImportComplete> getCommittingClass() {
		return FlightImportComplete.class;
	}
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		// Shows the refresh message, then starts the load asynchronously. The method returns true
		// right away, before the complete record has arrived.
		showMessage(progressListener, Words.REFRESH_DATA);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node holds only the light record here; getGroData fetches the complete
				// record, which then replaces the node's contents.
				GateRetailOnboardImportLight fil = (GateRetailOnboardImportLight) node.getValue(GateRetailOnboardImportLight.class);
				GateRetailOnboardImportComplete c = ServiceManagerRegistry
						.getService(GateRetailOnboardServiceManager.class).getGroData(fil);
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
		return true;
	}
	@Override
	public void doRemoteValidation(final Node<GateRetailOnboardImportLight> node, final RemoteLoader listener,
			final ProgressListener l, final boolean validateAll) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				return null;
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
	}
}
