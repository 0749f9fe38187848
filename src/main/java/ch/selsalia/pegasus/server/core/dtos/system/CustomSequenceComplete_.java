/*
 * Lists the fields of CustomSequenceComplete as typed, name-keyed constants after clientOId and
 * id, in the DTO's order, for static use only.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CustomSequenceComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> identifier = field("identifier", simpleType(String.class));

    public static final DtoField<Integer> lastValue = field("lastValue", simpleType(Integer.class));

    public static final DtoField<Boolean> locked = field("locked", simpleType(Boolean.class));

    /**
     * The location is described with simpleType like the scalar fields; the PROXYNODE annotation
     * on the DTO field is not reflected here.
     */
    public static final DtoField<LocationComplete> location = field("location", simpleType(LocationComplete.class));

    private CustomSequenceComplete_() {
    }

}
