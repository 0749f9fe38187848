/*
 * Binds the generic search to archive records by returning a new ArchiveSearchConfiguration from
 * each call.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArchiveSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ArchiveSearchAlgorithm		extends SearchAlgorithm<ArchiveLight> {

	@Override
	public ASearchConfiguration<ArchiveLight, ? extends Enum<?>> getSearchConfiguration() {
		// The raw cast lets the concrete configuration fit the declared generic return type.
		return (ASearchConfiguration) new ArchiveSearchConfiguration();
	}

}
