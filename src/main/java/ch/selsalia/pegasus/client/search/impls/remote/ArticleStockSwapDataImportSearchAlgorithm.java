/*
 * Provides the configuration for searching stock swap data imports, leaving execution to the
 * inherited SearchAlgorithm code. Each call builds a new instance, cast through the raw type to
 * fit the generic return.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleStockSwapDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArticleStockSwapDataImportSearchAlgorithm extends SearchAlgorithm<ArticleStockSwapDataImportLight> {

    @Override
    public ASearchConfiguration<ArticleStockSwapDataImportLight, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new ArticleStockSwapDataImportSearchConfiguration();
    }

}
