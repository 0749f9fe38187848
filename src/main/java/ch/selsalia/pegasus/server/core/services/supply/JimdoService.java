/*
 * Declares the remote SOAP contract for JimdoOrderImport records and their settings. Imports can
 * be fetched, updated, found by a code string, marked delivered or moved to today, and each of
 * these answers with an OptionalWrapper of JimdoOrderImportComplete. resolveImport works on a
 * batch of references, while readMails, sendQRCode and sendInvoice trigger actions, and only
 * sendInvoice returns something: a file DTO.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/jimdoservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "JimdoServiceImpl")
public interface JimdoService {

	@WebMethod
	public void readMails() throws ServiceException;

	@WebMethod
	public OptionalWrapper<JimdoOrderImportComplete> get(JimdoOrderImportReference entity) throws ServiceException;

	@WebMethod
	public void resolveImport(ListWrapper<JimdoOrderImportReference> references) throws ServiceException;

	@WebMethod
	public OptionalWrapper<JimdoSettingsComplete> getSettings() throws ServiceException;

	@WebMethod
	public OptionalWrapper<JimdoSettingsComplete> updateSettings(final JimdoSettingsComplete settings)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<JimdoOrderImportComplete> getOrderForQRCode(String code) throws ServiceException;

	@WebMethod
	public OptionalWrapper<JimdoOrderImportComplete> orderDelivered(JimdoOrderImportReference orderImport)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<JimdoOrderImportComplete> moveOrderToToday(JimdoOrderImportReference orderImport)
			throws ServiceException;

	@WebMethod
	public void sendQRCode(JimdoOrderImportReference toSend) throws ServiceException;

	@WebMethod
	public OptionalWrapper<PegasusFileComplete> sendInvoice(JimdoOrderImportReference orderImport, Boolean short1)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<JimdoOrderImportComplete> update(JimdoOrderImportComplete entity) throws ServiceException;

}
