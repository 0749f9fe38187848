/*
 * Lists the three safety stock states and maps each to a display label from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.safetystock.SafetyStockState")
public enum SafetyStockStateE {
    PLANNED,
    CALCULATED,
    ACCEPTED;

    /**
     * Returns the Words label for the constant; the empty string after the switch is reached only
     * if a constant without a case is added.
     */
    @Override
    public String toString() {
        switch (this) {
            case PLANNED:

                return Words.Planned;

            case CALCULATED:

                return Words.Calculated;

            case ACCEPTED:

                return Words.Accepted;

            default:
                break;
        }

        return "";
    }
}
