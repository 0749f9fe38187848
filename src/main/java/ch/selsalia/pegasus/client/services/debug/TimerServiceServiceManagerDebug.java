/*
 * Implements TimerServiceServiceManager without any server. Every method that starts, stops,
 * manages, lists or cleans up timer services throws ClientGetFromServerException wrapping the
 * inherited debug exception, so no timer state is ever read or changed.
 * isNoTimerServicePropertySet is the only method that returns normally, and it returns true.
 */
package ch.selsalia.pegasus.client.services.debug;

import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.LogTimerServiceMessageComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

public class TimerServiceServiceManagerDebug extends AServiceManagerDebug implements TimerServiceServiceManager {
	
	@Override
	public void startTimerService(ServiceTypesForTimerService types, Long receiveRate)
			throws ClientServerCallException {
		// The receive rate is ignored; starting fails for any type, including a null one.
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public void stopTimerService(ServiceTypesForTimerService types) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public void manageTimerService(ServiceTypesForTimerService types, boolean startStop, Long rate)
			throws ClientServerCallException {
		// Start and stop both fail alike, whatever startStop and rate hold.
		throw new ClientGetFromServerException(e);
		
	}
	
	@Override
	public void manageTimerServiceWithDateDuration(ServiceTypesForTimerService types, boolean startStop,
			DateDurationComplete durationDateComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
		
	}
	
	@Override
	public void manageTimerServiceWithTimeDuration(ServiceTypesForTimerService types, boolean startStop,
			TimeDurationComplete durationTimeComplete) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
		
	}
	
	@Override
	public String stopAllTimerService(boolean textString) throws ClientServerCallException {
		// No text is ever produced, whatever textString holds.
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public boolean isNoTimerServicePropertySet() {
		// True on every call; of all the methods here, this is the only one that returns without
		// throwing, so callers that check it before other timer calls do not go on to reach the
		// failing ones.
		return true;
	}
	
	@Override
	public ListWrapper<LogTimerServiceMessageComplete> getAllTimerServices(
			boolean activeTimerserver) throws ClientServerCallException {
		// Throws rather than returning an empty list, for active and inactive requests alike.
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public ListWrapper<LogTimerServiceMessageComplete> getAllTimerServicesByType(
			ServiceTypesForTimerService serviceTypes) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public void manageAllTimerServiceWithInterval(ServiceTypesForTimerService type, boolean startStop,
			TimerServiceSettingsComplete settings, long interval) throws ClientServerCallException {
		// The interval and settings are never read before the throw.
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public String deleteOldFiles() throws ClientServerCallException {
		// No files are deleted; the call fails before doing anything.
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void activateTimerServiceCloseInactiveUser() throws ClientServerCallException {
		// Fails like the other server calls here, so inactive users are not closed.
		throw new ClientGetFromServerException(e);
	}
}
