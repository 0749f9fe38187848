/*
 * Typed metamodel for KnifeSpotCheckReviewReference, holding only the properties it inherits, each
 * given as a name string and a type.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class KnifeSpotCheckReviewReference_ extends DtoModelFactory {

    /**
     * The identity property clientOId sits next to id and comes first, as it does in every
     * metamodel class in this package.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * Built with collectionType so that the LocationComplete element type of the list is kept.
     */
    public static final DtoField<java.util.List<LocationComplete>> eligibleLocations
        = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * The metamodel cannot be instantiated.
     */
    private KnifeSpotCheckReviewReference_() {
    }

}
