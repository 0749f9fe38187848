/*
 * Declares the client-side view of JimdoService combined with IServiceManager, redeclaring each
 * operation with ClientServerCallException. Order imports are fetched, updated, moved to today,
 * marked delivered and resolved by reference, and one can also be found from QR code text.
 * Invoices and QR codes are sent per order, mails are read without arguments, and settings have
 * their own get and update pair.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.JimdoService;

public interface JimdoServiceManager extends JimdoService, IServiceManager {

	@Override
	OptionalWrapper<JimdoOrderImportComplete> update(JimdoOrderImportComplete complete) throws ClientServerCallException;

	/**
	 * Returns the invoice as a wrapped PegasusFileComplete. isCompleteInvoice is a boxed Boolean,
	 * so the signature also admits null.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> sendInvoice(JimdoOrderImportReference ref, Boolean isCompleteInvoice) throws ClientServerCallException;
	
	/**
	 * Returns nothing, unlike sendInvoice, which hands back a file.
	 */
	@Override
	void sendQRCode (JimdoOrderImportReference ref) throws ClientServerCallException;
	
	@Override
	OptionalWrapper<JimdoOrderImportComplete> moveOrderToToday(JimdoOrderImportReference ref) throws ClientServerCallException;
	
	@Override
	OptionalWrapper<JimdoOrderImportComplete> orderDelivered(JimdoOrderImportReference ref) throws ClientServerCallException;
	
	@Override
	void readMails() throws ClientServerCallException;
	
	@Override
	OptionalWrapper<JimdoOrderImportComplete> get(JimdoOrderImportReference ref) throws ClientServerCallException;
	
	/**
	 * Takes a ListWrapper of references, so several imports are resolved in one call.
	 */
	@Override
	void resolveImport(ListWrapper<JimdoOrderImportReference> ref) throws ClientServerCallException;

	@Override
	OptionalWrapper<JimdoSettingsComplete> getSettings() throws ClientServerCallException;

	@Override
	OptionalWrapper<JimdoSettingsComplete> updateSettings(JimdoSettingsComplete settings) throws ClientServerCallException;

	/**
	 * Looks up an order import from raw code text rather than from a reference, returning it in an
	 * OptionalWrapper.
	 */
	@Override
	OptionalWrapper<JimdoOrderImportComplete> getOrderForQRCode(String codeText) throws ClientServerCallException;
	
}
