/*
 * Builds a SageImportSearchConfiguration from a search field's text for the
 * SageImportSearchAlgorithm from SearchAlgorithmRegistry, choosing a number search when the text
 * parses as an int and a name search otherwise.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SageImportSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.SageImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SageImportSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<SageImportSearchAlgorithm, SageImportLight> {

	public SageImportSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(SageImportSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<SageImportLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		String text = (String) args[0];
		SageImportSearchConfiguration c = new SageImportSearchConfiguration();
		try {
			// Neither field is cleared: "17" sets only number 17 and "A1" sets only name, leaving
			// the other at the configuration's default; null text also fails parsing and lands in
			// name.
			int number = Integer.valueOf(text);
			c.setNumber(number);
		} catch (NumberFormatException e) {
			c.setName(text);
		}
		c.setNumResults(this.searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}
