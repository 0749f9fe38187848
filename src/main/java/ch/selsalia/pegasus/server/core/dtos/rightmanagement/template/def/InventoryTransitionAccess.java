/*
 * Describes the rights that can be granted on the inventory transition module: the module itself,
 * five sub-modules for analysis exports and prints, the add and delete data rights, and 41
 * per-field rights. The constants are built once, when the class loads. getAccessDefinition turns
 * them into a new ModuleDefinitionComplete on every call. It adds sub-modules first, then data
 * rights, then field rights. The field rights take attributes from the light metamodel class
 * first, then from the complete one, and end with one extra Boolean field declared in this class.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Right template for the inventory transition module on InventoryTransitionLight.
 */
public class InventoryTransitionAccess extends Access<InventoryTransitionLight> {

    /**
     * Module identity. The first argument is the key, in lower case with underscores, and the
     * second is the display label. Every sub-module key below is made of a type prefix, this
     * module key and a suffix.
     */
    public static final AccessDefinitionComplete MODULE_INVENTORY_TRANSITION = new AccessDefinitionComplete("inventory_transition",
            "Inventory Transition");

    /**
     * This sub-module and the next two are all of type ANALYSIS_EXPORT, so the output and range
     * entries sit under the analysis-export type as well, and their keys start with analysis_.
     */
    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_TRANSITION_EXPORT = new SubModuleAccessDefinition(
            "analysis_inventory_transition_export", SubModuleTypeE.ANALYSIS_EXPORT, "Inventory Transition Export");

    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_TRANSITION_OUTPUT = new SubModuleAccessDefinition(
            "analysis_inventory_transition_output", SubModuleTypeE.ANALYSIS_EXPORT, "Inventory Transition Output");

    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_TRANSITION_RANGE = new SubModuleAccessDefinition(
            "analysis_inventory_transition_range", SubModuleTypeE.ANALYSIS_EXPORT, "Inventory Transition Range");

    /**
     * Both PRINT sub-modules use the print_ prefix and the same module key; they differ only in
     * the include_exclude suffix on the second one.
     */
    public static final SubModuleAccessDefinition PRINT_INVENTORY_TRANSITION = new SubModuleAccessDefinition(
            "print_inventory_transition", SubModuleTypeE.PRINT, "Inventory Transition");

    public static final SubModuleAccessDefinition PRINT_INVENTORY_TRANSITION_INCLUDE_EXCLUDE = new SubModuleAccessDefinition(
            "print_inventory_transition_include_exclude", SubModuleTypeE.PRINT, "Inventory Transition Include Exclude");

    /**
     * Boolean right named downloadFile, declared here through the inherited field helper rather
     * than taken from InventoryTransitionLight_ or InventoryTransitionComplete_. Declaring it is
     * not enough: it only becomes part of the module because getAccessDefinition appends it as the
     * last field right.
     */
    public static final DtoField<Boolean> DOWNLOAD_FILE = field("downloadFile", simpleType(Boolean.class));

    /**
     * Builds the full right definition for the module by appending to the lists that the new
     * ModuleDefinitionComplete exposes. A constant declared above but not added here does not
     * appear in the returned definition.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_INVENTORY_TRANSITION);
        // The inherited getSubModuleDefinition turns each sub-module constant into a definition,
        // and the five are added in the order they are declared.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INVENTORY_TRANSITION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INVENTORY_TRANSITION_OUTPUT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INVENTORY_TRANSITION_RANGE));
        d.getSubModules().add(getSubModuleDefinition(PRINT_INVENTORY_TRANSITION));
        d.getSubModules().add(getSubModuleDefinition(PRINT_INVENTORY_TRANSITION_INCLUDE_EXCLUDE));

        // Only ADD and DELETE are offered as data rights. Each gets its own
        // DataRightDefinitionComplete, with nothing set on it except the access right.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        // Field rights wrap metamodel attributes. The three from InventoryTransitionLight_ come
        // first, in alphabetical order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionLight_.date));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionLight_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionLight_.name));
        // The 37 attributes from InventoryTransitionComplete_ follow, also in alphabetical order;
        // keeping that order tells where a new attribute belongs when the DTO gains a field.
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.bonded));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.boundary));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.category));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.customerOwned));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.endInventories));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.expandWithAllArticles));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.group));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeAllComments));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeArticleFromStartInventory));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeChargeInOverview));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeComment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeCustomerData));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeCustomsDocs));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeFlights));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeGrammageAmount));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeInventoryTransactions));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeIrregularity));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeMatDispo));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeMatDispoData));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includePrices));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includePurchaseWaste));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeRejectedData));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeSupplierInfo));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeTradeGoodsAsCheckout));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeTransactionSheets));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.includeUnused));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.internalConsumptionEnd));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.internalConsumptionStart));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.nominated));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.showIrregularityAsStore));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.showUninventorizedItemsInSum));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.startInventories));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.storeBased));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.subGroup));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.transitionReports));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryTransitionComplete_.useInternalConsumptionDateForMovements));
        // The locally declared field goes last, which brings the total to 3 + 37 + 1 = 41 field
        // rights.
        d.getFieldRights().add(new DataFieldDefinitionComplete(DOWNLOAD_FILE));
        return d;
    }

}
