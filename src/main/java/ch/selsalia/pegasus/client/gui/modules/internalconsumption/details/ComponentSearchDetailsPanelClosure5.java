/*
 * Loads one article's stock per store from the store service and wraps the returned map in a plain
 * Node. getInvoker pairs this task with a StockPerStoreListener that gets the same article and
 * turns the map into the panel's current-stock display. The listener reaches the panel through
 * this object's panel field.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;

import java.util.Objects;

class ComponentSearchDetailsPanelClosure5 extends ThreadSafeExecutable {
    final BasicArticleComplete article;
    final ComponentSearchDetailsPanel panel;

    ComponentSearchDetailsPanelClosure5(final ComponentSearchDetailsPanel panel, final BasicArticleComplete complete) {
        this.article = complete;
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        MapWrapper<StoreLight, StoreQuantityComplete> stock =
                        ServiceManagerRegistry.getService(StoreServiceManager.class)
                                        .getStockPerStore(new BasicArticleReference(this.article.getId()));
        Node<MapWrapper<StoreLight, StoreQuantityComplete>> ret =
                        new Node<MapWrapper<StoreLight, StoreQuantityComplete>>();
        ret.setValue(stock, 0l);
        return ret;
    }

    @Override
    public RemoteLoader getInvoker() {
        // The article goes to the listener as well, because it needs the article's packaging
        // quantities and float store unit to add up the per-store amounts.
        return new StockPerStoreListener(this, this.article);
    }

    @Override
    public long getID() {
        return 0;
    }
}
