/*
 * Static metamodel for StockTransactionComplete. Each constant is a typed DtoField built by the
 * inherited field and simpleType helpers and keyed by the property name, so code can name
 * properties through typed constants instead of raw strings. clientOId and id repeat the inherited
 * identity fields, and the private constructor keeps the class non-instantiable.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class StockTransactionComplete_ extends DtoModelFactory {

    private StockTransactionComplete_() {}

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));

    public static final DtoField<String> comment = field("comment", simpleType(String.class));

}
