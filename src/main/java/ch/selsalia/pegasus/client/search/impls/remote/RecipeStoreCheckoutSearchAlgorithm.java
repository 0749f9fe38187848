/*
 * Specializes the search base class for lightweight recipe stock checkout groups, pairing that
 * result type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockCheckoutGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RecipeStoreCheckoutSearchAlgorithm extends SearchAlgorithm<RecipeStockCheckoutGroupLight> {

    @Override
    public ASearchConfiguration<RecipeStockCheckoutGroupLight, ? extends Enum<?>> getSearchConfiguration() {
        // A fresh configuration is created on each call, so a caller that edits the returned
        // object leaves the next call's object untouched.
        return new RecipeStockCheckoutGroupSearchConfiguration();
    }

}
