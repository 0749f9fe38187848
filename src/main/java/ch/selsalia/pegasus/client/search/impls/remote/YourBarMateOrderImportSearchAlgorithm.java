/*
 * Plugs order import summaries into the inherited search flow of SearchAlgorithm by naming the
 * configuration that describes an order import search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.YourBarMateOrderImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class YourBarMateOrderImportSearchAlgorithm extends SearchAlgorithm<YourBarMateOrderImportLight> {

	@Override
	public ASearchConfiguration<YourBarMateOrderImportLight, YourBarMateOrderImportSearchConfiguration.YBM_ORDER_IMPORT_COLUMN> getSearchConfiguration() {
		return new YourBarMateOrderImportSearchConfiguration();
	}

}
