/*
 * A background task that reloads one article row of the details panel. It fetches the complete
 * article for the row's light article from the supply service, checks the row's packing table
 * against it, and stores it in the node. On success the row is rebuilt from the node through
 * initRow, and any failure is reported to the row's panel.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.article.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

class ArticleDetailsPanelTableRowImplClosure extends ThreadSafeExecutable {

	/**
	 * When the task runs, this node holds a BasicArticleLight; once loadData finishes, it holds
	 * the complete article.
	 */
	final Node articleNode;
	final ArticleDetailsPanel.TableRowImpl tableRow;

	ArticleDetailsPanelTableRowImplClosure(final ArticleDetailsPanel.TableRowImpl tableRow, final Object caller, final Node node) {
		super(caller);
		this.articleNode = node;
		this.tableRow = tableRow;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Node<?> loadData() throws Exception {
		BasicArticleLight articleLight = (BasicArticleLight) this.articleNode.getValue();
		BasicArticleComplete articleComplete = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(articleLight.getId()))
				.getValue();
		// validatePackingTable runs after the old values are cleared and before the complete
		// article is set in the node.
		this.articleNode.removeExistingValues();
		this.tableRow.validatePackingTable(articleComplete);
		this.articleNode.setValue(articleComplete, 0L);
		return this.articleNode;
	}

	@Override
	public RemoteLoader getInvoker() {
		// A new listener is created on each call: success rebuilds the row through initRow, and
		// errors go to the owning panel.
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> node) {
				ArticleDetailsPanelTableRowImplClosure.this.tableRow.initRow(node);
			}

			@Override
			public void errorOccurred(final ClientException exception) {
				ArticleDetailsPanelTableRowImplClosure.this.tableRow.panel.errorOccurred(exception);
			}
		};
	}

	@Override
	public long getID() {
		// Every run of this task uses the fixed id 0.
		return 0;
	}
}
