/*
 * Client-side facade that forwards each RetailInMotion operation to the remote
 * RetailInMotionService, which is looked up again through EjbContextFactory on every call, so no
 * service reference is held between calls. Every forwarding method shares one error path. Any
 * exception, checked or unchecked, is first reported through ErrorSupport.fireException together
 * with the current thread and the user from UserServiceManager. It is then rethrown wrapped in
 * ClientSaveOnServerException, so callers see one exception type whether the call reads or writes.
 * The three Cached methods build on the plain settings getters: they keep one settings node per
 * settings class in NodeToolkit's affix store, shared by all callers, and go to the server only
 * while no node for that class is registered.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionStockImageSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.RetailInMotionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetailInMotionServiceManagerImpl implements RetailInMotionServiceManager {

	private static Logger log = LoggerFactory.getLogger(RetailInMotionServiceManagerImpl.class);

	@Override
	public void checkout(ListWrapper<RetailInMotionDataImportReference> rimData) throws ClientServerCallException {
		try {
			// The wrapped list of import references is handed straight to the server call, and
			// nothing comes back for the caller to check.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class).checkout(rimData);
		} catch (Exception e) {
			// Catching Exception also catches runtime failures, so even unchecked errors from the
			// remote call are reported and wrapped. The current user is looked up only here in the
			// catch block, so a successful call never touches UserServiceManager.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			// The original exception is kept as the cause, so its stack trace survives the wrap.
			// Rethrowing after reporting means the failure is both recorded and propagated to the
			// caller.
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void sendDailyReporting() throws ClientServerCallException {
		try {
			// There are no arguments, so what the daily reporting covers is decided entirely by
			// the server call.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class).sendDailyReporting();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<RetailInMotionDailyReportingSettingsComplete> getDailyReportingSettings()
			throws ClientServerCallException {
		try {
			// Even this read-only lookup turns any failure into ClientSaveOnServerException, just
			// like the write calls do.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.getDailyReportingSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getSobRetailInMotionReport(
			ListWrapper<FlightReference> flightReferenceListWrapper) throws ClientServerCallException {
		try {
			// The returned OptionalWrapper comes back from the server unchanged; this method does
			// not check whether it holds a file.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.getSobRetailInMotionReport(flightReferenceListWrapper);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<FlightLight> updateRetailinMotionTransaction(FlightReference flight)
			throws ClientServerCallException {

		try {
			// A single flight reference goes out, and the server's resulting flight comes back
			// wrapped in an OptionalWrapper for the caller to unpack.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.updateRetailinMotionTransaction(flight);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public ListWrapper<String> resolveFlightImport(ListWrapper<FlightReference> data, boolean resetAndResolve)
			throws ClientServerCallException {
		try {
			// resetAndResolve is forwarded as given, and the server's list of strings is returned
			// directly without filtering or inspection here.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.resolveFlightImport(data, resetAndResolve);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<RetailInMotionDataImportLight> moveTransactions(
			RetailInMotionDataImportLight originImport, LocationComplete targetLocation)
			throws ClientServerCallException {
		try {
			// Both the origin import and the target location are passed through. Any result or
			// failure of the move comes from the server.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.moveTransactions(originImport, targetLocation);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void removeWayBill(FlightLight flight, String waybill) throws ClientServerCallException {
		try {
			// The waybill string is forwarded without any null or blank check on the client side.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.removeWayBill(flight, waybill);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
		
	}

	@Override
	public void deleteRetailInMotionData(RetailInMotionDataImportReference data) throws ClientServerCallException {
		try {
			// Nothing is returned, so a caller learns that the delete failed only through the
			// wrapped exception.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.deleteRetailInMotionData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
		
	}

	@Override
	public OptionalWrapper<RetailInMotionDataImportComplete> createRetailInMotionData(
			RetailInMotionDataImportComplete data) throws ClientServerCallException {
		try {
			// The object returned by the server is passed back as is. Callers should use it rather
			// than the object they sent if they need what the server stored.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.createRetailInMotionData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public ListWrapper<String> resolveImport(ListWrapper<RetailInMotionDataImportReference> data,
			boolean resetAndResolve) throws ClientServerCallException {
		try {
			// This has the same shape as resolveFlightImport but is keyed by import references
			// rather than flight references. The flag and the result are handled the same way.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.resolveImport(data, resetAndResolve);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void moveTransactionsFiltered(FlightLight originFlight, FlightLight targetFlight, boolean outbound,
			boolean inbound) throws ClientServerCallException {
		try {
			// The outbound and inbound flags are forwarded unchanged. This method does not check
			// that at least one is set or that the two flights differ.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.moveTransactionsFiltered(originFlight, targetFlight, outbound, inbound);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void switchProductCustomer(FlightReference flight, CustomerReference originCustomer,
			CustomerReference targetCustomer) throws ClientServerCallException {
		try {
			// The origin and target customers are forwarded without a client-side check that they
			// differ.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.switchProductCustomer(flight, originCustomer, targetCustomer);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void sendRetailInMotionStockImage() throws ClientServerCallException {
		try {
			// Like the other send methods, this takes no input, so the content of the stock image
			// is chosen by the server call.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class).sendRetailInMotionStockImage();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

	@Override
	public void sendRetailInMotionTransactionData() throws ClientServerCallException {
		try {
			// This follows the same pattern as sendRetailInMotionStockImage: no arguments and no
			// return value, with a failure surfacing only as the wrapped exception.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.sendRetailInMotionTransactionData();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getRetailInMotionReport2(
			ListWrapper<RetailInMotionDataImportReference> dataImportReferences, boolean extendData)
			throws ClientServerCallException {
		try {
			// This report is built from import references, while getRetailInMotionReport below
			// takes flight references. extendData is forwarded the same way in both.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.getRetailInMotionReport2(dataImportReferences, extendData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> getRetailInMotionReport(ListWrapper<FlightReference> flightReferences,
			boolean extendData) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.getRetailInMotionReport(flightReferences, extendData);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void readRetailInMotionData() throws ClientServerCallException {
		try {
			// The read is triggered on the server without arguments, so what gets read is decided
			// there.
			EjbContextFactory.getInstance().getService(RetailInMotionService.class).readRetailInMotionData();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}
	@Override
	public OptionalWrapper<RetailInMotionDataImportComplete> getRetailInMotionData(RetailInMotionDataImportLight data)
			throws ClientServerCallException {
		try {
			// A light import object goes in and the complete version comes back wrapped.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class).getRetailInMotionData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<RetailInMotionDataImportComplete> updateRetailInMotionData(
			RetailInMotionDataImportComplete data) throws ClientServerCallException {
		try {
			// The caller receives the server's returned object rather than the object that was
			// passed in.
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.updateRetailInMotionData(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public Node<RetailInMotionSettingsComplete> getRetailInMotionSettingsCached() throws ClientServerCallException {
		// A null result means no node for this settings class has been registered yet, and only in
		// that case is the server asked.
		Node<RetailInMotionSettingsComplete> rim = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class);
		if (rim == null) {
			// If the fetch fails, the exception has already been reported and wrapped by
			// getRetailInMotionSettings and propagates out before anything is registered. The next
			// call therefore tries the server again.
			RetailInMotionSettingsComplete settings = getRetailInMotionSettings().getValue();
			// The same two false flags are used for all three cached settings types.
			rim = INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
			// The name comes from DefaultServiceManager for this class and is set before
			// registering, so other callers never get an unnamed node.
			rim.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
					RetailInMotionSettingsComplete.class));
			// After this registration, later calls return this same node instance without a server
			// round trip.
			NodeToolkit.addAffix(rim);
		}
		return rim;
	}

	@Override
	public Node<RetailInMotionStockImageSettingsComplete> getRetailInMotionStockImageSettingsCached()
			throws ClientServerCallException {
		Node<RetailInMotionStockImageSettingsComplete> rim = NodeToolkit
				.getAffixClass(RetailInMotionStockImageSettingsComplete.class);
		// This uses the same lookup-then-fetch steps as getRetailInMotionSettingsCached, keyed by
		// the stock image settings class, so each settings type keeps its own node.
		if (rim == null) {
			RetailInMotionStockImageSettingsComplete settings = getRetailInMotionStockImageSettings().getValue();
			rim = INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
			rim.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
					RetailInMotionStockImageSettingsComplete.class));
			NodeToolkit.addAffix(rim);
		}
		return rim;
	}

	@Override
	public Node<RetailInMotionTransactionExchangeSettingsComplete> getRetailInMotionTransactionExchangeSettingsCached()
			throws ClientServerCallException {
		Node<RetailInMotionTransactionExchangeSettingsComplete> rim = NodeToolkit
				.getAffixClass(RetailInMotionTransactionExchangeSettingsComplete.class);
		// Stock image and transaction exchange settings are cached independently, so fetching one
		// does not fill the cache for the other.
		if (rim == null) {
			RetailInMotionTransactionExchangeSettingsComplete settings = getRetailInMotionTransactionExchangeSettings().getValue();
			rim = INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
			rim.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(
					RetailInMotionTransactionExchangeSettingsComplete.class));
			NodeToolkit.addAffix(rim);
		}
		return rim;
	}

	/**
	 * This declares ClientSaveOnServerException, the type it actually throws. The Cached method
	 * above uses it for its single server fetch.
	 */
	@Override
	public OptionalWrapper<RetailInMotionSettingsComplete> getRetailInMotionSettings()
			throws ClientSaveOnServerException {
		try {
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.getRetailInMotionSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * This feeds getRetailInMotionStockImageSettingsCached and is otherwise a plain pass-through
	 * that calls the server every time.
	 */
	@Override
	public OptionalWrapper<RetailInMotionStockImageSettingsComplete> getRetailInMotionStockImageSettings()
			throws ClientSaveOnServerException {
		try {
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.getRetailInMotionStockImageSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * This feeds getRetailInMotionTransactionExchangeSettingsCached. Calling it directly always
	 * goes to the server and never touches the cached node.
	 */
	@Override
	public OptionalWrapper<RetailInMotionTransactionExchangeSettingsComplete> getRetailInMotionTransactionExchangeSettings()
			throws ClientSaveOnServerException {
		try {
			return EjbContextFactory.getInstance().getService(RetailInMotionService.class)
					.getRetailInMotionTransactionExchangeSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

}
