/*
 * Declares a remote SOAP contract for GuddThreeWayMatch records: fetching and deleting by
 * reference, updating by sending the full object, and resolveImport for a batch of references. The
 * three single-record operations all answer with an OptionalWrapper of GuddThreeWayMatchComplete,
 * while resolveImport returns nothing.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/guddthreewaymatchservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "GuddThreeWayMatchServiceImpl")
public interface GuddThreeWayMatchService {

	@WebMethod
	public OptionalWrapper<GuddThreeWayMatchComplete> get (GuddThreeWayMatchReference reference)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<GuddThreeWayMatchComplete> delete (GuddThreeWayMatchReference reference)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<GuddThreeWayMatchComplete> update (GuddThreeWayMatchComplete threeWayMatch)
			throws ServiceException;

	@WebMethod
	public void resolveImport (ListWrapper<GuddThreeWayMatchReference> references) throws ServiceException;

}
