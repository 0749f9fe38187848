/*
 * Fetches one article's stock per store position for a checkout table row and narrows it to the
 * positions the row's panel allows. The result is cached in the panel's stockHash under the
 * article and returned wrapped in a ViewNode. loadData builds the map, and getInvoker supplies the
 * ArticleCheckoutDetailsPanelTableRowImplClosure1x1 callback that receives it. Both reach the
 * panel's flags, user, settings and cache through the tableRow given at construction.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

class ArticleCheckoutDetailsPanelTableRowImplClosure extends ThreadSafeExecutable {
    final BasicArticleComplete article;
    final ArticleCheckoutDetailsPanel.TableRowImpl tableRow;

    ArticleCheckoutDetailsPanelTableRowImplClosure(final ArticleCheckoutDetailsPanel.TableRowImpl tableRow,
            final BasicArticleComplete complete) {
        this.article = complete;
        // Only the row is checked for null, because loadData reads everything else through its
        // panel; the article is not checked.
        Objects.requireNonNull(tableRow);
        this.tableRow = tableRow;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Map<StorePositionLight, StoreQuantityComplete> map = ServiceManagerRegistry
                        .getService(StoreServiceManager.class).getStockPerStorePosition(
                        this.article).getMap();
        Map<StorePositionLight, StoreQuantityComplete> map2 = null;
        // With moveFromClosedStore set, every position is kept; otherwise only positions whose
        // store has the auto-checkout flag remain. E.g., positions in store A (auto checkout) and
        // store B (not) leave only A's entries.
        if (this.tableRow.panel.moveFromClosedStore) {
            map2 = map;
        } else {
            // only positions of auto checkout stores are offered
            map2 = new HashMap<>();
            for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
                if (e.getKey().getStore().getAutoCheckoutStore()) {
                    map2.put(e.getKey(), e.getValue());
                }
            }
        }
        // The second filter applies to both branches: it keeps what internal-consumption
        // transactions allow for the panel's current user and settings.
        map2 = StoreToolkit.filter(map2,
                        TransactionType.INTERNAL_CONSUMPTION, this.tableRow.panel.currentUser,
                        this.tableRow.panel.settings);
        // The cache entry is written before the node is returned, so the panel holds the filtered
        // map for this article by the time the task hands back its result.
        this.tableRow.panel.stockHash.put(this.article, map2);
        ViewNode n = new ViewNode("");
        n.setValue(map2, 0l);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ArticleCheckoutDetailsPanelTableRowImplClosure1x1(this);
    }


    @Override
    public long getID() {
        return 0;
    }

}
