/*
 * Lists the seal kinds and gives each one a display label from Words in place of its constant
 * name.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.SealType")
public enum SealTypeE {
    
    OUTBOUND,
    CREW_CHANGE,
    INBOUND,
    RESERVE,
    TRUCK;
    
    @Override
    public String toString() {
        // Because toString is overridden, use name() for the constant identifier; a constant added
        // without a case here falls to default and yields an empty string.
        switch (this) {
            case OUTBOUND:
                return Words.Outbound;
            case CREW_CHANGE:
                return Words.CrewChange;
            case INBOUND:
                return Words.Inbound;
            case RESERVE:
                return Words.Reserve;
            case TRUCK:
                return Words.Truck;
            default:
                break;
        }
        return "";
    }
}
