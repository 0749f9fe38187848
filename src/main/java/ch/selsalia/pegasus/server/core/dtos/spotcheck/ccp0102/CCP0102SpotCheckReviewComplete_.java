/*
 * Describes the properties of CCP0102SpotCheckReviewComplete as typed static constants, one
 * DtoField per property, built once at class load through the field, simpleType and collectionType
 * helpers of DtoModelFactory. The list flattens the class chain: the two identity fields first,
 * then every field of the light form, then entries. Callers can use these constants to name a
 * property together with its type instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class CCP0102SpotCheckReviewComplete_ extends DtoModelFactory {

    /**
     * Each string equals the Java field name it describes, so renaming a DTO field means changing
     * its name here too.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));
    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));
    public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod", simpleType(TimestampPeriodComplete.class));
    public static final DtoField<CCP0102MeasurementLight> measurement = field("measurement", simpleType(CCP0102MeasurementLight.class));
    public static final DtoField<Date> productionDate = field("productionDate", simpleType(Date.class));
    public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));
    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
    public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));
    public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));
    /**
     * The collection descriptor pairs the List container with its element type, so both the list
     * and the entry class are recorded.
     */
    public static final DtoField<List<CCP0102SpotCheckReviewEntryComplete>> entries = field("entries", collectionType(List.class, simpleType(CCP0102SpotCheckReviewEntryComplete.class)));

    /**
     * Private so the class is never instantiated; it only carries the constants.
     */
    private CCP0102SpotCheckReviewComplete_() {
    }

}
