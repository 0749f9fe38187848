/*
 * Declares the rights template for the OPRP05 spot-check review module, with the complete review
 * DTO as its type parameter. Static constants define the module, its four sub-modules and two
 * Boolean DtoFields, which are built with the inherited field and simpleType helpers.
 * getAccessDefinition wraps the module constant in a new ModuleDefinitionComplete and registers
 * all four sub-modules through getSubModuleDefinition. It then grants only the ADD data right and
 * lists six field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class OPRP05SpotCheckAccess extends Access<OPRP05SpotCheckReviewComplete> {

    /**
     * The first string is the module key and the second its title; getAccessDefinition seeds the
     * returned definition with this constant.
     */
    public static final AccessDefinitionComplete MODULE_OPRP05_SPOT_CHECK = new AccessDefinitionComplete(
            "oprp05SpotCheck", "OPRP05 Spot Check");
    /**
     * The detail and export analyses share SubModuleTypeE.ANALYSIS_EXPORT and differ only by key
     * and title.
     */
    public static final SubModuleAccessDefinition ANALYSIS_OPRP05_SPOT_CHECK_DETAIL = new SubModuleAccessDefinition(
            "analysis_oprp05_spot_check_detail", SubModuleTypeE.ANALYSIS_EXPORT, "Details");
    public static final SubModuleAccessDefinition ANALYSIS_OPRP05_SPOT_CHECK_EXPORT = new SubModuleAccessDefinition(
            "analysis_oprp05_spot_check", SubModuleTypeE.ANALYSIS_EXPORT, "OPRP05 Spot Check");
    public static final SubModuleAccessDefinition EXPORT_SPOT_CHECK = new SubModuleAccessDefinition(
            "export_oprp05_spot_check", SubModuleTypeE.ACTION, "Export");
    public static final SubModuleAccessDefinition PRINT_OPRP05_MEASUREMENT_SHEET = new SubModuleAccessDefinition(
            "print_spot_check_oprp05_sheet", SubModuleTypeE.PRINT, "OPRP05 Sheet");

    /**
     * These two flags belong to no DTO metamodel, so they are created here as standalone Boolean
     * fields and added as field rights after the metamodel fields.
     */
    public static final DtoField<Boolean> CHECK_ALL = field("check_all_oprp05_checks", simpleType(Boolean.class));
    public static final DtoField<Boolean> CORRECTIONS = field("oprp05_checks_corrections", simpleType(Boolean.class));


    /**
     * Builds a fresh definition from the static constants on every call and caches nothing.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_OPRP05_SPOT_CHECK);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_OPRP05_SPOT_CHECK_DETAIL));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_OPRP05_SPOT_CHECK_EXPORT));

        d.getSubModules().add(getSubModuleDefinition(EXPORT_SPOT_CHECK));

        d.getSubModules().add(getSubModuleDefinition(PRINT_OPRP05_MEASUREMENT_SHEET));

        // ADD is the only data right granted here, so the template offers no delete or restore
        // right for this module.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // Field rights come from two metamodels: name and reviewed from the light review DTO, then
        // produced and workspaceCleaned from the entry DTO.
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05SpotCheckReviewLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05SpotCheckReviewLight_.reviewed));

        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05EntryComplete_.produced));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05EntryComplete_.workspaceCleaned));

        d.getFieldRights().add(new DataFieldDefinitionComplete(CHECK_ALL));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECTIONS));
        return d;
    }

}
