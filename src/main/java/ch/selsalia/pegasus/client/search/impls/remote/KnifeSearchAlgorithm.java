/*
 * Returns a new KnifeSearchConfiguration per call and narrows the return type to the KNIFE_COLUMN
 * enum, so callers typed on this class see the concrete columns.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class KnifeSearchAlgorithm extends SearchAlgorithm<KnifeComplete> {

	@Override
	public ASearchConfiguration<KnifeComplete, KnifeSearchConfiguration.KNIFE_COLUMN> getSearchConfiguration() {
		return new KnifeSearchConfiguration();
	}

}
