/*
 * Implements the aircraft service so that every call fails immediately, with no server contact.
 * All six methods throw a client exception wrapping the one ServiceException held in field e. Each
 * exception is tagged with a ClientExceptionType that matches the kind of call: LOAD for the three
 * reads, and CREATE, UPDATE and ACTION for creation, update and the aircraft switch. Arguments are
 * never read, so callers see the same failure for null and valid input.
 */
package ch.selsalia.pegasus.client.services.debug.flight;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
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
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceExceptionMessages;

import java.util.Map;

public class AircraftServiceManagerDebug extends AServiceManagerDebug implements AircraftServiceManager {

    @Override
    public ListWrapper<String> getGalleys(final AircraftReference aircraftReference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    }

    /**
     * Built once per instance from the string DEBUG, the constant
     * ServiceExceptionMessages.AUTH_0000 and an empty argument array, and every method in this
     * class wraps this same object, so every exception thrown here shares one cause. The field is
     * declared after getGalleys, but instance initialisers run during construction, so it is set
     * before any method can be called.
     */
    private ServiceException e = new ServiceException("DEBUG", ServiceExceptionMessages.AUTH_0000, new String[] { });

    /**
     * Declares only the narrower ClientActionOnServerException, and ignores the stowage position
     * mapping, so no template variant is ever produced.
     */
    @Override
    public StowingListTemplateVariantLight switchAircraft(final StowingListTemplateVariantReference value,
                                                          final AircraftLight newAircraft,
                                                          final Map<StowagePositionIdentifier, StowagePositionIdentifier> positionMapping) throws
                                                                                                                                   ClientActionOnServerException {
        throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);

    }

    @Override
    public OptionalWrapper<AircraftComplete> getAircraft(final AircraftReference aircraft) throws
                                                                                           ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    }

    @Override
    public OptionalWrapper<AircraftLight> createAircraft(final AircraftLight aircraft) throws ClientServerCallException {
        throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
    }

    /**
     * The generic D is never returned, so callers never get a typed OptionalWrapper back from this
     * class.
     */
    @Override
    public <D extends AircraftLight> OptionalWrapper<D> updateAircraft(final D aircraft) throws
                                                                                         ClientServerCallException {
        throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
    }

    @Override
    public OptionalWrapper<AircraftLight> getAircraftLight(final AircraftReference dto) throws
                                                                                        ClientServerCallException {
        throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
    }

}
