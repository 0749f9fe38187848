/*
 * Client-side contract for aircraft data that joins the server AircraftService with
 * IServiceManager. Inherited methods are restated with ClientServerCallException and return their
 * results in ListWrapper or OptionalWrapper. switchAircraft is the only member without @Override.
 * It takes a plain java.util.Map and reports failure as ClientActionOnServerException instead.
 */
package ch.selsalia.pegasus.client.services.interfaces.flight;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.flight.AircraftService;

import java.util.Map;

public interface AircraftServiceManager extends AircraftService, IServiceManager {

	@Override
	ListWrapper<String> getGalleys(AircraftReference aircraft) throws ClientServerCallException;

	/**
	 * StowingListMapping maps StowagePositionIdentifier keys to StowagePositionIdentifier values.
	 * As a Map it allows one value per key, while several keys may share a value.
	 */
	StowingListTemplateVariantLight switchAircraft(StowingListTemplateVariantReference oldStowingList, AircraftLight newAircraft,
			Map<StowagePositionIdentifier, StowagePositionIdentifier> StowingListMapping) throws ClientActionOnServerException;

	/**
	 * Returns the AircraftComplete form for the reference. getAircraftLight takes the same kind of
	 * reference and returns the AircraftLight form.
	 */
	@Override
	OptionalWrapper<AircraftComplete> getAircraft(AircraftReference reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<AircraftLight> createAircraft(AircraftLight aircraft) throws ClientServerCallException;

	/**
	 * Generic in D, so whichever AircraftLight subtype is passed in comes back as that same type
	 * inside the OptionalWrapper.
	 */
	@Override
	<D extends AircraftLight> OptionalWrapper<D> updateAircraft(D aircraft) throws ClientServerCallException;

	@Override
	OptionalWrapper<AircraftLight> getAircraftLight(AircraftReference reference) throws ClientServerCallException;

}
