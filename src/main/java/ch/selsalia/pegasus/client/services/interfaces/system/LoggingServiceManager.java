/*
 * Declares the client-side contract for the mail-sending calls of LoggingService, each re-declared
 * with @Override and declaring ClientServerCallException. Every method returns void, so callers
 * learn of a failed call through that exception rather than through a result.
 */
package ch.selsalia.pegasus.client.services.interfaces.system;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.system.LoggingService;

public interface LoggingServiceManager extends LoggingService, IServiceManager {

	/**
	 * The two order-mail methods take a ListWrapper of recipients and one byte array for images.
	 * The bug-mail methods instead take a single recipient, or none, and a byte array trace.
	 */
	@Override
	void sendWAGOrderMail(String senderAddress, ListWrapper<String> recipientAddresses, String subject, String text,
			byte[] images) throws ClientServerCallException;

	@Override
	void sendBugMail(String adress, String recipient, String subject, byte[] trace, String info)
			throws ClientServerCallException;

	@Override
	void sendBugMailToDefaultAddress(String from, String subject, String text, byte[] trace)
			throws ClientServerCallException;

	@Override
	void sendPurchaseOrderMail(String senderAddress, ListWrapper<String> recipientAddresses, String subject,
			String text, byte[] images) throws ClientServerCallException;

	@Override
	void sendEmail(String recipientAddress, String subject, String text) throws ClientServerCallException;

	@Override
	void sendServerBugMail(String recipient, String subject, String text) throws ClientServerCallException;

}
