package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * Processing state of an incident log, mapped to IncidentState.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentState")
public enum IncidentStateE {
    OPEN,
    REVIEW,
    CLOSED;
}
