/*
 * Supplies a fresh catering service type configuration on each call for the inherited search
 * logic; the raw cast fits it to the wildcard generic return type.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CateringServiceTypeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CateringServiceTypeSearchAlgorithm extends SearchAlgorithm<CateringServiceTypeComplete> {

	@Override
	public ASearchConfiguration<CateringServiceTypeComplete, ? extends Enum<?>> getSearchConfiguration() {
		return (ASearchConfiguration) new CateringServiceTypeSearchConfiguration();
	}

}
