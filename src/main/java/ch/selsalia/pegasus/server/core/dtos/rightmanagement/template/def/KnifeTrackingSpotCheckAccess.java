/*
 * Builds the knife spot check rights template, typed on KnifeSpotCheckReviewLight. It consists of
 * one module constant and a single ANALYSIS_EXPORT sub-module.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;

public class KnifeTrackingSpotCheckAccess extends Access<KnifeSpotCheckReviewLight> {

    public final static AccessDefinitionComplete MODULE_KNIFE_SPOT_CHECK = new AccessDefinitionComplete(
            "knife_spot_check", "Knife Spot Check");

    public final static SubModuleAccessDefinition ANALYSIS_KNIFE_SPOT_CHECK_EXPORT = new SubModuleAccessDefinition(
            "analysis_knife_spot_check_export", SubModuleTypeE.ANALYSIS_EXPORT, "Spot Checks");

    /**
     * Returns a new definition that holds only that sub-module. This method sets no data rights
     * and no field rights.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_KNIFE_SPOT_CHECK);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KNIFE_SPOT_CHECK_EXPORT));

        return d;
    }

}
