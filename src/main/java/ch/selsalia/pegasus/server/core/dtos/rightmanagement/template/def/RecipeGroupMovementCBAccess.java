/*
 * Builds the right-definition tree for the charge based grouped recipe movement module. Three
 * constant access keys feed getAccessDefinition, which wraps the module key in a
 * ModuleDefinitionComplete and attaches three sub-modules, one data right and six field rights.
 * Each call creates a fresh tree, so a caller can change the result without affecting later calls.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Right template for charge based grouped recipe movements on RecipeStockMovementGroupLight.
 */
public class RecipeGroupMovementCBAccess extends Access<RecipeStockMovementGroupLight> {

    /**
     * Module key and display label. The key "recipe_movement_grouped_cb" is what separates this
     * template from the position based one, whose sub-module keys are the same strings.
     */
    public static final AccessDefinitionComplete MODULE_RECIPE_MOVEMENT_GROUP_CB = new AccessDefinitionComplete("recipe_movement_grouped_cb",
            "Recipe Movement Charge based");

    /**
     * The three sub-module keys below are identical strings to those declared in
     * RecipeGroupMovementPBAccess, so renaming one here does not rename the other.
     */
    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_MOVEMENT_DETAILS_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_movement_details_export", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Movement Details Export");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_STOCK_MOVEMENT_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_stock_movement_export", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Stock Movement Export");

    public static final SubModuleAccessDefinition PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT = new SubModuleAccessDefinition(
            "print_recipe_store_movement_group_report", SubModuleTypeE.PRINT, "Recipe Store Movement Group Report");

    /**
     * Sub-modules are appended in declaration order through the inherited getSubModuleDefinition.
     * The resulting list order is details export, then stock movement export, then the print
     * report.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RECIPE_MOVEMENT_GROUP_CB);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_MOVEMENT_DETAILS_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_STOCK_MOVEMENT_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT));

        // ADD is the only data right registered; no other DataRightsE value is added here.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // Five field rights come from the RecipeStockMovementGroupLight_ metamodel, which matches
        // the class's type parameter.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockMovementGroupLight_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockMovementGroupLight_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockMovementGroupLight_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockMovementGroupLight_.movementDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockMovementGroupLight_.name));
        // stockMovements is read from RecipeStockMovementGroupComplete_ rather than the Light_
        // metamodel used above. It is also the only field right the position based template
        // grants.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockMovementGroupComplete_.stockMovements));
        return d;
    }

}
