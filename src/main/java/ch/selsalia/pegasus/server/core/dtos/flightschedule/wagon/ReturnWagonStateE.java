/*
 * Names the condition a returned wagon comes back in. When a value is turned into text, it shows
 * as a localized word from Words instead of its constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.wagon.ReturnWagonState")
@XmlAccessorType(XmlAccessType.FIELD)
public enum ReturnWagonStateE {
    OK, COVER_MISSING, COVER_BROKEN, WAGON_BROKEN;

    @Override
    public String toString() {
        switch (this) {
            case OK:
                return Words.Ok;
            case COVER_MISSING:
                return Words.CoverMissing;
            case COVER_BROKEN:
                return Words.CoverBroken;
            case WAGON_BROKEN:
                return Words.WagonBroken;
            // This branch is reached only if a constant is added without its own case. Such a
            // value would print as an empty string.
            default:
                return "";
        }
    }
}
