/*
 * Remote SOAP contract with a single read operation: given an article charge reference, it returns
 * the recorded field mutations for that charge's expiry as a ListWrapper of FieldMutationComplete.
 */
package ch.selsalia.pegasus.server.core.services.changelog;

import ch.selsalia.pegasus.server.core.dtos.log.FieldMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/changelogservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ChangeLogServiceImpl")
public interface ChangeLogService {
    /**
     * Takes only a reference, not the full charge, and declares ServiceException for failures.
     */
    @WebMethod
    ListWrapper<FieldMutationComplete> findExpiryChangesForCharge(
            ArticleChargeReference charge)
            throws ServiceException;
}
