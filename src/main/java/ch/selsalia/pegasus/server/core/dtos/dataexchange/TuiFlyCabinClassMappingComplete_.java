/*
 * Typed DtoField constants for TuiFlyCabinClassMappingComplete, built with DtoModelFactory.
 * clientOId and id stand for properties the DTO gets from ADTO, the last two repeat its own field
 * names, and the private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TuiFlyCabinClassMappingComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<CabinClassComplete> paxClass = field("paxClass",
            simpleType(CabinClassComplete.class));

    public static final DtoField<String> tuiFlyName = field("tuiFlyName", simpleType(String.class));

    private TuiFlyCabinClassMappingComplete_() {
    }

}
