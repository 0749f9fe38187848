/*
 * Builds a fresh article swap data import configuration on each call for the inherited search
 * logic. The raw ASearchConfiguration cast matches the concrete class to the wildcard return type.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleSwapDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticleSwapDataImportSearchAlgorithm extends SearchAlgorithm<ArticleSwapDataImportLight> {

    @Override
    public ASearchConfiguration<ArticleSwapDataImportLight, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new ArticleSwapDataImportSearchConfiguration();
    }

}
