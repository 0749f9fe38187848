/*
 * Static metamodel for OPRP05SpotCheckReviewLight, with a typed DtoField constant for each bound
 * property, built from the property name string and a simpleType descriptor. The names must stay
 * identical to the DTO field names. OPRP05SpotCheckReviewComplete_ repeats this whole list, so
 * adding or renaming a Light field means changing both metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class OPRP05SpotCheckReviewLight_ extends DtoModelFactory {
    /**
     * clientOId and id are declared in none of the review DTOs shown; they come from ADTO through
     * OPRP05SpotCheckReviewReference.
     */
    public static final DtoField<Long>                    clientOId       = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long>                    id              = field("id", simpleType(Long.class));
    public static final DtoField<String>                  name            = field("name", simpleType(String.class));
    public static final DtoField<Boolean>                 valid           = field("valid", simpleType(Boolean.class));
    public static final DtoField<Boolean>                 reviewed        = field("reviewed", simpleType(Boolean.class));
    /**
     * Even the DTO-typed properties use simpleType; only a collection, such as entries in the
     * Complete metamodel, needs collectionType.
     */
    public static final DtoField<OPRP05MeasurementLight>  measurement     = field("measurement",
                                                                                   simpleType(OPRP05MeasurementLight.class));
    public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod",
                                                                                   simpleType(TimestampPeriodComplete.class));
    public static final DtoField<Integer>                 numberOfEntries = field("numberOfEntries", simpleType(Integer.class));
    public static final DtoField<UserLight>               creationUser    = field("creationUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp>               creationDate    = field("creationDate", simpleType(Timestamp.class));
    public static final DtoField<Timestamp>               reviewedDate    = field("reviewedDate", simpleType(Timestamp.class));
    public static final DtoField<UserLight>               reviewUser      = field("reviewUser", simpleType(UserLight.class));

    /**
     * Private so the constants-only holder cannot be instantiated from outside.
     */
    private OPRP05SpotCheckReviewLight_() {
    }
}
