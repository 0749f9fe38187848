/*
 * Exposes each property of ProductMoveTransactionComplete as a typed DtoField constant, built once
 * at class load from a name string and a class through DtoModelFactory's field and simpleType. The
 * properties not declared on the DTO come first, including both originStore and targetStore,
 * followed by the three product properties it declares. A constant's string must match the DTO's
 * field name, and its type argument the field's type, because nothing here ties the two together.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * DtoModelFactory for ProductMoveTransactionComplete
 */
public final class ProductMoveTransactionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    public static final DtoField<Timestamp> transactionDate = field("transactionDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<StorePositionLight> originStore = field("originStore", simpleType(StorePositionLight.class));

    /**
     * Same StorePositionLight type as originStore; only the name string tells the two constants
     * apart.
     */
    public static final DtoField<StorePositionLight> targetStore = field("targetStore", simpleType(StorePositionLight.class));

    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<ProductChargeComplete> productCharge = field("productCharge", simpleType(ProductChargeComplete.class));

    public static final DtoField<ProductStockMovementGroupReference> productMovementGroup = field("productMovementGroup", simpleType(ProductStockMovementGroupReference.class));

    /**
     * Private constructor blocks instances; the class only holds constants.
     */
    private ProductMoveTransactionComplete_() {
    }

}
