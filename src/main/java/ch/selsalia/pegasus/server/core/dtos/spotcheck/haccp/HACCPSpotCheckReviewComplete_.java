/*
 * Static metamodel for HACCPSpotCheckReviewComplete that lets code refer to its properties through
 * typed constants instead of bare strings. Each constant pairs a property name string with a type
 * descriptor built by the inherited field, simpleType and collectionType helpers. It repeats every
 * constant of HACCPSpotCheckReviewLight_ and adds entries. The strings equal the field names
 * declared in the DTO classes, so a renamed field needs its string changed here too.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class HACCPSpotCheckReviewComplete_ extends DtoModelFactory {


    /**
     * clientOId and id repeat the constants of HACCPSpotCheckReviewReference_, and every review
     * metamodel here starts with this pair.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

    public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod", simpleType(TimestampPeriodComplete.class));


    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> haccpSystem = field("haccpSystem", simpleType(Boolean.class));

    public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));

    /**
     * This is the only constant with a collection descriptor: a List whose element descriptor is
     * HACCPSpotCheckReviewEntryComplete, matching the type of the entries field.
     */
    public static final DtoField<List<HACCPSpotCheckReviewEntryComplete>> entries = field("entries", collectionType(List.class, simpleType(HACCPSpotCheckReviewEntryComplete.class)));


    /**
     * The class is final and holds only static constants, so the private constructor keeps it from
     * being instantiated.
     */
    private HACCPSpotCheckReviewComplete_() {
    }

}
