/*
 * Declares the client-side view of InventoryWithBarcodeService combined with IServiceManager,
 * redeclaring each operation with ClientServerCallException. Four lookups resolve scanned input to
 * a store, a store position, a charge or an article batch, each returned in an OptionalWrapper.
 * Two correction operations then take a stock wrapper and return nothing.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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

public interface InventoryWithBarcodeServiceManager extends InventoryWithBarcodeService, IServiceManager {

    @Override
    OptionalWrapper<StoreComplete> getStoreForBarcode(BarcodeType type, String barcodeText) throws ClientServerCallException;

    @Override
    OptionalWrapper<StorePositionComplete> getStorePositionForBarcode(BarcodeType type, String barcodeText) throws ClientServerCallException;

    /**
     * Besides the barcode type and text, this lookup takes a StoreReference and a
     * StorePositionLight, which the store and position lookups above do not need.
     */
    @Override
    OptionalWrapper<ArticleChargeComplete> getChargeForBarcode(BarcodeType type, String barcodeText, StoreReference store,
            StorePositionLight storePosition) throws ClientServerCallException;

    /**
     * Takes a plain article number string and no BarcodeType, unlike the other three lookups, plus
     * the same store and position arguments as the charge lookup.
     */
    @Override
    OptionalWrapper<ArticleChargeBatchComplete> getArticleForBarcode(String articleNumber, StoreReference store, StorePositionLight storePosition)
            throws ClientServerCallException;

    /**
     * The charge-based and position-based corrections share one signature: an
     * IStockInventoryWrapper and a primitive correctOnly flag, with no return value.
     */
    @Override
    void correctChargebased(IStockInventoryWrapper stock, boolean correctOnly) throws ClientServerCallException;

    @Override
    void correctPositionbased(IStockInventoryWrapper stock, boolean correctOnly) throws ClientServerCallException;

}
