/*
 * Lists the properties of the abstract ProductionConsumeTransactionComplete as typed DtoField
 * constants built once at class load: first the five properties it does not declare itself, then
 * originStore, its only own field. Each name string must match the DTO field, and each type
 * argument that field's declared type. ProductConsumeTransactionComplete_ repeats these same six
 * constants before adding its own.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * DtoModelFactory for ProductionConsumeTransactionComplete
 */
public final class ProductionConsumeTransactionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    public static final DtoField<Timestamp> transactionDate = field("transactionDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<StorePositionLight> originStore = field("originStore", simpleType(StorePositionLight.class));

    private ProductionConsumeTransactionComplete_() {
    }

}
