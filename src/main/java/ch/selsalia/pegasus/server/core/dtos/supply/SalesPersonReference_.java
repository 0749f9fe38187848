/*
 * Static metamodel for SalesPersonReference that lists the id, deletion and eligible-location
 * properties as typed DtoField constants. It has no entries for fields of SalesPersonReference
 * itself, which declares none.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class SalesPersonReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
            field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id =
            field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime =
            field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser =
            field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted =
            field("isDeleted", simpleType(Boolean.class));

    /**
     * Built from collectionType over simpleType, so both the List container and the
     * LocationComplete element type stay known.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations =
            field("eligibleLocations",
                    collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * Private; only the static constants are meant for use.
     */
    private SalesPersonReference_() {}
}
