/*
 * Typed metamodel constants for the review entry DTO, built with the same field and simpleType
 * helpers as the review metamodels. An entry carries identity, a position, a comment and a
 * reviewed flag.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HACCPSpotCheckReviewEntryComplete_ extends DtoModelFactory {


    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The position is typed as PurchaseOrderAcceptationComplete, so each entry refers to one such
     * object as a single value.
     */
    public static final DtoField<PurchaseOrderAcceptationComplete> position = field("position",
            simpleType(PurchaseOrderAcceptationComplete.class));

    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));


    private HACCPSpotCheckReviewEntryComplete_() {
    }

}
