/*
 * Static metamodel of the allergen review header: one typed descriptor for each field of the light
 * DTO, plus clientOId and id. Each is created once, when the class loads, through the inherited
 * field and simpleType helpers. The list is the complete metamodel without entries, so both
 * classes must be edited together whenever a header field is added, renamed or retyped.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class AllergenSpotCheckReviewLight_ extends DtoModelFactory {

    /**
     * Neither the light class nor the reference class declares clientOId. The descriptor depends
     * on that name existing higher up the DTO hierarchy.
     */
    public static final DtoField<Long>                        clientOId    = field(
                                                                                    "clientOId",
                                                                                    simpleType(Long.class));
    public static final DtoField<Long>                        id           = field(
                                                                                    "id",
                                                                                    simpleType(Long.class));
    public static final DtoField<String>                      name         = field(
                                                                                    "name",
                                                                                    simpleType(String.class));
    public static final DtoField<Boolean>                     valid        = field(
                                                                                    "valid",
                                                                                    simpleType(Boolean.class));
    public static final DtoField<Boolean>                     reviewed     = field(
                                                                                    "reviewed",
                                                                                    simpleType(Boolean.class));
    /**
     * The period and the two users are described with simpleType even though they are objects, the
     * same helper used for Long and String.
     */
    public static final DtoField<PeriodComplete>              period       = field(
                                                                                    "period",
                                                                                    simpleType(PeriodComplete.class));
    public static final DtoField<UserLight>                   creationUser = field(
                                                                                    "creationUser",
                                                                                    simpleType(UserLight.class));
    public static final DtoField<Timestamp>                   creationDate = field(
                                                                                    "creationDate",
                                                                                    simpleType(Timestamp.class));
    /**
     * The full name java.sql.Timestamp is the imported Timestamp, so the two date descriptors have
     * the same type.
     */
    public static final DtoField<java.sql.Timestamp>          reviewedDate = field(
                                                                                    "reviewedDate",
                                                                                    simpleType(Timestamp.class));
    public static final DtoField<UserLight>                   reviewUser   = field(
                                                                                    "reviewUser",
                                                                                    simpleType(UserLight.class));

    /**
     * A private constructor keeps this a constants holder that is never instantiated.
     */
    private AllergenSpotCheckReviewLight_() {
    }

}
