/*
 * Lists whether a truck tour loads, unloads or does both, with display labels from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.TruckTour")
public enum TruckTourTypeE {
    
    LOADING,
    UNLOADING,
    BOTH;
    
    @Override
    public String toString() {
        // Use name() for the identifier; an uncovered constant would fall through default and
        // return an empty string.
        switch (this) {
            case LOADING:
                return Words.Loading;
            case UNLOADING:
                return Words.Unloading;
            case BOTH:
                return Words.Both;
            default:
                break;
        }
        return "";
    }
}
