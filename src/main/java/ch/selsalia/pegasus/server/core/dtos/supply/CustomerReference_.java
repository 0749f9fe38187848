/*
 * Static metamodel for CustomerReference, listing six typed DtoField constants built from the
 * inherited factory helpers; they repeat the first six entries of CustomerLight_ under identical
 * names and types.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class CustomerReference_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public final static DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * The only collection here, a List whose elements are described as LocationComplete.
     */
    public final static DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class,
            simpleType(LocationComplete.class)));

    /**
     * Private constructor; the class exists only for its static constants.
     */
    private CustomerReference_() {
    }

}
