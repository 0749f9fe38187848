/*
 * Holds one static typed descriptor for each field of the complete allergen review object. Each
 * descriptor is built once, when the class loads, from a name string and a type description made
 * by the inherited field, simpleType and collectionType helpers. The names must match the DTO
 * field names exactly. If a DTO field is renamed and this class is not changed to match, its
 * descriptor names a field that no longer exists.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class AllergenSpotCheckReviewComplete_ extends DtoModelFactory {

    /**
     * clientOId and id open the list, as in every metamodel in this package. The reference class
     * passes id to the ADTO constructor, so these descriptors reach state above the review
     * classes.
     */
    public static final DtoField<Long>                                   clientOId         = field("clientOId",
            simpleType(Long.class));
    public static final DtoField<Long>                                   id                = field("id",
            simpleType(Long.class));
    public static final DtoField<String>                                 name              = field("name", simpleType(String.class));
    public static final DtoField<Boolean>                                valid             = field("valid", simpleType(Boolean.class));
    public static final DtoField<Boolean>                                reviewed          = field("reviewed",
            simpleType(Boolean.class));
    public static final DtoField<PeriodComplete>                         period            = field("period",
            simpleType(PeriodComplete.class));
    public static final DtoField<UserLight>                              creationUser      = field("creationUser",
            simpleType(UserLight.class));
    public static final DtoField<Timestamp>                              creationDate      = field("creationDate",
            simpleType(Timestamp.class));
    /**
     * Written with the full name java.sql.Timestamp, but this is the same class as the imported
     * Timestamp used for creationDate.
     */
    public static final DtoField<java.sql.Timestamp>                     reviewedDate      = field("reviewedDate",
            simpleType(Timestamp.class));
    public static final DtoField<UserLight>                              reviewUser        = field("reviewUser",
            simpleType(UserLight.class));
    /**
     * This is the only descriptor built with collectionType. It wraps a simple element type in
     * List, to match the entries field that only the complete level declares.
     */
    public static final DtoField<List<AllergenSpotCheckReviewEntryComplete>> entries           = field("entries",
            collectionType(List.class, simpleType(AllergenSpotCheckReviewEntryComplete.class)));

    /**
     * A private constructor leaves the class as a holder of constants that is never instantiated.
     */
    private AllergenSpotCheckReviewComplete_() {
    }

}
