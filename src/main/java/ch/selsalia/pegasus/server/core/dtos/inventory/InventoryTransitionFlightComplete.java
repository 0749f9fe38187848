/*
 * Represents one flight inside an inventory transition. @DTO maps it onto the
 * InventoryTransitionFlight entity, and it holds only a FlightLight reference.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryTransitionFlight")
public class InventoryTransitionFlightComplete extends ADTO {

    /**
     * Tags the flight as a PROXYNODE for client logic handling.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightLight flight;

    public InventoryTransitionFlightComplete() {
        // Empty Constructor
    }

    public FlightLight getFlight() {
        return flight;
    }

    public void setFlight(FlightLight flight) {
        this.flight = flight;
    }

}
