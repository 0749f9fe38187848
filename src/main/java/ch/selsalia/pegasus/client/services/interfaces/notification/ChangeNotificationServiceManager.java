/*
 * Client-side contract for change notifications. Every call is re-declared from
 * ChangeNotificationService with ClientServerCallException in its throws clause, and
 * IServiceManager is joined in. Notifications travel as Complete, Light or Reference DTOs,
 * depending on the call.
 */
package ch.selsalia.pegasus.client.services.interfaces.notification;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.notification.ChangeNotificationService;

public interface ChangeNotificationServiceManager extends ChangeNotificationService, IServiceManager {

	@Override
	public OptionalWrapper<ChangeNotificationComplete> createManualChangeNotification(ChangeNotificationComplete notification)  throws ClientServerCallException;

	@Override
	public OptionalWrapper<ChangeNotificationLight> updateChangeNotification(ChangeNotificationLight notification) throws ClientServerCallException;

	@Override
	public OptionalWrapper<ChangeNotificationLight> getChangeNotificationLight(ChangeNotificationReference reference) throws ClientServerCallException;

	/**
	 * Nothing is returned, so a failed deletion reaches the caller only as a
	 * ClientServerCallException.
	 */
	@Override
	void deleteChangeNotification(ChangeNotificationReference reference) throws ClientServerCallException;

	/**
	 * Both this and invertState need only a reference and hand back the Light form. The caller
	 * gets a DTO without a separate getChangeNotificationLight call.
	 */
	@Override
	OptionalWrapper<ChangeNotificationLight> markChangeNotificationAsProcessedByManager(ChangeNotificationReference reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<ChangeNotificationLight> invertState(ChangeNotificationReference reference) throws ClientServerCallException;
	
}
