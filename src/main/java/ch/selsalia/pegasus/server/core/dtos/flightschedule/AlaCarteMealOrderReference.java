/*
 * Identifies an à la carte meal order entity by id alone, with a no-argument constructor and one
 * taking the id, both delegating to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.AlaCarteMealOrder")
public class AlaCarteMealOrderReference extends ADTO {

    public AlaCarteMealOrderReference() {
        super();
    }

    public AlaCarteMealOrderReference(final Long id) {
        super(id);
    }

}
