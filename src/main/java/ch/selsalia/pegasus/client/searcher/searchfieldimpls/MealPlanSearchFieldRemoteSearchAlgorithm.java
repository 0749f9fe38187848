/*
 * Turns a search-field query into a meal plan search configuration for the remote meal plan search
 * algorithm taken from the registry. An optional extra fields array may carry the customer at
 * position 0, either directly or wrapped in a Node. The typed text is read as a plan number when
 * it parses as an int and as a name otherwise.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.MealPlanSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class MealPlanSearchFieldRemoteSearchAlgorithm
		extends SearchFieldSearchAlgorithm<MealPlanSearchAlgorithm, MealPlanLight> {

	public MealPlanSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(MealPlanSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<MealPlanLight, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String t = (String) objects[0];
		MealPlanSearchConfiguration c = new MealPlanSearchConfiguration();
		
		if (objects.length >= 2 && objects[1] instanceof Object[]) {
			if (((Object[]) objects[1]).length >= 1) {
				if(((Object[]) objects[1])[0] instanceof CustomerLight) {
					CustomerLight cust = (CustomerLight) ((Object[]) objects[1])[0];
					c.setCustomer(cust);
				} else if (((Object[]) objects[1])[0] instanceof Node) {
					Node cust = (Node) ((Object[]) objects[1])[0];
					// A Node with a null value leaves the customer unset; a non-null value is cast
					// to CustomerLight.
					if(cust.getValue() != null) {
						c.setCustomer((CustomerLight) cust.getValue());
					}
				}
			}
		}	
		
		// Number and name exclude each other: "17" gives number 17 and no name, while "17a" or a
		// null text throws NumberFormatException and becomes a name search.
		try {
			int i = Integer.valueOf(t);
			c.setNumber(i);
			c.setName(null);
		} catch (NumberFormatException e) {
			c.setNumber(null);
			c.setName(t);
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}
}
