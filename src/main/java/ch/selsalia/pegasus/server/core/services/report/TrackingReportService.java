/*
 * Declares a single truck barcode report operation, offered as a remote EJB interface and an
 * RPC-style SOAP endpoint. Like the store reports, it returns an OptionalWrapper around a
 * PegasusFileComplete and declares ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.TruckBarcodeReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://reports.example/pegasus/trackingreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "TrackingReportServiceImpl")
public interface TrackingReportService {

	/**
	 * The result may be empty, so a caller must check the wrapper before reading the file.
	 */
	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createTruckBarcodeReport(TruckBarcodeReportConfiguration config) throws ServiceException;
}
