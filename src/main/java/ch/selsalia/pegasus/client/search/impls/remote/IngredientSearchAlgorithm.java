/*
 * Runs a commodity search through the SearchServiceManager from ServiceManagerRegistry, always
 * with the deleted flag set to false, and wraps the returned SearchResult in a new ViewNode named
 * "results".
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CommodityLight;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CommoditySearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class IngredientSearchAlgorithm extends SearchAlgorithm<CommodityLight> {

	/**
	 * conf must be a CommoditySearchConfiguration, or the cast throws ClassCastException before
	 * any service call; a null conf passes the cast and then fails on setIsDeleted.
	 */
	@Override
	public ViewNode<SearchResult<CommodityLight>> search(final ASearchConfiguration<CommodityLight, ? extends Enum<?>> conf)
			throws SearchException, ClientServerCallException {
		CommoditySearchConfiguration c = (CommoditySearchConfiguration) conf;
		// This writes into the caller's own configuration object, so isDeleted stays false on conf
		// after the method returns.
		c.setIsDeleted(false);
		SearchResult<CommodityLight> l = ServiceManagerRegistry.getService(SearchServiceManager.class).search((ADtoSearchConfiguration) c);
		ViewNode<SearchResult<CommodityLight>> returns = new ViewNode<SearchResult<CommodityLight>>("results");
		returns.setValue(l, 0L);
		return returns;
	}

	@Override
	public ASearchConfiguration<CommodityLight, ? extends Enum<?>> getSearchConfiguration() {
		return null;
	}

}
