/*
 * Sends a truck barcode report request to the server-side tracking report service, which is looked
 * up through the EJB context factory, and returns its optional file result unchanged. If the
 * service throws, the failure is reported to the error support with the current user attached and
 * then rethrown as a client save exception.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.TrackingReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.TruckBarcodeReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.report.TrackingReportService;

import jakarta.ejb.Remote;

@Remote
public class TrackingReportServiceManagerImpl implements TrackingReportServiceManager {

    @Override
    public OptionalWrapper<PegasusFileComplete> createTruckBarcodeReport(TruckBarcodeReportConfiguration config)
            throws ClientServerCallException {
        try {
            // The service is looked up again on every call and never stored, so the manager holds
            // no state between calls.
            return EjbContextFactory.getInstance()
                    .getService(TrackingReportService.class).createTruckBarcodeReport(config);
        } catch (final ServiceException e) {
            // Only ServiceException is caught here, so other runtime failures from the lookup or
            // the call pass through unreported and unwrapped.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

}
