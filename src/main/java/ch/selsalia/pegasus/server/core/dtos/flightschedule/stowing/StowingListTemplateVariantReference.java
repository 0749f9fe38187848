/*
 * Minimal DTO for a stowing list template variant that carries only the id handled by ADTO, mapped
 * to the same entity target as the light DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingListTemplateVariant")
public class StowingListTemplateVariantReference extends ADTO {

    public StowingListTemplateVariantReference() {

    }

    public StowingListTemplateVariantReference(Long id) {
        super(id);
    }

}
