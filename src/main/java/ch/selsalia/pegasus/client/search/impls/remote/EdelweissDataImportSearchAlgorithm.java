/*
 * Gives the Edelweiss data import search a configuration for EdelweissDataImportLight rows and
 * inherits the searching from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class EdelweissDataImportSearchAlgorithm extends SearchAlgorithm<EdelweissDataImportLight> {

	@Override
	public ASearchConfiguration<EdelweissDataImportLight, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getSearchConfiguration() {
		// The declared columns are DATA_IMPORT_COLUMN, but the raw cast means the compiler does
		// not check the new configuration against them. A fresh instance is built per call.
		return (ASearchConfiguration) new EdelweissDataImportSearchConfiguration();
	}

}
