/*
 * Builds the right-management definition for the halal spot check module, typed on
 * HalalSpotCheckReviewLight. The static getAccessDefinition creates a ModuleDefinitionComplete
 * from the module key. It registers two analysis export submodules, one ADD data right, and field
 * rights for name and reviewed. Submodules, data rights and field rights go into separate lists,
 * so the order in which they are added here does not mix their entries.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight_;

public class HalalSpotCheckAccess extends Access<HalalSpotCheckReviewLight> {


    public static final AccessDefinitionComplete    MODULE_HALAL_SPOT_CHECK           = new AccessDefinitionComplete(
            "halalSpotCheck", "Halal Spot Check");

    /**
     * Both analysis submodules in this class use the ANALYSIS_EXPORT type. They differ only in key
     * and label.
     */
    public static final SubModuleAccessDefinition   ANALYSIS_HALAL_SPOT_CHECK_DETAIL = new SubModuleAccessDefinition(
            "analysis_halal_spot_check_detail", SubModuleTypeE.ANALYSIS_EXPORT, "Details");

    public static final SubModuleAccessDefinition   ANALYSIS_HALAL_SPOT_CHECK_EXPORT = new SubModuleAccessDefinition(
            "analysis_halal_spot_check", SubModuleTypeE.ANALYSIS_EXPORT, "Halal Spot Check");


    public HalalSpotCheckAccess() {
        super();
    }

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_HALAL_SPOT_CHECK);

        // Here the submodules are added before the data right, unlike in the other modules. Each
        // list is separate, so this order does not affect the content.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_HALAL_SPOT_CHECK_DETAIL));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_HALAL_SPOT_CHECK_EXPORT));


        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        // ADD is the only data right, so this module defines no DELETE or RESTORE.
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        d.getFieldRights().add(new DataFieldDefinitionComplete(HalalSpotCheckReviewLight_.name));
        // The field named reviewed is exposed as its own field right, next to the name.
        d.getFieldRights().add(new DataFieldDefinitionComplete(HalalSpotCheckReviewLight_.reviewed));



        return d;
    }
}
