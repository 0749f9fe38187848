/*
 * Metamodel for the cabin-class mapping entry, giving one typed `DtoField` per property, with
 * names mirroring the DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissImportCabinClassMappingEntryComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The cabin class is described by its DTO class with `simpleType`, like the scalar columns
     * below.
     */
    public static final DtoField<CabinClassComplete> cabinClass =
            field("cabinClass", simpleType(CabinClassComplete.class));

    public static final DtoField<Integer> columnIndex = field("columnIndex", simpleType(java.lang.Integer.class));

    public static final DtoField<String> columnName = field("columnName", simpleType(java.lang.String.class));

    public static final DtoField<String> limeFlightKey = field("limeFlightKey", simpleType(java.lang.String.class));

    /**
     * The private constructor prevents instantiation.
     */
    private EdelweissImportCabinClassMappingEntryComplete_() {
    }

}
