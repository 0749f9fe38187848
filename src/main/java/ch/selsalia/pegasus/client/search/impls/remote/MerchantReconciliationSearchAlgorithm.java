/*
 * Binds the generic search to merchant reconciliation records by returning a new
 * MerchantReconciliationSearchConfiguration from each call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.MerchantReconciliationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class MerchantReconciliationSearchAlgorithm		extends SearchAlgorithm<MerchantReconciliationLight> {

	@Override
	public ASearchConfiguration<MerchantReconciliationLight, ? extends Enum<?>> getSearchConfiguration() {
		// The raw cast lets the concrete configuration fit the declared generic return type.
		return (ASearchConfiguration) new MerchantReconciliationSearchConfiguration();
	}

}
