/*
 * Typed metamodel for HACCPSpotCheckReviewLight, with one constant per property, each built from
 * the property name and a type descriptor by the inherited field and simpleType helpers.
 * HACCPSpotCheckReviewComplete_ lists these same constants plus entries, so adding a property to
 * the light DTO means adding it to both metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class HACCPSpotCheckReviewLight_ extends DtoModelFactory {

    /**
     * The two identity constants come first, as in HACCPSpotCheckReviewReference_.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

    /**
     * Nested DTOs such as the period and the users also use simpleType. Only the entries list in
     * HACCPSpotCheckReviewComplete_ uses collectionType.
     */
    public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod",
            simpleType(TimestampPeriodComplete.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> haccpSystem = field("haccpSystem", simpleType(Boolean.class));

    public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));


    /**
     * This is a constants-only class; the private constructor blocks instances.
     */
    private HACCPSpotCheckReviewLight_() {
    }

}
