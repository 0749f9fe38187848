/*
 * Typed metamodel for KnifeSpotCheckReviewComplete, with one static DtoField constant per
 * property: the inherited reference and light properties first, then entries. Each constant pairs
 * the property's name string with its type, built through the DtoModelFactory helpers field,
 * simpleType and collectionType, so code can name a property without a bare string.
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

public final class KnifeSpotCheckReviewComplete_ extends DtoModelFactory {

    /**
     * These first six names are not declared in the three review DTO classes themselves, so they
     * describe properties inherited from higher in the class hierarchy.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * A list-valued property uses collectionType(List.class, element type) instead of simpleType,
     * which keeps the element type, here LocationComplete, available alongside the container.
     */
    public static final DtoField<java.util.List<LocationComplete>> eligibleLocations
        = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

    public static final DtoField<Date> spotCheckDay = field("spotCheckDay", simpleType(Date.class));

    public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));

    public static final DtoField<InternalCostCenterComplete> department
        = field("department", simpleType(InternalCostCenterComplete.class));

    /**
     * Only entry absent from KnifeSpotCheckReviewLight_. Renaming the entries field in the DTO
     * requires renaming this string as well, since the two are paired only by name.
     */
    public static final DtoField<java.util.List<KnifeSpotCheckReviewEntryComplete>> entries
        = field("entries", collectionType(List.class, simpleType(KnifeSpotCheckReviewEntryComplete.class)));

    /**
     * Private and empty because the class holds only static constants and is never instantiated.
     */
    private KnifeSpotCheckReviewComplete_() {
    }

}
