/*
 * Holds the static typed field descriptors for AbsolutQuantityCalculationComplete, with clientOId
 * and id as Long and amount as Integer, each built from its name and a simpleType descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AbsolutQuantityCalculationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Integer> amount = field("amount", simpleType(Integer.class));

    private AbsolutQuantityCalculationComplete_() {
    }
}
