/*
 * Typed static descriptors for the cabin-mapping DTO: the clientOId and id fields that come with
 * ADTO, then cabinClass and limeFlightKey, each pairing a field-name string with that field's
 * class; the strings must track the DTO's field names.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissCabinMappingComplete_ extends DtoModelFactory {

    private EdelweissCabinMappingComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete> cabinClass = field("cabinClass", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete.class));
    public static final DtoField<java.lang.String> limeFlightKey = field("limeFlightKey", simpleType(java.lang.String.class));

}
