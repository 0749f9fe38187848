/*
 * Five pricing-check states for an order, mapped to the OrderPricingState entity. toString gives
 * lower-case labels, and isOk is true only for OK_WITH_SAVE and OK_WITH_MORE.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(
        target = "ch.selsalia.pegasus.server.core.entities.ordering.OrderPricingState"
)
public enum OrderPricingStateE {

    UNCHECKED,
    IN_REVIEW,
    OK_WITH_SAVE,
    OK_WITH_MORE,
    CHECKED;

    @Override
    public String toString() {
        switch (this) {
            case UNCHECKED:
                return "unchecked";
            case IN_REVIEW:
                return "in review";
            case OK_WITH_SAVE:
                return "ok with save";
            case OK_WITH_MORE:
                return "ok with more";
            case CHECKED:
                return "checked";
            // None of the five constants reaches this branch. Unlike the other state enums here,
            // it would return null rather than an empty string.
            default:
                return null;
        }
    }


    /**
     * Returns Boolean.TRUE for OK_WITH_SAVE or OK_WITH_MORE and FALSE for UNCHECKED, IN_REVIEW and
     * CHECKED, so CHECKED counts as not ok. The result is never null.
     */
    public Boolean isOk() {
        return this == OK_WITH_MORE || this == OK_WITH_SAVE;
    }

}
