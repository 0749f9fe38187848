/*
 * Static metamodel for AutoReportingCabinClassToCBaseMappingComplete, exposing its properties as
 * typed DtoField constants so they can be referenced without raw strings.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AutoReportingCabinClassToCBaseMappingComplete_ extends DtoModelFactory {

    /**
     * This and id are not declared in the mapping class itself; cabinClass and cbaseClassName
     * mirror its two fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

    public static final DtoField<String> cbaseClassName = field("cbaseClassName", simpleType(String.class));

    private AutoReportingCabinClassToCBaseMappingComplete_() {
    }

}
