/*
 * Lists the three states a knife can be in, and maps each one to display text from Words whenever
 * the enum is turned into a String.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.knife.KnifeState")
public enum KnifeStateE {
    IN_USE,
    BOXED,
    WASTE;

    @Override
    public String toString() {
        switch (this) {
            case BOXED -> {
                return Words.Boxed;
            }
            case IN_USE -> {
                return Words.InUse;
            }
            case WASTE -> {
                return Words.Waste;
            }
            // Reached only by a constant added without its own case, which would then print as
            // empty text.
            default -> {
                return "";
            }

        }
    }
}
