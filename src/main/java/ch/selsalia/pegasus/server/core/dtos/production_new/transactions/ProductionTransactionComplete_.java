/*
 * Lists the descriptors for the root transaction DTO: the identity entries clientOId and id,
 * followed by quantity, transactionDate and user. Every other metamodel in this package starts
 * with these same five entries.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductionTransactionComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in ProductionTransactionComplete itself, yet they are
     * listed here alongside its three fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public static final DtoField<java.sql.Timestamp> transactionDate = field("transactionDate",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private ProductionTransactionComplete_() {
    }

}
