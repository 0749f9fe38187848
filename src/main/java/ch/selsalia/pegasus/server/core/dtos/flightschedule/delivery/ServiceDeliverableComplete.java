/*
 * Represents a deliverable defined by a single loading group, mapped to the ServiceDeliverable
 * entity. Its text form combines the group's containing service with the group itself.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.ServiceDeliverable")
public class ServiceDeliverableComplete extends DeliverableComplete {

	/**
	 * nullable = false marks the loading group as required for the DTO mapping. The field is a
	 * PROXYNODE reference.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ALoadingGroupComplete loadingGroup;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Builds "<containing service> - <loading group>" from the toString results of
		// getContainingService() and the group. For example, service S and group G give "S - G".
		// Without a loading group it returns null, not a string.
		return this.loadingGroup == null ? null : this.loadingGroup.getContainingService() + " - "
				+ this.loadingGroup; //$NON-NLS-1$
	}

	public ALoadingGroupComplete getLoadingGroup() {
		return this.loadingGroup;
	}

	public void setLoadingGroup(ALoadingGroupComplete loadingGroup) {
		this.loadingGroup = loadingGroup;
	}

}
