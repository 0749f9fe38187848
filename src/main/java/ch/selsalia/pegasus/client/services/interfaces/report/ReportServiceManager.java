/*
 * Gives the client the generic ReportService calls together with IServiceManager: fetching the
 * label template in JRXML form, compiling a JasperReports design, and producing a report from a
 * single-DTO configuration. Each call declares ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.SingleDTOReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.report.ReportService;
import ch.selsalia.pegasus.server.dtos.IDTO;

public interface ReportServiceManager extends ReportService, IServiceManager {

	@Override
	public OptionalWrapper<PegasusFileComplete> getLabelTemplateJRXML() throws ClientServerCallException;

	/**
	 * Takes the report file to compile plus a separate PegasusFileComplete named config, and
	 * returns the result as a ReportFileComplete.
	 */
	@Override
	public OptionalWrapper<ReportFileComplete> compileJasperReport(ReportFileComplete reportFile, PegasusFileComplete config) throws ClientServerCallException;

	/**
	 * The wildcard accepts a configuration for any IDTO subtype, so this one method covers every
	 * single-DTO report.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createReport(SingleDTOReportConfiguration<? extends IDTO> reportConfiguration) throws ClientServerCallException;

}
