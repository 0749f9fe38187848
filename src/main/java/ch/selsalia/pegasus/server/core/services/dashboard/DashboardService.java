/*
 * Remote SOAP contract for dashboards, built the same way as the plugin service: create and update
 * send a full DashboardComplete, get sends a DashboardReference, and all three return
 * OptionalWrapper and may throw ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.dashboard;

import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/dashboardservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "DashboardServiceImpl")
public interface DashboardService {
    
    @WebMethod
    OptionalWrapper<DashboardComplete> createDashboard(
            DashboardComplete dashboard)
            throws ServiceException;
    
    @WebMethod
    OptionalWrapper<DashboardComplete> updateDashboard(
            DashboardComplete dashboard)
            throws ServiceException;
    
    @WebMethod
    OptionalWrapper<DashboardComplete> getDashboard(
            DashboardReference dashboardReference)
            throws ServiceException;
    
}
