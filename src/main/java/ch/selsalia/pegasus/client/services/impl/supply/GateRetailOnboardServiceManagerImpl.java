/*
 * Forwards gate retail onboard requests from the client to the remote GateRetailOnboardService and
 * returns what the server sends back. Every method gets a new service proxy from the
 * EjbContextFactory singleton and passes its arguments through unchanged. No fields are kept, so
 * no state is shared between calls. A failure is first reported through ErrorSupport, together
 * with the current thread and user, and is then rethrown as ClientSaveOnServerException, for reads
 * as well as writes. The settings are also offered as a cached node: a stored affix node is
 * reused, and the server is only asked when none is stored.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.GateRetailOnboardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.GateRetailOnboardSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.supply.GateRetailOnboardService;

/**
 * Has no fields, so one instance can serve any number of callers; the only call order it enforces
 * is the create-then-update chain in createGroData.
 */
public class GateRetailOnboardServiceManagerImpl implements GateRetailOnboardServiceManager {

	@Override
	public GateRetailOnboardSettingsComplete updateGateRetailOnboardSettings(final GateRetailOnboardSettingsComplete settings) throws ClientServerCallException {
		// catch (Exception) also takes runtime errors and failures of the service lookup itself,
		// so all of them are reported and wrapped in the same way.
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			return service.updateGateRetailOnboardSettings(settings);
		} catch (Exception e) {
			// The error is reported before the rethrow, so ErrorSupport sees it even if the caller
			// swallows the exception; the message passed is the exception's own and may be null.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The caught exception is kept as the cause, so the server-side reason stays reachable
			// from the wrapper.
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public PegasusFileComplete createFlightExport(ListWrapper<FlightReference> flights) throws ClientServerCallException {
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			return service.createFlightExport(flights);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void deleteGroData(GateRetailOnboardImportReference data) throws ClientServerCallException {
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			service.deleteGroData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public GateRetailOnboardImportComplete createGroData(GateRetailOnboardImportComplete data) throws ClientServerCallException {
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			GateRetailOnboardImportComplete ret = service.createGroData(data);
			// A second lookup is made, so the update goes through its own proxy just like every
			// single-call method.
			service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			// If this update fails, the record created just before stays on the server, and the
			// caller only receives the wrapped exception.
			ret = service.updateGroData(ret);
			return ret;
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public GateRetailOnboardImportComplete getGroData(GateRetailOnboardImportLight data) throws ClientServerCallException {
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			return service.getGroData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public PegasusFileComplete getGroExport(GateRetailOnboardImportLight data) throws ClientServerCallException {
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			return service.getGroExport(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public GateRetailOnboardImportComplete updateGroData(GateRetailOnboardImportComplete data) throws ClientServerCallException {
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			return service.updateGroData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public PegasusFileComplete createDataExport(ListWrapper<GateRetailOnboardImportReference> data) throws ClientServerCallException {
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			return service.createDataExport(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public Node<GateRetailOnboardSettingsComplete> getGateRetailOnboardSettingsCached() throws ClientServerCallException {
		Node<GateRetailOnboardSettingsComplete> settings = NodeToolkit.getAffixClass(GateRetailOnboardSettingsComplete.class);
		// A stored node is registered again with the default node creator and returned without a
		// server call.
		if (settings != null) {
			INodeCreator nodes = INodeCreator.getDefaultImpl();
			nodes.addToAllNodes(settings);
		} else {
			// A server failure is reported and thrown inside getGateRetailOnboardSettings, so no
			// affix is stored and the next call tries again.
			GateRetailOnboardSettingsComplete dto = this.getGateRetailOnboardSettings();
			settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
			// The node gets the affix name that DefaultServiceManager gives for the settings class
			// before addAffix stores it.
			settings.setName(
					ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(GateRetailOnboardSettingsComplete.class));
			NodeToolkit.addAffix(settings);
		}
		return settings;
	}

	@Override
	public GateRetailOnboardSettingsComplete getGateRetailOnboardSettings() throws ClientServerCallException {
		try {
			GateRetailOnboardService service = EjbContextFactory.getInstance().getService(GateRetailOnboardService.class);
			return service.getGateRetailOnboardSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}
