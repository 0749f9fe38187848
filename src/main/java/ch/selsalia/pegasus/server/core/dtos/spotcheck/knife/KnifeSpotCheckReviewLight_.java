/*
 * Typed metamodel for KnifeSpotCheckReviewLight. It repeats the six inherited reference properties
 * and adds one DtoField constant for each summary property, giving each a name string and a type.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class KnifeSpotCheckReviewLight_ extends DtoModelFactory {

    /**
     * These six constants are identical to those in KnifeSpotCheckReviewReference_, because the
     * light DTO inherits the same properties.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<java.util.List<LocationComplete>> eligibleLocations
        = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

    /**
     * Typed as java.sql.Date, matching the field in the light DTO; the XML adapter on that field
     * plays no part here.
     */
    public static final DtoField<Date> spotCheckDay = field("spotCheckDay", simpleType(Date.class));

    /**
     * The element type is Integer rather than int, so a DtoField<Integer> value can be null, just
     * like the field itself.
     */
    public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));

    /**
     * The type is the complete cost-center DTO, exactly as the department field declares.
     */
    public static final DtoField<InternalCostCenterComplete> department
        = field("department", simpleType(InternalCostCenterComplete.class));

    /**
     * Only the static fields are used, so construction is blocked.
     */
    private KnifeSpotCheckReviewLight_() {
    }

}
