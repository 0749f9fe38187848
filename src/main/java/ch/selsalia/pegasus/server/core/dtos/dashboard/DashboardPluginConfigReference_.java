/*
 * Metamodel for the configuration reference DTO, holding just two typed field constants, clientOId
 * and id, both Long; the private constructor keeps it from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DashboardPluginConfigReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private DashboardPluginConfigReference_() {

    }

}
