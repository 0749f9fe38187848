/*
 * Typed field descriptors for the schedule reference DTO: identity (clientOId, id), deletion data
 * (deleteTime, deleteUser, isDeleted) and the eligible locations. Each constant pairs a property
 * name with its value type through the inherited field, simpleType and collectionType helpers. The
 * private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CateringServiceScheduleReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field(
            "deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * The only list here: collectionType takes List as the container and LocationComplete as the
     * element type, giving DtoField<List<LocationComplete>>.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    private CateringServiceScheduleReference_() {
    }

}
