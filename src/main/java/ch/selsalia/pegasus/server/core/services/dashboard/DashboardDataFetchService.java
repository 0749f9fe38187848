/*
 * Remote SOAP contract that computes dashboard figures for one plugin, named by a
 * DashboardPluginReference in every call. Besides a generic DashboardDataComplete, it offers typed
 * series: counts by cabin class or by product per date and customer, price triples per date and
 * customer, a single stock value, and named stock values. Nested Tuple and ListWrapper types carry
 * these groupings.
 */
package ch.selsalia.pegasus.server.core.services.dashboard;

import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.dashboard.data.DashboardDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

import java.sql.Date;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/dashboarddatafetchservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "DashboardDataFetchServiceImpl")
public interface DashboardDataFetchService {
    
    @WebMethod
    DashboardDataComplete fetchData(
            DashboardPluginReference dashBoardPlugin)
            throws ServiceException;
    
    /**
     * The outer key pairs a java.sql.Date with a customer, and each key maps to a list of cabin
     * class and Integer pairs; fetchDeliveredProduct uses the same shape with products.
     */
    @WebMethod
    ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>>> fetchCateredPax(
            DashboardPluginReference dashBoardPlugin)
            throws ServiceException;
    
    @WebMethod
    ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<ProductComplete, Integer>>>> fetchDeliveredProduct(
            DashboardPluginReference dashBoardPlugin)
            throws ServiceException;
    
    
    /**
     * Grouped by date first, then holds a Triple of three PriceComplete values per customer, so
     * callers must keep to the slot order the implementation fills.
     */
    @WebMethod
    ListWrapper<Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>>>
            fetchProductAnalysis(
                    DashboardPluginReference dashBoardPlugin)
            throws ServiceException;
    
    @WebMethod
    PriceComplete fetchCurrentStockValue(
            DashboardPluginReference dashBoardPlugin)
            throws ServiceException;
    
    @WebMethod
    ListWrapper<Tuple<String, PriceComplete>> fetchStockValueListData(
            DashboardPluginReference dashBoardPlugin)
            throws ServiceException;
}
