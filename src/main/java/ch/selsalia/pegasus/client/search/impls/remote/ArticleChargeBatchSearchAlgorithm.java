/*
 * Runs the inherited search for charge batches, then enriches each returned batch by loading its
 * full charge and that charge's complete basic article through the supply service. A map local to
 * one call caches the articles already loaded, so results that share an article trigger only one
 * article request. The enriched objects are the ones held by the returned node, so callers see the
 * filled-in data directly.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeBatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.util.HashMap;
import java.util.Map;

public class ArticleChargeBatchSearchAlgorithm extends SearchAlgorithm<ArticleChargeBatchComplete> {

    @Override
    public ASearchConfiguration<ArticleChargeBatchComplete, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new ArticleChargeBatchSearchConfiguration();
    }

    @Override
    public ViewNode<SearchResult<ArticleChargeBatchComplete>> search(
            ASearchConfiguration<ArticleChargeBatchComplete, ? extends Enum<?>> conf)
            throws SearchException, ClientServerCallException {
        // The base query runs first; the results inside this node are then modified in place
        // rather than copied.
        ViewNode<SearchResult<ArticleChargeBatchComplete>> search = super.search(conf);
        // Cache scoped to this single call, keyed by the light article taken from each charge; as
        // a HashMap it relies on BasicArticleLight equals and hashCode to recognise the same
        // article across different charges.
        Map<BasicArticleLight, BasicArticleComplete> index = new HashMap<BasicArticleLight, BasicArticleComplete>();
        for (ArticleChargeBatchComplete result : search.getValue().getResults()) {
            // Uses the id of an attached charge object when present and falls back to the plain
            // charge id field otherwise.
            Long chargeId = result.getCharge() != null ? result.getCharge().getId() : result.getChargeId();
            // One remote charge lookup per result; the cast goes through Object because the
            // declared value type cannot be cast to ArticleChargeComplete directly.
            ArticleChargeComplete charge = (ArticleChargeComplete) (Object) ServiceManagerRegistry.getService(SupplyServiceManager.class)
                    .getArticleCharge(new ArticleChargeReference(chargeId)).getValue();
            result.setCharge(charge);
            BasicArticleLight basicArticle = result.getCharge().getBasicArticle();
            // Example: three batches whose charges share one article cause one article request for
            // the first batch and reuse the cached object for the other two.
            if (index.containsKey(basicArticle)) {
                result.getCharge().setBasicArticle(index.get(basicArticle));
            } else {
                BasicArticleComplete artC = (BasicArticleComplete) (Object) ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getBasicArticle(new BasicArticleReference(basicArticle.getId())).getValue();
                index.put(basicArticle, artC);
                result.getCharge().setBasicArticle(artC);
            }
        }
        return search;
    }

}
