/*
 * Typed descriptors for a review entry: its ids, the purchase-order position it refers to, a
 * free-text comment and a reviewed flag, each built with simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenSpotCheckReviewEntryComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * The position is referred to through the light DTO of a purchase order position, not a full
     * one.
     */
    public static final DtoField<PurchaseOrderPositionLight> position = field("position", simpleType(PurchaseOrderPositionLight.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

    private AllergenSpotCheckReviewEntryComplete_() {
    }
}
