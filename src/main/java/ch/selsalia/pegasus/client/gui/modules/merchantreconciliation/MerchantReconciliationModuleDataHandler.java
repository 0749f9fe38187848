/*
 * Loads, creates and saves merchant reconciliation records for the table module. Each remote
 * operation is wrapped in a ThreadSafeExecutable and passed to ThreadSafeLoader.run. Its loadData
 * calls MerchantReconciliationServiceManager, clears the node's existing values, stores the
 * returned Complete DTO and calls updateNode. Each executable also supplies a RemoteLoader through
 * getInvoker and an id through getID. Nothing is validated remotely.
 */
package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.six.MerchantReconciliationServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationLight;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class MerchantReconciliationModuleDataHandler
		extends
			DefaultDataHandler<MerchantReconciliationReference, MerchantReconciliationComplete> {

	public MerchantReconciliationModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		// Returns null, since this handler runs no remote validation.
		return null;
	}

	@Override
	public void updateData(final Node<MerchantReconciliationReference> node, RemoteLoader model,
			ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The Complete DTO currently held by the node is sent for update. The node's old
				// values are removed before the server's copy is stored, so only the returned DTO
				// remains.
				MerchantReconciliationComplete d = node
						.getValue(MerchantReconciliationComplete.class);
				MerchantReconciliationComplete dto = ServiceManagerRegistry.getService(
						MerchantReconciliationServiceManager.class).updateMerchantReconciliation(d);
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
				// The id is the current time in milliseconds, whereas create and reload return 0L.
				return System.currentTimeMillis();
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<MerchantReconciliationComplete> createEmptyNode() {
		MerchantReconciliationComplete d = new MerchantReconciliationComplete();
		// The new DTO gets a client-side id from ADTO.getNextId before it is wrapped in a node.
		d.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl()
				.getNode4DTO(d, false, false);
	}

	@Override
	public void createNewData(final Node<MerchantReconciliationComplete> node,
			RemoteLoader model, boolean sameNode, ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				MerchantReconciliationComplete d = node
						.getValue(MerchantReconciliationComplete.class);
				MerchantReconciliationComplete dto = ServiceManagerRegistry.getService(
						MerchantReconciliationServiceManager.class).createMerchantReconciliation(d);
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
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadMasterData(final long id, RemoteLoader loader,
			ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// No service is called; the loader receives a fresh empty node.
				return new Node<MerchantReconciliationComplete>();
			}

			@Override
			public RemoteLoader getInvoker() {
				// The invoker is the handler's own model field, not the loader argument passed to
				// this method.
				return MerchantReconciliationModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener,
			ProgressListener progressListener) {
		// The refresh message is shown before the load is scheduled.
		this.showMessage(progressListener, Words.REFRESH_DATA);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The row's Light DTO supplies only its id. The Complete record is fetched by
				// reference and replaces the node's values, so after this the node holds the full
				// DTO.
				MerchantReconciliationLight air = ((MerchantReconciliationLight)node
						.getValue(MerchantReconciliationLight.class));
				MerchantReconciliationComplete nair = ServiceManagerRegistry.getService(
						MerchantReconciliationServiceManager.class).getMerchantReconciliation(new MerchantReconciliationReference(air.getId()));
				node.removeExistingValues();
				node.setValue(nair, 0L);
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
		// Returns true as soon as the load is scheduled, before it has finished.
		return true;
	}

	@Override
	public Node<MerchantReconciliationComplete> resetData(
			Node<MerchantReconciliationComplete> node) {
		// The given node is ignored. The result wraps a new empty DTO with no client id, unlike
		// createEmptyNode, and passes true as the first flag instead of false.
		MerchantReconciliationComplete n = new MerchantReconciliationComplete();
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public void doRemoteValidation(Node<MerchantReconciliationReference> node,
			RemoteLoader listener, ProgressListener progressListener, boolean validateAll) {
		// nothing to be validated remotely
	}

	@Override
	public Class<MerchantReconciliationComplete> getCommittingClass() {
		return MerchantReconciliationComplete.class;
	}

}
