/*
 * Kinds of CCP0102 batch measurement. toString returns a localized label from Words instead of the
 * constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.ccp0102.CCP0102BatchMeasurementType") public enum CCP0102BatchMeasurementTypeE {

    Heating, FastChillBegin, FastChillEnd;

    @Override
    public String toString() {
        switch (this) {
            case Heating:
                return Words.Heating;
            case FastChillBegin:
                return Words.FastChillBegin;
            case FastChillEnd:
                return Words.FastChillEnd;
        }
        // Reached only by a constant that has no case above. The compiler needs this return
        // because it does not treat the switch as covering every path.
        return "";
    }
}
