/*
 * Handles aircraft work on the client: reading galleys, loading full or light aircraft records,
 * creating and updating aircraft, and switching the aircraft behind a stowing list template
 * variant. Each method looks up AircraftService or StowingListService through EjbContextFactory,
 * forwards the request and returns the result. Failures are reported in two ways. getGalleys and
 * switchAircraft pass only a fixed prefix plus the message to ErrorSupport. The other methods also
 * pass two true flags and the current user. All of them then rethrow a client exception tagged
 * with the kind of operation.
 */
package ch.selsalia.pegasus.client.services.impl.flight;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.flight.AircraftService;
import ch.selsalia.pegasus.server.core.services.flight.StowingListService;

import java.util.Map;

public class AircraftServiceManagerImpl implements AircraftServiceManager {

	@Override
	public ListWrapper<String> getGalleys(AircraftReference aircraftReference) throws ClientServerCallException {
		try {
			// The ListWrapper from the server is returned unchanged, so callers unwrap the galley
			// names themselves.
			return EjbContextFactory.getInstance().getService(AircraftService.class).getGalleys(aircraftReference);
		} catch (Exception e) {
			// This shorter fireException form passes no user and no flags, and its message prefix
			// is the same one switchAircraft uses.
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					"Unable to replace Aircraft " + e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

	@Override
	public StowingListTemplateVariantLight switchAircraft(StowingListTemplateVariantReference value,
			AircraftLight newAircraft, Map<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping)
			throws ClientActionOnServerException {
		try {
			// Only the ids of the variant and the new aircraft are sent, rebuilt into fresh
			// reference objects, so other fields on the passed DTOs are not sent. The position map
			// goes inside a MapWrapper. getValue unwraps the server's optional result, so the
			// caller gets the variant itself rather than a wrapper.
			return EjbContextFactory.getInstance().getService(StowingListService.class)
					.switchAircraftForTemplateVariant(new StowingListTemplateVariantReference(value.getId()),
							new AircraftReference(newAircraft.getId()), new MapWrapper<>(positionMapping))
					.getValue();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					"Unable to replace Aircraft " + e.getMessage());
			// This is the only exception type the catch block throws, which matches the narrower
			// ClientActionOnServerException this method declares.
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

	@Override
	public OptionalWrapper<AircraftComplete> getAircraft(AircraftReference aircraft) throws ClientServerCallException {
		try {
			// This returns the full AircraftComplete in an OptionalWrapper; getAircraftLight
			// fetches the smaller AircraftLight for the same kind of reference.
			return EjbContextFactory.getInstance().getService(AircraftService.class).getAircraft(aircraft);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
		}
	}

	@Override
	public OptionalWrapper<AircraftLight> createAircraft(AircraftLight aircraft) throws ClientServerCallException {
		try {
			// The method returns the server's result, not the argument it was given.
			return EjbContextFactory.getInstance().getService(AircraftService.class).createAircraft(aircraft);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	@Override
	public <D extends AircraftLight> OptionalWrapper<D> updateAircraft(D aircraft) throws ClientServerCallException {
		try {
			// The type parameter D lets a subclass of AircraftLight go in and come back with the
			// same static type.
			return EjbContextFactory.getInstance().getService(AircraftService.class).updateAircraft(aircraft);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// Failed updates are tagged UPDATE, failed creates CREATE, and failed reads LOAD.
			throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
		}
	}

	@Override
	public OptionalWrapper<AircraftLight> getAircraftLight(AircraftReference dto) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AircraftService.class).getAircraftLight(dto);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
		}
	}

}
