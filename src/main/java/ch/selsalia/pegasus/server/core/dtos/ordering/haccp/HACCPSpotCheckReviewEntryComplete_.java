/*
 * Static metamodel for one HACCP review entry. It gives descriptors for identity, the checked
 * position, a comment and a per-entry reviewed flag, each built once when the class loads from a
 * name and a type.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HACCPSpotCheckReviewEntryComplete_ extends DtoModelFactory {

    public static final DtoField<Long>                         clientOId = field(
                                                                                 "clientOId",
                                                                                 simpleType(Long.class));
    public static final DtoField<Long>                         id        = field(
                                                                                 "id",
                                                                                 simpleType(Long.class));
    /**
     * Named position but typed as a complete purchase order acceptation, where the allergen entry
     * uses the light order position. Shared code must not treat the two position descriptors as
     * the same type.
     */
    public static final DtoField<PurchaseOrderAcceptationComplete> position  = field(
                                                                                 "position",
                                                                                 simpleType(PurchaseOrderAcceptationComplete.class));
    public static final DtoField<String>                       comment   = field(
                                                                                 "comment",
                                                                                 simpleType(String.class));
    /**
     * Typed over the boxed Boolean, so the value may be null besides true and false.
     */
    public static final DtoField<Boolean>                      reviewed  = field(
                                                                                 "reviewed",
                                                                                 simpleType(Boolean.class));

    /**
     * A private constructor keeps this a holder of static descriptors.
     */
    private HACCPSpotCheckReviewEntryComplete_() {
    }

}
