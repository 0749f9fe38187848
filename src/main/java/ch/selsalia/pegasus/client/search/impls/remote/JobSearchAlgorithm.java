/*
 * Connects JobComplete results to the search flow by building a new JobSearchConfiguration on
 * every call, so each caller receives its own configuration.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.search.JobSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class JobSearchAlgorithm extends SearchAlgorithm<JobComplete> {

	@Override
	public ASearchConfiguration<JobComplete, ? extends Enum<?>> getSearchConfiguration() {
		return new JobSearchConfiguration();
	}

}
