/*
 * Connects the search base class to lightweight recipe variants by supplying their dedicated
 * configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RecipeVariantSearchAlgorithm extends SearchAlgorithm<RecipeVariantLight> {

    @Override
    public ASearchConfiguration<RecipeVariantLight, ? extends Enum<?>> getSearchConfiguration() {
        // Each call builds a new configuration object; the class keeps no fields.
        return new RecipeVariantSearchConfiguration();
    }

}
