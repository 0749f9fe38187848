/*
 * Gives the inherited search a new article price contract configuration on every call. The raw
 * cast adapts the concrete configuration class to the wildcard return type.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ArticlePriceContractSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticlePriceContractSearchAlgorithm extends SearchAlgorithm<ArticlePriceContractLight> {

    @Override
    public ASearchConfiguration<ArticlePriceContractLight, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new ArticlePriceContractSearchConfiguration();
    }

}
