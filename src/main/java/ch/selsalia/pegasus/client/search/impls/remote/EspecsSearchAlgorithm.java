/*
 * Gives the ESpecs data import search a configuration for ESpecsDataImportComplete rows; searching
 * is inherited from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.especs.ESpecsDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ESpecsDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class EspecsSearchAlgorithm extends SearchAlgorithm<ESpecsDataImportComplete> {

	@Override
	public ASearchConfiguration<ESpecsDataImportComplete, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getSearchConfiguration() {
		// The declared columns are DATA_IMPORT_COLUMN, but the raw cast means the compiler does
		// not check the new configuration against them. A fresh instance is built per call.
		return (ASearchConfiguration) new ESpecsDataImportSearchConfiguration();
	}

}
