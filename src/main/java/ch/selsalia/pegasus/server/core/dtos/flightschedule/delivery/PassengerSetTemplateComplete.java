/*
 * Template counterpart of PassengerSetComplete, mapped to the PassengerSetTemplate entity. It
 * shares the APassengerSetComplete base but ties its legs to StowingListTemplateVariantLegComplete
 * items instead of flight legs.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.PassengerSetTemplate")
public class PassengerSetTemplateComplete extends APassengerSetComplete {

	/**
	 * Marked PROXYLIST like the legs in PassengerSetComplete. The list starts empty.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<StowingListTemplateVariantLegComplete>	legs	= new ArrayList<>();


	/**
	 * Covariant override that returns the template leg element type.
	 */
	@Override
	public List<StowingListTemplateVariantLegComplete> getLegs() {
		return this.legs;
	}

	public void setLegs(List<StowingListTemplateVariantLegComplete> legs) {
		this.legs = legs;
	}


}
