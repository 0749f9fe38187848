/*
 * Defines the remote SOAP and EJB contract for merchant reconciliations. A lightweight
 * MerchantReconciliationReference is exchanged for the full MerchantReconciliationComplete, while
 * create and update both send and return the complete form.
 */
package ch.selsalia.pegasus.server.core.services.six;

import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationReference;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * With RPC style, each method name becomes a SOAP operation name in the published WSDL under the
 * target namespace below. Renaming a method or changing the namespace therefore changes what
 * existing clients must call.
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/merchantreconciliationservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "MerchantReconciliationServiceImpl")
public interface MerchantReconciliationService {

    @WebMethod
    public MerchantReconciliationComplete getMerchantReconciliation(MerchantReconciliationReference merchantReconciliation)
            throws ServiceException;

    @WebMethod
    public MerchantReconciliationComplete createMerchantReconciliation(MerchantReconciliationComplete merchantReconciliation)
    throws ServiceException;

    @WebMethod
    public MerchantReconciliationComplete updateMerchantReconciliation(MerchantReconciliationComplete merchantReconciliation)
            throws ServiceException;

}
