/*
 * Typed static descriptors for the reference import DTO: only clientOId and id, which are also the
 * first two entries of the light and complete metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissDataImportReference_ extends DtoModelFactory {

    private EdelweissDataImportReference_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

}
