/*
 * Declares the client-side contract for generic report generation by extending the server's
 * GenericReportService together with IServiceManager, so one implementing type serves both. Each
 * report method hands back a Future of PegasusFileComplete, so the caller gets a handle at once
 * and collects the file when it is ready. getProgressTuple is the only method that returns its
 * value directly. Every report method also takes an auth string alongside its inputs.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MatDispoConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.report.GenericReportService;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.concurrent.Future;

public interface GenericReportServiceManager extends GenericReportService, IServiceManager {

	/**
	 * The type parameter E ties the search configuration to one IDTO subtype, which the compiler
	 * enforces at each call site. This method differs from getReport only by the extra
	 * ReportFileComplete argument.
	 */
	@Override
	public abstract <E extends IDTO> Future<PegasusFileComplete> getReportWithReportFile(
			ADtoSearchConfiguration<E, ?> searchConfig, AGenericReportConfiguration config, ReportFileComplete file,
			String auth) throws ClientServerCallException;

	@Override
	public abstract <E extends IDTO> Future<PegasusFileComplete> getReport(
			ADtoSearchConfiguration<E, ?> searchConfig, AGenericReportConfiguration config, String auth)
			throws ClientServerCallException;

	@Override
	public Future<PegasusFileComplete> getFlightCostReport(AGenericReportConfiguration config, String auth)
			throws ClientServerCallException;

	/**
	 * createMatDispo and createMatDispoFromConfig declare ServiceException, while the other
	 * methods here declare ClientServerCallException, so callers of this interface must handle
	 * both types.
	 */
	@Override
	public Future<PegasusFileComplete> createMatDispo(MaterialDispositionCalculationReference calcRef, String auth)
			throws ServiceException;

	@Override
	public Future<PegasusFileComplete> createMatDispoFromConfig(MatDispoConfiguration config, String auth)
			throws ServiceException;

	/**
	 * Returns a Tuple of two Long values for the given id directly rather than through a Future,
	 * and takes no auth argument.
	 */
	@Override
	public Tuple<Long, Long> getProgressTuple(String id) throws ClientServerCallException;

}
