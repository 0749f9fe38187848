/*
 * Declares the permission catalogue for the recipe module, built on the generic Access base typed
 * to RecipeComplete. Static constants define the module itself, its print, analysis, export and
 * info sub-modules, and a few boolean flag fields that exist only as rights. getAccessDefinition
 * then combines them into one ModuleDefinitionComplete: it registers every sub-module, the ADD,
 * DELETE and RESTORE data rights, and a tree of field rights. Nested field rights are reached by
 * their list index, so the order of additions in that method is part of its logic.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.PreparationInstructionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * The helpers field, simpleType and getSubModuleDefinition are called without qualification and
 * are not declared here, so they come from Access or one of its supertypes; the type argument ties
 * this access definition to RecipeComplete.
 */
public class RecipeAccess extends Access<RecipeComplete> {

    /**
     * Root of the module: key "recipe" with the label "Recipe"; getAccessDefinition wraps it in a
     * new ModuleDefinitionComplete on every call.
     */
    public static final AccessDefinitionComplete MODULE_RECIPE = new AccessDefinitionComplete("recipe", "Recipe");

    /**
     * Each sub-module takes a key string, a SubModuleTypeE and a label; the label is sometimes a
     * Words constant and sometimes a literal, so only some labels go through the shared word
     * constants.
     */
    public static final SubModuleAccessDefinition INFO_RECIPE_CHANGELOG = new SubModuleAccessDefinition(
            "info_recipe_changelog",
            SubModuleTypeE.INFO, "Changelog");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_export",
            SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, Words.RecipeExport);

    /**
     * PRINT_RECIPE_USAGE and ANALYSIS_RECIPE_USAGE_DETAILED share the label "Recipe Usage"; only
     * their keys and types tell them apart, so the key must stay unique.
     */
    public static final SubModuleAccessDefinition PRINT_RECIPE_USAGE = new SubModuleAccessDefinition(
            "print_recipeusage",
            SubModuleTypeE.PRINT, "Recipe Usage");

    public static final SubModuleAccessDefinition PRINT_RECIPE_FACT_SHEET = new SubModuleAccessDefinition(
            "print_recipefactsheet",
            SubModuleTypeE.PRINT, "Fact Sheet");

    public static final SubModuleAccessDefinition PRINT_RECIPE_EAN_SHEET = new SubModuleAccessDefinition(
            "print_recipe_eansheet",
            SubModuleTypeE.PRINT, "EAN Sheet");

    public static final SubModuleAccessDefinition PRINT_RECIPE_EAN_DETAILS_SHEET = new SubModuleAccessDefinition(
            "print_recipe_details_eansheet",
            SubModuleTypeE.PRINT, "EAN Details Sheet");

    /**
     * Pairs such as "EAN Sheet" exist as both a PRINT and an ANALYSIS_PRINT sub-module with
     * different keys; the same holds for the detail sheets, stock and transactions.
     */
    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_EAN_SHEET = new SubModuleAccessDefinition(
            "analysis_recipe_eansheet",
            SubModuleTypeE.ANALYSIS_PRINT, "EAN Sheet");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_EAN_DETAILS_SHEET = new SubModuleAccessDefinition(
            "analysis_recipe_details_eansheet",
            SubModuleTypeE.ANALYSIS_PRINT, "EAN Details Sheet");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CHECK_YIELD = new SubModuleAccessDefinition(
            "analysis_recipe_check_yield",
            SubModuleTypeE.ANALYSIS_EXPORT, "Validate Yields");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_USAGE_DETAILED = new SubModuleAccessDefinition(
            "analysis_recipe_usage",
            SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Usage");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CONTENT = new SubModuleAccessDefinition(
            "analysis_recipe_in_recipe",
            SubModuleTypeE.ANALYSIS_EXPORT, Words.RecipeContent);

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_SUB_RECIPE = new SubModuleAccessDefinition(
            "analysis_recipe_sub_recipe",
            SubModuleTypeE.ANALYSIS_EXPORT, Words.SubRecipes);

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CONSUMPTION = new SubModuleAccessDefinition(
            "analysis_recipe_consumption",
            SubModuleTypeE.ANALYSIS_EXPORT, "Consumption");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_MAN_MINUTES_EXPORT = new SubModuleAccessDefinition(
            "analysis_recipe_manminutes_export",
            SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Man Hours");

    /**
     * The two validation entries use SubModuleTypeE.ANALYSIS_ACTION, the only action type among
     * these definitions.
     */
    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_HALAL_VALIDATION_ACTION = new SubModuleAccessDefinition(
            "analysis_recipe_halal_validation_action",
            SubModuleTypeE.ANALYSIS_ACTION, "Halal Validation");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_YIELD_VALIDATION_ACTION = new SubModuleAccessDefinition(
            "analysis_recipe_yield_validation_action",
            SubModuleTypeE.ANALYSIS_ACTION, "Yield Validation");

    public static final SubModuleAccessDefinition EXPORT_ARTICLE_BY_RECIPE = new SubModuleAccessDefinition(
            "export_recipe_article_by_recipe",
            SubModuleTypeE.EXPORT, "Article by Recipe");

    public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_BY_RECIPE = new SubModuleAccessDefinition(
            "analysis_recipe_article_by_recipe",
            SubModuleTypeE.ANALYSIS_EXPORT, "Article by Recipe");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CHANGES = new SubModuleAccessDefinition(
            "analysis_recipe_changes",
            SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Changes");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CHARGE_STOCK = new SubModuleAccessDefinition(
            "analysis_recipe_charge_stock",
            SubModuleTypeE.ANALYSIS_EXPORT, "Stock");

    public static final SubModuleAccessDefinition PRINT_RECIPE_CHARGE_STOCK = new SubModuleAccessDefinition(
            "print_recipe_charge_stock",
            SubModuleTypeE.PRINT, "Stock");

    public static final SubModuleAccessDefinition PRINT_RECIPE_CHARGE_TRANSACTIONS = new SubModuleAccessDefinition(
            "print_recipe_charge_transaction",
            SubModuleTypeE.EXPORT, "Transactions");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_CHARGE_TRANSACTIONS = new SubModuleAccessDefinition(
            "analysis_recipe_charge_transaction",
            SubModuleTypeE.ANALYSIS_EXPORT, "Transactions");

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_NUTRITION = new SubModuleAccessDefinition(
            "analysis_recipe_nutrition",
            SubModuleTypeE.ANALYSIS_EXPORT, Words.Nutrition);

    public static final SubModuleAccessDefinition ANALYSIS_RECIPE_INGREDIENT = new SubModuleAccessDefinition(
            "analysis_recipe_ingredient",
            SubModuleTypeE.ANALYSIS_EXPORT, Words.Ingredient);

    public static final SubModuleAccessDefinition EXPORT_RECIPE_NUTRITION = new SubModuleAccessDefinition(
            "export_recipe_nutrition",
            SubModuleTypeE.EXPORT, Words.Nutrition);

    public static final SubModuleAccessDefinition EXPORT_RECIPE_INGREDIENT = new SubModuleAccessDefinition(
            "export_recipe_ingredient",
            SubModuleTypeE.EXPORT, Words.Ingredient);

    public static final SubModuleAccessDefinition EXPORT_RECIPE_SUB_RECIPE = new SubModuleAccessDefinition(
            "export_recipe_sub_recipe",
            SubModuleTypeE.EXPORT, Words.SubRecipes);

    /**
     * Boolean flags with no backing recipe attribute; the string given to field is the name they
     * carry, so "editVariantPeriod" and not the constant name is what a field right made from
     * EDIT_VARIANT refers to.
     */
    public static final DtoField<Boolean> EDIT_VARIANT = field("editVariantPeriod", simpleType(Boolean.class));

    public static final DtoField<Boolean> ADD_VARIANT = field("addVariant", simpleType(Boolean.class));

    public static final DtoField<Boolean> REMOVE_VARIANT = field("deleteVariant", simpleType(Boolean.class));

    public static final DtoField<Boolean> EDIT_OLD_VARIANT = field("editOldVariant", simpleType(Boolean.class));

    /**
     * The field name here is "redraftrecipe", which differs from the constant name
     * REDRAFT_ACCEPTED; keep the string if the constant is renamed.
     */
    public static final DtoField<Boolean> REDRAFT_ACCEPTED = field("redraftrecipe", simpleType(Boolean.class));

    /**
     * These two names use snake case, unlike the camel-case names of the other flags, so lookups
     * by name must match them exactly.
     */
    public static final DtoField<Boolean> SHOW_MATERIAL_COSTS = field("show_material_costs", simpleType(Boolean.class));

    public static final DtoField<Boolean> SHOW_PROCESS_COSTS = field("show_process_costs", simpleType(Boolean.class));

    /**
     * Builds the full definition from scratch on each call: sub-modules first, then data rights,
     * then field rights. Everything this method constructs is new per call, while the static
     * constants passed in are shared.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RECIPE);
        // All 28 sub-module constants declared above are added here once each; a newly declared
        // constant is absent from the result until it is also added to this list.
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_FACT_SHEET));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_USAGE));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_USAGE_DETAILED));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CHECK_YIELD));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CONTENT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_SUB_RECIPE));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_MAN_MINUTES_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_HALAL_VALIDATION_ACTION));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_YIELD_VALIDATION_ACTION));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_BY_RECIPE));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_BY_RECIPE));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CHANGES));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CONSUMPTION));

        d.getSubModules().add(getSubModuleDefinition(INFO_RECIPE_CHANGELOG));

        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_EAN_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_EAN_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CHARGE_STOCK));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_CHARGE_STOCK));
        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_CHARGE_TRANSACTIONS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_CHARGE_TRANSACTIONS));

        d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_EAN_DETAILS_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_EAN_DETAILS_SHEET));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_NUTRITION));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_INGREDIENT));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_RECIPE_NUTRITION));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_RECIPE_INGREDIENT));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_RECIPE_SUB_RECIPE));
        // Only these three DataRightsE values are registered for the module; each entry is a fresh
        // DataRightDefinitionComplete with nothing but its access right set.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);
        // The first ten top-level field rights take fixed positions: 0 name, 1 yield, 2
        // imageReference, 3 state, 4 category, 5 ingredients, 6 comment, 7 allergenDeclarations, 8
        // additiveDeclarations, 9 otherDeclarations. The get calls below depend on exactly this
        // order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.yield));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.imageReference));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.state));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.category));
        // sub elements are attached to their parent by its position in the field rights list
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.ingredients, true));
        // Index 5 is the ingredients entry because five entries precede it; adding or removing an
        // entry above it would attach these sub-elements to the wrong parent.
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(IngredientComplete_.quantity));
        // The ingredient sub-elements mix attributes of IngredientComplete_,
        // CompoundIngredientComplete_ and SimpleIngredientComplete_ under one parent, giving
        // sub-element positions 0 quantity, 1 recipe, 2 article and 3 preparationInstructions.
        d.getFieldRights().get(5).getSubElements()
                .add(new DataFieldDefinitionComplete(CompoundIngredientComplete_.recipe));
        d.getFieldRights().get(5).getSubElements()
                .add(new DataFieldDefinitionComplete(SimpleIngredientComplete_.article));
        // Only entries built with true as the second argument receive sub-elements in this method,
        // namely ingredients, preparationInstructions and the three declaration lists.
        d.getFieldRights().get(5).getSubElements()
                .add(new DataFieldDefinitionComplete(IngredientComplete_.preparationInstructions, true));
        // Inside the ingredients entry, get(3) is preparationInstructions, counting quantity,
        // recipe and article before it; the instruction text is therefore a grandchild of the
        // top-level ingredients right.
        d.getFieldRights().get(5).getSubElements().get(3).getSubElements()
                .add(new DataFieldDefinitionComplete(PreparationInstructionComplete_.instructionText));
        // The comment entry takes index 6, which is what places allergenDeclarations at index 7
        // for the next lookups.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.comment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.allergenDeclarations, true));
        // Allergen declarations get three sub-elements, including containsTraces, which the
        // additive and other declaration lists below do not have.
        d.getFieldRights().get(7).getSubElements().add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_.characteristic));
        d.getFieldRights().get(7).getSubElements().add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_.declare));
        d.getFieldRights().get(7).getSubElements().add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_.containsTraces));

        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.additiveDeclarations, true));
        // Index 8 is additiveDeclarations, added on the line just above; its sub-elements are only
        // characteristic and declare.
        d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(AdditiveDeclarationComplete_.characteristic));
        d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(AdditiveDeclarationComplete_.declare));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.otherDeclarations, true));
        // Index 9 is otherDeclarations; it is the last entry reached through get, so entries from
        // here on can be reordered without breaking any index lookup.
        d.getFieldRights().get(9).getSubElements().add(new DataFieldDefinitionComplete(OtherDeclarationComplete_.characteristic));
        d.getFieldRights().get(9).getSubElements().add(new DataFieldDefinitionComplete(OtherDeclarationComplete_.declare));
        // From here on, custom flags and attributes from RecipeComplete_, RecipeVariantComplete_
        // and RecipeVariantLight_ are added side by side as top-level entries without
        // sub-elements.
        d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT_ACCEPTED));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeComplete_.eligibleLocations));

        // The variant flags EDIT_VARIANT, REMOVE_VARIANT and ADD_VARIANT are added in a different
        // order than they are declared; nothing in this method depends on that order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeComplete_.period));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantLight_.defaultCostCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantLight_.englishName));
        // EDIT_OLD_VARIANT is the last of the custom flags grouped with the variant attributes;
        // REDRAFT_ACCEPTED was placed earlier, right after the declaration lists.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_OLD_VARIANT));

        // Unlike ingredients, cateringPointCosts is built without true and has no sub-elements;
        // the CateringPointCostComplete_ attributes that follow are added as top-level siblings.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.cateringPointCosts));
        // The catering point cost attributes run from costCenter to scalingType, one top-level
        // entry each, so each can be granted on its own.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.points));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.cabinClass));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.loadFactor));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.toAmount));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.fromAmount));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.linearCosts));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.preProcess));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.scalingType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.halal));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantLight_.internalVariantComment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.preparationGroup));
        // The preferredSupplier and preferredTaxZone attributes of SimpleIngredientComplete_ sit
        // at the top level, while the article attribute of the same type was nested under
        // ingredients.
        d.getFieldRights().add(new DataFieldDefinitionComplete(SimpleIngredientComplete_.preferredSupplier));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SimpleIngredientComplete_.preferredTaxZone));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.additionalComment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.conversionToDefaultUnit));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.productGroup));
        // SHOW_MATERIAL_COSTS and SHOW_PROCESS_COSTS enter the list like any DTO attribute,
        // through the same constructor used for real fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_MATERIAL_COSTS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_PROCESS_COSTS));
        // The remaining entries, through recipeEanCode, are single flat attributes of the variant
        // types with no nesting.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantLight_.useDefaultCostCenterForCCP2));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.excludeFromKonterProben));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.useReserve));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.alwaysUseOnOPRP05Log));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.autoCalculateProcessCosts));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantLight_.directlyInProduct));
        // The batch size is split into an amount and a unit entry, so the two can carry separate
        // rights.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.batchMaxSizeAmount));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.batchMaxSizeUnit));
        // recipeEanCode is the last field right appended; the method then returns the assembled
        // definition.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.recipeEanCode));
        return d;
    }

}
