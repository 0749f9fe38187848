/*
 * Connects SageImportLight results to the search framework through their configuration type. The
 * base SearchAlgorithm does the searching, since search is not overridden.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.SageImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SageImportSearchAlgorithm extends SearchAlgorithm<SageImportLight> {

	@Override
	public ASearchConfiguration<SageImportLight, ? extends Enum<?>> getSearchConfiguration() {
		// A fresh object per call, so callers never see each other's filter values.
		return new SageImportSearchConfiguration();
	}

}
