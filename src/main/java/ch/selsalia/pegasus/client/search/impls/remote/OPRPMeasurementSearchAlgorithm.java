/*
 * Binds the generic search to OPRP measurement records by returning a new
 * OPRPMeasurementSearchConfiguration from each call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.OPRPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.search.OPRPMeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class OPRPMeasurementSearchAlgorithm		extends SearchAlgorithm<OPRPMeasurementLight> {

	@Override
	public ASearchConfiguration<OPRPMeasurementLight, ? extends Enum<?>> getSearchConfiguration() {
		// The raw cast lets the concrete configuration fit the declared generic return type.
		return (ASearchConfiguration) new OPRPMeasurementSearchConfiguration();
	}

}
