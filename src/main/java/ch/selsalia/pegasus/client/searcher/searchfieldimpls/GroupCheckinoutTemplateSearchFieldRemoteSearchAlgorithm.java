/*
 * Builds a GroupCheckinoutTemplateSearchConfiguration for the registry's
 * GroupCheckinoutTemplateSearchAlgorithm by matching the typed text against the template name,
 * with no numeric parsing and no context handling.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.GroupCheckinoutTemplateSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.search.GroupCheckinoutTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class GroupCheckinoutTemplateSearchFieldRemoteSearchAlgorithm
	extends
	SearchFieldSearchAlgorithm<GroupCheckinoutTemplateSearchAlgorithm, GroupCheckinoutTemplateLight> {

	public GroupCheckinoutTemplateSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(GroupCheckinoutTemplateSearchAlgorithm.class));
	}
	
	@Override
	public ASearchConfiguration<GroupCheckinoutTemplateLight, ? extends Enum<?>> getInternalSearchParameters(
		Object... args) {
		// Only args[0], which must be a String, is read and any further arguments are ignored; the
		// result cap comes from the algorithm fetched in the constructor.
		String t = (String) args[0];
		GroupCheckinoutTemplateSearchConfiguration c = new GroupCheckinoutTemplateSearchConfiguration();
		c.setName(t);
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

}
