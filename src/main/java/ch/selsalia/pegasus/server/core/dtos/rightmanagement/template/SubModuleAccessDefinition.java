/*
 * Extends AccessDefinitionComplete with a SubModuleTypeE that only the three-argument constructor
 * sets; after the no-argument constructor, getSubModuleType returns null.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;

public class SubModuleAccessDefinition extends AccessDefinitionComplete {

    private SubModuleTypeE type;

    public SubModuleAccessDefinition() {
        super();
    }

    public SubModuleAccessDefinition(String identifierString, SubModuleTypeE type, String displayName) {
        super(identifierString, displayName);
        this.type = type;
    }

    public SubModuleTypeE getSubModuleType() {
        return this.type;
    }

}
