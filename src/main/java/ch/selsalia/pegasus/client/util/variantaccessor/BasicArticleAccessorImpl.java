/*
 * Loads basic articles from the supply service and memoizes each result per reference in an
 * instance map, so repeated lookups for an equal reference reach the server once. The timestamp
 * argument is not used.
 */
package ch.selsalia.pegasus.client.util.variantaccessor;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.BasicArticleAccessor;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class BasicArticleAccessorImpl implements BasicArticleAccessor {

	private Map<BasicArticleReference, BasicArticleComplete> completes = new HashMap<BasicArticleReference, BasicArticleComplete>();

	@Override
	public BasicArticleComplete loadData(BasicArticleReference reference, Timestamp ts) throws ClientServerCallException {
		BasicArticleComplete ccv = this.completes.get(reference);
		if (ccv == null) {
			// The server is asked with a new reference built from the id alone, while the result
			// is stored under the caller's reference object.
			ccv = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(reference.getId())).getValue();
			this.completes.put(reference, ccv);
		}
		return ccv;
	}

	/**
	 * Returns the cache map itself rather than a copy, so callers can read, seed or clear its
	 * entries.
	 */
	public Map<BasicArticleReference, BasicArticleComplete> getCacheMap() {
		return this.completes;
	}

}
