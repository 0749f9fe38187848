/*
 * Builds the right-management template for the service item module, whose rights apply to
 * RecipeComplete objects. The public constants name the module, its three sub-modules and five
 * Boolean rights that are not DTO properties. getAccessDefinition assembles all of them into a
 * fresh ModuleDefinitionComplete: sub-modules first, then the ADD, DELETE and RESTORE data rights,
 * then an ordered list of field rights. Some field-right entries get sub-fields, and the code
 * finds those parents by their position in the list, so the order in which fields are added is
 * part of how it works.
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
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ServiceItemAccess extends Access<RecipeComplete> {

    /**
     * The key "serviceitem" identifies the module, and "Service Item" is its display label.
     */
    public static final AccessDefinitionComplete MODULE_SERVICE_ITEM = new AccessDefinitionComplete("serviceitem",
            "Service Item");

    /**
     * These sub-modules carry literal display labels. They are registered in getAccessDefinition
     * in the order they are declared here.
     */
    public static final SubModuleAccessDefinition ANALYSIS_SERVICE_ITEM_EXPORT = new SubModuleAccessDefinition(
            "analysis_serviceitem_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Service Item Export");

    public static final SubModuleAccessDefinition PRINT_SERVICE_ITEM_USAGE = new SubModuleAccessDefinition(
            "print_service_itemusage", SubModuleTypeE.INFO, "Service Item Usage");

    public static final SubModuleAccessDefinition PRINT_SERVICE_ITEM_SHEET = new SubModuleAccessDefinition(
            "print_service_item_sheet", SubModuleTypeE.PRINT, "Service Item Sheet");

    /**
     * The inherited field helper declares these rights by name with a Boolean type instead of
     * taking them from a metamodel class. Note that EDIT_VARIANT uses the key "editVariantPeriod"
     * and REMOVE_VARIANT uses "deleteVariant". ServiceProductAccess declares the same four keys.
     */
    public static final DtoField<Boolean> EDIT_VARIANT = field("editVariantPeriod", simpleType(Boolean.class));
    public static final DtoField<Boolean> ADD_VARIANT = field("addVariant", simpleType(Boolean.class));
    public static final DtoField<Boolean> REMOVE_VARIANT = field("deleteVariant", simpleType(Boolean.class));
    public static final DtoField<Boolean> EDIT_OLD_VARIANT = field("editOldVariant", simpleType(Boolean.class));

    /**
     * Uses the key "redraftrecipe", which differs from the "redraftservice" right in
     * ServiceProductAccess.
     */
    public static final DtoField<Boolean> REDRAFT_ACCEPTED = field("redraftrecipe", simpleType(Boolean.class));

    /**
     * Builds a new definition on every call and caches nothing, so callers can change the result
     * without affecting later calls.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {

        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SERVICE_ITEM);

        // Each constant goes through the inherited getSubModuleDefinition before it joins the
        // sub-module list.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SERVICE_ITEM_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_SERVICE_ITEM_USAGE));
        d.getSubModules().add(getSubModuleDefinition(PRINT_SERVICE_ITEM_SHEET));

        // create
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        // Each data right holds only its access right. Adding it to the module's data rights is
        // what makes ADD available.
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // delete
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        // restore
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // These five variant fields fill positions 0 to 4 of the field-right list. The index
        // lookups below rely on that count.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.yield));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.imageReference));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.state));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.category));

        // ingredients
        d.getFieldRights()
                .add(new DataFieldDefinitionComplete(RecipeVariantComplete_.ingredients, Boolean.valueOf(true)));
        // Index 5 is the ingredients entry added just above, because exactly five entries come
        // before it. Adding or removing any field above it would attach these sub-fields to the
        // wrong parent.
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(IngredientComplete_.quantity));
        d.getFieldRights().get(5).getSubElements()
                .add(new DataFieldDefinitionComplete(CompoundIngredientComplete_.recipe));
        d.getFieldRights().get(5).getSubElements()
                .add(new DataFieldDefinitionComplete(SimpleIngredientComplete_.article));
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(
                IngredientComplete_.preparationInstructions, Boolean.valueOf(true)));
        // Within the ingredients sub-fields, index 3 is preparationInstructions, after quantity,
        // recipe and article. This nests instructionText one level further down.
        d.getFieldRights().get(5).getSubElements().get(3).getSubElements()
                .add(new DataFieldDefinitionComplete(PreparationInstructionComplete_.instructionText));
        // Adding comment here puts it at position 6. That is why the three declaration entries
        // that follow land at 7, 8 and 9.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.comment));

        // declaration allergen
        d.getFieldRights().add(
                new DataFieldDefinitionComplete(RecipeVariantComplete_.allergenDeclarations, Boolean.valueOf(true)));
        // Index 7 is allergenDeclarations. Allergens get a third sub-field, containsTraces, which
        // the additive and other declarations do not have.
        d.getFieldRights().get(7).getSubElements()
                .add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_.characteristic));
        d.getFieldRights().get(7).getSubElements()
                .add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_.declare));
        d.getFieldRights().get(7).getSubElements()
                .add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_.containsTraces));

        // declaration additive
        d.getFieldRights().add(
                new DataFieldDefinitionComplete(RecipeVariantComplete_.additiveDeclarations, Boolean.valueOf(true)));
        // Index 8 is additiveDeclarations, which takes only characteristic and declare.
        d.getFieldRights().get(8).getSubElements()
                .add(new DataFieldDefinitionComplete(AdditiveDeclarationComplete_.characteristic));
        d.getFieldRights().get(8).getSubElements()
                .add(new DataFieldDefinitionComplete(AdditiveDeclarationComplete_.declare));

        // declaration others
        d.getFieldRights()
                .add(new DataFieldDefinitionComplete(RecipeVariantComplete_.otherDeclarations, Boolean.valueOf(true)));
        // Index 9 is otherDeclarations. No later code looks up entries by position, so fields
        // added after this point can be reordered freely.
        d.getFieldRights().get(9).getSubElements()
                .add(new DataFieldDefinitionComplete(OtherDeclarationComplete_.characteristic));
        d.getFieldRights().get(9).getSubElements()
                .add(new DataFieldDefinitionComplete(OtherDeclarationComplete_.declare));

        // redraft accepted service
        d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT_ACCEPTED));

        // This and period are taken from RecipeComplete_, the recipe level, while most other
        // entries are variant-level fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeComplete_.eligibleLocations));

        // Here the Boolean pseudo-fields declared above become grantable field rights, next to
        // real DTO fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeComplete_.period));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantLight_.defaultCostCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantLight_.englishName));

        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_OLD_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.halal));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantLight_.internalVariantComment));

        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.cateringPointCosts));
        // The catering point cost properties are added as flat top-level entries. They are not
        // nested under cateringPointCosts the way ingredient fields are nested under ingredients.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.points));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.cabinClass));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.loadFactor));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.toAmount));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringPointCostComplete_.fromAmount));

        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.preparationGroup));

        // The supplier and tax zone of simple ingredients are likewise top-level entries, separate
        // from the article sub-field under ingredients.
        d.getFieldRights().add(new DataFieldDefinitionComplete(SimpleIngredientComplete_.preferredSupplier));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SimpleIngredientComplete_.preferredTaxZone));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RecipeVariantComplete_.conversionToDefaultUnit));
        return d;
    }

}
