/*
 * Specializes the search base class for complete recipe charge batch records, pairing that result
 * type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeChargeBatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RecipeChargeBatchSearchAlgorithm extends SearchAlgorithm<RecipeChargeBatchComplete> {

    @Override
    public ASearchConfiguration<RecipeChargeBatchComplete, ? extends Enum<?>> getSearchConfiguration() {
        // Each call returns a freshly built configuration; the class has no fields.
        return new RecipeChargeBatchSearchConfiguration();
    }

}
