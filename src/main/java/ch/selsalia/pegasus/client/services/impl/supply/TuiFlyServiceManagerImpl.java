/*
 * Forwards TuiFly data, report, settings and pre-order requests from the client to the remote
 * TuiFlyService. Each method gets a new proxy from the EjbContextFactory singleton, passes its
 * arguments through untouched and returns the server's result. On any Exception, the error is
 * first reported through ErrorSupport with the current thread and user, then rethrown wrapped in
 * ClientSaveOnServerException, which keeps the original as its cause. The settings also have a
 * cached form: an affix node already stored in NodeToolkit is reused, and the server is only read
 * when none exists.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TuiFlySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.supply.TuiFlyService;

/**
 * Has no fields, so calls are independent of each other and may come in any order.
 */
public class TuiFlyServiceManagerImpl implements TuiFlyServiceManager {
	@Override
	public TuiFlyDataImportComplete getTuiFlyData(TuiFlyDataImportReference data) throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			return service.getTuiFlyData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public Node<TuiFlySettingsComplete> getTuiFlySettingsCached() throws ClientServerCallException {
		Node<TuiFlySettingsComplete> settings = NodeToolkit.getAffixClass(TuiFlySettingsComplete.class);
		// A stored node is added to the default creator's node set again and returned as it is,
		// without contacting the server.
		if (settings != null) {
			INodeCreator nodes = INodeCreator.getDefaultImpl();
			nodes.addToAllNodes(settings);
		} else {
			// If this read fails, the exception is already reported and wrapped, nothing is
			// stored, and a later call tries again.
			TuiFlySettingsComplete dto = this.getTuiFlySettings();
			settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
			// The name comes from DefaultServiceManager's affix name for the settings class and is
			// set before addAffix stores the node.
			settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(TuiFlySettingsComplete.class));
			NodeToolkit.addAffix(settings);
		}
		return settings;
	}

	@Override
	public TuiFlyDataImportComplete updateTuiFlyData(TuiFlyDataImportComplete data)
			throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			return service.updateTuiFlyData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public TuiFlyDataImportComplete createTuiFlyData(TuiFlyDataImportComplete data)
			throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			return service.createTuiFlyData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void deleteTuiFlyData(TuiFlyDataImportReference data)
			throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			service.deleteTuiFlyData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public PegasusFileComplete getTuiFlyReport(ListWrapper<FlightReference> flights)
			throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			return service.getTuiFlyReport(flights);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public PegasusFileComplete getTuiFlyReport2(ListWrapper<TuiFlyDataImportReference> data)
			throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			return service.getTuiFlyReport2(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public TuiFlySettingsComplete getTuiFlySettings() throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			return service.getTuiFlySettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void movePreOrders(FlightLight originFlight, FlightLight targetFlight)
			throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			service.movePreOrders(originFlight, targetFlight);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public ListWrapper<String> resolveImport(ListWrapper<TuiFlyDataImportReference> data) throws ClientServerCallException {
		try {
			TuiFlyService service = EjbContextFactory.getInstance().getService(TuiFlyService.class);
			return service.resolveImport(data);
		} catch (Exception e) {
			// Reporting comes before the rethrow, so the error is logged with the current user
			// even when the caller catches the wrapper.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}
