/*
 * Declares the remote, SOAP-published contract for saving label layouts. A client sends a full
 * LabelLayoutComplete to create or update and receives a LabelLayoutComplete back in an
 * OptionalWrapper, while any failure reaches the caller as a ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.label;

import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * The ServiceImplementation attribute is a plain string, so the compiler never checks it against
 * an existing class.
 */
@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/labellayoutservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "LabelLayoutServiceImpl")
public interface LabelLayoutService {
    @WebMethod
    public OptionalWrapper<LabelLayoutComplete> create(LabelLayoutComplete dto) throws ServiceException;

    @WebMethod
    public OptionalWrapper<LabelLayoutComplete> update(LabelLayoutComplete dto) throws ServiceException;
}
