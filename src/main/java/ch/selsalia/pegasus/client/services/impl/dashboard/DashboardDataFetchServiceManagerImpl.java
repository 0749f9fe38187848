/*
 * Passes dashboard data requests from the client to the server: each method looks up the server
 * DashboardDataFetchService, hands it the plugin reference and returns the server's result as is.
 * No field holds state, so the methods can be called in any order, and each does its own lookup.
 * Every method handles failure the same way: the exception, its message and the current user go to
 * ErrorSupport, then a ClientGetFromServerException wrapping the original is thrown, so callers
 * never see the raw exception.
 */
package ch.selsalia.pegasus.client.services.impl.dashboard;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.dashboard.DashboardDataFetchService;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.sql.Date;

public class DashboardDataFetchServiceManagerImpl implements DashboardDataFetchServiceManager {

	@Override
	public DashboardDataComplete fetchData(DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
		try {
			// The try covers both the lookup and the remote call, so a failed lookup is reported
			// and wrapped exactly like a failed fetch.
			DashboardDataFetchService service = EjbContextFactory.getInstance().getService(
							DashboardDataFetchService.class);
			// The returned object is neither inspected nor copied here; if the server returns
			// null, the caller gets null.
			return service.fetchData(dashboardPlugin);
		} catch (Exception ex) {

			// ex.getMessage() can be null, for example for a bare NullPointerException, and is
			// passed on as is; the current user is read from UserServiceManager at the moment of
			// the failure.
			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true,
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(ex);
		}
	}

	@Override
	public ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>>> fetchCateredPax(
					DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
		try {
			DashboardDataFetchService service = EjbContextFactory.getInstance().getService(
							DashboardDataFetchService.class);
			return service.fetchCateredPax(dashboardPlugin);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true,
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(ex);
		}
	}

	@Override
	public ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>>> fetchDeliveredProduct(
					DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
		try {
			DashboardDataFetchService service = EjbContextFactory.getInstance().getService(
							DashboardDataFetchService.class);
			return service.fetchDeliveredProduct(dashboardPlugin);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true,
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(ex);
		}
	}

	@Override
	public ListWrapper<Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>>> fetchProductAnalysis(
					DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
		try {
			DashboardDataFetchService service = EjbContextFactory.getInstance().getService(
							DashboardDataFetchService.class);
			return service.fetchProductAnalysis(dashboardPlugin);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true,
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(ex);
		}

	}

	@Override
	public PriceComplete fetchCurrentStockValue(DashboardPluginReference dashboardPlugin)
					throws ClientServerCallException {
		try {
			DashboardDataFetchService service = EjbContextFactory.getInstance().getService(
							DashboardDataFetchService.class);
			return service.fetchCurrentStockValue(dashboardPlugin);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true,
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(ex);
		}

	}

	@Override
	public ListWrapper<Tuple<String, PriceComplete>> fetchStockValueListData(
					DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
		try {
			DashboardDataFetchService service = EjbContextFactory.getInstance().getService(
							DashboardDataFetchService.class);
			return service.fetchStockValueListData(dashboardPlugin);
		} catch (Exception ex) {

			ErrorSupport.fireException(Thread.currentThread(), ex, ex.getMessage(), true, true,
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(ex);
		}

	}
}
