/*
 * Lists the five properties of a dashboard plugin configuration DTO as typed field constants; x
 * and y are Integer values, and plugin is described as a single value of type DashboardPluginLight
 * rather than a collection.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DashboardPluginConfigComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Integer> x = field("x", simpleType(Integer.class));
    public static final DtoField<Integer> y = field("y", simpleType(Integer.class));
    public static final DtoField<DashboardPluginLight> plugin = field("plugin", simpleType(DashboardPluginLight.class));

    private DashboardPluginConfigComplete_() {

    }

}
