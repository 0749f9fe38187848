/*
 * Builds the right template for the inventory module: a module key, twelve sub-module entries of
 * the analysis, print, export, info and action kinds, and ten Boolean switches made with field and
 * simpleType. getAccessDefinition creates a new ModuleDefinitionComplete, adds every sub-module,
 * one ADD data right and the field rights. Unlike the other templates, one field right, stores,
 * gets nested sub-elements, and the method reaches that entry by its position in the list. Because
 * of that, the order of the add calls before it is part of what keeps the definition correct.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryProductCountComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class InventoryAccess extends Access<InventoryLight> {

    /**
     * Passed to ModuleDefinitionComplete at the start of getAccessDefinition; the key string is
     * inventoryManager, which differs in wording from the label text.
     */
    public static final AccessDefinitionComplete MODULE_INVENTORY_MANAGER = new AccessDefinitionComplete(
            "inventoryManager", "Inventory Planner");

    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_HISTORY = new SubModuleAccessDefinition(
            "analysis_inventory_history", SubModuleTypeE.ANALYSIS_EXPORT, "Inventory History");

    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_TRANSITION = new SubModuleAccessDefinition(
            "analysis_inventory_transition", SubModuleTypeE.ANALYSIS_EXPORT, "Inventory Transitions");
    
    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_EXPORT = new SubModuleAccessDefinition(
            "analysis_inventory_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Inventory Export");

    public static final SubModuleAccessDefinition PRINT_INVENTORY_DIFFERENCE_REPORT = new SubModuleAccessDefinition(
            "print_inventory_difference_report", SubModuleTypeE.PRINT, "Difference Sheet");

    public static final SubModuleAccessDefinition PRINT_INVENTORY_STORE_DETAILS_REPORT = new SubModuleAccessDefinition(
            "print_inventory_store_details_report", SubModuleTypeE.PRINT, "Store Details Sheet");

    public static final SubModuleAccessDefinition PRINT_INVENTORY_STORE_OVERVIEW_REPORT = new SubModuleAccessDefinition(
            "print_inventory_store_overview_report", SubModuleTypeE.PRINT, "Store Overview Sheet");

    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_CHARGE = new SubModuleAccessDefinition(
            "analysis_inventory_charge", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Charges");

    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_DIFFERENCES = new SubModuleAccessDefinition(
            "analysis_inventory_differences", SubModuleTypeE.ANALYSIS_EXPORT, "Difference Sheet");

    public static final SubModuleAccessDefinition ANALYSIS_INVENTORY_OVERVIEW = new SubModuleAccessDefinition(
            "analysis_inventory_overview", SubModuleTypeE.ANALYSIS_EXPORT, "Overview Sheet");

    public static final SubModuleAccessDefinition EXPORT_INVENTORY_CUSTOMER_REPORT = new SubModuleAccessDefinition(
            "export_inventory_customer_report", SubModuleTypeE.EXPORT, "Customer Sheet");

    /**
     * The info and action entries are registered through the same getSubModuleDefinition call as
     * the print and analysis ones; only their SubModuleTypeE kind differs.
     */
    public static final SubModuleAccessDefinition INFO_INVENTORY_COUNT_RECEIPTS = new SubModuleAccessDefinition(
            "info_inventory_count_receipts", SubModuleTypeE.INFO, "Count Receipts");

    public static final SubModuleAccessDefinition ACTION_REVERT_INVENTORY = new SubModuleAccessDefinition(
            "action_inventory_revert", SubModuleTypeE.ACTION, "Revert Inventory");

    /**
     * Boolean switches built with field and simpleType rather than taken from the inventory
     * metamodel. USERS ends up under the stores entry; all the others are top-level field rights.
     */
    public static final DtoField<Boolean> START = field("start",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> STOP = field("stop",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> USERS = field("users",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> SHEET = field("sheet",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> REMAIN_ARTICLES = field("remainarticles",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> APPROVE = field("approve",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> EDIT_QUANTITY = field("editQuantity",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> EDIT_PRICE = field("editPrice",
            simpleType(Boolean.class));

    /**
     * Like the switches above, these two are plain Boolean fields whose keys are the literal
     * strings, and each is added once in getAccessDefinition.
     */
    public static final DtoField<Boolean> ADD_NEW_CHARGE_TO_INVENTORY = field("addNewChargeToInventory",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> OVERRIDE_PARTLY = field("overridePartly",
            simpleType(Boolean.class));

    //CHECKSTYLE:OFF
    public static ModuleDefinitionComplete getAccessDefinition() {
        // d is local, so each call returns a separate definition tree that callers may change
        // without affecting other calls.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(
                MODULE_INVENTORY_MANAGER);

        // Sub-modules are added in an order that differs from their declarations; each of the
        // twelve constants is added once.
        d.getSubModules().add(
            getSubModuleDefinition(PRINT_INVENTORY_STORE_DETAILS_REPORT));
        d.getSubModules().add(
            getSubModuleDefinition(PRINT_INVENTORY_STORE_OVERVIEW_REPORT));
        d.getSubModules().add(
            getSubModuleDefinition(PRINT_INVENTORY_DIFFERENCE_REPORT));
        d.getSubModules()
            .add(getSubModuleDefinition(ANALYSIS_INVENTORY_EXPORT));
        d.getSubModules().add(
            getSubModuleDefinition(ANALYSIS_INVENTORY_TRANSITION));
        d.getSubModules().add(
            getSubModuleDefinition(ANALYSIS_INVENTORY_HISTORY));
        d.getSubModules()
            .add(getSubModuleDefinition(ANALYSIS_INVENTORY_CHARGE));
        d.getSubModules().add(
            getSubModuleDefinition(EXPORT_INVENTORY_CUSTOMER_REPORT));
        d.getSubModules().add(
            getSubModuleDefinition(INFO_INVENTORY_COUNT_RECEIPTS));
        d.getSubModules().add(
            getSubModuleDefinition(ANALYSIS_INVENTORY_DIFFERENCES));
        d.getSubModules().add(
            getSubModuleDefinition(ANALYSIS_INVENTORY_OVERVIEW));
        d.getSubModules()
            .add(
                getSubModuleDefinition(ACTION_REVERT_INVENTORY));

        // A single ADD data right, built with the no-argument constructor and then set, is the
        // only data right entry.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        // The first seven field rights are name, inventoryDate, inventoryTime, START, STOP,
        // description and stores, at positions 0 to 6. Inserting or removing any add before stores
        // shifts that position, and the get(6) calls below would then attach sub-elements to the
        // wrong entry.
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(InventoryComplete_.name));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(InventoryComplete_.inventoryDate));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(InventoryComplete_.inventoryTime));
        d.getFieldRights().add(new DataFieldDefinitionComplete(START));
        d.getFieldRights().add(new DataFieldDefinitionComplete(STOP));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(InventoryComplete_.description));
        // stores is the only entry built with the two-argument constructor passing true, and the
        // only one that receives sub-elements.
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(InventoryComplete_.stores, true));
        // index 6 is the stores entry added just above
        d.getFieldRights().get(6).getSubElements().add(
            new DataFieldDefinitionComplete(InventoryStoreComplete_.store));
        // USERS is nested under stores next to InventoryStoreComplete_.store instead of being a
        // top-level right.
        d.getFieldRights().get(6).getSubElements()
            .add(new DataFieldDefinitionComplete(USERS));
        // From here on entries go back to the top level. They come after stores, so adding more
        // below never moves index 6.
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHEET));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(REMAIN_ARTICLES));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(InventoryComplete_.partly));
        d.getFieldRights().add(new DataFieldDefinitionComplete(APPROVE));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(EDIT_QUANTITY));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(EDIT_PRICE));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(InventoryComplete_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_NEW_CHARGE_TO_INVENTORY));
        // counted comes from InventoryProductCountComplete_, not InventoryComplete_, yet it is
        // added at the top level of this module's field rights alongside the inventory attributes.
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryProductCountComplete_.counted));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InventoryComplete_.preparedFlights));
        // OVERRIDE_PARTLY is the last field right; the partly attribute itself was added earlier
        // from the metamodel.
        d.getFieldRights().add(new DataFieldDefinitionComplete(OVERRIDE_PARTLY));

        // Returns d with all sub-modules, the data right and the field rights, including the two
        // entries nested under stores.
        return d;
    }
    // CHECKSTYLE:ON
}
