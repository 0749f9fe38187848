/*
 * Converts search field text into a supplier search configuration, searching by supplier number
 * when the text is an integer and by name otherwise, with a capped result count. The wrapped
 * SupplierSearchAlgorithm is looked up in SearchAlgorithmRegistry rather than created here.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SupplierSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SupplierSearchFieldRemoteSearchAlgorithm extends
		SearchFieldSearchAlgorithm<SupplierSearchAlgorithm, SupplierLight> {

	public SupplierSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(SupplierSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<SupplierLight, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String text = (String) objects[0];
		SupplierSearchConfiguration availableSearching = new SupplierSearchConfiguration();
		try {
			// Exactly one criterion is set: "42" gives number 42 and a null name, while "North
			// Mill" fails parsing and gives that name and a null number.
			int num = Integer.valueOf(text);
			availableSearching.setName(null);
			availableSearching.setNumber(num);
		} catch (NumberFormatException e) {
			availableSearching.setName(text);
			availableSearching.setNumber(null);
		}
		// The result cap is read from the wrapped algorithm's shown-result count.
		availableSearching.setNumResults(searchAlgorithm.getNumberOfShownResults());

		return availableSearching;
	}


}
