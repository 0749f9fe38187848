/*
 * Background job that makes sure the stock component's current article node holds a complete
 * article before the stock report runs. loadData checks the node for a complete article. If there
 * is none, it fetches one from the supply service by the light article's id and replaces the
 * node's values with it. Once loading reports success, the invoker triggers the component's stock
 * access with the current time, so the fetch always comes before that access.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.stock;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

import java.sql.Timestamp;

class PrintArticleStockComponentClosure extends ThreadSafeExecutable {

    /**
     * Shared with the component: the job both reads and rewrites its currentArticle node.
     */
    final PrintArticleStockComponent stockComponent;

    PrintArticleStockComponentClosure(final PrintArticleStockComponent stockComponent, Object caller) {
        super(caller);
        this.stockComponent = stockComponent;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The light value is used only for its id when a complete article must be fetched.
        BasicArticleLight artL = stockComponent.currentArticle.getValue(BasicArticleLight.class);
        // replace the light article by the complete one if it is not loaded yet
        if (stockComponent.currentArticle.getValue(BasicArticleComplete.class) == null) {
            BasicArticleComplete article = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                                                                 .getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
            // Existing values are cleared before the complete article is stored at index 0.
            stockComponent.currentArticle.removeExistingValues();
            stockComponent.currentArticle.setValue(article, 0);
        }
        // Nothing is returned; the result is written into the component's node instead.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
                // The date for the stock access is the moment loading finished, not when the job
                // was created.
                Timestamp today = new Timestamp(System.currentTimeMillis());
                stockComponent.runStockAccess(today);
            }

            @Override
            public void errorOccurred(ClientException exception) {
            }
        };
    }

    @Override
    public long getID() {
        return 0;
    }

}
