/*
 * Loads, saves and creates data-import records for the table screen, each remote call running as a
 * ThreadSafeExecutable handed to ThreadSafeLoader. After each load, update or create, every value
 * in the row's node is replaced by the complete record the server returns, the node is refreshed
 * and handed to the RemoteLoader named by getInvoker. New records are seeded with the creation
 * time, current user and current location. Remote validation does nothing here, and the master
 * data load only yields an empty node.
 */
package ch.selsalia.pegasus.client.gui.modules.tuifly;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class TuiFlyModuleDataHandler extends
		DefaultDataHandler<TuiFlyDataImportLight, TuiFlyDataImportComplete> {

	public TuiFlyModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener, ProgressListener progressListener) {
		// The message is shown before the load is scheduled, and the method returns true right
		// after scheduling, before the load finishes.
		showMessage(progressListener, Words.REFRESH_DATA);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The node holds the light row, whose id is used to fetch the complete record.
				TuiFlyDataImportLight group = (TuiFlyDataImportLight) node.getValue(TuiFlyDataImportLight.class);
				TuiFlyDataImportComplete ngroup = ServiceManagerRegistry.getService(TuiFlyServiceManager.class).getTuiFlyData(
						new TuiFlyDataImportReference(group.getId()));
				// A missing delivery date is filled from the creation time's milliseconds, so the
				// delivery date column always shows a value after opening.
				if (ngroup.getDeliveryDate() == null) {
					ngroup.setDeliveryDate(new Date(ngroup.getCreationTime().getTime()));
				}
				// Existing values are removed before setting index 0, so the node holds only the
				// fresh complete record.
				node.removeExistingValues();
				node.setValue(ngroup, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				// Returns a fixed 0, while update and create return the current time and
				// loadMasterData returns its id.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	@Override
	public void updateData(Node<TuiFlyDataImportLight> node, final RemoteLoader model,
			final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The node is expected to hold the complete record edited in the row editor; the
				// server's returned copy replaces it.
				TuiFlyDataImportComplete g = node.getValue(TuiFlyDataImportComplete.class);
				TuiFlyDataImportComplete gn = ServiceManagerRegistry.getService(
						TuiFlyServiceManager.class).updateTuiFlyData(g);
				node.removeExistingValues();
				node.setValue(gn, 0);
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
	public Node<TuiFlyDataImportComplete> createEmptyNode() {
		TuiFlyDataImportComplete r = new TuiFlyDataImportComplete();
		// Only creation time, user and location are seeded; the delivery date is left unset here.
		r.setCreationTime(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		r.setLocation(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	@Override
	public void createNewData(Node<TuiFlyDataImportComplete> node,
			final RemoteLoader model, boolean sameNode, final ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				TuiFlyDataImportComplete g = node.getValue(TuiFlyDataImportComplete.class);
				// The location is set again only when it is still null, e.g. for a node not built
				// by createEmptyNode.
				if (g.getLocation() == null) {
					g.setLocation(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				TuiFlyDataImportComplete gn = ServiceManagerRegistry.getService(
						TuiFlyServiceManager.class).createTuiFlyData(g);
				node.removeExistingValues();
				node.setValue(gn, 0);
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
	public void doRemoteValidation(Node<TuiFlyDataImportLight> node, RemoteLoader listener,
			ProgressListener l, boolean validateAll) {
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// A load maximum of 0 and an empty node mean no master data is loaded for this
				// screen.
				setCurrentLoadMaximum(0);
				return new Node();
			};

			@Override
			public RemoteLoader getInvoker() {
				// Reports to the handler's own model rather than the loader passed in.
				return TuiFlyModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public Node<TuiFlyDataImportComplete> resetData(Node<TuiFlyDataImportComplete> node) {
		// The node's content is discarded; a fresh record with the next client id is returned
		// instead.
		TuiFlyDataImportComplete n = new TuiFlyDataImportComplete();
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public Class<TuiFlyDataImportComplete> getCommittingClass() {
		return TuiFlyDataImportComplete.class;
	}

}
