/*
 * Links OPRP05MeasurementLight results to the shared search flow by creating a new
 * OPRP05MeasurementSearchConfiguration whenever one is requested, so callers never share filter
 * state.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.search.OPRP05MeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class OPRP05MeasurementSearchAlgorithm extends SearchAlgorithm<OPRP05MeasurementLight> {

	@Override
	public ASearchConfiguration<OPRP05MeasurementLight, ? extends Enum<?>> getSearchConfiguration() {
		return new OPRP05MeasurementSearchConfiguration();
	}

}
