/*
 * Minimal schedule variant DTO that carries only what ADTO provides and serves as the parent of
 * the light variant; the id constructor passes the id straight to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * CateringServiceScheduleVariantReference.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceScheduleVariant")
public class CateringServiceScheduleVariantReference extends ADTO
        implements ICateringServiceScheduleVariantReference {

    public CateringServiceScheduleVariantReference() {
    }

    /**
     * @param id ID
     *
     */
    public CateringServiceScheduleVariantReference(Long id) {
        super(id);
    }

}
