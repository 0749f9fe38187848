/*
 * Typed field constants for ProductionMoveTransactionCorrectionComplete, created by the inherited
 * field and simpleType helpers when the class loads. The list holds the seven shared correction
 * fields, then originStore and targetStore, so code can name a field by constant with its Java
 * type checked.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductionMoveTransactionCorrectionComplete_ extends DtoModelFactory {

    /**
     * Each name string is the field's name in the DTO, so renaming a field there needs the same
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

    /**
     * Both store entries have the same DtoField type, so passing one where the other is meant
     * still compiles, and only the name string separates them.
     */
    public static final DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    public static final DtoField<StorePositionLight> targetStore = field("targetStore",
            simpleType(StorePositionLight.class));

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private ProductionMoveTransactionCorrectionComplete_() {
    }
}
