/*
 * Connects the search base class to complete recipe records by supplying the recipe configuration
 * class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RecipeSearchAlgorithm extends SearchAlgorithm<RecipeComplete> {

    @Override
    public ASearchConfiguration<RecipeComplete, ? extends Enum<?>> getSearchConfiguration() {
        // New configuration per call; nothing is kept between calls.
        return new RecipeSearchConfiguration();
    }

}
