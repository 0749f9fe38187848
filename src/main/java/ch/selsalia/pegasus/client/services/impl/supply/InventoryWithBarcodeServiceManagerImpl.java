/*
 * Resolves scanned barcodes into stores, store positions, charges and article batches, and submits
 * stock corrections, by forwarding every call to the server-side InventoryWithBarcodeService.
 * Nothing is changed on the way in or out: arguments go to the server as given and its wrappers
 * come back untouched. The class keeps no fields and looks the service up through
 * EjbContextFactory on each call. Every failure is reported through ErrorSupport with the current
 * user from UserServiceManager and rethrown as ClientGetFromServerException, including failures
 * from the two correction methods.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryWithBarcodeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.IStockInventoryWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.InventoryWithBarcodeService;
import ch.selsalia.utils.BarcodeType;

public class InventoryWithBarcodeServiceManagerImpl implements InventoryWithBarcodeServiceManager {

    /**
     * Passes the barcode type and the raw string to the server unchanged and returns its
     * StoreComplete wrapper.
     */
    @Override
    public OptionalWrapper<StoreComplete> getStoreForBarcode(BarcodeType barcodeType, String barcode)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryWithBarcodeService.class)
                    .getStoreForBarcode(barcodeType, barcode);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Performs the same lookup for a store position; no store or position context is sent with
     * this call.
     */
    @Override
    public OptionalWrapper<StorePositionComplete> getStorePositionForBarcode(BarcodeType barcodeType, String barcode)
            throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryWithBarcodeService.class)
                    .getStorePositionForBarcode(barcodeType, barcode);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Unlike the two lookups above, this one also sends a store reference and a StorePositionLight
     * along with the code.
     */
    @Override
    public OptionalWrapper<ArticleChargeComplete> getChargeForBarcode(BarcodeType barcodeType, String barcode,
            StoreReference store, StorePositionLight position) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryWithBarcodeService.class)
                    .getChargeForBarcode(barcodeType, barcode, store, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Sends no BarcodeType, only the string with the store and position, and returns an
     * ArticleChargeBatchComplete wrapper instead of a charge.
     */
    @Override
    public OptionalWrapper<ArticleChargeBatchComplete> getArticleForBarcode(String barcode, StoreReference store,
            StorePositionLight position) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(InventoryWithBarcodeService.class)
                    .getArticleForBarcode(barcode, store, position);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Hands the wrapped stock data and the fromPlanner flag to the server and returns nothing.
     * Success is signalled only by the absence of an exception.
     */
    @Override
    public void correctChargebased(IStockInventoryWrapper wrapped, boolean fromPlanner) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(InventoryWithBarcodeService.class)
                    .correctChargebased(wrapped, fromPlanner);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Follows the same contract as correctChargebased but calls the server's position-based
     * correction. A failure is still reported as ClientGetFromServerException.
     */
    @Override
    public void correctPositionbased(IStockInventoryWrapper wrapped, boolean fromPlanner)
            throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(InventoryWithBarcodeService.class)
                    .correctPositionbased(wrapped, fromPlanner);
        } catch (Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

}
