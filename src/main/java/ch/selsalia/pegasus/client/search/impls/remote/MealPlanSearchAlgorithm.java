/*
 * Binds MealPlanLight results to the shared search flow, returning a newly built
 * MealPlanSearchConfiguration each time and keeping no state.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class MealPlanSearchAlgorithm extends SearchAlgorithm<MealPlanLight> {

	@Override
	public ASearchConfiguration<MealPlanLight, ? extends Enum<?>> getSearchConfiguration() {
		return new MealPlanSearchConfiguration();
	}

}
