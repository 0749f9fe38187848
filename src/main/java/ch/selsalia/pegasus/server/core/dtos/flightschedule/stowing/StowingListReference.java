/*
 * Transfer view of a stowing list that carries only its id, inherited from ALocalizedDTO, and the
 * template it was built from; the DTO annotation maps it to the stowing list entity.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingList")
public class StowingListReference extends ALocalizedDTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateReference template;

    public StowingListReference() {
        super();
    }

    /**
     * Builds a reference from an id alone, leaving template null.
     */
    public StowingListReference(Long id) {
        setId(id);
    }

    public StowingListTemplateReference getTemplate() {
        return template;
    }

    public void setTemplate(StowingListTemplateReference template) {
        this.template = template;
    }

}
