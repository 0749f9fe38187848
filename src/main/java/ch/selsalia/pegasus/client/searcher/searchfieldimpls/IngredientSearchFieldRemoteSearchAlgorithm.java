/*
 * Builds a CommoditySearchConfiguration for the registry's IngredientSearchAlgorithm and filters
 * what comes back. getInternalSearchParameters sends the typed text as either a number or a name
 * and can attach a period taken from the context. search runs the base search with that
 * configuration, then drops recipe variants whose validity lies outside the searched period.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.IngredientSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CommodityLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.CommoditySearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Date;
import java.util.Iterator;

public class IngredientSearchFieldRemoteSearchAlgorithm
	extends SearchFieldSearchAlgorithm<IngredientSearchAlgorithm, CommodityLight> {

	public IngredientSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(IngredientSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<CommodityLight, ? extends Enum<?>> getInternalSearchParameters(
		final Object... args) {
		CommoditySearchConfiguration c = new CommoditySearchConfiguration();
		String t = (String) args[0];
		// Number and name exclude each other: "305" sends number 305 with no name, and "flour"
		// sends the name with number null.
		try {
			int i = Integer.valueOf(t);
			c.setNumber(i);
			c.setName(null);
		} catch (NumberFormatException e) {
			c.setNumber(null);
			c.setName(t);
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		// args[1] is type-checked here, so a missing or non-array second argument simply leaves
		// the period unset.
		if (args.length >= 2 && args[1] instanceof Object[]) {
			Object[] o = (Object[]) args[1];
			if (o.length >= 1 && o[0] instanceof Node<?>) {
				if (((Node<?>) o[0]).getValue() instanceof PeriodComplete) {
					Node<PeriodComplete> periodNode = (Node<PeriodComplete>) o[0];
					// A PeriodComplete value is copied through its constructor rather than shared;
					// a Date value becomes a one-day period with equal start and end.
					c.setPeriod(new PeriodComplete(periodNode.getValue()));
				} else if (((Node<?>) o[0]).getValue() instanceof Date) {
					Date d = (Date) ((Node<?>) o[0]).getValue();
					c.setPeriod(new PeriodComplete(new Date(d.getTime()), new Date(d.getTime())));
				}
			}
		}
		return c;
	}

	@Override
	public ViewNode<SearchResult<CommodityLight>> search(
		ASearchConfiguration<CommodityLight, ? extends Enum<?>> conf) throws SearchException,
		ClientServerCallException {
		// conf must be a CommoditySearchConfiguration, as built above, and every
		// RecipeVariantLight result needs a validity period with both dates set.
		ViewNode<SearchResult<CommodityLight>> ret = super.search(conf);
		// drop recipe variants whose validity period does not overlap the searched period
		Iterator<CommodityLight> it = ret.getValue().getResults().iterator();
		while (it.hasNext()) {
			CommodityLight c = it.next();
			if ((Object) c instanceof RecipeVariantLight) {
				RecipeVariantLight rv = (RecipeVariantLight) (Object) c;
				CommoditySearchConfiguration cc = (CommoditySearchConfiguration) (Object) conf;
				// Removed only when a period was searched, neither variant date falls within it,
				// and the variant does not span it; searching 10 to 20, a variant valid 1 to 5
				// goes, while one valid 1 to 30 or 12 to 15 stays.
				if (cc.getPeriod() != null && !cc.getPeriod().within(rv.getValidityPeriod().getStartDate())
					&& !cc.getPeriod().within(rv.getValidityPeriod().getEndDate()) && (rv.getValidityPeriod()
					.getStartDate().getTime() > cc.getPeriod().getStartDate().getTime()
					|| rv.getValidityPeriod().getEndDate().getTime() < cc.getPeriod().getEndDate().getTime())) {
					// Removal goes through the iterator of the result list held in ret, so the
					// returned node carries the filtered list.
					it.remove();
				}
			}
		}
		return ret;
	}
}
