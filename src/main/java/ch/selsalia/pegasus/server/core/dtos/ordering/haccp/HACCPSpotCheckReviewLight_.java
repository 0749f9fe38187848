/*
 * Static metamodel of the HACCP review header: a typed descriptor for each field of the light DTO,
 * plus clientOId and id. Each is created once, when the class loads, through the inherited field
 * and simpleType helpers. The list equals the complete HACCP metamodel without entries, so the two
 * must change together whenever a header field is added, renamed or retyped. Against the allergen
 * light metamodel, the only addition is haccpSystem.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class HACCPSpotCheckReviewLight_ extends DtoModelFactory {

    /**
     * Neither HACCP class shown declares clientOId. This descriptor depends on the name existing
     * higher up the DTO hierarchy.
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
    public static final DtoField<PeriodComplete>              period       = field(
                                                                                    "period",
                                                                                    simpleType(PeriodComplete.class));
    /**
     * Describes the attribute that separates HACCP reviews from allergen reviews, and it is placed
     * between period and creationUser as in the complete metamodel.
     */
    public static final DtoField<Boolean>                     haccpSystem  = field(
                                                                                    "haccpSystem",
                                                                                    simpleType(Boolean.class));
    public static final DtoField<UserLight>                   creationUser = field(
                                                                                    "creationUser",
                                                                                    simpleType(UserLight.class));
    public static final DtoField<Timestamp>                   creationDate = field(
                                                                                    "creationDate",
                                                                                    simpleType(Timestamp.class));
    /**
     * The full name java.sql.Timestamp is the imported Timestamp, so both date descriptors have
     * the same type.
     */
    public static final DtoField<java.sql.Timestamp>          reviewedDate = field(
                                                                                    "reviewedDate",
                                                                                    simpleType(Timestamp.class));
    public static final DtoField<UserLight>                   reviewUser   = field(
                                                                                    "reviewUser",
                                                                                    simpleType(UserLight.class));

    /**
     * A private constructor means the class is never instantiated and only holds constants.
     */
    private HACCPSpotCheckReviewLight_() {
    }

}
