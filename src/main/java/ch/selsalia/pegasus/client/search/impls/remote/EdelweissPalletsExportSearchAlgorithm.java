/*
 * Binds the generic search to pallet export records by returning a new
 * EdelweissPalletsExportSearchConfiguration from each call, typed with the shared data import
 * column enum.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissPalletsExportComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissPalletsExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class EdelweissPalletsExportSearchAlgorithm	extends SearchAlgorithm<EdelweissPalletsExportComplete> {

	@Override
	public ASearchConfiguration<EdelweissPalletsExportComplete, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getSearchConfiguration() {
		// The raw cast lets the concrete configuration fit the declared generic return type.
		return (ASearchConfiguration) new EdelweissPalletsExportSearchConfiguration();
	}

}
