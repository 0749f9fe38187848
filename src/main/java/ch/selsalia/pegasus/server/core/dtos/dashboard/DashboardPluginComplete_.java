/*
 * Describes the properties of a full dashboard plugin DTO as typed, named field constants, each
 * built once at class load through the field and type helpers inherited from DtoModelFactory. Each
 * constant pairs the property's name string with a type descriptor, and its generic parameter
 * records the Java type, such as Long for id or Timestamp for deleteTime.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class DashboardPluginComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * The only collection-valued entry here: the descriptor wraps the element type
     * LocationComplete in a List container type rather than describing a single value.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<DashboardPluginTypeE> pluginType = field("pluginType", simpleType(DashboardPluginTypeE.class));
    public static final DtoField<DashboardPluginValueTypeE> pluginValueType = field("pluginValueType", simpleType(DashboardPluginValueTypeE.class));

    private DashboardPluginComplete_() {

    }

}
