/*
 * Supplies ItemSubstitutionLight searches with a newly created ItemSubstitutionSearchConfiguration
 * on each call, so no configuration state is shared between separate searches.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.search.ItemSubstitutionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ItemSubstitutionSearchAlgorithm extends SearchAlgorithm<ItemSubstitutionLight> {

	@Override
	public ASearchConfiguration<ItemSubstitutionLight, ? extends Enum<?>> getSearchConfiguration() {
		return new ItemSubstitutionSearchConfiguration();
	}

}
