/*
 * Hands the search framework a purchase order configuration, with a separate new instance for
 * every request from a caller.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class PurchaseOrderDailyOpsSearchAlgorithm extends SearchAlgorithm<PurchaseOrderLight> {

	@Override
	public ASearchConfiguration<PurchaseOrderLight, ? extends Enum<?>> getSearchConfiguration() {
		// Going through the wildcard type makes this an unchecked cast that only reconciles the
		// configuration with the generic return type.
		return (ASearchConfiguration<PurchaseOrderLight, ? extends Enum<?>>) (ASearchConfiguration<?, ?>) new PurchaseOrderSearchConfiguration();
	}

}
