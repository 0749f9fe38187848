/*
 * Holds the two static field descriptors, clientOId and id, for the order reference DTO, and its
 * private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AlaCarteMealOrderReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private AlaCarteMealOrderReference_() {
    }

}
