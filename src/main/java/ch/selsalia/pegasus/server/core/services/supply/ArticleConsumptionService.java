/*
 * Exposes a single read of the article consumption settings, both as an EJB remote interface and
 * as an RPC-style SOAP endpoint.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/articleconsumptionservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ArticleConsumptionServiceImpl")
public interface ArticleConsumptionService {

	/**
	 * Takes no argument, so callers cannot choose which settings record to read, and the result
	 * comes wrapped in an OptionalWrapper rather than as a bare DTO.
	 */
	@WebMethod
	public OptionalWrapper<ArticleConsumptionSettingsComplete> getArticleConsumptionSettings() throws ServiceException;
}
