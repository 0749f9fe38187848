/*
 * Connects MigrosDataComplete results to the search flow by handing out a new
 * MigrosTransferSearchConfiguration per call, so no configuration is shared between searches.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.search.MigrosTransferSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class MigrosTransferSearchAlgorithm extends SearchAlgorithm<MigrosDataComplete> {

	@Override
	public ASearchConfiguration<MigrosDataComplete, ? extends Enum<?>> getSearchConfiguration() {
		return new MigrosTransferSearchConfiguration();
	}

}
