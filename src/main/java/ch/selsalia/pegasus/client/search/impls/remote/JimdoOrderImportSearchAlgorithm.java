/*
 * Binds JimdoOrderImportLight results to the shared search flow, handing out a new
 * JimdoOrderImportSearchConfiguration each time getSearchConfiguration runs and holding no state.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.JimdoOrderImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class JimdoOrderImportSearchAlgorithm extends SearchAlgorithm<JimdoOrderImportLight> {

	@Override
	public ASearchConfiguration<JimdoOrderImportLight, ? extends Enum<?>> getSearchConfiguration() {
		return new JimdoOrderImportSearchConfiguration();
	}

}
