/*
 * Describes each field of ProductProduceTransactionCorrectionComplete as a typed DtoField
 * constant, built once when the class loads by the inherited field and simpleType helpers. The
 * list covers the whole hierarchy: first the seven shared correction fields, then targetStore from
 * ProductionProduceTransactionCorrectionComplete, then the three product references. Code can name
 * a field through these constants instead of a raw string, and the compiler checks its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductProduceTransactionCorrectionComplete_ extends DtoModelFactory {

    /**
     * Each name string is the field's name in the DTO, so renaming a DTO field needs the same
     * change here.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public static final DtoField<Timestamp> transactionDate = field("transactionDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<Boolean> correctStock = field("correctStock", simpleType(java.lang.Boolean.class));

    public static final DtoField<ProductionTransactionComplete> referencedTransaction = field(
            "referencedTransaction", simpleType(ProductionTransactionComplete.class));

    public static final DtoField<StorePositionLight> targetStore = field("targetStore",
            simpleType(StorePositionLight.class));

    /**
     * These three entries must stay in step with the fields declared in
     * ProductProduceTransactionCorrectionComplete.
     */
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<ProductChargeComplete> productCharge = field("productCharge",
            simpleType(ProductChargeComplete.class));

    public static final DtoField<ProductStockCheckinGroupReference> productCheckinGroup = field(
            "productCheckinGroup", simpleType(ProductStockCheckinGroupReference.class));

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private ProductProduceTransactionCorrectionComplete_() {
    }
}
