/*
 * Remote EJB and RPC-style SOAP interface, in its own namespace, for data exchange with NoPro. It
 * offers paired read and write operations for master data, flights and material management. It
 * also offers export and import of the initial stock, a daily update, a settings read and a reset
 * of the last flight update. The implementation class is named through ServiceImplementation.
 */
package ch.selsalia.pegasus.server.core.services.exchange;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(
        targetNamespace = "https://selsalia.ch/pegasus/noproexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(
        implementation = "NoProExchangeServiceImpl")
public interface NoProExchangeService {

    /**
     * Every operation here takes no arguments, and all except getNoProSettings return nothing.
     * Callers therefore see failure only as the ServiceException web fault.
     */
    @WebMethod
    void readMasterData() throws ServiceException;

    @WebMethod
    void readFlights() throws ServiceException;

    @WebMethod
    void readMaterialManagement() throws ServiceException;

    @WebMethod
    void writeMasterData() throws ServiceException;

    @WebMethod
    void writeFlights() throws ServiceException;

    @WebMethod
    void writeMaterialManagement() throws ServiceException;

    @WebMethod
    void exportInitialStock() throws ServiceException;

    @WebMethod
    void importInitialStock() throws ServiceException;

    @WebMethod
    void updateDaily() throws ServiceException;

    /**
     * The only call that returns data: the exchange settings wrapped in an OptionalWrapper.
     */
    @WebMethod
    OptionalWrapper<NoProExchangeSettingsComplete> getNoProSettings() throws ServiceException;

    @WebMethod
    void resetLastFlightUpdate() throws ServiceException;

}
