/*
 * Runs the user search here instead of relying on the inherited flow: it forces the system-user
 * flag off on the configuration, sends it to the SearchServiceManager from the registry, then
 * strips accounts named admin or robot and any flagged as system users from the returned list. The
 * filtered result is wrapped in a ViewNode named results.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PegasusUserSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.util.Iterator;

public class UserSearchAlgorithm extends SearchAlgorithm<UserLight> {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ViewNode<SearchResult<UserLight>> search(ASearchConfiguration<UserLight, ? extends Enum<?>> conf)
			throws SearchException, ClientServerCallException {
		// The cast through Object gets past the generic type; a configuration of any other class
		// fails here with ClassCastException.
		PegasusUserSearchConfiguration pegasusConf = (PegasusUserSearchConfiguration) (Object) conf;
		// Changes the caller's own configuration object, so the flag is still false after the call
		// returns.
		pegasusConf.setSystemUser(false);
		SearchResult<UserLight> result = ServiceManagerRegistry.getService(SearchServiceManager.class)
				.search((ADtoSearchConfiguration) pegasusConf);
		// Removal goes through the iterator so the list can shrink while it is walked; the list
		// from getResults must support remove.
		Iterator<UserLight> it = result.getResults().iterator();
		while (it.hasNext()) {
			UserLight user = it.next();
			// Matching is exact and case-sensitive, so a user named Admin is kept.
			if (user.getUserName().equals("admin") || user.getUserName().equals("robot")) {
				it.remove();
			} else if (Boolean.TRUE.equals(user.getSystemUser())) {
				it.remove();
			}
		}
		ViewNode<SearchResult<UserLight>> node = new ViewNode<SearchResult<UserLight>>("results");
		node.setValue(result, 0L);
		return node;
	}


	@Override
	public ASearchConfiguration<UserLight, ? extends Enum<?>> getSearchConfiguration() {
		return new PegasusUserSearchConfiguration();
	}

}
