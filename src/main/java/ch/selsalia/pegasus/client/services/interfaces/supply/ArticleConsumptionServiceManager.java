/*
 * Joins ArticleConsumptionService with IServiceManager for the client. Its one redeclared call
 * fetches the article consumption settings, takes no arguments, returns them inside
 * OptionalWrapper and may throw ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.ArticleConsumptionService;

public interface ArticleConsumptionServiceManager extends ArticleConsumptionService, IServiceManager{

    @Override
    OptionalWrapper<ArticleConsumptionSettingsComplete> getArticleConsumptionSettings() throws ClientServerCallException;
    
}
