/*
 * Declares remote create, update and read operations for RestaurantComplete DTOs, exposed as both
 * an EJB remote view and an RPC-style SOAP service implemented by the named class. Each call
 * returns the DTO inside an OptionalWrapper.
 */
package ch.selsalia.pegasus.server.core.services.restaurant;

import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@WebService(targetNamespace = "https://vendor.example/pegasus/restaurantservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
@ServiceImplementation(implementation = "RestaurantServiceImpl")
public interface RestaurantService {

    @WebMethod
    public OptionalWrapper<RestaurantComplete> create(RestaurantComplete restaurant)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<RestaurantComplete> update(RestaurantComplete restaurant)
            throws ServiceException;

    /**
     * The lookup takes a complete DTO rather than a reference type as its key.
     */
    @WebMethod
    public OptionalWrapper<RestaurantComplete> getRestaurant(RestaurantComplete restaurant) throws ServiceException;
}
