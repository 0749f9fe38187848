/*
 * Triggers the NoProExchangeService data exchange runs on the server (reading and writing master
 * data, flights and material management, stock import and export, daily updates) and reads its
 * settings. Each call looks the service up anew through EjbContextFactory, and any failure is
 * reported through ErrorSupport with the current user before being rethrown as a
 * ClientGetFromServerException. The one stateful method is getSettingsCached: it keeps the
 * settings as an affix node in NodeToolkit, filled from getNoProSettings on first use and reused
 * afterwards. Because the void methods return nothing, callers learn of success only by the
 * absence of an exception.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.NoProExchangeService;

public class NoProExchangeServiceManagerImpl implements NoProExchangeServiceManager {

	/**
	 * Returns nothing; the reset happens entirely on the server, and this method only adds the
	 * shared report-then-wrap error handling.
	 */
	@Override
	public void resetLastFlightUpdate() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).resetLastFlightUpdate();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}

	}

	/**
	 * Export and import of initial stock are separate calls with no ordering enforced here; any
	 * required sequence is left to the caller.
	 */
	@Override
	public void exportInitialStock() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).exportInitialStock();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}

	}

	@Override
	public void importInitialStock() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).importInitialStock();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}

	}

	/**
	 * The read and write methods below share the same shape: one remote call with no arguments, no
	 * result, and the same report-then-wrap handling on failure.
	 */
	@Override
	public void readMasterData() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).readMasterData();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Returns nothing, so the caller sees only success or a reported and wrapped exception.
	 */
	@Override
	public void updateDaily() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).updateDaily();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}

	}

	@Override
	public void readFlights() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).readFlights();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}

	}

	@Override
	public void readMaterialManagement() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).readMaterialManagement();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void writeMasterData() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).writeMasterData();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void writeFlights() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).writeFlights();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void writeMaterialManagement() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(NoProExchangeService.class).writeMaterialManagement();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Always goes to the server, unlike getSettingsCached, which calls this method only when no
	 * cached node exists yet.
	 */
	@Override
	public OptionalWrapper<NoProExchangeSettingsComplete> getNoProSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(NoProExchangeService.class).getNoProSettings();
		}
		catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
	
	/**
	 * Serves the settings from the NodeToolkit affix cache when possible and fills the cache from
	 * the server otherwise.
	 */
	@Override
	public OptionalWrapper<NoProExchangeSettingsComplete> getSettingsCached() throws ClientServerCallException {
		try {
			// A null result means no affix node has been registered for this class yet, which is
			// the first-use case.
			Node<NoProExchangeSettingsComplete> settings = NodeToolkit.getAffixClass(NoProExchangeSettingsComplete.class);
			if (settings != null) {
				// On a cache hit the existing node is handed to addToAllNodes before its value is
				// returned, so the cached node is registered again each time it is served.
				INodeCreator.getDefaultImpl().addToAllNodes(settings);
				return new OptionalWrapper<NoProExchangeSettingsComplete>(settings.getValue());
			}
			// A failure inside getNoProSettings is reported and wrapped there, then caught by the
			// catch below as well, so it is reported once more and wrapped a second time.
			NoProExchangeSettingsComplete dto = getNoProSettings().getValue();
			// Both false flags are passed through to getNode4DTO as given; the resulting node is
			// what later calls find through getAffixClass.
			settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
			// The node is named with the affix name DefaultServiceManager gives for the settings
			// class, and it is registered only after naming.
			settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(NoProExchangeSettingsComplete.class));
			NodeToolkit.addAffix(settings);
			// Returns the dto just fetched, not the node's value, so the first call hands back the
			// server's object directly.
			return new OptionalWrapper<NoProExchangeSettingsComplete>(dto);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}
