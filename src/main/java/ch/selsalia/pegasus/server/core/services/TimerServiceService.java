/*
 * Remote SOAP contract for controlling scheduled background jobs, each picked by a
 * ServiceTypesForTimerService value. Callers can start or stop one job, toggle it with an interval
 * given as a Long, a DateDurationComplete, a TimeDurationComplete, or settings plus a long, stop
 * all jobs at once, and read logged job entries. Every operation except
 * isNoTimerServicePropertySet declares ServiceException.
 */
package ch.selsalia.pegasus.server.core.services;

import ch.selsalia.pegasus.server.core.dtos.LogTimerServiceMessageComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(
        targetNamespace =
        "https://vendor.example/pegasus/timerserviceservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "TimerServiceServiceImpl")
public interface TimerServiceService {
    
    /**
     * interval is a boxed Long, so a client may send no value at all; whether that is accepted
     * depends on the implementation.
     */
    @WebMethod
    void startTimerService(
            ServiceTypesForTimerService serviceType,
            Long interval)
            throws ServiceException;
    
    @WebMethod
    void stopTimerService(
            ServiceTypesForTimerService serviceType)
            throws ServiceException;
    
    /**
     * One call covers both directions: the boolean picks start or stop, and interval travels
     * alongside it.
     */
    @WebMethod
    void manageTimerService(
            ServiceTypesForTimerService serviceType,
            boolean startTimerService,
            Long interval)
            throws ServiceException;
    
    @WebMethod
    void manageTimerServiceWithDateDuration(
            ServiceTypesForTimerService serviceType,
            boolean startTimerService,
            DateDurationComplete interval)
            throws ServiceException;
    
    /**
     * Returns a String rather than void, giving the caller a textual result; forceTimerServices is
     * the only input.
     */
    @WebMethod
    String stopAllTimerService(
            boolean forceTimerServices)
            throws ServiceException;
    
    /**
     * The only operation here that takes no argument and declares no ServiceException.
     */
    @WebMethod
    boolean isNoTimerServicePropertySet();
    
    @WebMethod
    void manageTimerServiceWithTimeDuration(
            ServiceTypesForTimerService serviceType,
            boolean startTimerService,
            TimeDurationComplete interval)
            throws ServiceException;
    
    @WebMethod
    ListWrapper<LogTimerServiceMessageComplete> getAllTimerServices(
            boolean getAllTimerServices)
            throws ServiceException;
    
    @WebMethod
    ListWrapper<LogTimerServiceMessageComplete> getAllTimerServicesByType(
            ServiceTypesForTimerService serviceType)
            throws ServiceException;
    
    /**
     * Unlike the other manage methods, interval is a primitive long here, so it can never be null
     * and is always sent with the settings.
     */
    @WebMethod
    void manageAllTimerServiceWithInterval(
            ServiceTypesForTimerService serviceType,
            boolean startTimerService,
            TimerServiceSettingsComplete settings,
            long interval)
            throws ServiceException;
    
    @WebMethod
    String deleteOldFiles()
            throws ServiceException;
    
    @WebMethod
    void activateTimerServiceCloseInactiveUser()
            throws ServiceException;
}
