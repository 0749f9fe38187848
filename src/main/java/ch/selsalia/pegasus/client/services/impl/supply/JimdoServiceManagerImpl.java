/*
 * Forwards client requests about imported orders, invoices, QR codes, mail reading and settings to
 * the server-side JimdoService, one remote call per method. Every method looks the service up
 * again through EjbContextFactory and returns its result as is, so the class keeps no fields and
 * no state between calls. Any exception, checked or runtime, from the lookup or the call is first
 * reported through ErrorSupport with the current user from UserServiceManager. It is then rethrown
 * as a ClientGetFromServerException built from the original exception, so every method follows the
 * same report-then-wrap order.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.JimdoService;

public class JimdoServiceManagerImpl implements JimdoServiceManager {

	/**
	 * Returns the server's OptionalWrapper unchanged, so an empty result reaches the caller
	 * exactly as the server produced it.
	 */
	@Override
	public OptionalWrapper<JimdoOrderImportComplete> update(JimdoOrderImportComplete order) throws ClientServerCallException {
		try {
			// The service is looked up on every call, so a failing lookup is handled by the same
			// catch as a failing server call.
			return EjbContextFactory.getInstance().getService(JimdoService.class).update(order);
		} catch (Exception e) {
			// Reporting must come before the throw: once the wrapped exception leaves the method,
			// nothing here would report the failure any more.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * generateOnly is passed through untouched; this class gives the flag no meaning of its own,
	 * and the generated file comes back inside the OptionalWrapper.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> sendInvoice(JimdoOrderImportReference order, Boolean generateOnly) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(JimdoService.class).sendInvoice(order, generateOnly);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Returns nothing, so the only sign of success is that no exception is thrown.
	 */
	@Override
	public void sendQRCode(JimdoOrderImportReference order) throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(JimdoService.class).sendQRCode(order);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Takes only a reference and returns the full order from the server, so callers read the moved
	 * order from the result, not from the reference they passed in.
	 */
	@Override
	public OptionalWrapper<JimdoOrderImportComplete> moveOrderToToday(JimdoOrderImportReference order) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(JimdoService.class).moveOrderToToday(order);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<JimdoOrderImportComplete> orderDelivered(JimdoOrderImportReference order) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(JimdoService.class).orderDelivered(order);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Takes no arguments and returns nothing; a failure is visible only as the reported and
	 * wrapped exception.
	 */
	@Override
	public void readMails() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(JimdoService.class).readMails();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The reference is not checked for null here; whatever the server does with it decides the
	 * outcome.
	 */
	@Override
	public OptionalWrapper<JimdoOrderImportComplete> get(JimdoOrderImportReference data) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(JimdoService.class).get(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The qrCode string is sent exactly as given, with no trimming or validation on the client
	 * side.
	 */
	@Override
	public OptionalWrapper<JimdoOrderImportComplete> getOrderForQRCode(String qrCode) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(JimdoService.class).getOrderForQRCode(qrCode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The whole ListWrapper goes to the server in one remote call, so a failure produces one
	 * report and one exception for the batch, with no per-reference handling here.
	 */
	@Override
	public void resolveImport(ListWrapper<JimdoOrderImportReference> data) throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(JimdoService.class).resolveImport(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);

		}
	}

	/**
	 * Settings are fetched from the server on every call; unlike getSettingsCached in
	 * NoProExchangeServiceManagerImpl, nothing is kept on the client.
	 */
	@Override
	public OptionalWrapper<JimdoSettingsComplete> getSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(JimdoService.class).getSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);

		}
	}

	/**
	 * Returns the settings as the server hands them back, so callers should use the returned value
	 * instead of the object they sent.
	 */
	@Override
	public OptionalWrapper<JimdoSettingsComplete> updateSettings(JimdoSettingsComplete settings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(JimdoService.class).updateSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);

		}
	}

}
