/*
 * Client-side contract for sales on board, joining SalesOnBoardService with IServiceManager and
 * restating each method with ClientServerCallException. Most calls are keyed by FlightReference.
 * Three void calls check out, export and import flight data. Return money and crew members each
 * have a get that returns a ListWrapper and an update that takes the full list for the flight.
 * Credit card transmissions have a create and an update, each returning the object in an
 * OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.flight;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnMoneyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CreditCardTransmissionComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.flight.SalesOnBoardService;

public interface SalesOnBoardServiceManager extends SalesOnBoardService, IServiceManager {

	/**
	 * The three flight data calls return nothing, so a caller sees failure only as
	 * ClientServerCallException.
	 */
	@Override
	void checkoutFlightData(FlightReference flightReference) throws ClientServerCallException;

	@Override
	void exportFlightData(FlightReference flightReference) throws ClientServerCallException;

	@Override
	void importFlightData(FlightReference flightReference) throws ClientServerCallException;

	/**
	 * Takes the new irregularity state and a comment, and returns the flight as FlightLight inside
	 * an OptionalWrapper.
	 */
	@Override
	OptionalWrapper<FlightLight> saveSobIrregularityState(FlightReference flight, boolean state, String comment)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<CreditCardTransmissionComplete> create(CreditCardTransmissionComplete creditCardTransmission)
			throws ClientServerCallException;

	@Override
	OptionalWrapper<CreditCardTransmissionComplete> update(CreditCardTransmissionComplete creditCardTransmission)
			throws ClientServerCallException;

	/**
	 * Takes the flight reference and the whole return money list. getReturnMoneys returns the same
	 * ListWrapper<ReturnMoneyComplete> type, so a read-modify-write needs no conversion.
	 */
	@Override
	void updateReturnMoney(FlightReference flightReference, ListWrapper<ReturnMoneyComplete> returnMoney)
			throws ClientServerCallException;

	/**
	 * Works like updateReturnMoney, pairing with getCrewMembers through the shared
	 * ListWrapper<CrewMemberLight> type.
	 */
	@Override
	void updateCrewMember(FlightReference flightReference, ListWrapper<CrewMemberLight> crewMember)
			throws ClientServerCallException;

	@Override
	ListWrapper<ReturnMoneyComplete> getReturnMoneys(FlightReference flightReference) throws ClientServerCallException;

	@Override
	ListWrapper<CrewMemberLight> getCrewMembers(FlightReference flightReference) throws ClientServerCallException;

}
