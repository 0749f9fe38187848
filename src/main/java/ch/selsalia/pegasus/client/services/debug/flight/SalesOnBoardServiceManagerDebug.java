/*
 * Stands in for the sales on board service without a server: every method throws
 * ClientActionOnServerException wrapping e before reading any argument. No crew, money, credit
 * card or flight data is read or written as a result. No method keeps state or has a result path,
 * so the calls can come in any order and behave the same each time.
 */
package ch.selsalia.pegasus.client.services.debug.flight;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnMoneyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CreditCardTransmissionComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class SalesOnBoardServiceManagerDebug extends AServiceManagerDebug implements SalesOnBoardServiceManager {

	@Override
	public void checkoutFlightData(FlightReference value) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The irregularity flag and the comment are never stored, and no updated FlightLight comes
	 * back.
	 */
	@Override
	public OptionalWrapper<FlightLight> saveSobIrregularityState(FlightReference value, boolean irregularity, String comment) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void exportFlightData(FlightReference value) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void importFlightData(FlightReference value) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * create and update for credit card transmissions share the same failure, so neither returns a
	 * wrapper, not even an empty one.
	 */
	@Override
	public OptionalWrapper<CreditCardTransmissionComplete> create(CreditCardTransmissionComplete complete)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<CreditCardTransmissionComplete> update(CreditCardTransmissionComplete complete)
		throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void updateReturnMoney(FlightReference reference, ListWrapper<ReturnMoneyComplete> returnMonies) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void updateCrewMember(FlightReference reference, ListWrapper<CrewMemberLight> crewMembers) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * getCrewMembers and getReturnMoneys give no list, not even an empty ListWrapper, so callers
	 * never receive crew or return money entries.
	 */
	@Override
	public ListWrapper<CrewMemberLight> getCrewMembers(FlightReference flight) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public ListWrapper<ReturnMoneyComplete> getReturnMoneys(FlightReference reference) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}
}
