/*
 * Forwards sales on board work for a flight to the server. This covers checking out, exporting and
 * importing flight data, creating and updating credit card transmissions, reading and replacing
 * crew members and return money, and saving the irregularity state. Every method looks up
 * SalesOnBoardService through EjbContextFactory, passes its arguments through unchanged and
 * returns the server's result. On any exception, the error goes to ErrorSupport with its message,
 * two true flags and the current user, and is then rethrown wrapping the cause. The three flight
 * data actions rethrow ClientActionOnServerException. Every other method rethrows
 * ClientSaveOnServerException without a ClientExceptionType tag.
 */
package ch.selsalia.pegasus.client.services.impl.flight;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnMoneyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CreditCardTransmissionComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.flight.SalesOnBoardService;

public class SalesOnBoardServiceManagerImpl implements SalesOnBoardServiceManager {

	@Override
	public void checkoutFlightData(FlightReference value) throws ClientServerCallException {
		try {
			// Checkout, export and import each take only a flight reference and return nothing, so
			// a call has succeeded when it returns without an exception.
			EjbContextFactory.getInstance().getService(SalesOnBoardService.class).checkoutFlightData(value);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The cause is kept inside the client exception, so callers can inspect the server
			// failure after it has been reported.
			throw new ClientActionOnServerException(e);
		}
	}

	@Override
	public void exportFlightData(FlightReference flight) throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(SalesOnBoardService.class).exportFlightData(flight);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	@Override
	public void importFlightData(FlightReference flight) throws ClientServerCallException {

		try {
			// Import uses the same pattern as export; only the server method called differs.
			EjbContextFactory.getInstance().getService(SalesOnBoardService.class).importFlightData(flight);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}

	}

	@Override
	public OptionalWrapper<CreditCardTransmissionComplete> create(CreditCardTransmissionComplete transmission)
			throws ClientServerCallException {

		try {
			// The transmission inside the returned OptionalWrapper is the server's result, not the
			// object passed in.
			return EjbContextFactory.getInstance().getService(SalesOnBoardService.class).create(transmission);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

	@Override
	public OptionalWrapper<CreditCardTransmissionComplete> update(CreditCardTransmissionComplete transmission)
			throws ClientServerCallException {

		try {
			// Update mirrors create, and both rethrow failures as ClientSaveOnServerException.
			return EjbContextFactory.getInstance().getService(SalesOnBoardService.class).update(transmission);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

	@Override
	public void updateReturnMoney(FlightReference reference, ListWrapper<ReturnMoneyComplete> returnMoney)
			throws ClientServerCallException {

		try {
			// The return money entries go to the server in one ListWrapper together with the
			// flight they belong to.
			EjbContextFactory.getInstance().getService(SalesOnBoardService.class).updateReturnMoney(reference,
					returnMoney);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void updateCrewMember(FlightReference reference, ListWrapper<CrewMemberLight> crewMember)
			throws ClientServerCallException {

		try {
			// The crew members are sent the same way, as one ListWrapper for the given flight.
			EjbContextFactory.getInstance().getService(SalesOnBoardService.class).updateCrewMember(reference,
					crewMember);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

	@Override
	public ListWrapper<CrewMemberLight> getCrewMembers(FlightReference flight) throws ClientServerCallException {

		try {
			// The crew list comes back in the server's ListWrapper and is not unwrapped here.
			return EjbContextFactory.getInstance().getService(SalesOnBoardService.class).getCrewMembers(flight);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Failed reads of crew members and return money are also rethrown as
			// ClientSaveOnServerException, the same as the writes in this class.
			throw new ClientSaveOnServerException(e);
		}

	}

	@Override
	public ListWrapper<ReturnMoneyComplete> getReturnMoneys(FlightReference flight) throws ClientServerCallException {

		try {
			return EjbContextFactory.getInstance().getService(SalesOnBoardService.class).getReturnMoneys(flight);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<FlightLight> saveSobIrregularityState(FlightReference flight, boolean hasIrregularity,
			String comment) throws ClientServerCallException {
		try {
			// The flag and comment are forwarded as given, with no check on the comment. The
			// flight comes back as a FlightLight inside an OptionalWrapper.
			return EjbContextFactory.getInstance().getService(SalesOnBoardService.class)
					.saveSobIrregularityState(flight, hasIrregularity, comment);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
}
