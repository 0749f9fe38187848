/*
 * Declares the client-side contract for tracking reports. It extends TrackingReportService and
 * IServiceManager and re-declares its one method with ClientServerCallException added to the
 * signature.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.TruckBarcodeReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.report.TrackingReportService;

import jakarta.ejb.Remote;

@Remote
public interface TrackingReportServiceManager extends TrackingReportService, IServiceManager {

	@Override
	OptionalWrapper<PegasusFileComplete> createTruckBarcodeReport(TruckBarcodeReportConfiguration configuration) throws ClientServerCallException;
	
}
