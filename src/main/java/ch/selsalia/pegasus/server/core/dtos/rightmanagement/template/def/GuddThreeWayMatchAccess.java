/*
 * Builds the right-management definition for the three-way match module, typed on
 * GuddThreeWayMatchLight. The static getAccessDefinition creates a ModuleDefinitionComplete from
 * the module key. It then adds the ADD, DELETE and RESTORE data rights, an export submodule, a
 * resolve action submodule, and field rights for name and period. The two submodule constants are
 * public and static, so other code can refer to the same definitions. Each call returns a new
 * definition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class GuddThreeWayMatchAccess extends Access<GuddThreeWayMatchLight> {

    public static final AccessDefinitionComplete MODULE_GUDD_THREE_WAY_MATCH = new AccessDefinitionComplete(
            "gudd_three_way_match",
            "gudd. Three Way Match");

    /**
     * This is a simple analysis export, unlike the ANALYSIS_EXPORT type used in other modules.
     */
    public static final SubModuleAccessDefinition ANALYSIS_GUDD_THREE_WAY_MATCH_EXPORT = new SubModuleAccessDefinition(
            "analysis_gudd_three_way_match_export",
            SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "gudd.");

    /**
     * This one has type ACTION rather than an analysis or info type. It is the only action
     * submodule in this module.
     */
    public static final SubModuleAccessDefinition ACTION_RESOLVE_DATA = new SubModuleAccessDefinition(
            "action_gudd_three_way_match_resolve",
            SubModuleTypeE.ACTION, "Resolve");

    public GuddThreeWayMatchAccess() {
        super();
    }

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_GUDD_THREE_WAY_MATCH);


        // right
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        // Each data right is a separate DataRightDefinitionComplete that holds a single
        // DataRightsE value. Granting a further right means adding another instance.
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);


        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // submodules
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_GUDD_THREE_WAY_MATCH_EXPORT));
        // Submodules must be wrapped by getSubModuleDefinition before they are added. The bare
        // constant is not added to the list.
        d.getSubModules().add(getSubModuleDefinition(ACTION_RESOLVE_DATA));


        // Only these two Light_ fields get field rights. Other properties of the match DTO have no
        // entry here.
        d.getFieldRights().add(new DataFieldDefinitionComplete(GuddThreeWayMatchLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(GuddThreeWayMatchLight_.period));


        return d;
    }

}
