/*
 * Metamodel for the SPML import DTO, listing typed `DtoField` constants whose names mirror the
 * DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissSPMLImportComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<CabinClassComplete> clazz = field("clazz", simpleType(CabinClassComplete.class));

    public static final DtoField<Long> orderQuantity = field("orderQuantity", simpleType(java.lang.Long.class));

    /**
     * The special menu type is described by its DTO class with `simpleType`.
     */
    public static final DtoField<SpecialMenuTypeComplete> specialMenuType =
            field("specialMenuType", simpleType(SpecialMenuTypeComplete.class));

    /**
     * The private constructor prevents instantiation.
     */
    private EdelweissSPMLImportComplete_() {
    }

}
