/*
 * Names the kinds of OPRP05 batch measurement, bound by @DTO to the entity's type enum, and
 * displays each one through a Words constant.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05BatchMeasurementType")
public enum OPRP05BatchMeasurementTypeE {
    MoveOut,
    MoveIn,
    Waste,
    WorkspaceCleaned,
    Finished;

    @Override
    public String toString() {
        // Display text comes from Words, so labels change there. name() still gives the constant
        // name, for example WorkspaceCleaned, and the empty-string default is reached by no
        // constant.
        switch (this) {
            case MoveOut:
                return Words.MoveOut;
            case MoveIn:
                return Words.MoveIn;
            case Waste:
                return Words.Waste;
            case WorkspaceCleaned:
                return Words.WorkSpaceCleaned;
            case Finished:
                return Words.BatchFinished;
            default:
                return "";
        }

    }
}
