/*
 * Gives the country search a CountryComplete-typed configuration and leaves the querying to the
 * inherited SearchAlgorithm behaviour.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CountrySearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CountrySearchAlgorithm extends SearchAlgorithm<CountryComplete> {

	@Override
	public ASearchConfiguration<CountryComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new CountrySearchConfiguration();
	}

}
