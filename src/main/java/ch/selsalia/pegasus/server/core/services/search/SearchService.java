package ch.selsalia.pegasus.server.core.services.search;

import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * The search service is a service that gets requests from clients to search for particular Entities
 *
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/searchservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "SearchServiceImpl")
public interface SearchService {

	/**
	 * A request for searching the positions of a store fulfilling certain flags
	 * 
	 * @param configuration The searchConfiguration for the entities to find
	 * @return A search result
	 */
	@WebMethod
	SearchResult<StorePositionContentComplete> searchStoreContents(
			StoreContentSearchConfiguration configuration)
			throws ServiceException;

	/**
	 * A request for searching an entity fulfilling certain flags
	 * 
	 * @param configuration The searchConfiguration for the entities to find
	 * @return A search result
	 */
	@WebMethod
	<D extends IDTO, C extends ADtoSearchConfiguration<D, ?>> SearchResult<D> search(
			C configuration)
			throws ServiceException;

}
