/*
 * Publishes one typed DtoField constant per property of ProductConsumeTransactionComplete, letting
 * callers refer to a property through a typed constant instead of a bare string. Each constant is
 * built once at class load by DtoModelFactory's field(name, simpleType(type)). The inherited
 * properties come first and the three product-specific ones last. Each string must stay equal to
 * the matching DTO field name, and each type argument to that field's declared type, because
 * nothing here checks them against the class. The private constructor keeps the class from being
 * instantiated, so only its static members are used.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * DtoModelFactory for ProductConsumeTransactionComplete
 */
public final class ProductConsumeTransactionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    public static final DtoField<Timestamp> transactionDate = field("transactionDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<StorePositionLight> originStore = field("originStore", simpleType(StorePositionLight.class));

    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<ProductChargeComplete> productCharge = field("productCharge", simpleType(ProductChargeComplete.class));

    public static final DtoField<ProductStockCheckoutGroupReference> productCheckoutGroup = field("productCheckoutGroup", simpleType(ProductStockCheckoutGroupReference.class));

    private ProductConsumeTransactionComplete_() {
    }

}
