/*
 * Lists the descriptors for the move DTO: the five inherited base entries, followed by originStore
 * and targetStore, each built from its name and Java class.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductionMoveTransactionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public static final DtoField<java.sql.Timestamp> transactionDate = field("transactionDate",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * These two entries mirror the two StorePositionLight fields that
     * ProductionMoveTransactionComplete declares, and their literals must match those field names.
     */
    public static final DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    public static final DtoField<StorePositionLight> targetStore = field("targetStore",
            simpleType(StorePositionLight.class));

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private ProductionMoveTransactionComplete_() {
    }

}
