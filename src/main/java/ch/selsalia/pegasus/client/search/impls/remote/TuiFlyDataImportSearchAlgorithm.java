/*
 * Binds the generic search to TuiFly data imports by returning a new
 * TuiFlyDataImportSearchConfiguration from each call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.TuiFlyDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class TuiFlyDataImportSearchAlgorithm		extends SearchAlgorithm<TuiFlyDataImportLight> {

	@Override
	public ASearchConfiguration<TuiFlyDataImportLight, ? extends Enum<?>> getSearchConfiguration() {
		// The raw cast lets the concrete configuration fit the declared generic return type.
		return (ASearchConfiguration) new TuiFlyDataImportSearchConfiguration();
	}

}
