/*
 * Defines two calculation states, DRAFT and CALCULATED, mirrored to the MatDispoCalculationState
 * entity, whose toString returns display text taken from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.MatDispoCalculationState")
public enum MatDispoCalculationStateE {

    DRAFT, CALCULATED;

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Enum#toString()
     */
    @Override
    public String toString() {
        // Because toString is overridden, name() and valueOf still use the constant names DRAFT
        // and CALCULATED and not this text. The default branch answers "-" and is reached only by
        // a constant not listed in the switch.
        switch (MatDispoCalculationStateE.this) {
        case CALCULATED:
            return Words.Calculated;
        case DRAFT:
            return Words.Draft;
            default:
                return "-";
        }
    }
}
