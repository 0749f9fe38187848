/*
 * Light form of a module definition that maps to the same entity as the complete form and adds
 * only constructors; the Long constructor hands the id to the deletable base.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.ModuleDefinition")
public class ModuleDefinitionReference extends ADeletableDTO {

    public ModuleDefinitionReference() {
        super();
    }


    public ModuleDefinitionReference(Long id) {
        super(id);
    }

}
