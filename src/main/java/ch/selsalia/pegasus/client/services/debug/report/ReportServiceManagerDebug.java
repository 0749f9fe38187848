/*
 * Implements ReportServiceManager so that its template, compile and generic report calls each
 * throw a new ClientGetFromServerException wrapping e. e comes from a supertype such as
 * AServiceManagerDebug, and the arguments are never read.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.ReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.SingleDTOReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.dtos.IDTO;

public class ReportServiceManagerDebug extends AServiceManagerDebug implements ReportServiceManager {

	@Override
	public OptionalWrapper<PegasusFileComplete> getLabelTemplateJRXML() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Neither jasper nor jrxml is inspected, so no compiled ReportFileComplete is ever returned.
	 */
	@Override
	public OptionalWrapper<ReportFileComplete> compileJasperReport(ReportFileComplete jasper,
			PegasusFileComplete jrxml) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Any SingleDTOReportConfiguration, whatever its IDTO type argument, fails the same way.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createReport(SingleDTOReportConfiguration<? extends IDTO> reportConfig)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
}
