/*
 * Loads, saves and creates document-scan spot-check reviews for the overview table. Each server
 * call to SpotCheckServiceManager is wrapped in a ThreadSafeExecutable and handed to
 * ThreadSafeLoader, which reports back to the given RemoteLoader. Opening a row swaps the row's
 * light DTO for the complete one fetched from the server. Saving and creating send the complete
 * DTO and put the returned copy back into the same node. Blank rows come from createEmptyNode or
 * resetData, which build their DTOs on the client only.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.documentscan;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class DocumentScanCheckModuleDataHandler extends
		DefaultDataHandler<DocumentScanSpotCheckReviewLight, DocumentScanSpotCheckReviewComplete> {

	public DocumentScanCheckModuleDataHandler(final long loadingId,
											  final ScreenTableView<DocumentScanSpotCheckReviewLight, ?> table) {
		super(loadingId, table);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
		// The refresh message is shown before the task is queued, and true is returned right after
		// queuing, not after the task finishes.
		showMessage(progressListener, Words.RefreshData);

		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The node still holds the light row value here; the server call turns it into the
				// complete DTO.
				final DocumentScanSpotCheckReviewLight group = (DocumentScanSpotCheckReviewLight) node.getValue(DocumentScanSpotCheckReviewLight.class);
				final DocumentScanSpotCheckReviewComplete ngroup = ServiceManagerRegistry.getService(
						SpotCheckServiceManager.class)
						.getDocumentSpotCheck(group)
						.getValue();
				// Old values are removed before the new one is set at index 0, so the node ends up
				// holding only the server copy, and updateNode runs only after that swap.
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
				// Reload tasks all use ID 0, while save and create tasks take the current time as
				// their ID.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	@Override
	public void updateData(final Node<DocumentScanSpotCheckReviewLight> node, final RemoteLoader model,
						   final ProgressListener l) {
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Saving reads a complete DTO from the node, such as the one
				// reloadDataBeforeOpening or createEmptyNode put there.
				final DocumentScanSpotCheckReviewComplete g = node.getValue(DocumentScanSpotCheckReviewComplete.class);
				final DocumentScanSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(
						SpotCheckServiceManager.class)
						.updateDocumentScanSpotCheck(g)
						.getValue();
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
	public Node<DocumentScanSpotCheckReviewComplete> createEmptyNode() {
		final DocumentScanSpotCheckReviewComplete r = new DocumentScanSpotCheckReviewComplete();

		// Creation date and both ends of the period come from separate clock reads, so they can
		// differ by a few milliseconds; the creating user is the one logged in on this client.
		r.setCreationDate(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		r.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(
				System.currentTimeMillis())));
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	@Override
	public void createNewData(final Node<DocumentScanSpotCheckReviewComplete> node, final RemoteLoader model,
							  final boolean sameNode, final ProgressListener l) {
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The DTO returned by the server replaces the client-built one in the same node,
				// in the same remove, set, update order as above.
				final DocumentScanSpotCheckReviewComplete g = node.getValue(DocumentScanSpotCheckReviewComplete.class);
				final DocumentScanSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(
						SpotCheckServiceManager.class)
						.createDocumentScanSpotCheck(g)
						.getValue();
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
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// No master data is needed here: the load maximum is set to zero and an empty node
				// is returned.
				setCurrentLoadMaximum(0);
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Reports to the handler's own model field, not to the loader argument of this
				// method.
				return DocumentScanCheckModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<DocumentScanSpotCheckReviewComplete> resetData(final Node<DocumentScanSpotCheckReviewComplete> node) {
		final DocumentScanSpotCheckReviewComplete n = new DocumentScanSpotCheckReviewComplete();
		// Unlike createEmptyNode, the reset DTO gets only a fresh client-side ID from
		// ADTO.getNextId, with no dates, user or period.
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public Class<DocumentScanSpotCheckReviewComplete> getCommittingClass() {
		return DocumentScanSpotCheckReviewComplete.class;
	}

	@Override
	public void doRemoteValidation(final Node<DocumentScanSpotCheckReviewLight> node, final RemoteLoader listener,
									  final ProgressListener l, final boolean validateAll) {
	}
}
