/*
 * Describes ProductProduceTransactionComplete as typed DtoField constants, each created once at
 * class load by DtoModelFactory's field and simpleType from a property name and a class. The
 * properties the DTO does not declare itself come first, then the product, product charge and
 * checkin-group properties it does declare. Names and type arguments must match the DTO's fields,
 * as each constant is built from the string and class only.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * DtoModelFactory for ProductProduceTransactionComplete
 */
public final class ProductProduceTransactionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    public static final DtoField<Timestamp> transactionDate = field("transactionDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * Only a targetStore appears here, with no originStore, unlike the consume and move
     * metamodels.
     */
    public static final DtoField<StorePositionLight> targetStore = field("targetStore", simpleType(StorePositionLight.class));

    /**
     * Uses java.sql.Date, a date-only SQL type, unlike the Timestamp of transactionDate; it is the
     * only Date-typed constant in this class.
     */
    public static final DtoField<Date> expiryDate = field("expiryDate", simpleType(Date.class));

    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<ProductChargeComplete> productCharge = field("productCharge", simpleType(ProductChargeComplete.class));

    public static final DtoField<ProductStockCheckinGroupReference> productCheckinGroup = field("productCheckinGroup", simpleType(ProductStockCheckinGroupReference.class));

    private ProductProduceTransactionComplete_() {
    }

}
