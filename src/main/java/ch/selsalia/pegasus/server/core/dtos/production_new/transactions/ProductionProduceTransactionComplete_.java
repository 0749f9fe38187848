/*
 * Lists the descriptors for the produce DTO: the five base entries followed by targetStore and
 * expiryDate, each built from its name and Java class.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductionProduceTransactionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public static final DtoField<java.sql.Timestamp> transactionDate = field("transactionDate",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * targetStore here and in ProductionMoveTransactionComplete_ are separate descriptors, because
     * each metamodel builds its own constants.
     */
    public static final DtoField<StorePositionLight> targetStore = field("targetStore",
            simpleType(StorePositionLight.class));

    /**
     * Typed as java.sql.Date to match the field in ProductionProduceTransactionComplete, not the
     * Timestamp used for transactionDate.
     */
    public static final DtoField<java.sql.Date> expiryDate = field("expiryDate", simpleType(java.sql.Date.class));

    private ProductionProduceTransactionComplete_() {
    }

}
