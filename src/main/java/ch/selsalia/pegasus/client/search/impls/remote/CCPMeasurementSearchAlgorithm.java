/*
 * Binds the generic search to CCP measurement records by returning a new
 * CCPMeasurementSearchConfiguration from each call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.search.CCPMeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CCPMeasurementSearchAlgorithm		extends SearchAlgorithm<CCPMeasurementLight> {

	@Override
	public ASearchConfiguration<CCPMeasurementLight, ? extends Enum<?>> getSearchConfiguration() {
		// The raw cast lets the concrete configuration fit the declared generic return type.
		return (ASearchConfiguration) new CCPMeasurementSearchConfiguration();
	}

}
