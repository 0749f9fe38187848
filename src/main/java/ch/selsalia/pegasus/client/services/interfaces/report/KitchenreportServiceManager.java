/*
 * Declares the client contract for kitchen forecast reporting by extending KitchenReportService
 * and IServiceManager with a single method, which returns a ListWrapper of files for one
 * configuration and a list of time strings.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.report.KitchenReportService;

public interface KitchenreportServiceManager extends KitchenReportService, IServiceManager {

	/**
	 * Declares ClientException, not the ClientServerCallException that most sibling report
	 * managers use.
	 */
	@Override
	public abstract ListWrapper<PegasusFileComplete> createKitchenForecastReport(
			KitchenForecastReportConfiguration config, ListWrapper<String> timeInfos) throws ClientException;

}
