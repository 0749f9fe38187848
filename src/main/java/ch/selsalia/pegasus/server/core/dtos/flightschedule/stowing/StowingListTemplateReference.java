/*
 * Id-only view of a stowing list template, mapped to the template entity; the light view extends
 * it, and through it the complete view.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingListTemplate")
public class StowingListTemplateReference extends ALocalizedDeletableDTO {

    public StowingListTemplateReference() {
        super();
    }

    public StowingListTemplateReference(Long id) {
        setId(id);
    }
}
