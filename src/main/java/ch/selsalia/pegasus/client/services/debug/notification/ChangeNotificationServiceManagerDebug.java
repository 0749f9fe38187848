/*
 * Stands in for the change-notification service by failing every call: each interface method
 * throws a client exception that wraps the same ServiceException, built once in the constructor
 * and kept in the inherited field e. No method reads its argument or returns a value, so every
 * caller ends up on its error path. The exception type and ClientExceptionType change from method
 * to method, so a caller's error handling can tell a failed save from a failed load or action.
 */
package ch.selsalia.pegasus.client.services.debug.notification;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceExceptionMessages;

public class ChangeNotificationServiceManagerDebug extends AServiceManagerDebug implements ChangeNotificationServiceManager {

	/**
	 * Sets e before any method can run, because every method below passes e as the cause of the
	 * exception it throws; the message key is given an empty argument array.
	 */
	public ChangeNotificationServiceManagerDebug() {
		this.e = new ServiceException("DEBUG", ServiceExceptionMessages.DEBUG_0000, new String[0]);
	}

	/**
	 * Create and update are reported as save failures, tagged CREATE and UPDATE, and the
	 * notification passed in is ignored.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationComplete> createManualChangeNotification(ChangeNotificationComplete changeNotification) throws ClientServerCallException {
		throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
	}

	@Override
	public OptionalWrapper<ChangeNotificationLight> updateChangeNotification(ChangeNotificationLight changeNotification) throws ClientServerCallException {
		throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
	}

	/**
	 * Both reads, light and complete, throw ClientGetFromServerException tagged LOAD, so a null
	 * reference fails the same way as a real one.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationLight> getChangeNotificationLight(ChangeNotificationReference changeNotificationReference) throws ClientServerCallException {
		throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
	}

	@Override
	public OptionalWrapper<ChangeNotificationComplete> getChangeNotificationComplete(ChangeNotificationReference changeNotificationReference)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
	}

	/**
	 * Delete uses the get-from-server exception type with the ACTION tag, even though it returns
	 * nothing.
	 */
	@Override
	public void deleteChangeNotification(ChangeNotificationReference changeNotification) throws ClientServerCallException {
		throw new ClientGetFromServerException(e, ClientExceptionType.ACTION);
	}

	/**
	 * Marking a notification as processed and invertState below are both tagged
	 * ACTION; both use the get-from-server type.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationLight> markChangeNotificationAsProcessedByManager(ChangeNotificationReference changeNotificationReference)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e, ClientExceptionType.ACTION);
	}

	@Override
	public OptionalWrapper<ChangeNotificationLight> invertState(ChangeNotificationReference changeNotificationReference) throws ClientServerCallException {
		throw new ClientGetFromServerException(e, ClientExceptionType.ACTION);
	}

}
