/*
 * Client-side contract for starting, stopping and configuring server timer services, each call
 * naming its target by a ServiceTypesForTimerService value. It extends IServiceManager, so an
 * implementation is obtained through ServiceManagerRegistry.getService, and it overrides the
 * TimerServiceService methods with ClientServerCallException in their throws clauses. The schedule
 * can be given in several forms: a Long interval, a DateDurationComplete, a TimeDurationComplete,
 * or a TimerServiceSettingsComplete together with a long value.
 */
package ch.selsalia.pegasus.client.services.interfaces;

import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.services.TimerServiceService;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

/**
 * The interval of startTimerService and manageTimerService is a boxed Long, so null can be passed
 * through this interface, whereas manageAllTimerServiceWithInterval takes a primitive long named
 * timeInSeconds, and a null Long handed to it fails with a NullPointerException at the call site
 * during unboxing. The manage variants carry an activate flag beside the schedule, while
 * stopTimerService takes only the type and activateTimerServiceCloseInactiveUser takes no
 * arguments.
 */
public interface TimerServiceServiceManager extends TimerServiceService, IServiceManager {

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.TimerServiceService#startTimerService(ch.selsalia.pegasus.server.core.timerService
     * .ServiceTypesForTimerService, java.lang.Long)
     */
    @Override
    void startTimerService(final ServiceTypesForTimerService serviceType, final Long interval)
            throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.TimerServiceService#stopTimerService(ch.selsalia.pegasus.server.core.timerService
     * .ServiceTypesForTimerService)
     */
    @Override
    void stopTimerService(final ServiceTypesForTimerService serviceType) throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.TimerServiceService#manageTimerService(ch.selsalia.pegasus.server.core.timerService
     * .ServiceTypesForTimerService, boolean, java.lang.Long)
     */
    @Override
    void manageTimerService(final ServiceTypesForTimerService serviceType, final boolean activate, final Long interval)
            throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.TimerServiceService#manageTimerServiceWithDateDuration(ch.selsalia.pegasus.server
     * .core.timerService.ServiceTypesForTimerService, boolean,
     * ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete)
     */
    @Override
    void manageTimerServiceWithDateDuration(final ServiceTypesForTimerService serviceType, final boolean activate,
            final DateDurationComplete duration) throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.TimerServiceService#manageTimerServiceWithTimeDuration(ch.selsalia.pegasus.server
     * .core.timerService.ServiceTypesForTimerService, boolean,
     * ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete)
     */
    @Override
    void manageTimerServiceWithTimeDuration(final ServiceTypesForTimerService serviceType, final boolean activate,
            final TimeDurationComplete settings) throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.TimerServiceService#manageAllTimerServiceWithInterval(ch.selsalia.pegasus.server
     * .core.timerService.ServiceTypesForTimerService, boolean,
     * ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete, long)
     */
    @Override
    void manageAllTimerServiceWithInterval(final ServiceTypesForTimerService activeType, final boolean activate,
            final TimerServiceSettingsComplete useSettings, final long timeInSeconds) throws ClientServerCallException;

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.server.core.services.TimerServiceService#activateTimerServiceCloseInactiveUser()
     */
    @Override
    void activateTimerServiceCloseInactiveUser() throws ClientServerCallException;

}
