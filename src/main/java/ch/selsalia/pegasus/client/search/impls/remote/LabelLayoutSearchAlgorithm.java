/*
 * Links LabelLayoutComplete results to the shared search flow by returning a fresh
 * LabelLayoutSearchConfiguration whenever it is asked, keeping no fields.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.search.LabelLayoutSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class LabelLayoutSearchAlgorithm extends SearchAlgorithm<LabelLayoutComplete> {

	@Override
	public ASearchConfiguration<LabelLayoutComplete, ? extends Enum<?>> getSearchConfiguration() {
		return new LabelLayoutSearchConfiguration();
	}

}
