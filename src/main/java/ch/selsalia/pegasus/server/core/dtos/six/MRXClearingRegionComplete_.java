/*
 * Metamodel for MRXClearingRegionComplete: typed DtoField constants for clientOId and id from ADTO
 * plus the String clearingId and name. Each name string must match a DTO field name.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXClearingRegionComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<String> clearingId = field("clearingId", simpleType(String.class));

    public final static DtoField<String> name = field("name", simpleType(String.class));

    private MRXClearingRegionComplete_() {
    }

}
