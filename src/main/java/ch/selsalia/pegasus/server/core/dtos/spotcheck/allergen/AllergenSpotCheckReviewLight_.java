/*
 * Typed descriptors for the properties of AllergenSpotCheckReviewLight, plus clientOId and id,
 * which the light class does not declare itself. AllergenSpotCheckReviewComplete_ repeats this
 * same list and adds only entries, so a property added here usually belongs there as well.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class AllergenSpotCheckReviewLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));
    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));
    public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));
    /**
     * timestampPeriod and period are separate descriptors because the light DTO keeps both periods
     * as separate fields.
     */
    public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod",
            simpleType(TimestampPeriodComplete.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    /**
     * creationUser and reviewUser are plain UserLight descriptors; the PROXYNODE mode set on those
     * DTO fields is not passed to field, so it is not recorded here.
     */
    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
    /**
     * Typed as java.sql.Timestamp, the type of the DTO field. The SqlTimestampAdapter on that
     * field changes only its XML form, not this descriptor.
     */
    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
    public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));
    public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));

    private AllergenSpotCheckReviewLight_() {
    }
}
