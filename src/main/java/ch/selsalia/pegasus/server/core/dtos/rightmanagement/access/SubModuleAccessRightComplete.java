/*
 * Carries one access right on a sub-module and maps onto the access-right entity named in the
 * annotation. Its only own state is the link to that sub-module definition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.access.SubModuleAccessRight")
public class SubModuleAccessRightComplete extends ADTO {

    /**
     * This link is required (nullable = false). The annotations pair it with the accessRights
     * property on the sub-module side and choose PROXYNODE handling for client logic nodes.
     */
    @DTOField(nullable = false)
    @Bidirectional(target = { "accessRights" })
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SubModuleDefinitionComplete module;

    /**
     * @return the module
     */
    public SubModuleDefinitionComplete getModule() {
        return module;
    }

    /**
     * @param module
     *            the module to set
     */
    public void setModule(SubModuleDefinitionComplete module) {
        this.module = module;
    }

}
