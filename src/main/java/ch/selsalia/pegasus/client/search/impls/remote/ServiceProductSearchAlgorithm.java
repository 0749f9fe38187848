/*
 * Supplies the configuration that lets the inherited search find ServiceProductComplete records.
 * Only the factory method is overridden, so searching stays in the base class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.ServiceProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ServiceProductSearchAlgorithm extends SearchAlgorithm<ServiceProductComplete> {

	@Override
	public ASearchConfiguration<ServiceProductComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Created anew on each call, so filter state never carries over between searches.
		return new ServiceProductSearchConfiguration();
	}

}
