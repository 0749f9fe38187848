/*
 * Declares the remote sales-on-board contract, published as a remote EJB interface and as an
 * RPC-style SOAP web service, with SalesOnBoardServiceImpl named as its implementation. Unlike
 * FlightService, it carries no JAX-RS paths. Most operations are keyed by a FlightReference: data
 * export, import and checkout, return money and crew members read and written as lists, and an
 * irregularity state saved with a description. Credit card transmissions are created and updated
 * as complete DTOs. Every method declares ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.flight;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnMoneyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CreditCardTransmissionComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/app/salesonboardservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "SalesOnBoardServiceImpl")
public interface SalesOnBoardService {

	@WebMethod
	void exportFlightData(FlightReference flight) throws ServiceException;

	@WebMethod
	void importFlightData(FlightReference reference) throws ServiceException;

	/**
	 * As with the other remote calls, create and update hand back the resulting
	 * CreditCardTransmissionComplete, because changes to the argument do not reach a remote
	 * caller.
	 */
	@WebMethod
	OptionalWrapper<CreditCardTransmissionComplete> create(CreditCardTransmissionComplete created) throws ServiceException;

	@WebMethod
	OptionalWrapper<CreditCardTransmissionComplete> update(CreditCardTransmissionComplete updated) throws ServiceException;

	/**
	 * updateReturnMoney and updateCrewMember each take the flight and a ListWrapper of the element
	 * type that the matching getter returns, and they return nothing.
	 */
	@WebMethod
	void updateReturnMoney(FlightReference reference, ListWrapper<ReturnMoneyComplete> returnMoney) throws ServiceException;

	@WebMethod
	void updateCrewMember(FlightReference reference, ListWrapper<CrewMemberLight> crm) throws ServiceException;

	@WebMethod
	ListWrapper<ReturnMoneyComplete> getReturnMoneys(FlightReference flightReference) throws ServiceException;

	@WebMethod
	ListWrapper<CrewMemberLight> getCrewMembers(FlightReference flightReference) throws ServiceException;

	/**
	 * Returns a FlightLight in an OptionalWrapper rather than void. hasIrregularity and
	 * description are separate RPC parts.
	 */
	@WebMethod
	OptionalWrapper<FlightLight> saveSobIrregularityState(FlightReference reference, boolean hasIrregularity, String description)
			throws ServiceException;

	@WebMethod
	void checkoutFlightData(FlightReference reference) throws ServiceException;
}
