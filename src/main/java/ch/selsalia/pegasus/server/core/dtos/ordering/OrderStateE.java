/*
 * Six order lifecycle states, mapped to the OrderState entity, whose toString returns a
 * capitalized English label instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(
        target = "ch.selsalia.pegasus.server.core.entities.ordering.OrderState"
)
public enum OrderStateE {
    /**
     * Declaration order fixes ordinal(), so inserting or reordering constants changes the ordinals
     * of later constants. PLACED is also the default state in OrderPositionComplete.
     */
    PLACED, PENDING, CLOSED, DELIVERED, RECEIVED, CANCELLED;


    @Override
    public String toString() {
        switch (this) {
            case PLACED:
                return "Placed";
            case PENDING:
                return "Pending";
            case CLOSED:
                return "Closed";
            case DELIVERED:
                return "Delivered";
            case RECEIVED:
                return "Received";
            case CANCELLED:
                return "Cancelled";
            default:
                return "";
        }
    }

}
