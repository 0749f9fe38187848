/*
 * Declares the rights module for CCP0102 measurements, with four analysis or export sub-modules,
 * the ADD, DELETE and RESTORE data rights, and field rights. The class is typed on
 * CCP0102MeasurementLight. Its field rights, however, come from the CCP0102MeasurementComplete_
 * metamodel and, for the nested entries, from CCP0102EntryComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class CCP0102MeasurementAccess extends Access<CCP0102MeasurementLight> {

    public static final AccessDefinitionComplete CCP_MEASUREMENT_MODULE = new AccessDefinitionComplete("ccp_measurement",
            "CCP0102 Measurement");

    /**
     * This sub-module and the next share the label Details; they stay distinct through their
     * identifiers and their types, ANALYSIS_EXPORT versus EXPORT.
     */
    public static final SubModuleAccessDefinition ANALYSIS_CCP_MEASUREMENT_DETAILS = new SubModuleAccessDefinition(
            "analysis_ccp_measurement_details", SubModuleTypeE.ANALYSIS_EXPORT, "Details");

    public static final SubModuleAccessDefinition EXPORT_CCP_MEASUREMENT_DETAILS = new SubModuleAccessDefinition(
            "export_ccp_measurement_details", SubModuleTypeE.EXPORT, "Details");

    /**
     * Both print sub-modules are registered with the EXPORT type, not a separate print type.
     */
    public static final SubModuleAccessDefinition PRINT_CCP_MEASUREMENT_SHEET = new SubModuleAccessDefinition("print_ccp_measurement_sheet",
            SubModuleTypeE.EXPORT, "CCP0102 Sheet");
    public static final SubModuleAccessDefinition PRINT_CCP_MEASUREMENT_RECIPE_CARDS_SHEET = new SubModuleAccessDefinition("print_ccp_measurement_recipe_cards_sheet",
            SubModuleTypeE.EXPORT, "Recipe Cards");

    /**
     * Adds sub-modules before data rights; the two go into separate lists, so this order does not
     * mix their entries.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(CCP_MEASUREMENT_MODULE);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CCP_MEASUREMENT_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_CCP_MEASUREMENT_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_CCP_MEASUREMENT_SHEET));
        d.getSubModules().add(getSubModuleDefinition(PRINT_CCP_MEASUREMENT_RECIPE_CARDS_SHEET));


        DataRightDefinitionComplete rightSet;

        // Each right gets its own new object, so the list holds ADD, DELETE and RESTORE as three
        // separate entries.
        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(rightSet);

        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102MeasurementComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102MeasurementComplete_.period));

        // The entries collection gets its own right. The produced and quantity attributes of each
        // entry follow directly, taken from the entry metamodel. CCP0102EntryComplete_.produced is
        // also listed by the spot check module.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102MeasurementComplete_.entries));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102EntryComplete_.produced));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102EntryComplete_.quantity));

        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102MeasurementComplete_.productionDepartment));

        // Returns a newly built definition on every call.
        return d;
    }

}
