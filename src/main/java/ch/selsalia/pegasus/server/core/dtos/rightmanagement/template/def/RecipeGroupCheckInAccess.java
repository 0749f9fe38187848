/*
 * Builds the rights template for grouped recipe stock check-ins. getAccessDefinition adds five
 * sub-modules to a new ModuleDefinitionComplete, then one ADD data right. It then adds five header
 * field rights from RecipeStockCheckinGroupLight_ and the stockCheckins collection from
 * RecipeStockCheckinGroupComplete_. Unlike the product check-in template, no extra locally
 * declared field is added.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Right template for grouped recipe stock check-ins on RecipeStockCheckinGroupLight.
 */
public class RecipeGroupCheckInAccess extends Access<RecipeStockCheckinGroupLight> {

    /**
     * This key is passed to the ModuleDefinitionComplete constructor in getAccessDefinition.
     */
    public static final AccessDefinitionComplete MODULE_RECIPE_CHECK_IN_GROUPED = new AccessDefinitionComplete("recipe_checkin_grouped",
            "Recipe Group Checkin");

    /**
     * This is typed ANALYSIS_PRINT and shares its label with PRINT_RECIPE_CHECKIN_EAN_EXPORT. The
     * two entries can be told apart only by key and type.
     */
    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CHECKIN_EAN_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_checkin_ean_export", SubModuleTypeE.ANALYSIS_PRINT, "Recipe Checkin Ean Export");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CHECK_IN_GROUP_DETAILS_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_check_in_group_details_export", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Check In Group Details Export");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CHECK_IN_GROUP_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_check_in_group_export", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Check In Group Export");

    /**
     * This is the PRINT-typed entry with the same label as the analysis entry above.
     */
    public static final SubModuleAccessDefinition PRINT_RECIPE_CHECKIN_EAN_EXPORT = new SubModuleAccessDefinition(
            "print_recipe_checkin_ean_export", SubModuleTypeE.PRINT, "Recipe Checkin Ean Export");

    public static final SubModuleAccessDefinition PRINT_RECIPE_STORE_CHECK_IN_GROUP_REPORT = new SubModuleAccessDefinition(
            "print_recipe_store_check_in_group_report", SubModuleTypeE.PRINT, "Recipe Store Check In Group Report");

    /**
     * Each call returns a fresh instance. Sub-modules are added in the order they are declared.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RECIPE_CHECK_IN_GROUPED);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CHECKIN_EAN_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CHECK_IN_GROUP_DETAILS_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CHECK_IN_GROUP_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_CHECKIN_EAN_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_STORE_CHECK_IN_GROUP_REPORT));

        // The one data right added here is ADD.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // These header attributes come from the light metamodel, matching the Access type
        // parameter.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckinGroupLight_.checkinDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckinGroupLight_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckinGroupLight_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckinGroupLight_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckinGroupLight_.name));
        // The check-in lines come from the complete metamodel. This is the last field right, since
        // there is no CORRECT field in the recipe variant.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckinGroupComplete_.stockCheckins));
        return d;
    }

}
