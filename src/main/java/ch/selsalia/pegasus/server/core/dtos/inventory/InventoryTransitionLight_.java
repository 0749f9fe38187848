/*
 * Typed metamodel constants for the light view of an inventory transition: identifiers,
 * deleteTime, deleteUser and isDeleted, the eligible locations list, and the transition's number,
 * name, date and description. Each constant is built once at class initialisation from the
 * property name and a type descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class InventoryTransitionLight_ extends DtoModelFactory {

    /**
     * Private; only the static constants are used.
     */
    private InventoryTransitionLight_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * collectionType wraps the LocationComplete descriptor in List, which gives a list-typed
     * field.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * Uses java.sql.Date, a different type from the Timestamp used for deleteTime, so the
     * descriptor carries that date type.
     */
    public static final DtoField<Date> date = field("date", simpleType(Date.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

}
