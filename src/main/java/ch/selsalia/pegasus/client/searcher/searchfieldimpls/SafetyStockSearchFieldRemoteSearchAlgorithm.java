/*
 * Converts a safety stock search field's text into a SafetyStockSearchConfiguration for the
 * SafetyStockSearchAlgorithm from SearchAlgorithmRegistry. The text always goes into the name
 * filter and further args are ignored.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SafetyStockSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.search.SafetyStockSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SafetyStockSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<SafetyStockSearchAlgorithm, SafetyStockLight> {

	public SafetyStockSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(SafetyStockSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<SafetyStockLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		SafetyStockSearchConfiguration c = new SafetyStockSearchConfiguration();
		c.setName(text);
		// The cap is read from the algorithm on every call, so a changed shown-result count
		// applies to the next search.
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}
