/*
 * Enumerates four directions for a BoundDirection entity, and each constant prints as a label from
 * Words instead of its name.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.BoundDirection")
public enum BoundDirectionE {
    INBOUND,
    OUTBOUND,
    OUTINBOUND,
    NONE;

    @Override
    public String toString() {
        switch (this) {
            case INBOUND:
                return Words.Inbound;
            case OUTBOUND:
                return Words.Outbound;
            case OUTINBOUND:
                return Words.Outinbound;
            case NONE:
                return Words.None;
        }
        // None of the four constants reach this line, but the compiler still needs a return after
        // a switch statement.
        return "";
    }
}
