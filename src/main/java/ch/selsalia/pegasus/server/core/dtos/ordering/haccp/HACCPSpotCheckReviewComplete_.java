/*
 * Static metamodel of the complete HACCP review. Each DTO field gets one typed descriptor, built
 * once when the class loads through the inherited field, simpleType and collectionType helpers. It
 * matches the allergen complete metamodel plus a haccpSystem flag. Descriptor names must stay
 * equal to the DTO field names, so renaming a field on the DTO means renaming it here too.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class HACCPSpotCheckReviewComplete_ extends DtoModelFactory {

    /**
     * clientOId and id lead the list. id reaches the ADTO constructor through the reference class,
     * so these two describe state above the review classes.
     */
    public static final DtoField<Long>                                   clientOId    = field("clientOId",
            simpleType(Long.class));
    public static final DtoField<Long>                                   id           = field("id",
            simpleType(Long.class));
    public static final DtoField<String>                                 name         = field("name",
            simpleType(String.class));
    public static final DtoField<Boolean>                                valid        = field("valid",
            simpleType(Boolean.class));
    public static final DtoField<Boolean>                                reviewed     = field("reviewed",
            simpleType(Boolean.class));
    public static final DtoField<PeriodComplete>                         period       = field("period",
            simpleType(PeriodComplete.class));
    /**
     * This descriptor has no counterpart in the allergen metamodels. It mirrors the haccpSystem
     * attribute that only the HACCP light class declares.
     */
    public static final DtoField<Boolean>                                haccpSystem  = field("haccpSystem",
            simpleType(Boolean.class));
    public static final DtoField<UserLight>                              creationUser = field("creationUser",
            simpleType(UserLight.class));
    public static final DtoField<Timestamp>                              creationDate = field("creationDate",
            simpleType(Timestamp.class));
    public static final DtoField<java.sql.Timestamp>                     reviewedDate = field("reviewedDate",
            simpleType(Timestamp.class));
    public static final DtoField<UserLight>                              reviewUser   = field("reviewUser",
            simpleType(UserLight.class));
    /**
     * The only collection descriptor here: List is wrapped around the simple entry type, to match
     * the field that only the complete level declares.
     */
    public static final DtoField<List<HACCPSpotCheckReviewEntryComplete>> entries      = field("entries",
            collectionType(List.class, simpleType(HACCPSpotCheckReviewEntryComplete.class)));

    /**
     * A private constructor means the class holds constants only and is never instantiated.
     */
    private HACCPSpotCheckReviewComplete_() {
    }

}
