/*
 * Minimal transfer object that identifies a requisition order only by the id held in ADTO, built
 * empty or from a given Long.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.RequisitionOrder")
public class RequisitionOrderReference extends ADTO {

    public RequisitionOrderReference() {
        super();
    }

    public RequisitionOrderReference(final Long id) {
        super(id);
    }

}
