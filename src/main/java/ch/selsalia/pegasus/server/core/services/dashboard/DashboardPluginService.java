/*
 * Remote SOAP contract for storing and loading dashboard plugin definitions. Create and update
 * take the full DashboardPluginComplete, while lookup takes only a DashboardPluginReference. Each
 * result is wrapped in OptionalWrapper, and each call declares ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.dashboard;

import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/dashboardpluginservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "DashboardPluginServiceImpl")
public interface DashboardPluginService {
    
    @WebMethod
    OptionalWrapper<DashboardPluginComplete> createDashboardPlugin(
            DashboardPluginComplete dashboardPlugin)
            throws ServiceException;
    
    @WebMethod
    OptionalWrapper<DashboardPluginComplete> updateDashboardPlugin(
            DashboardPluginComplete dashboardPlugin)
            throws ServiceException;
    
    /**
     * DashboardDataFetchService uses this same reference type to choose which plugin's figures to
     * compute, which links stored definitions to fetched data.
     */
    @WebMethod
    OptionalWrapper<DashboardPluginComplete> getDashboardPlugin(
            DashboardPluginReference dashboardPlugin)
            throws ServiceException;
    
}
