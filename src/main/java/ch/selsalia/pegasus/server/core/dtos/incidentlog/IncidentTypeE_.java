/*
 * Empty metamodel holder for IncidentTypeE, never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IncidentTypeE_ extends DtoModelFactory {

	private IncidentTypeE_() {
	}

}
