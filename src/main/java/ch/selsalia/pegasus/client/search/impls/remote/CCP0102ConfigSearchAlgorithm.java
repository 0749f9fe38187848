/*
 * Supplies a new CCP0102 configuration search setup on each call for the inherited search logic;
 * the raw cast adapts it to the wildcard generic return type.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102ConfigSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CCP0102ConfigSearchAlgorithm extends SearchAlgorithm<CCP0102ConfigComplete> {

	@Override
	public ASearchConfiguration<CCP0102ConfigComplete, ? extends Enum<?>> getSearchConfiguration() {
		return (ASearchConfiguration) new CCP0102ConfigSearchConfiguration();
	}

}
