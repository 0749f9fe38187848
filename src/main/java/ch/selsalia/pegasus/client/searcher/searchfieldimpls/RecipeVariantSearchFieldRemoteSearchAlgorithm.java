/*
 * Builds a RecipeVariantSearchConfiguration from a search field's text and optional dates in
 * args[1], for the recipe variant algorithm from SearchAlgorithmRegistry. Integer text searches by
 * number, other text by name, and the result cap follows the algorithm's shown-result count.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RecipeVariantSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Date;
import java.sql.Timestamp;

public class RecipeVariantSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<RecipeVariantSearchAlgorithm, RecipeVariantLight> {

	public RecipeVariantSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(RecipeVariantSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<RecipeVariantLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		RecipeVariantSearchConfiguration c = new RecipeVariantSearchConfiguration();
		if (args.length >= 2 && (args[1] instanceof Object[]) && (((Object[]) args[1]).length >= 2)) {
			// With both dates present the search uses a variant period from start to end and
			// clears validity date and period; both must be java.sql.Date or the cast fails.
			if (((Object[]) args[1])[0] != null && ((Object[]) args[1])[1] != null) {
				Date sDate = (Date) ((Object[]) args[1])[0];
				Date eDate = (Date) ((Object[]) args[1])[1];
				c.setVariantPeriod(new PeriodComplete(sDate, eDate));
				c.setValidityDate(null);
				c.setPeriod(null);
			} else
				if (((Object[]) args[1])[0] != null) {
					Date sDate = (Date) ((Object[]) args[1])[0];
					// With only a start date, that date plus one millisecond becomes the validity
					// timestamp, e.g. 1000 ms becomes 1001 ms; a null start date leaves all date
					// filters untouched.
					c.setValidityDate(new Timestamp(sDate.getTime() + 1));
					c.setPeriod(null);
					c.setVariantPeriod(null);
				}
		}
		try {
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
