/*
 * Exposes a send and a read, both driven by an ESpecsConfig, and a read of the ESpecs settings,
 * over remote EJB and RPC-style SOAP.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * With RPC style, each method parameter travels as its own part of the SOAP message.
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/especsservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ESpecsServiceImpl")
public interface ESpecsService {

	/**
	 * Both send and read return a MapWrapper keyed by String with one PegasusFileComplete per key,
	 * so a single call can yield several files.
	 */
	@WebMethod
	MapWrapper<String, PegasusFileComplete> sendESpecsData(ESpecsConfig especs)
			throws ServiceException;

	@WebMethod
	MapWrapper<String, PegasusFileComplete> readESpecsData(ESpecsConfig especs)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<ESpecsSettingsComplete> getEspecsSettings() throws ServiceException;
}
