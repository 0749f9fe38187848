/*
 * Specializes the search base class for lightweight recipe stock check-in groups, pairing that
 * result type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockCheckinGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RecipeStoreCheckinSearchAlgorithm extends SearchAlgorithm<RecipeStockCheckinGroupLight> {

    @Override
    public ASearchConfiguration<RecipeStockCheckinGroupLight, ? extends Enum<?>> getSearchConfiguration() {
        // Returns a newly constructed configuration on every call; the class holds no state, so
        // any two instances behave the same.
        return new RecipeStockCheckinGroupSearchConfiguration();
    }

}
