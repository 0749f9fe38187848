/*
 * Flight DTO that adds nothing to its localized, deletable base class and offers either an empty
 * instance or one built from an id.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.Flight")
public class FlightReference extends ALocalizedDeletableDTO implements IFlightReference {

    public FlightReference() {

    }

    public FlightReference(Long id) {
        super(id);
    }

}
