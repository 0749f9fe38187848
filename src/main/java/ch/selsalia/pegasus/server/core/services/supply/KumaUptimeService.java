/*
 * Declares a remote SOAP contract with one push action that takes no arguments and returns
 * nothing, plus reading and replacing a KumaUptimeSettingsComplete object, with both settings
 * calls answering inside an OptionalWrapper.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.KumaUptimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/kumauptimeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "KumaUptimeServiceImpl")
public interface KumaUptimeService {

	@WebMethod
	public void pushUptime () throws ServiceException;

	@WebMethod
	public OptionalWrapper<KumaUptimeSettingsComplete> getSettings () throws ServiceException;

	@WebMethod
	public OptionalWrapper<KumaUptimeSettingsComplete> updateSettings (final KumaUptimeSettingsComplete settings)
			throws ServiceException;

}
