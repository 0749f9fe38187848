/*
 * Declares the remote contract for profit-and-loss records. It covers reading one by reference,
 * creating and updating one from the full DTO, and producing a report file for a referenced
 * record. Every result comes back in an OptionalWrapper, so callers must unwrap it, and failures
 * arrive as the checked ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.profitandloss;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Published both as a remote EJB business interface and as an RPC-style SOAP web service under its
 * own namespace. The implementation attribute names the class meant to provide it.
 */
@Remote
@ServiceImplementation(implementation = "ProfitAndLossServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/profitandlossservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface ProfitAndLossService {
    @WebMethod
    public OptionalWrapper<ProfitAndLossComplete> getProfitAndLoss(ProfitAndLossReference reference) throws ServiceException;

    @WebMethod
    public OptionalWrapper<ProfitAndLossComplete> createProfitAndLoss(ProfitAndLossComplete result) throws ServiceException;

    @WebMethod
    public OptionalWrapper<ProfitAndLossComplete> updateProfitAndLoss(ProfitAndLossComplete result) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createProfitAndLossReport(ProfitAndLossReference reference) throws ServiceException;

}
