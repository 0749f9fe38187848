/*
 * Declares a remote EJB contract, also published as an RPC-style SOAP web service, whose single
 * operation returns a wrapped list of complete Pegasus files.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Changing the target namespace changes the published SOAP contract that existing clients bind to.
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/autoprintservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "AutoPrintServiceImpl")
public interface AutoPrintService {

    /**
     * Takes no parameters; failures reach the caller as ServiceException.
     */
    @WebMethod
    ListWrapper<PegasusFileComplete> printChargeLabels() throws ServiceException;
}
