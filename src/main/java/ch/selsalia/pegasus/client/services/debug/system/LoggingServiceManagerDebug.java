/*
 * Implements the mail-sending service so that each of its six methods throws
 * ClientGetFromServerException built from e before doing anything. No message is composed or sent,
 * and none of the recipient lists, texts or byte arrays passed in are read.
 */
package ch.selsalia.pegasus.client.services.debug.system;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.system.LoggingServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

public class LoggingServiceManagerDebug extends AServiceManagerDebug implements LoggingServiceManager {

	/**
	 * The pdf bytes and the recipient list are never touched. A null or empty list behaves exactly
	 * like a full one.
	 */
	@Override
	public void sendWAGOrderMail(final String senderMail, final ListWrapper<String> stringListWrapper, final String subject, final String msg,
			final byte[] pdf) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The screenshot array may be null or large; it is never read, so its size has no effect.
	 */
	@Override
	public void sendBugMailToDefaultAddress(final String subject, final String message, final String stackTrace,
			final byte[] screenshot) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The explicit bugMailAddress is ignored just like the default-address variant above, so both
	 * end in the same exception.
	 */
	@Override
	public void sendBugMail(final String subject, final String message, final String stackTrace, final byte[] screenshot,
	        final String bugMailAddress)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * No purchase-order mail leaves this method. The source and targetList arguments go unused.
	 */
	@Override
	public void sendPurchaseOrderMail(final String source, final ListWrapper<String> targetList, final String subject, final String msg,
			final byte[] pdf) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public void sendEmail(final String subject, final String msg, final String recipient) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Even reporting a server-side bug fails here, so callers cannot use this path to record the
	 * exception it raises.
	 */
	@Override
	public void sendServerBugMail(final String subject, final String message, final String stackTrace) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

}
