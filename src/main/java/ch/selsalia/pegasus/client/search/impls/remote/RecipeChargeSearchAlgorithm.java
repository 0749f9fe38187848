/*
 * Supplies a search configuration for recipe charge records, allocating a new configuration object
 * each time this method runs.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeLight;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RecipeChargeSearchAlgorithm extends SearchAlgorithm<RecipeChargeLight> {

	@Override
	public ASearchConfiguration<RecipeChargeLight, ? extends Enum<?>> getSearchConfiguration() {
		// The double cast is unchecked and merely fits the concrete configuration to the declared
		// generic return type.
		return (ASearchConfiguration<RecipeChargeLight, ? extends Enum<?>>) (ASearchConfiguration<?, ?>) new RecipeChargeSearchConfiguration();
	}

}
