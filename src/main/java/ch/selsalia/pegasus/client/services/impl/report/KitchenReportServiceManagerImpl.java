/*
 * Forwards a kitchen forecast report request to the server's KitchenReportService, obtained
 * through EjbContextFactory, and returns the server's list of files unchanged. On any exception,
 * whether from the lookup or the call, it reports the failure to ErrorSupport with the current
 * user from UserServiceManager and throws ClientSaveOnServerException wrapping the cause.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.KitchenreportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.report.KitchenReportService;

public class KitchenReportServiceManagerImpl implements KitchenreportServiceManager {

	@Override
	public ListWrapper<PegasusFileComplete> createKitchenForecastReport(KitchenForecastReportConfiguration config, ListWrapper<String> warnings) throws ClientException {
		try {
			KitchenReportService service = EjbContextFactory.getInstance().getService(KitchenReportService.class);
			// Unlike the other report managers, this returns a ListWrapper, so one request can
			// yield several files. The warnings list is forwarded without being read here.
			return service.createKitchenForecastReport(config, warnings);
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(
					UserServiceManager.class).getCurrentUser());
			// Lookup and server failures both end here, so the caller gets the same wrapper for
			// either.
			throw new ClientSaveOnServerException(e);
		}
	}
}
