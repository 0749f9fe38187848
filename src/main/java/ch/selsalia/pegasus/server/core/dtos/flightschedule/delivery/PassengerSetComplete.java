/*
 * Represents a passenger set tied to concrete flight legs and mapped to the PassengerSet entity.
 * It narrows the inherited getLegs so that it returns FlightLegComplete items.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.PassengerSet")
public class PassengerSetComplete extends APassengerSetComplete {

	/**
	 * The legs are marked PROXYLIST for ClientLogicNodeMode handling. The list starts empty.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<FlightLegComplete> legs = new ArrayList<>();

	/**
	 * Covariant override: it fulfils the parent's getLegs with the FlightLegComplete element type.
	 */
	@Override
	public List<FlightLegComplete> getLegs() {
		return this.legs;
	}

	public void setLegs(List<FlightLegComplete> legs) {
		this.legs = legs;
	}

}
