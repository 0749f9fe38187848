/*
 * Three review outcomes for an order, mapped to the OrderReviewState entity. toString returns a
 * fixed English label such as "Not Approved" instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(
        target = "ch.selsalia.pegasus.server.core.entities.ordering.OrderReviewState"
)
public enum OrderReviewStateE {
    UNCHECKED,
    APPROVED,
    NOT_APPROVED;


    @Override
    public String toString() {
        switch (this) {
            case UNCHECKED:
                return "Unchecked";
            case APPROVED:
                return "Approved";
            case NOT_APPROVED:
                return "Not Approved";
            // None of the three constants reaches this branch, which would return an empty string.
            default:
                return "";
        }
    }

}
