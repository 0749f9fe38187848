/*
 * Metamodel for the Light variant, with only the `clientOId` and `id` descriptors, because the
 * Light class declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissFlightImportFileDataLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private EdelweissFlightImportFileDataLight_() {
    }

}
