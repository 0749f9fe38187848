/*
 * Declares the pick-up module key and builds a module definition from that key alone, typed on
 * JimdoOrderImportLight, with no data rights, submodules or field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class GuddPickUpAccess extends Access<JimdoOrderImportLight> {

    public static final AccessDefinitionComplete  MODULE_GUDD_PICK_UP = new AccessDefinitionComplete( "jimdo_pickup",
            "gudd. Pick Up" );

    public GuddPickUpAccess() {
        super();
    }

    public static ModuleDefinitionComplete getAccessDefinition() {
        // Returned as it is, so the definition holds only the module root.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_GUDD_PICK_UP);


        return d;
    }

}
