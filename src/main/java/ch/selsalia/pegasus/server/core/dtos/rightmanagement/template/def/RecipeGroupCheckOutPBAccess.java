/*
 * Builds the rights template for position based grouped recipe checkouts. getAccessDefinition adds
 * three sub-modules to a new ModuleDefinitionComplete, along with an ADD data right. It adds just
 * one field right, the stockCheckouts collection from RecipeStockCheckoutGroupComplete_. No light
 * metamodel is imported, so header attributes such as destination are not listed.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Right template for position based grouped recipe checkouts on RecipeStockCheckoutGroupLight.
 */
public class RecipeGroupCheckOutPBAccess extends Access<RecipeStockCheckoutGroupLight> {

    /**
     * The "_pb" suffix separates this module from "recipe_checkout_grouped_cb".
     */
    public static final AccessDefinitionComplete MODULE_RECIPE_CHECK_OUT_GROUP_PB = new AccessDefinitionComplete("recipe_checkout_grouped_pb",
            "Recipe Group Checkout Position based");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_stock_check_out_details_position_export", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Stock Check Out Details Position Export");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_STOCK_CHECK_OUT_POSITION_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_stock_check_out_position_export", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Stock Check Out Position Export");

    /**
     * This has the same key and label as the report entry in RecipeGroupCheckOutCBAccess.
     */
    public static final SubModuleAccessDefinition PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT = new SubModuleAccessDefinition(
            "print_recipe_store_check_out_group_report", SubModuleTypeE.PRINT, "Recipe Store Check Out Group Report");

    /**
     * Each call returns a new definition built from the static constants.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RECIPE_CHECK_OUT_GROUP_PB);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_STOCK_CHECK_OUT_POSITION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT));

        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // This is the single field right here, compared with seven in the charge based recipe
        // checkout template.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckoutGroupComplete_.stockCheckouts));
        return d;
    }

}
