/*
 * Lists each property of ProductCountTransactionComplete as a typed DtoField constant, created
 * once at class load through DtoModelFactory's field and simpleType helpers. The order follows the
 * class hierarchy: first the properties not declared in ProductionCountTransactionComplete, then
 * those it declares, then product and productCharge. Each name string has to match the DTO field
 * it stands for, and each type argument that field's declared type. The constants are built from
 * the string and class alone, so a mismatch is not caught here.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * DtoModelFactory for ProductCountTransactionComplete
 */
public final class ProductCountTransactionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    public static final DtoField<Timestamp> transactionDate = field("transactionDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<StorePositionLight> originStore = field("originStore", simpleType(StorePositionLight.class));

    /**
     * Timestamp like transactionDate; the DTO converts this one for XML through
     * SqlTimestampAdapter.
     */
    public static final DtoField<Timestamp> realDate = field("realDate", simpleType(Timestamp.class));

    public static final DtoField<InventoryReference> inventory = field("inventory", simpleType(InventoryReference.class));

    /**
     * The Boolean, Long and String types here mirror wrapper fields of the DTO, so these
     * properties can hold null as well as a value.
     */
    public static final DtoField<Boolean> setToZeroByPartly = field("setToZeroByPartly", simpleType(Boolean.class));

    public static final DtoField<Boolean> mobileAppCount = field("mobileAppCount", simpleType(Boolean.class));

    public static final DtoField<String> mobileAppState = field("mobileAppState", simpleType(String.class));

    public static final DtoField<Long> deltaQty = field("deltaQty", simpleType(Long.class));

    public static final DtoField<UnitComplete> deltaUnit = field("deltaUnit", simpleType(UnitComplete.class));

    public static final DtoField<Boolean> updateStock = field("updateStock", simpleType(Boolean.class));

    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<ProductChargeComplete> productCharge = field("productCharge", simpleType(ProductChargeComplete.class));

    /**
     * Private so the class is never instantiated; only its constants are used.
     */
    private ProductCountTransactionComplete_() {
    }

}
