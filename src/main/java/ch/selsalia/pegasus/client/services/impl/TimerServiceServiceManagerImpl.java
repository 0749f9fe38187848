/*
 * Passes calls through to the server's TimerServiceService for starting, stopping and listing
 * timer services of a ServiceTypesForTimerService type, plus a few housekeeping calls. Every
 * method looks the service up again from the EjbContextFactory singleton, so the class keeps no
 * state and imposes no call order. Failures are always reported through ErrorSupport with the
 * current user, but what happens next differs. The start and stop methods rethrow the failure as
 * ClientGetFromServerException. The query and housekeeping methods instead fall back to a default
 * value or return normally.
 */
package ch.selsalia.pegasus.client.services.impl;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.LogTimerServiceMessageComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.TimerServiceService;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

public class TimerServiceServiceManagerImpl implements TimerServiceServiceManager {

    @Override
    public void manageAllTimerServiceWithInterval(ServiceTypesForTimerService stfts, boolean startStop,
            TimerServiceSettingsComplete ts, long intervall) throws ClientServerCallException {
        // All four arguments, including the primitive interval, go to the server unchanged, and no
        // validation is done on the client.
        try {
            EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .manageAllTimerServiceWithInterval(stfts, startStop, ts, intervall);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public void manageTimerServiceWithDateDuration(ServiceTypesForTimerService stfts, boolean startStop,
            DateDurationComplete dd) throws ClientServerCallException {
        // This is the same kind of start/stop call as the interval variant, but it is driven by a
        // DateDurationComplete. A null dd is not checked here and reaches the server as is.
        try {
            EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .manageTimerServiceWithDateDuration(stfts, startStop, dd);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }

    }

    @Override
    public void manageTimerServiceWithTimeDuration(ServiceTypesForTimerService stfts, boolean startStop,
            TimeDurationComplete td) throws ClientServerCallException {
        // This is the TimeDurationComplete counterpart of the date-duration variant, with
        // identical error handling.
        try {
            EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .manageTimerServiceWithTimeDuration(stfts, startStop, td);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }

    }

    @Override
    public void manageTimerService(ServiceTypesForTimerService stfts, boolean startStop, Long rate)
            throws ClientServerCallException {
        // rate is a boxed Long, so a null can reach the server, unlike the primitive interval in
        // manageAllTimerServiceWithInterval.
        try {
            EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .manageTimerService(stfts, startStop, rate);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public void startTimerService(ServiceTypesForTimerService stfts, Long rate)
            throws ClientServerCallException {
        // This starts one timer type at the given rate, while stopTimerService below needs only
        // the type.
        try {
            EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .startTimerService(stfts, rate);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public void stopTimerService(ServiceTypesForTimerService stfts) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .stopTimerService(stfts);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public String stopAllTimerService(boolean textString) throws ClientServerCallException {
        try {
            // The returned text is built by the server, and textString is forwarded without being
            // interpreted here.
            return EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .stopAllTimerService(textString);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    @Override
    public boolean isNoTimerServicePropertySet() {
        try {
            return EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .isNoTimerServicePropertySet();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
            // On failure this returns true, so a caller sees an unreachable server the same way as
            // a server that reports no timer-service property set.
            return true;
        }
    }

    @Override
    public ListWrapper<LogTimerServiceMessageComplete> getAllTimerServices(boolean activeTimerserver) {
        try {
            return EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .getAllTimerServices(activeTimerserver);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
        }
        // This line is reached only after a reported failure, because success always returns from
        // inside the try, so callers must handle null.
        return null;
    }

    @Override
    public ListWrapper<LogTimerServiceMessageComplete> getAllTimerServicesByType(ServiceTypesForTimerService timerInfo) {
        try {
            return EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .getAllTimerServicesByType(timerInfo);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
        }
        // As in getAllTimerServices, a null result here can mean the remote call failed rather
        // than that no timers exist.
        return null;
    }

    @Override
    public String deleteOldFiles() {
        try {
            return EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .deleteOldFiles();
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
        }
        // A null result means the lookup or the server call threw, and the failure has already
        // been reported.
        return null;
    }

    @Override
    public void activateTimerServiceCloseInactiveUser() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(TimerServiceService.class)
                    .activateTimerServiceCloseInactiveUser();
        } catch (Exception e) {
            // Although a ClientServerCallException is declared, a failure here is only reported
            // and the method then returns normally. A caller therefore sees no exception either
            // way.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser());
        }
    }

}
