/*
 * Declares the remote export contract for articles, suppliers, contracts, purchase orders, goods
 * receipts and invoices. Each export takes its own configuration object and returns the generated
 * export as a PegasusFileComplete inside an OptionalWrapper. Alongside the exports, the interface
 * returns a SkypexSettingsComplete inside an OptionalWrapper and checks a settings object,
 * returning a boolean. The signatures require no call order, and every method can throw
 * ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexArticleConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexContractConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexGoodsReceiptConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexInvoiceConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexPurchaseOrderConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexSupplierConfig;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/skypexreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "SkypexReportServiceImpl")
public interface SkypexReportService {

	/**
	 * Most exports also take the UI locale as a list of strings. The supplier export takes none,
	 * and the contract, purchase order and invoice exports add a timestamp.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createSkypexArticleExport(SkypexArticleConfig config, ListWrapper<String> uiLocale)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createSkypexSupplierExport(SkypexSupplierConfig config)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createSkypexContractExport(SkypexContractConfig config, ListWrapper<String> uiLocale,
																	TimestampWrapper date)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createSkypexPurchaseOrderExport(SkypexPurchaseOrderConfig config,
			ListWrapper<String> uiLocale, TimestampWrapper date)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createSkypexGoodsReceiptExport(SkypexGoodsReceiptConfig config,
			ListWrapper<String> uiLocale)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createSkypexInvoiceExport(SkypexInvoiceConfig config,
			ListWrapper<String> uiLocale, TimestampWrapper date)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<SkypexSettingsComplete> getSettings() throws ServiceException;

	/**
	 * Returns a plain boolean rather than a wrapper and takes a full settings object, so the
	 * caller can pass settings other than those returned by getSettings.
	 */
	@WebMethod
	boolean validateSkypexDownloadSettings(SkypexSettingsComplete settings) throws ServiceException;
}
