/*
 * Gives the Edelweiss slow mover export search a configuration for
 * EdelweissSlowMoverExportComplete rows and relies on SearchAlgorithm for the rest.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissSlowMoverExportComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissSlowMoverExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class EdelweissSlowMoverExportSearchAlgorithm extends SearchAlgorithm<EdelweissSlowMoverExportComplete> {

	@Override
	public ASearchConfiguration<EdelweissSlowMoverExportComplete, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getSearchConfiguration() {
		// The export is declared with the data import column enum DATA_IMPORT_COLUMN. Because of
		// the raw cast, the compiler does not check this against the new configuration, which is
		// built per call.
		return (ASearchConfiguration) new EdelweissSlowMoverExportSearchConfiguration();
	}

}
