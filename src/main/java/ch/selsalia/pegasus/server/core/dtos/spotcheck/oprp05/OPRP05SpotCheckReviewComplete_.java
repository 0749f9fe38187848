/*
 * Static metamodel for OPRP05SpotCheckReviewComplete, with one typed DtoField constant per bound
 * property. Each constant is built by the inherited field factory from a property name string and
 * a type descriptor. The names mirror the DTO's field names one for one, so renaming a DTO field
 * without renaming its string here leaves the two out of step. It extends DtoModelFactory rather
 * than OPRP05SpotCheckReviewLight_, so every Light property is declared again here instead of
 * being inherited, and the two lists must be kept alike by hand.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class OPRP05SpotCheckReviewComplete_ extends DtoModelFactory {
    /**
     * clientOId and id are declared by none of the shown DTO classes; they come from the ADTO base
     * of OPRP05SpotCheckReviewReference.
     */
    public static final DtoField<Long>                                      clientOId              = field("clientOId",
                                                                                                           simpleType(Long.class));
    public static final DtoField<Long>                                      id                     = field("id", simpleType(Long.class));
    public static final DtoField<String>                                    name                   = field("name",
                                                                                                           simpleType(String.class));
    public static final DtoField<Boolean>                                   valid                  = field("valid",
                                                                                                           simpleType(Boolean.class));
    public static final DtoField<Boolean>                                   reviewed               = field("reviewed",
                                                                                                           simpleType(Boolean.class));
    /**
     * measurement, creationUser and reviewUser are typed with the Light DTOs, matching the field
     * types in OPRP05SpotCheckReviewLight.
     */
    public static final DtoField<OPRP05MeasurementLight>                    measurement            = field("measurement",
                                                                                                           simpleType(OPRP05MeasurementLight.class));
    public static final DtoField<TimestampPeriodComplete>                   timestampPeriod        = field("timestampPeriod",
                                                                                                           simpleType(TimestampPeriodComplete.class));
    public static final DtoField<Integer>                                   numberOfEntries        = field("numberOfEntries",
                                                                                                           simpleType(Integer.class));
    public static final DtoField<UserLight>                                 creationUser           = field("creationUser",
                                                                                                           simpleType(UserLight.class));
    /**
     * Both timestamps use java.sql.Timestamp, the same type the DTO stores; the XML adapter on the
     * DTO fields is not referenced here.
     */
    public static final DtoField<Timestamp>                                 creationDate           = field("creationDate",
                                                                                                           simpleType(Timestamp.class));
    public static final DtoField<Timestamp>                                 reviewedDate           = field("reviewedDate",
                                                                                                           simpleType(Timestamp.class));
    public static final DtoField<UserLight>                                 reviewUser             = field("reviewUser",
                                                                                                           simpleType(UserLight.class));
    /**
     * entries is the only collection property: collectionType wraps the element descriptor in
     * List, so the constant is typed as a list of entry DTOs rather than a single value.
     */
    public static final DtoField<List<OPRP05SpotCheckReviewEntryComplete>>  entries                = field("entries",
                                                                                                           collectionType(List.class,
                                                                                                                          simpleType(OPRP05SpotCheckReviewEntryComplete.class)));

    /**
     * Private constructor: the class only holds static constants and cannot be instantiated from
     * outside.
     */
    private OPRP05SpotCheckReviewComplete_() {
    }
}
