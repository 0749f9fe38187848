/*
 * Unlike the other debug report managers, forwards the truck barcode request to the server-side
 * TrackingReportService and returns its result unchanged. A ServiceException is first reported
 * through ErrorSupport together with the current user, then rethrown as
 * ClientSaveOnServerException.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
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
public class TrackingReportServiceManagerDebug extends AServiceManagerDebug implements TrackingReportServiceManager {

    @Override
    public OptionalWrapper<PegasusFileComplete> createTruckBarcodeReport(TruckBarcodeReportConfiguration config) throws ClientServerCallException {
        try {
            // The service is looked up anew on every call, so no reference is kept between
            // reports.
            TrackingReportService service = EjbContextFactory.getInstance().getService(TrackingReportService.class);
            OptionalWrapper<PegasusFileComplete> opt = service.createTruckBarcodeReport(config);
            return opt;
        } catch (ServiceException e) {
            // The error report is tied to whichever user UserServiceManager returns at that
            // moment, and that user is looked up only when an error occurs.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The server exception is passed to the client exception. Exceptions other than
            // ServiceException leave the method without this wrapping.
            throw new ClientSaveOnServerException(e);
        }
    }

}
