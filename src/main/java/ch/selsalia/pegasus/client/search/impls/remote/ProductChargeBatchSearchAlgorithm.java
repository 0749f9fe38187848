/*
 * Supplies ProductChargeBatchComplete searches with a freshly created
 * ProductChargeBatchSearchConfiguration per call; nothing is cached, so filter edits on one
 * returned configuration never reach a later search.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ProductChargeBatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ProductChargeBatchSearchAlgorithm extends SearchAlgorithm<ProductChargeBatchComplete> {

	@Override
	public ASearchConfiguration<ProductChargeBatchComplete, ? extends Enum<?>> getSearchConfiguration() {
		return new ProductChargeBatchSearchConfiguration();
	}

}
