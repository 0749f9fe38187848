/*
 * Declares the remote contract for incident logs and their single settings object, offered as an
 * EJB remote interface and an RPC-style SOAP service. Reads and writes return complete DTOs inside
 * OptionalWrapper, report operations return file DTOs, and every failure surfaces as
 * ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogReference;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/incidentlogservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "IncidentLogServiceImpl")
public interface IncidentLogService {

    /**
     * Only this method is declared public; interface members are implicitly public, so all methods
     * here have the same visibility.
     */
    @WebMethod
    public OptionalWrapper<IncidentLogComplete> getComplete( IncidentLogReference incidentLogReference ) throws ServiceException;

    @WebMethod
    OptionalWrapper<IncidentLogComplete> update( IncidentLogComplete update ) throws ServiceException;

    @WebMethod
    OptionalWrapper<IncidentLogComplete> create( IncidentLogComplete create ) throws ServiceException;

    /**
     * Takes no argument, so the settings are one object for the whole service rather than one per
     * log.
     */
    @WebMethod
    OptionalWrapper<IncidentLogSettingsComplete> getSettings() throws ServiceException;

    @WebMethod
    OptionalWrapper<IncidentLogSettingsComplete> updateSettings( IncidentLogSettingsComplete update ) throws ServiceException;

    /**
     * Takes no input and returns nothing, so any effect shows only through server-side state or
     * the exception.
     */
    @WebMethod
    void checkForReminders() throws ServiceException;

    @WebMethod
    OptionalWrapper<PegasusFileComplete> createDetailsReport( ListWrapper<IncidentLogReference> references ) throws ServiceException;

    /**
     * Combines a report file DTO with one incident log reference to produce a file.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createReportSheet( ReportFileComplete reportFile,
								IncidentLogReference reference ) throws ServiceException;

}
