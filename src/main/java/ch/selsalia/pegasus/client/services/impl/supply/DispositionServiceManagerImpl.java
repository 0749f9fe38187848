/*
 * Client-side delegate for material disposition calculations. Each method looks up the remote
 * DispositionService through EjbContextFactory on every call, forwards its arguments unchanged and
 * returns the server's result as it is. No state is kept between calls, so the methods can be
 * called in any order and from any caller. A ServiceException from the server is handed to
 * ErrorSupport together with the current thread, its message, two true flags and the current user.
 * It is then rethrown wrapped in ClientGetFromServerException, while any other exception passes
 * through unreported and unwrapped.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.supply.DispositionService;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

/**
 * Holds no fields, and every method repeats the same lookup, call and error path, so a change to
 * error handling has to be made in each method separately.
 */
public class DispositionServiceManagerImpl implements DispositionServiceManager {

    /**
     * Requests a difference report for one calculation reference and returns the server's
     * OptionalWrapper without unwrapping it, so callers must check its content themselves.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMatDispoCalculationDifferenceReport(
            MaterialDispositionCalculationReference references)
            throws ClientServerCallException {

        try {
            // The service is fetched anew on every call rather than kept in a field, so each
            // request uses whatever the factory hands out at that moment.
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.createMatDispoCalculationDifferenceReport(references);
        } catch (ServiceException e) {
            // The error goes to ErrorSupport before the throw, so it is reported even if the
            // caller later catches ClientGetFromServerException and ignores it. getCurrentUser is
            // evaluated here in the catch path, so an exception from that lookup would replace the
            // original ServiceException.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The ServiceException is kept as the cause, so its message and stack trace stay
            // available to whoever catches the wrapper.
            throw new ClientGetFromServerException(e);
        }

    }

    /**
     * Sends the whole list of calculation references to the server in one call and returns a
     * single file wrapper for all of them. The list is forwarded as given, including an empty
     * list.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> calculateAndExportDisposition(
            ListWrapper<MaterialDispositionCalculationReference> references)
            throws ClientServerCallException {

        try {
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.calculateAndExportDisposition(references);
        } catch (ServiceException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Works like the difference report, but takes several calculation references at once and gets
     * back one file wrapper for the whole list.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMatDispoCalculationDetailsReport(
            ListWrapper<MaterialDispositionCalculationReference> references)
            throws ClientServerCallException {

        try {
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.createMatDispoCalculationDetailsReport(references);
        } catch (ServiceException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends the edited calculation to the server's update call and returns whatever wrapper the
     * server answers with.
     */
    @Override
    public OptionalWrapper<MaterialDispositionCalculationComplete> updateMatDispo(
            MaterialDispositionCalculationComplete dispo) throws ClientServerCallException {
        try {
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.updateMatDispo(dispo);
        } catch (ServiceException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Loads the complete calculation for a reference. Only ServiceException is caught, so a lookup
     * or cast failure reaches the caller unreported.
     */
    @Override
    public OptionalWrapper<MaterialDispositionCalculationComplete> getMatDispo(
            MaterialDispositionCalculationReference dispo) throws ClientServerCallException {
        try {
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.getMatDispo(dispo);
        } catch (ServiceException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Creates a calculation from a complete DTO. It shares the error path used by update, so
     * callers see create and update failures as the same exception type.
     */
    @Override
    public OptionalWrapper<MaterialDispositionCalculationComplete> createMatDispo(
            MaterialDispositionCalculationComplete dispo) throws ClientServerCallException {

        try {
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.createMatDispo(dispo);
        } catch (ServiceException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Expands product variants into articles for the given validity date in one server call. The
     * Triple holds three maps: flights to string lists, articles to quantities, and each product
     * to its own article-to-quantity map.
     */
    @Override
    public Triple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>, MapWrapper<ProductComplete, MapWrapper<BasicArticleComplete, QuantityComplete>>>
    getArticlesFromProduct(MapWrapper<ProductVariantReference, Integer> productMap, TimestampWrapper validityDate) throws ClientServerCallException {
        try {
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.getArticlesFromProduct(productMap, validityDate);
        } catch (ServiceException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Resolves the flights into product variants with Integer values. defaultLoad is a boxed
     * Double that is forwarded unchanged, so a null value reaches the server as null.
     */
    @Override
    public Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<ProductVariantComplete, Integer>>
    getProductsFromFlight(ListWrapper<FlightReference> flights, Double defaultLoad) throws ClientServerCallException {
        try {
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.getProductsFromFlight(flights, defaultLoad);
        } catch (ServiceException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Fetches the flight string lists and the article quantities in a single call. articlesOnly,
     * defaultLoad and validityDate are passed on without any client-side checks.
     */
    @Override
    public Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>>
    getArticlesFromFlight(ListWrapper<FlightReference> flights, boolean articlesOnly, Double defaultLoad, TimestampWrapper validityDate) throws ClientServerCallException {
        try {
            DispositionService service = EjbContextFactory.getInstance().getService(DispositionService.class);
            return service.getArticlesFromFlight(flights, articlesOnly, defaultLoad, validityDate);
        } catch (ServiceException e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(),
                    true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }
}
