/*
 * Provides static typed field descriptors for SkypexMappingComplete's unit, mappingName and
 * sequenceNumber plus the inherited clientOId and id. Each is built by the inherited field and
 * simpleType helpers, and the private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SkypexMappingComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));

    public static final DtoField<String> mappingName = field("mappingName", simpleType(String.class));

    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

    private SkypexMappingComplete_() {
    }

}
