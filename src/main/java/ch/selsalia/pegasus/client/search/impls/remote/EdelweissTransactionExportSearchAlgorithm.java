/*
 * Gives the Edelweiss transaction export search a configuration for
 * EdelweissTransactionExportComplete rows and relies on SearchAlgorithm for the rest.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissTransactionExportComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissTransactionExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class EdelweissTransactionExportSearchAlgorithm extends SearchAlgorithm<EdelweissTransactionExportComplete> {

	@Override
	public ASearchConfiguration<EdelweissTransactionExportComplete, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getSearchConfiguration() {
		// The export is declared with the data import column enum DATA_IMPORT_COLUMN. Because of
		// the raw cast, the compiler does not check this against the new configuration, which is
		// built per call.
		return (ASearchConfiguration) new EdelweissTransactionExportSearchConfiguration();
	}

}
