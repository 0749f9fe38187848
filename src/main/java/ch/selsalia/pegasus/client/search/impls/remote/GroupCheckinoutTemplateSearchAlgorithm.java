/*
 * Gives the group check-in/out template search a configuration for GroupCheckinoutTemplateLight
 * rows and inherits the searching from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.search.GroupCheckinoutTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class GroupCheckinoutTemplateSearchAlgorithm extends SearchAlgorithm<GroupCheckinoutTemplateLight> {

	@Override
	public ASearchConfiguration<GroupCheckinoutTemplateLight, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it without side effects. The raw cast
		// skips generic type checking.
		return (ASearchConfiguration) new GroupCheckinoutTemplateSearchConfiguration();
	}

}
