/*
 * Metamodel for the passenger-count DTO, with typed `DtoField` constants whose names mirror the
 * DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissPassengerImportComplete_ extends DtoModelFactory {

    /**
     * `clientOId` and `id` lead the list, as in the other metamodels, even though the DTO does not
     * declare them itself.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<CabinClassComplete> clazz = field("clazz", simpleType(CabinClassComplete.class));

    public static final DtoField<Long> configCount = field("configCount", simpleType(java.lang.Long.class));

    public static final DtoField<Long> bookedCount = field("bookedCount", simpleType(java.lang.Long.class));

    public static final DtoField<Long> flownCount = field("flownCount", simpleType(java.lang.Long.class));

    /**
     * The private constructor keeps this a static-only holder.
     */
    private EdelweissPassengerImportComplete_() {
    }

}
