/*
 * Gives the crew search a configuration for CrewMemberLight rows; everything else is inherited
 * from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.CrewSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CrewSearchAlgorithm extends SearchAlgorithm<CrewMemberLight> {

	@Override
	public ASearchConfiguration<CrewMemberLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it freely. The raw cast skips generic type
		// checking.
		return (ASearchConfiguration) new CrewSearchConfiguration();
	}

}
