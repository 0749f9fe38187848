/*
 * Client view of the dashboard data service. It inherits every operation of
 * DashboardDataFetchService and the shared IServiceManager contract. Each fetch is redeclared so
 * that, through this type, a failed call is reported as ClientServerCallException. Every fetch
 * takes the same DashboardPluginReference, so one plugin reference selects all the data a
 * dashboard plugin reads.
 */
package ch.selsalia.pegasus.client.services.interfaces.dashboard;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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

public interface DashboardDataFetchServiceManager extends DashboardDataFetchService, IServiceManager {

    @Override
    DashboardDataComplete fetchData(DashboardPluginReference query) throws ClientServerCallException;

    /**
     * Each list entry pairs a key of java.sql.Date and customer with a nested list of cabin class
     * and integer pairs, so one date and customer can carry several cabin classes.
     */
    @Override
    ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>>> fetchCateredPax(
            DashboardPluginReference query) throws ClientServerCallException;

    /**
     * Uses the same date-and-customer key as fetchCateredPax, but the inner pairs hold a product
     * and an integer.
     */
    @Override
    ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>>> fetchDeliveredProduct(
            DashboardPluginReference query) throws ClientServerCallException;

    /**
     * The key here is the date alone. Each date holds per-customer entries, and each entry carries
     * three PriceComplete values in a Triple.
     */
    @Override
    ListWrapper<Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>>> fetchProductAnalysis(
            DashboardPluginReference query) throws ClientServerCallException;

    @Override
    PriceComplete fetchCurrentStockValue(DashboardPluginReference query) throws ClientServerCallException;

    /**
     * Returns a list of string-labelled prices, while fetchCurrentStockValue above yields a single
     * PriceComplete.
     */
    @Override
    ListWrapper<Tuple<String, PriceComplete>> fetchStockValueListData(DashboardPluginReference query)
            throws ClientServerCallException;

}
