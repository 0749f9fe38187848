/*
 * Connects IncidentLogLight results to the search flow; getSearchConfiguration narrows its return
 * type to the INCIDENT_LOG_COLUMN enum instead of a wildcard, so callers typed on this class get
 * the concrete column type.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.search.IncidentLogSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class IncidentLogSearchAlgorithm extends SearchAlgorithm<IncidentLogLight> {

	@Override
	public ASearchConfiguration<IncidentLogLight, IncidentLogSearchConfiguration.INCIDENT_LOG_COLUMN> getSearchConfiguration() {
		return new IncidentLogSearchConfiguration();
	}

}
