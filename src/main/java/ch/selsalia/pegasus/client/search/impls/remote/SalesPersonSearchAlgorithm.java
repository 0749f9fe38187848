/*
 * Provides the SalesPersonSearchConfiguration so the inherited search returns SalesPersonComplete
 * records. No search behaviour is changed here.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.SalesPersonSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SalesPersonSearchAlgorithm extends SearchAlgorithm<SalesPersonComplete> {

	@Override
	public ASearchConfiguration<SalesPersonComplete, ? extends Enum<?>> getSearchConfiguration() {
		// A new configuration is created per call rather than reused, so filters start unset each
		// time.
		return new SalesPersonSearchConfiguration();
	}

}
