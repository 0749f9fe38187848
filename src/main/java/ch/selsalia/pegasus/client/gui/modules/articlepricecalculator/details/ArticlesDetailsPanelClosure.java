/*
 * Replaces one article's node contents with the full article from the supply service, then adds
 * that article to the panel. loadData fetches the complete article by id, stores it in the node
 * given at construction and returns that node. The loader from getInvoker reads a
 * BasicArticleComplete back out of the node it is handed and passes it to the panel, or passes any
 * client error to the panel.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

class ArticlesDetailsPanelClosure extends ThreadSafeExecutable {

	private final ArticlesDetailsPanel	panel;
	private BasicArticleReference		articleReference;
	private Node						articleNode;

	ArticlesDetailsPanelClosure(ArticlesDetailsPanel panel, Object caller, BasicArticleReference basicArticleReference, Node childNode) {
		super(caller);
		this.panel = panel;
		this.articleReference = basicArticleReference;
		this.articleNode = childNode;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// Only the id of the held reference goes into the request, wrapped in a new reference.
		BasicArticleComplete basicArticleComplete = ServiceManagerRegistry.getService(SupplyServiceManager.class)
				.getBasicArticle(new BasicArticleReference(this.articleReference.getId())).getValue();
		// Old values are cleared first so the node ends up holding just the fetched article at
		// index 0.
		this.articleNode.removeExistingValues();
		this.articleNode.setValue(basicArticleComplete, 0);
		return this.articleNode;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				BasicArticleComplete articleComplete = node.getValue(BasicArticleComplete.class);
				panel.addArticle(articleComplete);
			}

			@Override
			public void errorOccurred(ClientException exception) {
				panel.errorOccurred(exception);
			}
		};
	}

}
