/*
 * Turns the text typed into a meal plan search field into a MealPlanSearchConfiguration, reading
 * it as a plan number when it parses as an integer and as a name otherwise. The customer is taken
 * from an optional second argument in the same way as in the flight schedule search. The result
 * count comes from the wrapped algorithm, and deleted plans are always excluded.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SearchFieldMealPlanObjectBasedSearch extends
		SearchFieldSearchObjectBasedAlgorithm<MealPlanSearchObjectBasedAlgorithm> {

	public SearchFieldMealPlanObjectBasedSearch() {
		super(new MealPlanSearchObjectBasedAlgorithm());
	}

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchParameters(Object... xargs) {
		// First argument = Meal Plan Number or Name

		String text = (String) xargs[0];
		MealPlanSearchConfiguration config = new MealPlanSearchConfiguration();
		// Exactly one criterion is set: "42" gives number 42 with name null, while "Lunch" or "
		// 42" (leading space) throws NumberFormatException and is searched as a name with number
		// null.
		try {
			int number = Integer.valueOf(text);
			config.setNumber(number);
			config.setName(null);
		} catch (NumberFormatException e) {
			config.setNumber(null);
			config.setName(text);
		}

		// The customer is optional; a null or empty array, or a Node holding something other than
		// a CustomerLight, leaves it unset.
		if (xargs.length >= 2) {
			Object[] customerArgs = (Object[]) xargs[1];
			if (customerArgs != null && customerArgs.length >= 1) {
				if (customerArgs[0] instanceof CustomerLight) {
					CustomerLight customer = (CustomerLight) customerArgs[0];
					config.setCustomer(customer);
				} else if (customerArgs[0] instanceof Node) {
					Node node = (Node) customerArgs[0];
					if (node.getValue() instanceof CustomerLight) {
						config.setCustomer((CustomerLight) node.getValue());
					}
				}

			}
		}

		config.setNumResults(searchAlgorithm.getNumberOfShownResults());
		// Every query built here restricts results to plans not marked deleted.
		config.setIsDeleted(false);
		return config;
	}
}
