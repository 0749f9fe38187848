/*
 * Fulfils DashboardDataFetchServiceManager with six fetch methods that all end the same way, by
 * throwing, so no dashboard data, pax count, product analysis or stock value is ever computed or
 * returned. Because nothing is returned, the nested ListWrapper, Tuple and Triple result shapes
 * are only declared and never built, and a caller's code for reading them is never reached through
 * this class.
 */
package ch.selsalia.pegasus.client.services.debug.dashboard;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;
import java.sql.Date;

/**
 * Debug stand-in for DashboardDataFetchServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class DashboardDataFetchServiceManagerDebug extends AServiceManagerDebug implements DashboardDataFetchServiceManager {

    /**
     * The plugin reference is not read, so a null or unknown plugin gives the same exception as a
     * valid one.
     */
    @Override
    public DashboardDataComplete fetchData(DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No list of date and customer pairs with per cabin class counts is built; the exception comes
     * first.
     */
    @Override
    public ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>>> fetchCateredPax(DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Same outcome as fetchCateredPax, with products in place of cabin classes in the declared
     * result.
     */
    @Override
    public ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>>> fetchDeliveredProduct(DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The Triple of three PriceComplete values per customer is never filled; each call throws a
     * fresh exception.
     */
    @Override
    public ListWrapper<Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>>> fetchProductAnalysis(DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No stock value is computed, so callers get no PriceComplete, not even a zero one.
     */
    @Override
    public PriceComplete fetchCurrentStockValue(DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Throws before any String and price pair is listed, just like fetchCurrentStockValue.
     */
    @Override
    public ListWrapper<Tuple<String, PriceComplete>> fetchStockValueListData(DashboardPluginReference dashboardPlugin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
