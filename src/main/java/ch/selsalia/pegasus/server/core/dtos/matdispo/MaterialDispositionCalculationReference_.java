/*
 * Typed descriptors for the reference DTO's only two properties, clientOId and id, the same pair
 * that begins every other metamodel class here.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MaterialDispositionCalculationReference_ extends DtoModelFactory {

    private MaterialDispositionCalculationReference_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

}
