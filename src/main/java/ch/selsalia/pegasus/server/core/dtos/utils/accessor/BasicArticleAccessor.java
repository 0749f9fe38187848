/*
 * Loader that turns an article reference into a full article at a timestamp, and also exposes a
 * map from references to full articles.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.accessor;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

import java.util.Map;

public interface BasicArticleAccessor extends DataAccessor<BasicArticleComplete, BasicArticleReference> {

	Map<BasicArticleReference, BasicArticleComplete> getCacheMap();

}
