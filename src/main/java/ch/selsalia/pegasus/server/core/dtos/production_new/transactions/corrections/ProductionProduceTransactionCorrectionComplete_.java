/*
 * Typed field constants for ProductionProduceTransactionCorrectionComplete, created by the
 * inherited field and simpleType helpers when the class loads. The list holds the seven shared
 * correction fields followed by targetStore. Code can refer to a field through these constants and
 * have its Java type checked at compile time.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductionProduceTransactionCorrectionComplete_ extends DtoModelFactory {

    /**
     * Each name string is the DTO field name, so a rename there must be repeated here.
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

    /**
     * targetStore is the only entry specific to produce corrections, and the product subclass's
     * model repeats it.
     */
    public static final DtoField<StorePositionLight> targetStore = field("targetStore",
            simpleType(StorePositionLight.class));

    /**
     * The private constructor is there because the class only holds constants.
     */
    private ProductionProduceTransactionCorrectionComplete_() {
    }
}
