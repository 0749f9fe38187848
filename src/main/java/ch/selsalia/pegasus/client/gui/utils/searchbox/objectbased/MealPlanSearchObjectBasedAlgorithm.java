/*
 * Runs the meal plan search of the object-based search box. The configuration must be a
 * MealPlanSearchConfiguration, or the cast throws. The query goes to the SearchServiceManager from
 * ServiceManagerRegistry, and currentValues is ignored.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.util.List;

public class MealPlanSearchObjectBasedAlgorithm extends SearchAlgorithmObjectBased<MealPlanLight> {
	
	@Override
	public SearchResult<MealPlanLight> search(List<MealPlanLight> currentValues,
			ASearchConfiguration<? extends ADTO, ? extends Enum<?>> conf) throws ClientServerCallException {
		MealPlanSearchConfiguration c = (MealPlanSearchConfiguration) conf;
		// Any ClientServerCallException from the service is passed on to the caller.
		return ServiceManagerRegistry.getService(SearchServiceManager.class)
				.search((ADtoSearchConfiguration) c);
	}
}
