/*
 * Supplies OPRP05ConfigComplete searches with a fresh OPRP05ConfigSearchConfiguration on every
 * call; the class holds no fields, so each search starts from a new configuration.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.search.OPRP05ConfigSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class OPRP05ConfigSearchAlgorithm extends SearchAlgorithm<OPRP05ConfigComplete> {

	@Override
	public ASearchConfiguration<OPRP05ConfigComplete, ? extends Enum<?>> getSearchConfiguration() {
		return new OPRP05ConfigSearchConfiguration();
	}

}
