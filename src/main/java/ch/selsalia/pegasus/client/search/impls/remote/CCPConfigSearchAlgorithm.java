/*
 * Binds the generic search to CCP configuration records by returning a new
 * CCPConfigSearchConfiguration from each call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CCPConfigSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CCPConfigSearchAlgorithm		extends SearchAlgorithm<CCPConfigComplete> {

	@Override
	public ASearchConfiguration<CCPConfigComplete, ? extends Enum<?>> getSearchConfiguration() {
		// The raw cast lets the concrete configuration fit the declared generic return type.
		return (ASearchConfiguration) new CCPConfigSearchConfiguration();
	}

}
