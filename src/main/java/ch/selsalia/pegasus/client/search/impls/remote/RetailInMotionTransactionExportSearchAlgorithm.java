/*
 * Ties the generic search framework to RetailInMotionTransactionDataExportLight results by
 * supplying the matching configuration. The search itself comes from the base SearchAlgorithm,
 * because only the configuration factory is overridden.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataExportLight;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionTransactionDataExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RetailInMotionTransactionExportSearchAlgorithm extends
		SearchAlgorithm<RetailInMotionTransactionDataExportLight> {

	@Override
	public ASearchConfiguration<RetailInMotionTransactionDataExportLight, ? extends Enum<?>> getSearchConfiguration() {
		// Each call builds a new instance, so no filter settings are shared between searches.
		return new RetailInMotionTransactionDataExportSearchConfiguration();
	}

}
