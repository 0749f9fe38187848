/*
 * Loads, creates and saves article swap imports for the article swap table through
 * ArticleSwapServiceManager. Each remote step is wrapped in a ThreadSafeExecutable and started
 * with ThreadSafeLoader.run. Its loadData calls the service, clears the node's existing values,
 * stores the returned DTO, refreshes the node and returns it for the RemoteLoader given by
 * getInvoker. Editing starts from a complete DTO that reloadDataBeforeOpening fetches in place of
 * the light table value, and new rows start from createEmptyNode. Remote validation does nothing,
 * and master data loading yields an empty node.
 */
package ch.selsalia.pegasus.client.gui.modules.articleswap;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class ArticleSwapModuleDataHandler extends
		DefaultDataHandler<ArticleSwapDataImportLight, ArticleSwapDataImportComplete> {

	public ArticleSwapModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener progressListener) {
		// The progress message is shown before the load is queued, and true is returned as soon as
		// it is queued, not when it finishes.
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The light table value serves as the key to fetch the complete DTO, which then
				// replaces it on the same node.
				ArticleSwapDataImportLight group = (ArticleSwapDataImportLight) node.getValue(ArticleSwapDataImportLight.class);
				ArticleSwapDataImportComplete ngroup = ServiceManagerRegistry
						.getService(ArticleSwapServiceManager.class).getArticleSwapData(group).getValue();
				node.removeExistingValues();
				node.setValue(ngroup, 0l);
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
	public void updateData(final Node<ArticleSwapDataImportLight> node, final RemoteLoader model,
			final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The node must already hold a complete DTO; the server's answer replaces it, so
				// later edits work on the saved state.
				ArticleSwapDataImportComplete g = node.getValue(ArticleSwapDataImportComplete.class);
				ArticleSwapDataImportComplete gn = ServiceManagerRegistry.getService(ArticleSwapServiceManager.class)
						.updateArticleSwapData(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0l);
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
	public Node<ArticleSwapDataImportComplete> createEmptyNode() {
		ArticleSwapDataImportComplete r = new ArticleSwapDataImportComplete();
		// Creation time is taken from the client clock and the creation user from the current
		// session user.
		r.setCreationTime(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}

	@Override
	public void createNewData(final Node<ArticleSwapDataImportComplete> node, final RemoteLoader model,
			boolean sameNode, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				ArticleSwapDataImportComplete g = node.getValue(ArticleSwapDataImportComplete.class);
				ArticleSwapDataImportComplete gn = ServiceManagerRegistry.getService(ArticleSwapServiceManager.class)
						.createArticleSwapData(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0l);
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
	public void loadMasterData(final long id, RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// No master data is fetched: the load maximum is set to 0 and an empty node is
				// returned.
				setCurrentLoadMaximum(0);
				Node<ArticleSwapDataImportComplete> response = new Node<ArticleSwapDataImportComplete>();
				return response;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Results are reported to the handler's own model field.
				return ArticleSwapModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);

	}

	@Override
	public void doRemoteValidation(Node<ArticleSwapDataImportLight> node, RemoteLoader listener,
			ProgressListener progressListener, boolean validateAll) {

	}

	@Override
	public Node<ArticleSwapDataImportComplete> resetData(Node<ArticleSwapDataImportComplete> node) {
		// The incoming node is ignored; the result is a new blank DTO with a new client-side id
		// from ADTO.getNextId.
		ArticleSwapDataImportComplete n = new ArticleSwapDataImportComplete();
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public Class<ArticleSwapDataImportComplete> getCommittingClass() {
		// Matches the complete DTO type that the create and update calls send to the service.
		return ArticleSwapDataImportComplete.class;
	}
}
