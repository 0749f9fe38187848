/*
 * Specializes the search base class for lightweight recipe stock movement groups, pairing that
 * result type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockMovementGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RecipeStoreMovementSearchAlgorithm extends SearchAlgorithm<RecipeStockMovementGroupLight> {

    @Override
    public ASearchConfiguration<RecipeStockMovementGroupLight, ? extends Enum<?>> getSearchConfiguration() {
        // New configuration per call; the class stores nothing between calls, so instances can be
        // created freely.
        return new RecipeStockMovementGroupSearchConfiguration();
    }

}
