/*
 * Provides the configuration for MaterialDispositionCalculationLight searches, creating a new
 * MatDispoCalculationSearchConfiguration on each call so filter changes stay local to one caller.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.search.MatDispoCalculationSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class MatDispoCalculationSearchAlgorithm extends SearchAlgorithm<MaterialDispositionCalculationLight> {

	@Override
	public ASearchConfiguration<MaterialDispositionCalculationLight, ? extends Enum<?>> getSearchConfiguration() {
		return new MatDispoCalculationSearchConfiguration();
	}

}
