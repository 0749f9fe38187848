/*
 * Specializes the search base class for complete productivity export records, pairing that result
 * type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityExportComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ProductivityExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductivityExportSearchAlgorithm extends SearchAlgorithm<ProductivityExportComplete> {

    @Override
    public ASearchConfiguration<ProductivityExportComplete, ? extends Enum<?>> getSearchConfiguration() {
        // A new configuration object is built on every call; none is kept between calls.
        return new ProductivityExportSearchConfiguration();
    }

}
