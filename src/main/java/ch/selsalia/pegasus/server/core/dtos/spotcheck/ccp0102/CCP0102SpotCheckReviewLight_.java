/*
 * Lists the properties of CCP0102SpotCheckReviewLight as typed DtoField constants, opened by the
 * two identity fields and followed by the light fields in declaration order. The set equals the
 * complete form's metamodel minus entries, so a field added to the light class belongs in both.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class CCP0102SpotCheckReviewLight_ extends DtoModelFactory {

    /**
     * The strings must equal the DTO's Java field names for each constant to describe the right
     * property.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));
    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));
    public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod", simpleType(TimestampPeriodComplete.class));
    public static final DtoField<CCP0102MeasurementLight> measurement = field("measurement", simpleType(CCP0102MeasurementLight.class));
    /**
     * Typed as java.sql.Date, matching the field, not java.util.Date.
     */
    public static final DtoField<Date> productionDate = field("productionDate", simpleType(Date.class));
    public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));
    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
    public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));
    public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));

    /**
     * Private so no instance is ever made; only the constants are used.
     */
    private CCP0102SpotCheckReviewLight_() {
    }

}
