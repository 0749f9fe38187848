/*
 * Empty metamodel holder for IncidentStateE; its private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IncidentStateE_ extends DtoModelFactory {

	private IncidentStateE_() {
	}

}
