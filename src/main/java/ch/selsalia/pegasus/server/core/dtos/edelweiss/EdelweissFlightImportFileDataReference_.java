/*
 * Metamodel for the Reference variant, exposing only the `clientOId` and `id` descriptors built
 * through the inherited `field` factory.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissFlightImportFileDataReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private EdelweissFlightImportFileDataReference_() {
    }

}
