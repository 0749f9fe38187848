/*
 * Declares a remote EJB and RPC-style SOAP operation that takes a kitchen forecast configuration
 * and a list of meal code strings and returns a ListWrapper of files.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@ServiceImplementation(implementation = "KitchenReportServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/kitchenreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
public interface KitchenReportService {

    /**
     * The result is a list rather than an optional single file, so one call can return several
     * files or none.
     */
    @WebMethod
    ListWrapper<PegasusFileComplete> createKitchenForecastReport(KitchenForecastReportConfiguration reportConfiguration, ListWrapper<String> mealCodes) throws ServiceException;
}
