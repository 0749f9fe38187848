/*
 * Declares no field descriptors; the private constructor stops anyone creating an instance.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IncidentDecisionE_ extends DtoModelFactory {

    private IncidentDecisionE_() {
    }

}
