/*
 * Supplies KnifeTransactionComplete searches with a new KnifeTransactionSearchConfiguration on
 * each call; the return type names KNIFE_TRANSACTION_COLUMN, so callers typed on this class get
 * the specific column enum.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class KnifeTransactionSearchAlgorithm extends SearchAlgorithm<KnifeTransactionComplete> {

	@Override
	public ASearchConfiguration<KnifeTransactionComplete, KnifeTransactionSearchConfiguration.KNIFE_TRANSACTION_COLUMN> getSearchConfiguration() {
		return new KnifeTransactionSearchConfiguration();
	}

}
