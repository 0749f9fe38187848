/*
 * Declares the rights module for CCP0102 spot check reviews, with analysis, action, export and
 * print sub-modules, only the ADD data right, and field rights. Besides metamodel attributes, it
 * lists two Boolean DtoField constants as field rights. These are built in this class with the
 * inherited field and simpleType helpers, so rights cover flags that are not taken from a
 * metamodel class.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class CCP0102SpotCheckAccess extends Access<CCP0102SpotCheckReviewLight> {

    public static final AccessDefinitionComplete MODULE_CCP0102_SPOT_CHECK = new AccessDefinitionComplete("ccp0102SpotCheck",
    "CCP0102 Spot Check");
    
    /**
     * The detail and export analysis sub-modules share the ANALYSIS_EXPORT type and differ only by
     * identifier and label.
     */
    public static final SubModuleAccessDefinition ANALYSIS_CCP0102_SPOT_CHECK_DETAIL  = new SubModuleAccessDefinition("analysis_ccp0102_spot_check_detail",
            SubModuleTypeE.ANALYSIS_EXPORT, "Details");
    
    public static final SubModuleAccessDefinition ANALYSIS_CCP0102_SPOT_CHECK_EXPORT = new SubModuleAccessDefinition("analysis_ccp0102_spot_check",
            SubModuleTypeE.ANALYSIS_EXPORT, "HACCP Spot Check");

    public static final SubModuleAccessDefinition ACTION_RESOLVE_SPOT_CHECK = new SubModuleAccessDefinition("action_resolve_ccp0102_spot_check",
            SubModuleTypeE.ACTION, "Resolve");
    
    /**
     * This sub-module is registered with the ACTION type, not EXPORT.
     */
    public static final SubModuleAccessDefinition EXPORT_SPOT_CHECK = new SubModuleAccessDefinition("export_ccp0102_spot_check",
            SubModuleTypeE.ACTION, "Export");
    
    /**
     * Standalone Boolean fields built by name with field and simpleType; they come from this class
     * rather than a metamodel class, yet are wrapped in DataFieldDefinitionComplete exactly like
     * metamodel attributes.
     */
    public static final DtoField<Boolean> CHECK_ALL = field("check_all_ccp_checks", simpleType(Boolean.class));
    public static final DtoField<Boolean> CORRECTIONS = field("ccp_checks_corrections", simpleType(Boolean.class));
    

    /**
     * Shares its constant name with the print sub-module in CCP0102MeasurementAccess but has a
     * different identifier and the PRINT type, so code that imports both classes must qualify the
     * reference.
     */
    public static final SubModuleAccessDefinition PRINT_CCP_MEASUREMENT_SHEET = new SubModuleAccessDefinition("print_spot_check_ccp_sheet",
            SubModuleTypeE.PRINT, "CC0102 Sheet");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_CCP0102_SPOT_CHECK);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CCP0102_SPOT_CHECK_DETAIL));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CCP0102_SPOT_CHECK_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ACTION_RESOLVE_SPOT_CHECK));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_SPOT_CHECK));
        d.getSubModules().add(getSubModuleDefinition(PRINT_CCP_MEASUREMENT_SHEET));
        

        DataRightDefinitionComplete rightSet;
        
        // Only ADD is granted here; DELETE and RESTORE are not added, unlike in the configuration
        // and measurement modules.
        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(rightSet);

        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102SpotCheckReviewLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102SpotCheckReviewLight_.reviewed));
        // Reuses the produced attribute from the entry metamodel, the same attribute the
        // measurement module lists.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102EntryComplete_.produced));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CHECK_ALL));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECTIONS));
        return d;
    }

}
