/*
 * Builds the rights template for charge based grouped recipe checkouts. getAccessDefinition adds
 * three sub-modules to a new ModuleDefinitionComplete, along with one ADD data right. It then adds
 * six header field rights from RecipeStockCheckoutGroupLight_ and the stockCheckouts collection
 * from RecipeStockCheckoutGroupComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Right template for charge based grouped recipe checkouts on RecipeStockCheckoutGroupLight.
 */
public class RecipeGroupCheckOutCBAccess extends Access<RecipeStockCheckoutGroupLight> {

    /**
     * The "_cb" suffix separates this module from the position based "recipe_checkout_grouped_pb".
     */
    public static final AccessDefinitionComplete MODULE_RECIPE_CHECKOUT_GROUP_CB = new AccessDefinitionComplete("recipe_checkout_grouped_cb",
            "Recipe Group Checkout Charge based");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CHECKOUT_GROUP_DETAILS_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_checkout_group_details_export", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Checkout Group Details Export");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_STOCK_CHECKOUT_CHARGE_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_stock_checkout_charge_export", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Stock Checkout Charge Export");

    /**
     * This key and label match the report entry in RecipeGroupCheckOutPBAccess, so both recipe
     * checkout modules carry this key.
     */
    public static final SubModuleAccessDefinition PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT = new SubModuleAccessDefinition(
            "print_recipe_store_check_out_group_report", SubModuleTypeE.PRINT, "Recipe Store Check Out Group Report");

    /**
     * Each call creates a new definition. Sub-modules come first, then data rights, then field
     * rights.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RECIPE_CHECKOUT_GROUP_CB);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CHECKOUT_GROUP_DETAILS_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_STOCK_CHECKOUT_CHARGE_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT));

        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // There are six header attributes from the light metamodel, added in alphabetical order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckoutGroupLight_.checkoutDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckoutGroupLight_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckoutGroupLight_.description));
        // The destination attribute appears only in this recipe checkout template, not in the
        // product checkout counterpart.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckoutGroupLight_.destination));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckoutGroupLight_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckoutGroupLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeStockCheckoutGroupComplete_.stockCheckouts));
        return d;
    }

}
