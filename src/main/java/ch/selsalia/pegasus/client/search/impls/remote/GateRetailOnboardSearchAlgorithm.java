/*
 * Binds the generic search to gate retail onboard imports by returning a new
 * GateRetailOnboardDataImportSearchConfiguration from each call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.GateRetailOnboardDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class GateRetailOnboardSearchAlgorithm		extends SearchAlgorithm<GateRetailOnboardImportLight> {

	@Override
	public ASearchConfiguration<GateRetailOnboardImportLight, ? extends Enum<?>> getSearchConfiguration() {
		// The raw cast lets the concrete configuration fit the declared generic return type.
		return (ASearchConfiguration) new GateRetailOnboardDataImportSearchConfiguration();
	}

}
