/*
 * Names each field of ProductConsumeTransactionCorrectionComplete as a typed constant, built at
 * class load through the inherited field and simpleType helpers. Beside the common transaction
 * fields, it carries the correction fields correctStock and referencedTransaction. It has a single
 * originStore and no target store, followed by the three product-specific entries.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductConsumeTransactionCorrectionComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public final static DtoField<Timestamp> transactionDate = field("transactionDate",
            simpleType(Timestamp.class));

    public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * Boxed Boolean, so the value it describes can be null as well as true or false, and unboxing
     * it without a check can throw.
     */
    public final static DtoField<Boolean> correctStock = field("correctStock", simpleType(Boolean.class));

    /**
     * Typed as the general ProductionTransactionComplete, so the referenced transaction may be any
     * subtype of it rather than one fixed kind.
     */
    public final static DtoField<ProductionTransactionComplete> referencedTransaction = field(
            "referencedTransaction", simpleType(ProductionTransactionComplete.class));

    public final static DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    public final static DtoField<ProductComplete> product = field("product",
            simpleType(ProductComplete.class));

    public final static DtoField<ProductChargeComplete> productCharge = field("productCharge",
            simpleType(ProductChargeComplete.class));

    public final static DtoField<ProductStockCheckoutGroupComplete> productCheckoutGroup = field(
            "productCheckoutGroup", simpleType(ProductStockCheckoutGroupComplete.class));

    /**
     * Private constructor; the class is never instantiated and only holds its constants.
     */
    private ProductConsumeTransactionCorrectionComplete_() {
        // NOP
    }

}
