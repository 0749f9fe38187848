package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMCombinedExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMInvoiceExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMOrdersExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Remote EJB contract that is also published as an RPC-style SOAP service; ServiceImplementation
 * names the bean that implements it, so renaming that class means updating the string here.
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/threewaymatchservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ThreeWayMatchServiceImpl")
public interface ThreeWayMatchService {

	/**
	 * Results come back in OptionalWrapper because a plain null return cannot be carried through
	 * the RPC-style SOAP binding.
	 */
	@WebMethod
	OptionalWrapper<ThreeWayMatchComplete> createThreeWayMatch(ThreeWayMatchComplete tw) throws ServiceException;

	@WebMethod
	OptionalWrapper<ThreeWayMatchComplete> updateThreeWayMatch(ThreeWayMatchComplete tw) throws ServiceException;

	@WebMethod
	OptionalWrapper<ThreeWayMatchComplete> getThreeWayMatchComplete(ThreeWayMatchReference tw)
			throws ServiceException;

	/**
	 * Each list holds the purchase orders that should end up in the open, partial or closed state
	 * respectively.
	 */
	@WebMethod
	void updateOrderStates(ListWrapper<PurchaseOrderReference> open, ListWrapper<PurchaseOrderReference> partial,
			ListWrapper<PurchaseOrderReference> closed) throws ServiceException;

	/**
	 * Changing any signature in this interface changes the published SOAP contract, so existing
	 * clients have to be regenerated.
	 */
	@WebMethod
	void closePurchaseOrders(ListWrapper<PurchaseOrderReference> orders) throws ServiceException;

	/**
	 * creates an invoice export (sap format) for this threeWayMatch and the given export configuration
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createInvoiceSAPExportByReference(ThreeWayMatchReference ref,
			TWMInvoiceExportConfiguration configuration) throws ServiceException;
	
	/**
	 * creates an order export for this threeWayMatch and the given export configuration
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createOrderExportByReference(ThreeWayMatchReference ref,
			TWMOrdersExportConfiguration configuration) throws ServiceException;

	/**
	 * creates an invoice export (sap format) for the given export configuration
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createInvoiceSAPExport(TWMInvoiceExportConfiguration configuration)
			throws ServiceException;

	/**
	 * creates an order export for the given export configuration
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createOrderExport(TWMOrdersExportConfiguration configuration)
			throws ServiceException;

	/**
	 * creates an orders and invoices export for the given combined configuration
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createOrdersInvoicesExport(TWMCombinedExportConfiguration configuration)
			throws ServiceException;

	/**
	 * creates an order and invoice export for the given threewaymatch and the given configuration
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createOrderInvoiceExport(ThreeWayMatchReference ref,
			TWMCombinedExportConfiguration configuration) throws ServiceException;

}
