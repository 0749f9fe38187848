/*
 * Metamodel for StoreQuantityComplete with typed handles for amount and unit only; as an embedded
 * value it has no id, client or soft-delete handles.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StoreQuantityComplete_ extends DtoModelFactory {

    private StoreQuantityComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Long> amount = field("amount", simpleType(Long.class));

    public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));
}
