/*
 * Builds the master data search configuration for a search field. The typed text becomes the name
 * filter, and the result count comes from the remote master data search algorithm taken from the
 * registry. An optional Class passed as the first extra field narrows the search to that master
 * data type.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.MasterDataSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.search.MasterDataSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class MasterDataSearchFieldRemoteSearchAlgorithm
		extends SearchFieldSearchAlgorithm<MasterDataSearchAlgorithm, AMasterDataComplete> {

	public MasterDataSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(MasterDataSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<AMasterDataComplete, ? extends Enum<?>> getInternalSearchParameters(
			Object... objects) {

		// objects[0] must be the typed text; any other non-null type here throws
		// ClassCastException.
		String text = (String) objects[0];
		MasterDataSearchConfiguration config = new MasterDataSearchConfiguration();
		config.setName(text);
		config.setNumResults(searchAlgorithm.getNumberOfShownResults());
		if (objects.length >= 2 && objects[1] instanceof Object[] && ((Object[]) objects[1]).length >= 1
				&& ((Object[]) objects[1])[0] instanceof Class) {
			config.setMasterDataType((Class) ((Object[]) objects[1])[0]);
		}

		return config;
	}

}
