/*
 * Replaces the light article held in a panel node with the full article fetched from the supply
 * service. The same node object is changed and returned, so everything already holding that node
 * sees the complete article. ArticleDetailsLoadResultHandler then re-enables the panel's add
 * control.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

class ArticleDetailsLoadTask extends ThreadSafeExecutable {

    final Node node;

    ArticleDetailsLoadTask(ArticleDetailsPanel panel, Object caller, Node node) {
        super(caller);
        this.node = node;
        this.panel = panel;
    }

    final ArticleDetailsPanel panel;

    @Override
    public Node<?> loadData() throws Exception {
        // Precondition: the node's value must be a BasicArticleLight, otherwise this cast throws.
        BasicArticleLight l = (BasicArticleLight) node.getValue();
        BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .getBasicArticle(l).getValue();
        // Existing values are cleared before the complete article is set, so the node ends up
        // holding only the full article.
        node.removeExistingValues();
        node.setValue(artC, 0L);
        return node;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ArticleDetailsLoadResultHandler(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
