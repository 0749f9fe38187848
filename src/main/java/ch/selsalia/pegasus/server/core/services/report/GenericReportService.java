/*
 * Declares a remote EJB business interface that is also published as an RPC-style SOAP web
 * service. Five report operations each take a progressId string and return a Future of a
 * PegasusFileComplete. Callers get the file with Future.get, which blocks until the result is
 * ready and reports a failure as an ExecutionException. getProgressTuple is the one operation that
 * answers directly, and it takes a key of the same String type. The implementation is named only
 * by a plain string in @ServiceImplementation, which the compiler does not check against any
 * class.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MatDispoConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

import java.util.concurrent.Future;

@ServiceImplementation(implementation = "GenericReportServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/genericreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
public interface GenericReportService {

    /**
     * Same parameters as getReport plus a ReportFileComplete. The type parameter E ties the search
     * configuration to an IDTO subtype, while its second type argument is left open.
     */
    @WebMethod
    <E extends IDTO> Future<PegasusFileComplete> getReportWithReportFile(ADtoSearchConfiguration<E, ?> dtoSearchConfiguration, AGenericReportConfiguration report, ReportFileComplete reportFile, String progressId) throws ServiceException;

    @WebMethod
    <E extends IDTO> Future<PegasusFileComplete> getReport(ADtoSearchConfiguration<E, ?> dtoSearchConfiguration, AGenericReportConfiguration report, String progressId) throws ServiceException;

    @WebMethod
    Future<PegasusFileComplete> getFlightCostReport(AGenericReportConfiguration report, String progressId) throws ServiceException;

    @WebMethod
    Future<PegasusFileComplete> createMatDispoFromConfig(MatDispoConfiguration dto, String progressId) throws ServiceException;

    @WebMethod
    Future<PegasusFileComplete> createMatDispo(MaterialDispositionCalculationReference calculation, String progressId) throws ServiceException;

    /**
     * Returns a pair of Long values for the given key, with no Future around them.
     */
    @WebMethod
    Tuple<Long, Long> getProgressTuple(String key) throws ServiceException;

}
