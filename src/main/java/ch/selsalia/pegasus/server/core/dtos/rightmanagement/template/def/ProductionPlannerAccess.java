/*
 * Builds a rights template for the production planner module, typed on the base ADTO. Its
 * definition adds one ADD data right and no sub-modules or field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

/**
 * Right template for the production planner module.
 */
public class ProductionPlannerAccess extends Access<ADTO> {

    /**
     * No sub-module constants accompany this module key.
     */
    public static final AccessDefinitionComplete MODULE_PRODUCTION_PLANNER = new AccessDefinitionComplete("production_planner",
            "Production Planner");

    /**
     * Only the ADD data right is attached, and the sub-module and field right collections are left
     * untouched.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PRODUCTION_PLANNER);

        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        return d;
    }

}
