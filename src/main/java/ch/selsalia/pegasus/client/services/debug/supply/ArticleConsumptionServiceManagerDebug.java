/*
 * Provides the article consumption settings lookup, which takes no input and always throws a
 * ClientGetFromServerException constructed from e instead of returning the wrapped settings, so
 * any caller reading these settings through this class must handle the exception path.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleConsumptionServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class ArticleConsumptionServiceManagerDebug extends AServiceManagerDebug implements ArticleConsumptionServiceManager {

    @Override
    public OptionalWrapper<ArticleConsumptionSettingsComplete> getArticleConsumptionSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

}
