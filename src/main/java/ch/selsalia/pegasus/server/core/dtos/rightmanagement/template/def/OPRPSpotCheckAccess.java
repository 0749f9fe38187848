/*
 * Builds the rights template for the OPRP spot check module as a ModuleDefinitionComplete. Each
 * call to getAccessDefinition starts from a new definition based on the module constant, then adds
 * two analysis sub-modules, one ADD data right and two field rights. Because nothing is cached,
 * callers get a separate object each time; the static constants are the only shared state.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.allergen.AllergenSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class OPRPSpotCheckAccess extends Access<HalalSpotCheckReviewLight> {

    public static final AccessDefinitionComplete MODULE_OPRP_SPOT_CHECK = new AccessDefinitionComplete(
            "oprpSpotCheck", "OPRP Spot Check");

    /**
     * Both sub-modules use the ANALYSIS_EXPORT type, so only their keys and labels tell them
     * apart.
     */
    public static final SubModuleAccessDefinition ANALYSIS_OPRP_SPOT_CHECK_DETAIL = new SubModuleAccessDefinition(
            "analysis_oprp_spot_check_detail", SubModuleTypeE.ANALYSIS_EXPORT, "Details");

    public static final SubModuleAccessDefinition ANALYSIS_OPRP_SPOT_CHECK_EXPORT = new SubModuleAccessDefinition(
            "analysis_oprp_spot_check", SubModuleTypeE.ANALYSIS_EXPORT, "OPRP Spot Check");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_OPRP_SPOT_CHECK);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_OPRP_SPOT_CHECK_DETAIL));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_OPRP_SPOT_CHECK_EXPORT));
        // ADD is the only data right declared for this module; no DELETE right is added.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        // The field rights are the name and reviewed attributes of AllergenSpotCheckReviewLight_,
        // both added flat with no sub-elements.
        d.getFieldRights().add(new DataFieldDefinitionComplete(AllergenSpotCheckReviewLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(AllergenSpotCheckReviewLight_.reviewed));
        return d;
    }

}
