/*
 * Starts report jobs on the server and hands the caller a Future for the resulting file, using one
 * of two transports chosen per call by EjbContextFactory.getUseWebServices. Without web services,
 * the GenericReportService call returns its Future directly. With web services, the
 * WSReportService call only starts the job, and the method builds an anonymous Future that polls
 * that service by callerID: isDone asks whether the job has finished, and get fetches the file.
 * The callerID is therefore the only link between the start call, the polling and
 * getProgressTuple, so the same ID must be used throughout. Start-up failures are reported with
 * the current user and rethrown as ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.GenericReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MatDispoConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.report.GenericReportService;
import ch.selsalia.pegasus.server.core.services.report.WSReportService;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenericReportServiceManagerImpl implements GenericReportServiceManager {

    /**
     * Shared logger for ServiceExceptions raised while a web-service Future polls, since those
     * happen after the method's try block has been left.
     */
    private static Logger logger = LoggerFactory.getLogger(GenericReportServiceManagerImpl.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public <E extends IDTO> Future<PegasusFileComplete> getReportWithReportFile(ADtoSearchConfiguration<E, ?> searchConfig,
            AGenericReportConfiguration reportConfig, ReportFileComplete reportFileComplete, String callerID) throws ClientServerCallException {
        // One try covers both transports, so a failed lookup of either service is reported the
        // same way.
        try {

            // The transport flag is read on each call, so a change to it affects only reports
            // started afterwards.
            if (!EjbContextFactory.getInstance().getUseWebServices()) {
                // The EJB service's own Future is handed back unwrapped, so cancel and timeouts
                // behave as that Future defines.
                return EjbContextFactory.getInstance().getService(GenericReportService.class)
                        .getReportWithReportFile(searchConfig, reportConfig, reportFileComplete, callerID);
            } else {
                // This call only starts the job and its result is not used. The file is fetched
                // later under the same callerID.
                EjbContextFactory.getInstance().getService(WSReportService.class)
                        .getReportWithReportFile(searchConfig, reportConfig, reportFileComplete, callerID);
                // The anonymous Future keeps no state of its own. Every query goes back to
                // WSReportService with the captured callerID.
                return new Future<PegasusFileComplete>() {

                    @Override
                    public boolean cancel(boolean mayInterruptIfRunning) {
                        // Cancel always answers false and makes no server call, so the job is left
                        // running. isCancelled stays false as well.
                        return false;
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public boolean isDone() {
                        // Each isDone call is a remote round trip. A ServiceException is logged
                        // and read as not done, so a polling caller sees the job as still running.
                        try {
                            return EjbContextFactory.getInstance().getService(WSReportService.class).isDone(callerID)
                                    .getValue();
                        } catch (ServiceException e) {
                            // Logged with an empty message, so the detail comes only from the
                            // exception's stack trace.
                            logger.error("", e);
                            return false;
                        }
                    }

                    @Override
                    public PegasusFileComplete get() throws InterruptedException, ExecutionException {
                        // Neither checks isDone nor waits locally; it asks the service for the
                        // file straight away.
                        try {
                            return EjbContextFactory.getInstance().getService(WSReportService.class).getFile(callerID);
                        } catch (ServiceException e) {
                            // A ServiceException surfaces as a logged error and a null result
                            // rather than an ExecutionException, so callers must handle null.
                            logger.error("", e);
                            return null;
                        }
                    }

                    @Override
                    public PegasusFileComplete get(long timeout, TimeUnit unit)
                            throws InterruptedException, ExecutionException, TimeoutException {
                        return null;
                    }
                };
            }

        } catch (Exception e) {
            // Only failures while choosing the transport or starting the job land here. Exceptions
            // inside the returned Future happen later, outside this try.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // Every report method in this class wraps start-up failures in
            // ClientGetFromServerException.
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <E extends IDTO> Future<PegasusFileComplete> getReport(ADtoSearchConfiguration<E, ?> searchConfig,
            AGenericReportConfiguration reportConfig, String callerID) throws ClientServerCallException {
        try {
            // Same two-transport pattern as getReportWithReportFile, but with no report file
            // passed along.
            if (!EjbContextFactory.getInstance().getUseWebServices()) {

                    return EjbContextFactory.getInstance()
                            .getService(GenericReportService.class).getReport(searchConfig, reportConfig, callerID);
            } else {
                // The job is started under callerID, and the Future built below polls with that
                // same ID.
                EjbContextFactory.getInstance().getService(WSReportService.class).getReport(searchConfig,
                        reportConfig, callerID);
            // All five report methods build an identical polling Future. A change to how polling
            // works must be made in all five.
            return new Future<PegasusFileComplete>() {

                @Override
                public boolean cancel(boolean mayInterruptIfRunning) {
                    return false;
                }

                @Override
                public boolean isCancelled() {
                    return false;
                }

                @Override
                public boolean isDone() {
                    try {
                        return EjbContextFactory.getInstance().getService(WSReportService.class).isDone(callerID)
                                .getValue();
                    } catch (ServiceException e) {
                        logger.error("", e);
                        return false;
                    }
                }

                @Override
                public PegasusFileComplete get() throws InterruptedException, ExecutionException {
                    try {
                        return EjbContextFactory.getInstance().getService(WSReportService.class).getFile(callerID);
                    } catch (ServiceException e) {
                        logger.error("", e);
                        return null;
                    }
                }

                @Override
                public PegasusFileComplete get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                    return null;
                }
            };
            }
        } catch (Exception e) {

            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());

            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Future<PegasusFileComplete> getFlightCostReport(final AGenericReportConfiguration reportConfiguration, final String callerID)
            throws ClientServerCallException {
        try {
            if (!EjbContextFactory.getInstance().getUseWebServices()) {

                // Flight cost reports need only the report configuration; no search configuration
                // is sent.
                return EjbContextFactory.getInstance().getService(GenericReportService.class)
                        .getFlightCostReport(reportConfiguration, callerID);
            } else {
                EjbContextFactory.getInstance().getService(WSReportService.class).getFlightCostReport(
                        reportConfiguration, callerID);
                // callerID is declared final here and is effectively final in the other methods,
                // which is what lets the anonymous class capture it.
                return new Future<PegasusFileComplete>() {

                    @Override
                    public boolean cancel(boolean mayInterruptIfRunning) {
                        return false;
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public boolean isDone() {
                        try {
                            return EjbContextFactory.getInstance().getService(WSReportService.class).isDone(callerID)
                                    .getValue();
                        } catch (ServiceException e) {
                            logger.error("", e);
                            return false;
                        }
                    }

                    @Override
                    public PegasusFileComplete get() throws InterruptedException, ExecutionException {
                        try {
                            return EjbContextFactory.getInstance().getService(WSReportService.class).getFile(callerID);
                        } catch (ServiceException e) {
                            logger.error("", e);
                            return null;
                        }
                    }

                    @Override
                    public PegasusFileComplete get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                        return null;
                    }
                };
            }
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Future<PegasusFileComplete> createMatDispoFromConfig(MatDispoConfiguration matDispoConfiguration, String callerID)
            throws ClientServerCallException {
        try {
            // A material disposition built from a configuration follows the same pattern. The
            // configuration goes to whichever service the flag selects.
            if (!EjbContextFactory.getInstance().getUseWebServices()) {

                    return EjbContextFactory.getInstance().getService(GenericReportService.class)
                            .createMatDispoFromConfig(matDispoConfiguration, callerID);
            } else {
                // The job is started and keyed by callerID before the Future exists, so an isDone
                // call made right after the return already refers to this job.
                EjbContextFactory.getInstance().getService(WSReportService.class).createMatDispoFromConfig(
                        matDispoConfiguration, callerID);
            return new Future<PegasusFileComplete>() {

                @Override
                public boolean cancel(boolean mayInterruptIfRunning) {
                    return false;
                }

                @Override
                public boolean isCancelled() {
                    return false;
                }

                @Override
                public boolean isDone() {
                    try {
                        return EjbContextFactory.getInstance().getService(WSReportService.class).isDone(callerID)
                                .getValue();
                    } catch (ServiceException e) {
                        logger.error("", e);
                        return false;
                    }
                }

                @Override
                public PegasusFileComplete get() throws InterruptedException, ExecutionException {
                    try {
                        return EjbContextFactory.getInstance().getService(WSReportService.class).getFile(callerID);
                    } catch (ServiceException e) {
                        logger.error("", e);
                        return null;
                    }
                }

                @Override
                public PegasusFileComplete get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                    return null;
                }
            };
        }
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Future<PegasusFileComplete> createMatDispo(MaterialDispositionCalculationReference calculationReference, String callerID)
            throws ClientServerCallException {
        try {
            if (!EjbContextFactory.getInstance().getUseWebServices()) {

                    // The input here is a reference to an existing calculation rather than a
                    // configuration; the transports and polling are otherwise the same.
                    return EjbContextFactory.getInstance().getService(GenericReportService.class).createMatDispo(
                            calculationReference, callerID);
            } else {
                EjbContextFactory.getInstance().getService(WSReportService.class).createMatDispo(calculationReference,
                        callerID);
            return new Future<PegasusFileComplete>() {

                @Override
                public boolean cancel(boolean mayInterruptIfRunning) {
                    return false;
                }

                @Override
                public boolean isCancelled() {
                    return false;
                }

                @Override
                public boolean isDone() {
                    try {
                        return EjbContextFactory.getInstance().getService(WSReportService.class).isDone(callerID)
                                .getValue();
                    } catch (ServiceException e) {
                        logger.error("", e);
                        return false;
                    }
                }

                @Override
                public PegasusFileComplete get() throws InterruptedException, ExecutionException {
                    try {
                        return EjbContextFactory.getInstance().getService(WSReportService.class).getFile(callerID);
                    } catch (ServiceException e) {
                        logger.error("", e);
                        return null;
                    }
                }

                @Override
                public PegasusFileComplete get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                    return null;
                }
            };
        }
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Tuple<Long, Long> getProgressTuple(String CallerID) throws ClientServerCallException {
        try {
            // Progress is a single query, not a Future. It goes to whichever service the flag
            // selects, keyed by the callerID the report was started with.
            if (!EjbContextFactory.getInstance().getUseWebServices()) {
            // Both paths return the same Tuple of two Long values, so callers need not know which
            // transport is in use.
            return EjbContextFactory.getInstance().getService(GenericReportService.class)
                    .getProgressTuple(CallerID);
            } else {
                // With web services, progress comes from WSReportService, the same service the
                // web-service Futures poll.
                return EjbContextFactory.getInstance().getService(WSReportService.class).getProgressTuple(CallerID);
            }
        } catch (Exception e) {
            // A failed progress query is reported and wrapped like a failed start, so a polling
            // caller must handle ClientGetFromServerException on every poll.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }
}
