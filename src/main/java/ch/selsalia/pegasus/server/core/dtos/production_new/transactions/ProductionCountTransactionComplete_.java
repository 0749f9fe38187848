/*
 * Declares typed descriptors for the properties of a count transaction, one public static DtoField
 * per property. Each descriptor is built once, when the class loads, by passing the property name
 * and its Java class to the field and simpleType helpers inherited from DtoModelFactory. The first
 * five entries repeat those in ProductionTransactionComplete_, and the rest add the count-specific
 * properties.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductionCountTransactionComplete_ extends DtoModelFactory {

    /**
     * Each string literal is the property name and matches its constant's name, so a rename has to
     * change both.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public static final DtoField<java.sql.Timestamp> transactionDate = field("transactionDate",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    /**
     * realDate is a second Timestamp entry, kept apart from the inherited transactionDate.
     */
    public static final DtoField<java.sql.Timestamp> realDate = field("realDate", simpleType(java.sql.Timestamp.class));

    public static final DtoField<InventoryReference> inventory = field("inventory",
            simpleType(InventoryReference.class));

    public static final DtoField<java.lang.Boolean> setToZeroByPartly = field("setToZeroByPartly",
            simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> mobileAppCount = field("mobileAppCount",
            simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.String> mobileAppState = field("mobileAppState",
            simpleType(java.lang.String.class));

    /**
     * deltaQty is a plain Long amount, and its unit is described separately by deltaUnit.
     */
    public static final DtoField<java.lang.Long> deltaQty = field("deltaQty", simpleType(java.lang.Long.class));

    public static final DtoField<UnitComplete> deltaUnit = field("deltaUnit", simpleType(UnitComplete.class));

    public static final DtoField<Boolean> updateStock = field("updateStock", simpleType(Boolean.class));

    /**
     * With the class final and this constructor private, it cannot be instantiated or subclassed
     * from outside and serves only as a holder of constants.
     */
    private ProductionCountTransactionComplete_() {
    }

}
