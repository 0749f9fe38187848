/*
 * Gives the client three ReportService operations, fetching the service again on each call and
 * returning its result untouched. Failures follow the same log-then-wrap path as the recipe report
 * manager, and no state is kept between calls.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.SingleDTOReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.report.ReportService;
import ch.selsalia.pegasus.server.dtos.IDTO;

/**
 * Client-side facade for ReportService: each call looks up the remote service, forwards its
 * arguments unchanged and returns the server's result; a failure is reported through ErrorSupport
 * and rethrown as ClientGetFromServerException.
 */
public class ReportServiceManagerImpl implements ReportServiceManager {

    /**
     * Takes no arguments. The server's OptionalWrapper is returned without inspection, so an empty
     * or null wrapper reaches the caller.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getLabelTemplateJRXML() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ReportService.class).getLabelTemplateJRXML();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The only method here whose result wraps a ReportFileComplete; the report file and the
     * PegasusFileComplete configuration are both sent as given.
     */
    @Override
    public OptionalWrapper<ReportFileComplete> compileJasperReport(final ReportFileComplete reportFile, final PegasusFileComplete config) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ReportService.class).compileJasperReport(reportFile, config);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The wildcard lets a configuration for any IDTO subtype be passed; the type is not narrowed
     * or checked before forwarding.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createReport(final SingleDTOReportConfiguration<? extends IDTO> reportConfiguration) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(ReportService.class).createReport(reportConfiguration);
        } catch (final Exception e) {
            // Reports the failure with the current user before rethrowing. If the user lookup
            // itself fails, that exception escapes instead of the ClientGetFromServerException.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }
}
