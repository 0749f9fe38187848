/*
 * Describes the fields of ProductMoveTransactionCorrectionComplete as typed constants built once
 * at class load by the inherited field and simpleType helpers. It combines the correction entries
 * correctStock and referencedTransaction with both originStore and targetStore. It is the only
 * correction metamodel here with a target store, and it ends with the three product entries.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductMoveTransactionCorrectionComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public final static DtoField<Timestamp> transactionDate = field("transactionDate",
            simpleType(Timestamp.class));

    public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * Boxed Boolean, so the value it describes may be null as well as true or false.
     */
    public final static DtoField<Boolean> correctStock = field("correctStock", simpleType(Boolean.class));

    /**
     * General ProductionTransactionComplete type, so the corrected transaction is described
     * without fixing its subtype.
     */
    public final static DtoField<ProductionTransactionComplete> referencedTransaction = field(
            "referencedTransaction", simpleType(ProductionTransactionComplete.class));

    public final static DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    /**
     * Same type as originStore, so only the name strings tell the two entries apart. Swapping
     * those strings would go unnoticed by the compiler.
     */
    public final static DtoField<StorePositionLight> targetStore = field("targetStore",
            simpleType(StorePositionLight.class));

    public final static DtoField<ProductComplete> product = field("product",
            simpleType(ProductComplete.class));

    public final static DtoField<ProductChargeComplete> productCharge = field("productCharge",
            simpleType(ProductChargeComplete.class));

    public final static DtoField<ProductStockMovementGroupReference> productMovementGroup = field(
            "productMovementGroup", simpleType(ProductStockMovementGroupReference.class));

    /**
     * Private constructor keeps the class a pure holder of its constants.
     */
    private ProductMoveTransactionCorrectionComplete_() {
        // NOP
    }

}
