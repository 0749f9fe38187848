/*
 * Loading group DTO whose containing service is a catering service, mapped to the LoadingGroup
 * entity.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

/**
 * representation of a {@link LoadingGroup}
 * 
 * @see LoadingGroup
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.LoadingGroup")
public class LoadingGroupComplete extends ALoadingGroupComplete {

	/**
	 * Marked read-only for the DTO mapping and sent to the client as a proxy node.
	 */
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CateringServiceComplete containingService;

	/**
	 * Returns the stored service directly, without the variant lookup that the template class
	 * performs.
	 */
	@Override
	public CateringServiceComplete getContainingService() {
		return this.containingService;
	}

	public void setContainingService(CateringServiceComplete containingService) {
		this.containingService = containingService;
	}
}
