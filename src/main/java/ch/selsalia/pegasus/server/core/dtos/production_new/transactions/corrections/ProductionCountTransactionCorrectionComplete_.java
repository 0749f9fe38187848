/*
 * Typed field constants for ProductionCountTransactionCorrectionComplete, created by the inherited
 * field and simpleType helpers when the class loads. They cover the seven shared correction fields
 * and then the eight fields the count DTO declares. Code can refer to any of them by constant and
 * have its Java type checked.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductionCountTransactionCorrectionComplete_ extends DtoModelFactory {

    /**
     * Each name string equals the DTO field name, so renaming a field there needs the same change
     * here.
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

    public static final DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    /**
     * realDate is described as a plain Timestamp here, because the XML adapter on the DTO field
     * plays no part in this model.
     */
    public static final DtoField<Timestamp> realDate = field("realDate", simpleType(Timestamp.class));

    public static final DtoField<InventoryReference> inventory = field("inventory",
            simpleType(InventoryReference.class));

    /**
     * The Boolean, String and Long entries use wrapper types, matching the nullable fields in the
     * DTO.
     */
    public static final DtoField<Boolean> setToZeroByPartly = field("setToZeroByPartly",
            simpleType(java.lang.Boolean.class));

    public static final DtoField<Boolean> mobileAppCount = field("mobileAppCount",
            simpleType(java.lang.Boolean.class));

    public static final DtoField<String> mobileAppState = field("mobileAppState",
            simpleType(java.lang.String.class));

    public static final DtoField<Long> deltaQty = field("deltaQty", simpleType(Long.class));

    public static final DtoField<UnitComplete> deltaUnit = field("deltaUnit", simpleType(UnitComplete.class));

    /**
     * The private constructor stops instantiation of this constant holder.
     */
    private ProductionCountTransactionCorrectionComplete_() {
    }
}
