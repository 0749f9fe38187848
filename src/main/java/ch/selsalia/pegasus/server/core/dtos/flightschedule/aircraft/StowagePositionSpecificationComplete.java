/*
 * Carries a stowage position specification as two lists of StowagePositionComplete, one of default
 * positions and one of alternative positions, and the DTO annotation maps it to the
 * StowagePositionSpecification entity.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.aircraft.StowagePositionSpecification")
public class StowagePositionSpecificationComplete extends ADTO {

    private List<StowagePositionComplete> defaultPositions;
    private List<StowagePositionComplete> alternativePositions;

    /**
     * Both lists start empty through the setters, so a new instance never returns null from either
     * getter unless a caller later passes null in.
     */
    public StowagePositionSpecificationComplete() {
        this.setDefaultPositions(new ArrayList<>());
        this.setAlternativePositions(new ArrayList<>());
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through the getter.
     */
    public void setDefaultPositions(List<StowagePositionComplete> defaultPositions) {
        this.defaultPositions = defaultPositions;
    }

    public List<StowagePositionComplete> getDefaultPositions() {
        return this.defaultPositions;
    }

    public void setAlternativePositions(List<StowagePositionComplete> alternativePositions) {
        this.alternativePositions = alternativePositions;
    }

    public List<StowagePositionComplete> getAlternativePositions() {
        return this.alternativePositions;
    }
}
