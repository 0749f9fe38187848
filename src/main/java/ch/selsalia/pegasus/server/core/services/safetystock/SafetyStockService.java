/*
 * Declares remote operations on safety stock records, exposed as an EJB remote view and an
 * RPC-style SOAP service implemented by the named class. Records are passed as complete, light or
 * reference DTOs depending on the call. The operations create, update, read and calculate records,
 * import a usage file into an existing record, and export details as a file.
 */
package ch.selsalia.pegasus.server.core.services.safetystock;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@WebService(targetNamespace = "https://vendor.example/pegasus/safetystockservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
@ServiceImplementation(implementation = "SafetyStockServiceImpl")
public interface SafetyStockService {

    @WebMethod
    public OptionalWrapper<SafetyStockComplete> createSafetyStock(SafetyStockComplete ss) throws ServiceException;

    @WebMethod
    public OptionalWrapper<SafetyStockComplete> updateSafetyStock(SafetyStockComplete ss) throws ServiceException;

    @WebMethod
    public OptionalWrapper<SafetyStockComplete> getSafetyStock(SafetyStockReference ss) throws ServiceException;

    /**
     * It takes the light DTO and returns a complete one, so the caller gets the calculated record
     * back rather than only an acknowledgement.
     */
    @WebMethod
    public OptionalWrapper<SafetyStockComplete> calculate(SafetyStockLight ss) throws ServiceException;

    /**
     * It pairs an existing record's reference with an uploaded file and answers with the resulting
     * complete record.
     */
    @WebMethod
    public OptionalWrapper<SafetyStockComplete> importUserDailyUsage(SafetyStockReference reference,
                                                                     PegasusFileComplete file)
            throws ServiceException;

    /**
     * It accepts several references at once and returns at most one export file for all of them.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createDetailsExport(
            ListWrapper<SafetyStockReference> references)
            throws ServiceException;

}
