/*
 * Typed field descriptors for TruckComplete, one constant per property, built with the inherited
 * field and type helpers. Each constant carries the property name together with its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class TruckComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * deleteTime, deleteUser, isDeleted and eligibleLocations, like clientOId and id, have no
     * field in TruckComplete's own body; they are listed here alongside the four fields it
     * declares.
     */
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * For a collection, collectionType wraps the element descriptor, so this constant records both
     * List and its LocationComplete element type.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
                                                                                   collectionType(List.class,
                                                                                                  simpleType(
                                                                                                          LocationComplete.class)));

    public static final DtoField<TruckTypeComplete> truckType = field("truckType", simpleType(
            TruckTypeComplete.class));

    public static final DtoField<String> matriculation = field("matriculation", simpleType(String.class));

    public static final DtoField<Integer> trackingNumber = field("trackingNumber", simpleType(Integer.class));

    public static final DtoField<Integer> sealCount = field("sealCount", simpleType(Integer.class));

    private TruckComplete_() {}

}
