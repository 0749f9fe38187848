/*
 * Enumerates three decision values, tied to an entity type by its DTO annotation; toString returns
 * display labels instead of constant names, so valueOf cannot turn its output back into a
 * constant.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentDecision")
public enum IncidentDecisionE {
    UNDECIDED,
    APPROVED,
    REJECTED;

    @Override
    public String toString() {
        switch (this) {
            case UNDECIDED:
                return "not decided";
            case APPROVED:
                return "Approved";
            case REJECTED:
                return "Rejected";
            default:
                return null;
        }
    }
}
