/*
 * Forwards each change-notification operation from the client to the remote
 * ChangeNotificationService bean and returns the server's result unchanged. Every method looks the
 * bean up again through the EjbContextFactory singleton and casts it. The class keeps no state, so
 * its methods can be called in any order. A failure of any kind, including a runtime exception
 * from the lookup or from the call, is caught and reported through ErrorSupport together with the
 * current user. It is then rethrown as a client exception that carries the original as its cause
 * and a type naming the kind of operation that failed.
 */
package ch.selsalia.pegasus.client.services.impl.notification;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.notification.ChangeNotificationService;

public class ChangeNotificationServiceManagerImpl implements ChangeNotificationServiceManager {

	/**
	 * Sends a new notification to the server and hands back the wrapped object the server returns;
	 * a failure is reported and then surfaces as a save exception of type CREATE.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationComplete> createManualChangeNotification(
			ChangeNotificationComplete changeNotification) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(ChangeNotificationService.class).createManualChangeNotification(changeNotification);
		} catch (Exception e) {
			// The current user is fetched from the registry only here inside the catch, so a
			// successful call never touches the user service; every method of this class passes
			// the same two true flags.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.CREATE);
		}

	}

	/**
	 * Unlike creation, this takes and returns the light form of the notification, and a failure
	 * surfaces as a save exception of type UPDATE.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationLight> updateChangeNotification(ChangeNotificationLight changeNotification)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(ChangeNotificationService.class).updateChangeNotification(changeNotification);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
		}

	}

	/**
	 * Loads the light form for the given reference; any failure is reported first and then becomes
	 * a get-from-server exception of type LOAD.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationLight> getChangeNotificationLight(
			ChangeNotificationReference changeNotificationReference) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(ChangeNotificationService.class)
					.getChangeNotificationLight(changeNotificationReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
		}
	}

	/**
	 * Follows the same lookup path and failure handling as the light variant, but asks the server
	 * for the complete form.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationComplete> getChangeNotificationComplete(
			ChangeNotificationReference changeNotificationReference) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(ChangeNotificationService.class)
					.getChangeNotificationComplete(changeNotificationReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e, ClientExceptionType.LOAD);
		}
	}

	/**
	 * Returns nothing, so success is signalled only by the absence of an exception, and the caller
	 * learns nothing here about what the server removed.
	 */
	@Override
	public void deleteChangeNotification(ChangeNotificationReference changeNotificationReference)
			throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(ChangeNotificationService.class)
					.deleteChangeNotification(changeNotificationReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e, ClientExceptionType.ACTION);
		}

	}

	/**
	 * Returns the light form the server sends back after marking the notification; a failure is
	 * reported as a get-from-server exception of type ACTION.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationLight> markChangeNotificationAsProcessedByManager(
			ChangeNotificationReference changeNotificationReference) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(ChangeNotificationService.class)
					.markChangeNotificationAsProcessedByManager(changeNotificationReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e, ClientExceptionType.ACTION);
		}
	}

	/**
	 * The inversion is done entirely by the server: this method only forwards the reference and
	 * returns the result, and two calls send two separate requests.
	 */
	@Override
	public OptionalWrapper<ChangeNotificationLight> invertState(ChangeNotificationReference changeNotificationReference)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(ChangeNotificationService.class).invertState(changeNotificationReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e, ClientExceptionType.ACTION);
		}
	}

}
