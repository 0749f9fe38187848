/*
 * Implements GenericReportServiceManager so that each report request fails before any work starts:
 * all six methods throw a ClientGetFromServerException wrapping the inherited e. The
 * Future-returning methods throw directly from the call, not later from Future.get, so a caller
 * sees the failure at submission time and never receives a Future to wait on.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.GenericReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MatDispoConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;
import java.util.concurrent.Future;

/**
 * Debug stand-in for GenericReportServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class GenericReportServiceManagerDebug extends AServiceManagerDebug implements GenericReportServiceManager {

    /**
     * searchConfig, reportConfig, reportFileComplete and callerID are all ignored, and because the
     * type parameter E is not used either, any IDTO search configuration fails in the same way.
     */
    @Override
    public <E extends IDTO> Future<PegasusFileComplete> getReportWithReportFile(ADtoSearchConfiguration<E, ?> searchConfig, AGenericReportConfiguration reportConfig, ReportFileComplete reportFileComplete, String callerID) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public <E extends IDTO> Future<PegasusFileComplete> getReport(ADtoSearchConfiguration<E, ?> searchConfig, AGenericReportConfiguration reportConfig, String callerID) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The final parameters are never read; the flight cost report fails like the generic reports
     * above.
     */
    @Override
    public Future<PegasusFileComplete> getFlightCostReport(final AGenericReportConfiguration reportConfiguration, final String callerID) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public Future<PegasusFileComplete> createMatDispoFromConfig(MatDispoConfiguration matDispoConfiguration, String callerID) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public Future<PegasusFileComplete> createMatDispo(MaterialDispositionCalculationReference calculationReference, String callerID) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * With no report ever started there is no progress to give for any CallerID, so a caller
     * polling this method gets the exception on its first call rather than a pair of counts.
     */
    @Override
    public Tuple<Long, Long> getProgressTuple(String CallerID) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
