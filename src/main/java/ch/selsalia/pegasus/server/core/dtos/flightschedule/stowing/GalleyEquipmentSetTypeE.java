/*
 * Enumerates the cabin and hold kinds of galley equipment set, and shows each one by its
 * translated word from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipmentSetType")
public enum GalleyEquipmentSetTypeE {
    CABINE, HOLD;

    @Override
    public String toString() {
        switch (this) {
            case CABINE:
                return Words.Cabine;
            case HOLD:
                return Words.Hold;
            // Never reached with the two constants, but the method needs a return on every path to
            // compile.
            default:
                return "";
        }

    }
}
