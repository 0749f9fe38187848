/*
 * Declares remote operations for data transfers with an outside partner, published as an EJB
 * remote interface and an RPC-style SOAP service. The check operations take no input, and the
 * create operations turn product references and a valid-from date into a file. The download
 * operations import data and return nothing, while transfers are read back as complete DTOs either
 * from one complete transfer or from a list of references.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@WebService(targetNamespace = "https://vendor.example/pegasus/picknpayservice")
@Remote
@ServiceImplementation(implementation = "PickNPayServiceImpl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface PickNPayService {

	/**
	 * The three checks report in three different shapes: an OptionalValueWrapper of Boolean, a
	 * primitive boolean, and a ServiceReturnWithMessage of Boolean that also carries a message.
	 * Callers must handle each result type separately.
	 */
	@WebMethod
	public OptionalValueWrapper<Boolean> checkForArticleCostUpdate() throws ServiceException;

	@WebMethod
	public boolean checkForArticleMasterDataUpdate() throws ServiceException;

	@WebMethod
	public ServiceReturnWithMessage<Boolean> checkForUpdates() throws ServiceException;

	@WebMethod
	public OptionalWrapper<PickNPayTransferComplete> get(PickNPayTransferComplete ref) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticleCostUpload(ListWrapper<ProductReference> product,
			DateWrapper validFrom) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createArticleMasterDataUpload(ListWrapper<ProductReference> product,
			DateWrapper validFrom) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> createDetailedExport(
			ListWrapper<PickNPayTransferReference> invoiceRefs) throws ServiceException;

	@WebMethod
	public void downloadAndImportInvoiceExceptions() throws ServiceException;

	/**
	 * Only this download takes the acting user, as a complete UserComplete; the invoice-exception
	 * import above takes nothing.
	 */
	@WebMethod
	public void downloadAndImportOrders(UserComplete self) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PickNPaySettingsComplete> getSettings() throws ServiceException;

	/**
	 * Takes a ListWrapper of transfer references and returns the complete transfers, whereas get
	 * above takes a complete transfer as its argument.
	 */
	@WebMethod
	public ListWrapper<PickNPayTransferComplete> resolveItems(ListWrapper<PickNPayTransferReference> refs)
			throws ServiceException;

}
