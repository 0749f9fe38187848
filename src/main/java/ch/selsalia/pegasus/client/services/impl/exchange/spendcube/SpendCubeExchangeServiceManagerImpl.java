/*
 * Wraps the server's spend cube exchange service for the client. Each call looks up the remote
 * service through EjbContextFactory and forwards the request. On any exception, the error is
 * passed to ErrorSupport.fireException with the current user and then rethrown as a
 * ClientGetFromServerException. getSettingsCached builds on getSettings: it reuses a settings node
 * that NodeToolkit already holds as an affix, and otherwise fetches the DTO, wraps it in a node
 * and registers it with addAffix.
 */
package ch.selsalia.pegasus.client.services.impl.exchange.spendcube;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.spendcube.SpendCubeExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.spendcube.SpendCubeExchangeService;

public class SpendCubeExchangeServiceManagerImpl implements SpendCubeExchangeServiceManager {

	@Override
	public OptionalWrapper<SpendCubeSettingsComplete> getSettings() throws ClientServerCallException {

		try {
			// The service is looked up again on every call rather than kept in a field, so the
			// class holds no state of its own.
			return EjbContextFactory.getInstance().getService(SpendCubeExchangeService.class).getSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The exception has already been reported by this point; wrapping it as the cause
			// keeps the server failure visible to the caller.
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void sendData() throws ClientServerCallException {

		try {
			EjbContextFactory.getInstance().getService(SpendCubeExchangeService.class).sendData();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(),
					e,
					e.getMessage(),
					true,
					true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public Node<SpendCubeSettingsComplete> getSettingsCached() throws ClientServerCallException {

		Node<SpendCubeSettingsComplete> settings = NodeToolkit.getAffixClass(SpendCubeSettingsComplete.class);
		// When a node is found, it is added to all nodes again instead of being fetched from the
		// server.
		if (settings != null) {
			INodeCreator.getDefaultImpl().addToAllNodes(settings);
		} else {
			// When no node is found, the settings come from getSettings, which has already
			// reported any failure and rethrows it here.
			SpendCubeSettingsComplete dto = getSettings().getValue();
			settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
			// The name comes from the default service manager's affix name for this class and is
			// set before addAffix registers the node.
			settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(SpendCubeSettingsComplete.class));
			NodeToolkit.addAffix(settings);
		}
		return settings;
	}
}
