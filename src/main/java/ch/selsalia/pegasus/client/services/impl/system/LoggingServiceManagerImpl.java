/*
 * Forwards bug reports, order mails and plain email requests from the client to the remote
 * LoggingService. Each method looks up the service from the EjbContextFactory singleton on every
 * call, passes its arguments through unchanged and returns nothing. Any Exception, whether from
 * the lookup or from the remote call, is first reported through ErrorSupport with the current
 * thread and current user. It is then rethrown wrapped in ClientSaveOnServerException, so callers
 * only ever see the checked ClientServerCallException family.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.LoggingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.system.LoggingService;

public class LoggingServiceManagerImpl implements LoggingServiceManager {

	/**
	 * Takes no recipient, unlike sendBugMail, because the target address is left to the server;
	 * the screenshot bytes are passed on with no null or size check here.
	 */
	@Override
	public void sendBugMailToDefaultAddress(String subject, String message, String stackTrace, byte[] screenshot)
			throws ClientServerCallException {
		try {
			LoggingService service = EjbContextFactory.getInstance().getService(LoggingService.class);
			service.sendBugMailToDefaultAddress(subject, message, stackTrace, screenshot);
		} catch (Exception e) {
			// The current user is fetched only on this failure path, and the third argument is
			// false here, whereas the two order-mail methods pass true.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), false, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Same flow as sendBugMailToDefaultAddress, except that the caller names the recipient in
	 * bugMailAddress.
	 */
	@Override
	public void sendBugMail(String subject, String message, String stackTrace, byte[] screenshot, String bugMailAddress)
			throws ClientServerCallException {
		try {
			LoggingService service = EjbContextFactory.getInstance().getService(LoggingService.class);
			service.sendBugMail(subject, message, stackTrace, screenshot, bugMailAddress);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), false, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Recipients travel as a ListWrapper of strings and the PDF attachment as raw bytes; neither
	 * is checked for null or emptiness before the remote call.
	 */
	@Override
	public void sendPurchaseOrderMail(String fromAddress, ListWrapper<String> toAddressList, String subject,
			String message, byte[] pdf) throws ClientServerCallException {
		try {
			LoggingService service = EjbContextFactory.getInstance().getService(LoggingService.class);
			service.sendPurchaseOrderMail(fromAddress, toAddressList, subject, message, pdf);
		} catch (Exception e) {
			// True as the third flag matches sendWAGOrderMail and differs from the bug-mail and
			// plain-email methods.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Same signature and error handling as sendPurchaseOrderMail; only the remote method called
	 * differs.
	 */
	@Override
	public void sendWAGOrderMail(final String fromAddress, final ListWrapper<String> toAddressList, final String subject,
			final String message, final byte[] pdf) throws ClientServerCallException {
		try {
			LoggingService service = EjbContextFactory.getInstance().getService(LoggingService.class);
			service.sendWAGOrderMail(fromAddress, toAddressList, subject, message, pdf);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Single recipient and no attachment, unlike the order mails.
	 */
	@Override
	public void sendEmail(String subject, String message, String recipient) throws ClientServerCallException {
		try {
			LoggingService service = EjbContextFactory.getInstance().getService(LoggingService.class);
			service.sendEmail(subject, message, recipient);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), false, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Carries a stack trace but, unlike the client bug mails, no screenshot and no recipient.
	 */
	@Override
	public void sendServerBugMail(String subject, String message, String stackTrace) throws ClientServerCallException {
		try {
			LoggingService service = EjbContextFactory.getInstance().getService(LoggingService.class);
			service.sendServerBugMail(subject, message, stackTrace);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), false, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}
}
