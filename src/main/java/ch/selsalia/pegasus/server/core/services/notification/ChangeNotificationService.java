/*
 * Declares the remote, SOAP-published contract for change notifications keyed by
 * ChangeNotificationReference. Only manual creation is offered here, taking and returning the
 * Complete form, while updates, state changes and most lookups use the Light form or a reference,
 * and deletion returns nothing. Single results arrive in OptionalWrapper, and every call may fail
 * with ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.notification;

import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * RPC-style SOAP binding publishes each method as an operation in this service's namespace, and
 * the ServiceImplementation string is not checked by the compiler.
 */
@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/changenotificationservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ChangeNotificationServiceImpl")
public interface ChangeNotificationService {

    @WebMethod
    public OptionalWrapper<ChangeNotificationComplete> createManualChangeNotification(ChangeNotificationComplete data)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<ChangeNotificationLight> updateChangeNotification(ChangeNotificationLight data)
            throws ServiceException;

    /**
     * deleteChangeNotification is void, so a caller learns of a failure only through
     * ServiceException.
     */
    @WebMethod
    public void deleteChangeNotification(
            ChangeNotificationReference data)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<ChangeNotificationLight> getChangeNotificationLight(
            ChangeNotificationReference data)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<ChangeNotificationComplete> getChangeNotificationComplete(
            ChangeNotificationReference data)
            throws ServiceException;

    /**
     * markChangeNotificationAsProcessedByManager and invertState take only a reference and return
     * a ChangeNotificationLight, so the caller sends no notification data.
     */
    @WebMethod
    public OptionalWrapper<ChangeNotificationLight> markChangeNotificationAsProcessedByManager(
            ChangeNotificationReference data)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<ChangeNotificationLight> invertState(ChangeNotificationReference data)
            throws ServiceException;

}
