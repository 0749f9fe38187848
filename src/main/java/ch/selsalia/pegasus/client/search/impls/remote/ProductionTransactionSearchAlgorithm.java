/*
 * Specializes the search base class for complete production transaction records, pairing that
 * result type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ProductionTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductionTransactionSearchAlgorithm extends SearchAlgorithm<ProductionTransactionComplete> {

    @Override
    public ASearchConfiguration<ProductionTransactionComplete, ? extends Enum<?>> getSearchConfiguration() {
        // Each call returns a newly built configuration; the class itself has no fields.
        return new ProductionTransactionSearchConfiguration();
    }

}
