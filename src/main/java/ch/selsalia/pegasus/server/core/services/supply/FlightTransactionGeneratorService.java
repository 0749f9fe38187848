/*
 * Exposes a settings read and two generation operations for flight transactions over remote EJB
 * and RPC-style SOAP.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/flighttransactiongeneratorservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "FlightTransactionGeneratorServiceImpl")
public interface FlightTransactionGeneratorService {

	@WebMethod
	public OptionalWrapper<FlightTransactionGeneratorSettingsComplete> getSettings() throws ServiceException;

	/**
	 * Neither generation operation takes input or returns data, so both act on server-side state
	 * and report failure only through ServiceException. This contract sets no order between them.
	 */
	@WebMethod
	public void createFlightTransactions() throws ServiceException;

	@WebMethod
	public void createStatisticForFlightTransactions() throws ServiceException;

}
