/*
 * Gives the inherited search a fresh CCP0102 measurement configuration on every call. The raw
 * ASearchConfiguration cast reconciles the concrete class with the generic return signature.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102MeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CCP0102MeasurementSearchAlgorithm extends SearchAlgorithm<CCP0102MeasurementLight> {

	@Override
	public ASearchConfiguration<CCP0102MeasurementLight, ? extends Enum<?>> getSearchConfiguration() {
		return (ASearchConfiguration) new CCP0102MeasurementSearchConfiguration();
	}

}
