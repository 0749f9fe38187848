/*
 * Declares generic report, flight cost report and material disposition operations, exposed as a
 * remote EJB interface and an RPC-style SOAP endpoint. Every operation takes a caller-supplied
 * String hash. For isDone, getFile and getProgressTuple that hash is the only argument, so the
 * caller links those calls to the others only through that string.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MatDispoConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://reports.example/pegasus/wsreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "WSReportServiceImpl")
public interface WSReportService {

	/**
	 * E is erased at runtime, so the SOAP binding sees a plain ADtoSearchConfiguration. The bound
	 * only constrains Java callers of the EJB view. The same holds for getReportWithReportFile,
	 * which additionally takes a ReportFileComplete.
	 */
	@WebMethod
	public <E extends IDTO> String getReport(ADtoSearchConfiguration<E, ?> config, AGenericReportConfiguration repConfig, String hash)
		throws ServiceException;

	@WebMethod
	public OptionalValueWrapper<String> getFlightCostReport(AGenericReportConfiguration repConfig, String hash) throws ServiceException;

	@WebMethod
	public <E extends IDTO> String getReportWithReportFile(ADtoSearchConfiguration<E, ?> config, AGenericReportConfiguration repConfig,
		ReportFileComplete reportFile, String hash) throws ServiceException;

	/**
	 * The Boolean comes wrapped in an OptionalValueWrapper, so the answer can be absent as well as
	 * true or false.
	 */
	@WebMethod
	public OptionalValueWrapper<Boolean> isDone(String hash) throws ServiceException;

	@WebMethod
	public PegasusFileComplete getFile(String hash) throws ServiceException;

	/**
	 * Both elements are boxed Long values, so callers should not assume either is non-null.
	 */
	@WebMethod
	public Tuple<Long, Long> getProgressTuple(String hash) throws ServiceException;

	/**
	 * Both material disposition operations return an optional String and take the hash, one
	 * starting from a MatDispoConfiguration and the other from a calculation reference.
	 */
	@WebMethod
	public OptionalValueWrapper<String> createMatDispoFromConfig(MatDispoConfiguration config, String hash) throws ServiceException;

	@WebMethod
	public OptionalValueWrapper<String> createMatDispo(MaterialDispositionCalculationReference config, String hash) throws ServiceException;

}
