/*
 * Turns a sales person search field's text into a SalesPersonSearchConfiguration for the
 * SalesPersonSearchAlgorithm from SearchAlgorithmRegistry. Parsable integer text searches by
 * number, any other text by name, and the cap follows the algorithm's shown-result count.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SalesPersonSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.SalesPersonSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SalesPersonSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<SalesPersonSearchAlgorithm, SalesPersonComplete> {

	public SalesPersonSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(SalesPersonSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<SalesPersonComplete, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		SalesPersonSearchConfiguration c = new SalesPersonSearchConfiguration();
		try {
			// Exactly one of name and number is set: "305" gives number 305 with name null,
			// "Smith" gives that name with number null.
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
