/*
 * Turns the text typed into a recipe search field, plus an optional service-item flag, into a
 * RecipeSearchConfiguration for the recipe algorithm taken from SearchAlgorithmRegistry. Text that
 * parses as an int searches by number, anything else by name.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RecipeSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RecipeSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<RecipeSearchAlgorithm, RecipeComplete> {

	public RecipeSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(RecipeSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<RecipeComplete, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		RecipeSearchConfiguration c = new RecipeSearchConfiguration();
		// The flag is read only when args[1] is an Object[] whose first slot is non-null; a
		// non-Boolean value there throws ClassCastException.
		if (args.length >= 2 && args[1] instanceof Object[] && ((Object[]) args[1]).length >= 1 && ((Object[]) args[1])[0] != null) {
			Boolean isServiceItem = (Boolean) ((Object[]) args[1])[0];
			c.setServiceItem(isServiceItem);
		}
		try {
			// Number and name exclude each other: "42" sets number 42 and clears name, while "42a"
			// fails to parse and becomes the name.
			int number = Integer.valueOf(text);
			c.setName(null);
			c.setNumber(number);
		} catch (NumberFormatException e) {
			c.setName(text);
			c.setNumber(null);
		}
		c.setNumResults(this.searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}
