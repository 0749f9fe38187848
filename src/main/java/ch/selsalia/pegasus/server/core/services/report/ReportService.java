/*
 * Declares a small remote service with three operations. It builds a report from a single-DTO
 * configuration, turns a PegasusFileComplete design into a ReportFileComplete through
 * compileJasperReport, and hands out a label template. Each result comes in an OptionalWrapper,
 * and any call can throw ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.SingleDTOReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/reportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ReportServiceImpl")
public interface ReportService {

	/**
	 * The wildcard accepts a configuration for any IDTO subtype.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createReport(
			SingleDTOReportConfiguration<? extends IDTO> reportConfiguration) throws ServiceException;

	/**
	 * Takes an existing ReportFileComplete together with the design file and returns a
	 * ReportFileComplete.
	 */
	@WebMethod
	OptionalWrapper<ReportFileComplete> compileJasperReport(ReportFileComplete jasper, PegasusFileComplete jrxml)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getLabelTemplateJRXML() throws ServiceException;

}
