/*
 * Declares the remote and SOAP contract for the allergen info sheet exchange. One call returns its
 * settings inside an OptionalWrapper. Two parameterless void calls, sendMondayReport and
 * sendThursdayReport, report to the caller only success or a ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.flight;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/allergeninfosheetexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "AllergenInfoSheetExchangeServiceImpl")
public interface AllergenInfoSheetExchangeService {

    @WebMethod
    OptionalWrapper<AllergenInfoSheetExchangeSettingsComplete> getAllergenInfoSheetExchangeSettings()
            throws ServiceException;

    /**
     * No argument selects the weekday, so which report the call concerns is fixed by the method
     * chosen.
     */
    @WebMethod
    void sendMondayReport()
            throws ServiceException;

    @WebMethod
    void sendThursdayReport()
            throws ServiceException;

}
