/*
 * Forwards safety stock operations to the remote safety stock service: create, update, load,
 * details export, calculation and import of user daily usage. Each method looks up the service
 * through the EJB context factory on every call, forwards its arguments and returns the service's
 * optional result unchanged. Failures are reported with the short error support call, which passes
 * no user, and rethrown as an action exception tagged with an operation kind. The tag is CREATE
 * for creation, UPDATE for update and the usage import, and LOAD for load, export and calculation.
 */
package ch.selsalia.pegasus.client.services.impl.safetystock;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.interfaces.safetystock.SafetyStockServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.safetystock.SafetyStockService;

public class SafetyStockServiceManagerImpl implements SafetyStockServiceManager {

    @Override
    public OptionalWrapper<SafetyStockComplete> createSafetyStock(final SafetyStockComplete safetyStock)
            throws ClientServerCallException {
        try {
            // The lookup sits inside the try, so a failed service lookup is reported and wrapped
            // the same way as a failed service call.
            final SafetyStockService service = EjbContextFactory.getInstance().getService(SafetyStockService.class);
            return service.createSafetyStock(safetyStock);
        } catch (final Exception e) {
            // Unlike the restaurant and sage import managers, this reports only the thread, the
            // exception and its message, with no user and no extra flags.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            // All methods throw the same wrapper type, so the CREATE tag is the only way a handler
            // can tell a failed creation from a failed update or load.
            throw new ClientActionOnServerException(e, ClientExceptionType.CREATE);
        }
    }

    @Override
    public OptionalWrapper<SafetyStockComplete> updateSafetyStock(final SafetyStockComplete safetyStock)
            throws ClientServerCallException {
        try {
            final SafetyStockService service = EjbContextFactory.getInstance().getService(SafetyStockService.class);
            return service.updateSafetyStock(safetyStock);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

    @Override
    public OptionalWrapper<SafetyStockComplete> getSafetyStock(final SafetyStockReference safetyStock)
            throws ClientServerCallException {
        try {
            final SafetyStockService service = EjbContextFactory.getInstance().getService(SafetyStockService.class);
            return service.getSafetyStock(safetyStock);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * The whole reference list goes to the service in one call and one file comes back, so any
     * failure fails the export for every listed item. It is tagged LOAD even though it produces a
     * file.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsExport(final ListWrapper<SafetyStockReference> items)
            throws ClientServerCallException {
        try {
            final SafetyStockService service = EjbContextFactory.getInstance().getService(SafetyStockService.class);
            return service.createDetailsExport(items);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * A light safety stock goes in and a complete one comes back. Failures are tagged LOAD, so
     * they reach callers as read failures.
     */
    @Override
    public OptionalWrapper<SafetyStockComplete> calculate(final SafetyStockLight safetyStock)
            throws ClientServerCallException {
        try {
            final SafetyStockService service = EjbContextFactory.getInstance().getService(SafetyStockService.class);
            return service.calculate(safetyStock);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
        }
    }

    /**
     * The target reference and the import file are forwarded together in a single call. Failures
     * get the same UPDATE tag as updateSafetyStock.
     */
    @Override
    public OptionalWrapper<SafetyStockComplete> importUserDailyUsage(final SafetyStockReference safetyStock,
            final PegasusFileComplete importFile) throws ClientServerCallException {
        try {
            final SafetyStockService service = EjbContextFactory.getInstance().getService(SafetyStockService.class);
            return service.importUserDailyUsage(safetyStock, importFile);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
            throw new ClientActionOnServerException(e, ClientExceptionType.UPDATE);
        }
    }

}
