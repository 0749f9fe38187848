/*
 * Static metamodel for a single allergen review entry. It gives typed descriptors for identity,
 * the order position that was checked, a free-text comment and a per-entry reviewed flag. Each
 * descriptor pairs a field name with its type and is built once when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenSpotCheckReviewEntryComplete_ extends DtoModelFactory {

    public static final DtoField<Long>                         clientOId = field(
                                                                                 "clientOId",
                                                                                 simpleType(Long.class));
    public static final DtoField<Long>                         id        = field(
                                                                                 "id",
                                                                                 simpleType(Long.class));
    /**
     * The position is typed as the light purchase order position, while the HACCP entry metamodel
     * types its position as a complete acceptation. Code shared between the two review kinds must
     * not assume they have the same position type.
     */
    public static final DtoField<PurchaseOrderPositionLight>   position  = field(
                                                                                 "position",
                                                                                 simpleType(PurchaseOrderPositionLight.class));
    public static final DtoField<String>                       comment   = field(
                                                                                 "comment",
                                                                                 simpleType(String.class));
    /**
     * Declared over the boxed Boolean, so the value may be null as well as true or false.
     */
    public static final DtoField<Boolean>                      reviewed  = field(
                                                                                 "reviewed",
                                                                                 simpleType(Boolean.class));

    /**
     * A private constructor means the class only holds its static descriptors.
     */
    private AllergenSpotCheckReviewEntryComplete_() {
    }

}
