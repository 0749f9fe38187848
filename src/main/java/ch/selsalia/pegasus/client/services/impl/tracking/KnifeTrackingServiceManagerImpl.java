/*
 * Handles knife records, knife tracking reports, and knife spot-check reviews and settings, all
 * backed by the remote KnifeTrackingService. Each method fetches that service from the
 * EjbContextFactory singleton on every call and passes DTOs and wrappers straight through in both
 * directions. Results come back in OptionalWrapper and are not unwrapped here, so checking for an
 * absent value is left to the caller. Any Exception is reported through ErrorSupport with both
 * flags true and with the current user. It is then rethrown as ClientSaveOnServerException for
 * reads and writes alike.
 */
package ch.selsalia.pegasus.client.services.impl.tracking;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.tracking.KnifeTrackingService;

public class KnifeTrackingServiceManagerImpl implements KnifeTrackingServiceManager {

	/**
	 * Takes a list of knife references and one period; the generated report file, if the server
	 * produces one, comes back as an OptionalWrapper of PegasusFileComplete.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createKnifeTrackingReport(ListWrapper<KnifeReference> knifes,
			PeriodComplete period) throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			return service.createKnifeTrackingReport(knifes, period);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The report request is wrapped the same way as the update calls, so callers cannot
			// tell a read failure from a write failure by exception type here.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes no argument, so the server alone decides which settings record is returned.
	 */
	@Override
	public OptionalWrapper<KnifeSpotCheckSettingsComplete> getSpotCheckSettings() throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			return service.getSpotCheckSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes no input and returns nothing, so nothing the server generates is visible to the caller
	 * through this call.
	 */
	@Override
	public void generateSpotCheck() throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			service.generateSpotCheck();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns the server's OptionalWrapper result rather than the settings object that was passed
	 * in, so callers should use the returned value after the update.
	 */
	@Override
	public OptionalWrapper<KnifeSpotCheckSettingsComplete> updateSpotCheckSettings(
			KnifeSpotCheckSettingsComplete settings) throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			return service.updateSpotCheckSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Turns a light review reference into the complete review DTO, which is the type
	 * updateSpotCheck expects back.
	 */
	@Override
	public OptionalWrapper<KnifeSpotCheckReviewComplete> getSpotCheck(KnifeSpotCheckReviewReference spotCheck)
			throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			return service.getSpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends the whole complete review DTO and hands back whatever the server returns in its
	 * wrapper.
	 */
	@Override
	public OptionalWrapper<KnifeSpotCheckReviewComplete> updateSpotCheck(KnifeSpotCheckReviewComplete spotCheck)
			throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			return service.updateSpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Resolves a KnifeReference into a complete knife DTO in an OptionalWrapper.
	 */
	@Override
	public OptionalWrapper<KnifeComplete> getKnife(KnifeReference knife) throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			return service.getKnife(knife);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * updateKnife accepts only a KnifeReference, not a KnifeComplete, so only what the reference
	 * carries reaches the server.
	 */
	@Override
	public OptionalWrapper<KnifeComplete> updateKnife(KnifeReference knife) throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			return service.updateKnife(knife);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Unlike updateKnife, creation takes the complete DTO.
	 */
	@Override
	public OptionalWrapper<KnifeComplete> createKnife(KnifeComplete knife) throws ClientServerCallException {
		try {
			KnifeTrackingService service = EjbContextFactory.getInstance().getService(KnifeTrackingService.class);
			return service.createKnife(knife);
		} catch (Exception e) {
			// The current user is looked up only when the call fails, and is passed to
			// ErrorSupport together with the thread, the exception and its message, which may be
			// null.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}
