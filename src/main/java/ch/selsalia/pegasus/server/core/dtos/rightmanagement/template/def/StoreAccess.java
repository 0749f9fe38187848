/*
 * Defines the rights template for the store module: one module definition, a set of sub-module
 * access definitions (export, tool, print, analysis and action entries) and a set of boolean field
 * rights, all held as static constants built when the class loads. getAccessDefinition gathers
 * these constants into a new ModuleDefinitionComplete on every call. It adds each sub-module
 * through getSubModuleDefinition and wraps each field right in a DataFieldDefinitionComplete. A
 * constant declared here has no effect on that result until it is also added in
 * getAccessDefinition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Typed to StoreLight, so field rights can sit alongside real StoreLight metamodel fields such as
 * eligibleLocations; field and simpleType are called without qualification and no static import is
 * shown, so they come from Access or one of its supertypes.
 */
public class StoreAccess extends Access<StoreLight> {

	/**
	 * Root definition of the module; getAccessDefinition passes it to the ModuleDefinitionComplete
	 * constructor, so every sub-module and field right built below hangs under it.
	 */
	public static final AccessDefinitionComplete MODULE_STORE = new AccessDefinitionComplete("store", "Store");

	/**
	 * Each sub-module is built from a string id, a SubModuleTypeE category and a display label;
	 * here the id starts with "tool_" while the category passed is EXPORT, and the category is
	 * what the constructor receives.
	 */
	public static final SubModuleAccessDefinition EXPORT_STORE_ABC_ANALYSIS = new SubModuleAccessDefinition(
			"tool_store_abc_analysis", SubModuleTypeE.EXPORT, "ABC Analysis");

	/**
	 * The PB and CB variants of movement and inventory are separate entries, so each can be
	 * granted on its own; the ids differ only in their suffix.
	 */
	public static final SubModuleAccessDefinition TOOL_STORE_MOVEMENT_PB = new SubModuleAccessDefinition(
			"tool_store_movement_new_pb", SubModuleTypeE.TOOL, "Move Article PB");

	public static final SubModuleAccessDefinition TOOL_STORE_MOVEMENT_CB = new SubModuleAccessDefinition(
			"tool_store_movement_new_cb", SubModuleTypeE.TOOL, "Move Article CB");

	public static final SubModuleAccessDefinition TOOL_STORE_INVENTORY_CB = new SubModuleAccessDefinition(
			"tool_store_inventory_new_cb", SubModuleTypeE.TOOL, "Inventory CB");

	public static final SubModuleAccessDefinition TOOL_STORE_INVENTORY_PB = new SubModuleAccessDefinition(
			"tool_store_inventory_new_pb", SubModuleTypeE.TOOL, "Inventory PB");

	public static final SubModuleAccessDefinition PRINT_STORE_TRANSACTIONS = new SubModuleAccessDefinition(
			"print_store_transactions", SubModuleTypeE.PRINT, "Transactions");

	public static final SubModuleAccessDefinition PRINT_INVENTORY_WORKSHEET_NEW = new SubModuleAccessDefinition(
			"print_inventory_worksheet_new", SubModuleTypeE.PRINT, "Inventory Worksheet");

	public static final SubModuleAccessDefinition PRINT_STORE_BARCODE = new SubModuleAccessDefinition(
			"print_store_barcode", SubModuleTypeE.PRINT, "Barcodes");

	public static final SubModuleAccessDefinition PRINT_ACTUAL_STOCK_SHEET = new SubModuleAccessDefinition(
			"print_actual_stock_sheet", SubModuleTypeE.PRINT, "Actual Stock");

	public static final SubModuleAccessDefinition PRINT_STORE_EMPTY_POSITION = new SubModuleAccessDefinition(
			"print_storeemptyposition", SubModuleTypeE.PRINT, "Free Positions");

	public static final SubModuleAccessDefinition ANALYSIS_STORE_EXPORT = new SubModuleAccessDefinition(
			"analysis_store_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Store Export");

	/**
	 * The id string is used exactly as written; code that looks this entry up by id must match its
	 * spelling character for character.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_STORE_CONTENT = new SubModuleAccessDefinition(
			"analysis_store_contenct", SubModuleTypeE.ANALYSIS_PRINT, "Article Stock Sheet");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLES_STOCK_BY_DATE = new SubModuleAccessDefinition(
			"analysis_store_by_date", SubModuleTypeE.ANALYSIS_PRINT, "Article Stock by Date");

	public static final SubModuleAccessDefinition ANALYSIS_STORE_BARCODE = new SubModuleAccessDefinition(
			"analysis_store_barcode", SubModuleTypeE.ANALYSIS_PRINT, "Store Barcode");

	public static final SubModuleAccessDefinition ANALYSIS_STORE_TRANSACTIONS = new SubModuleAccessDefinition(
			"analysis_store_transactions", SubModuleTypeE.ANALYSIS_EXPORT, "Transactions");

	public static final SubModuleAccessDefinition ACTION_STORE_CONSUME_ALL_ARTICLES = new SubModuleAccessDefinition(
			"action_store_consume_all_articles", SubModuleTypeE.ACTION, "Consume all");

	public static final SubModuleAccessDefinition ACTION_STORE_MOVE_ALL_ARTICLES = new SubModuleAccessDefinition(
			"action_store_move_all_articles", SubModuleTypeE.ACTION, "Move all");

	public static final SubModuleAccessDefinition ACTION_STORE_VALIDATE_INVENTORY_COUNT = new SubModuleAccessDefinition(
			"action_store_inventory_count", SubModuleTypeE.ACTION, "Validate Inventory Count");

	public static final SubModuleAccessDefinition ACTION_STORE_RESTORE_STOCK = new SubModuleAccessDefinition(
			"action_store_restore_stock", SubModuleTypeE.ACTION, "Restore Stock");

	/**
	 * Although its name refers to flight delivery, this entry is declared in this class and
	 * getAccessDefinition adds it to the store module like the others.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_DELIVERY_LIST = new SubModuleAccessDefinition(
			"analysis_flight_delivery_list", SubModuleTypeE.ANALYSIS_PRINT, "Delivery List");
	
	public static final SubModuleAccessDefinition ACTION_STORE_INVENTORY_PRODUCTS = new SubModuleAccessDefinition(
			"action_store_inventory_product", SubModuleTypeE.ACTION, "Count Products");
	
	public static final SubModuleAccessDefinition ACTION_STORE_INVENTORY_RECIPES = new SubModuleAccessDefinition(
			"action_store_inventory_recipe", SubModuleTypeE.ACTION, "Count Recipes");
	
	public static final SubModuleAccessDefinition ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT = new SubModuleAccessDefinition(
			"action_store_inventory_product_charge_count", SubModuleTypeE.ACTION, "Count Product Charge");
	
	public static final SubModuleAccessDefinition ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT = new SubModuleAccessDefinition(
			"action_store_inventory_recipe_charge_count", SubModuleTypeE.ACTION, "Count Recipe Charge");
	
	/**
	 * The PRINT_ prefix in the constant name does not set the category: the SubModuleTypeE passed
	 * is EXPORT, as it is for the recipe variant below.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_TRANSACTION = new SubModuleAccessDefinition(
			"print_store_product_transaction", SubModuleTypeE.EXPORT, "Product Transaction");
	
	public static final SubModuleAccessDefinition PRINT_RECIPE_TRANSACTION = new SubModuleAccessDefinition(
			"print_store_recipe_transaction", SubModuleTypeE.EXPORT, "Recipe Transaction");
	
	/**
	 * Product and recipe variants come in pairs throughout (inventory counts, charge counts,
	 * transactions, EAN), each pair granted separately.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_TRANSACTION = new SubModuleAccessDefinition(
			"analysis_store_product_transaction", SubModuleTypeE.ANALYSIS_EXPORT, "Product Transaction");
	
	public static final SubModuleAccessDefinition ANALYSIS_RECIPE_TRANSACTION = new SubModuleAccessDefinition(
			"analysis_store_recipe_transaction", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe Transaction");
	
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_EAN = new SubModuleAccessDefinition(
			"analysis_store_product_ean", SubModuleTypeE.ANALYSIS_EXPORT, "Product EAN");
	
	public static final SubModuleAccessDefinition ANALYSIS_RECIPE_EAN = new SubModuleAccessDefinition(
			"analysis_store_recipe_ean", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe EAN");
	
	
	
	/**
	 * Boolean field rights follow; they are not sub-modules but fields that getAccessDefinition
	 * adds to the module's field rights, each carrying a name and the Boolean type from
	 * simpleType.
	 */
	public static final DtoField<Boolean> EDIT_CHARGE = field("editCharge", simpleType(Boolean.class));

	public static final DtoField<Boolean> CAN_MOVE_CHARGE_WHEN_INVENTORY_IS_ACTIVE = field(
			"canMoveChargeWhenInventoryIsActive", simpleType(Boolean.class));

	public static final DtoField<Boolean> ADD_NEW_CHARGE_TO_INVENTORY = field("addNewChargeToInventory",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> IMPORT_INVENTORY_DATA_FROM_EXCEL = field("importInventoryDataFromExcel",
			simpleType(Boolean.class));
	
	/**
	 * The field names passed here and on the next constant use underscores, unlike the camel-case
	 * names above; the name string, not the constant name, is what field receives.
	 */
	public static final DtoField<Boolean> MOVE_FROM_TO_ANY_STORE = field("move_from_to_any_store",
			simpleType(Boolean.class));
	
	public static final DtoField<Boolean> MOVE_ANY_ARTICLE = field("move_any_article",
			simpleType(Boolean.class));

	/**
	 * Takes no arguments and sets no state; all definitions live in static constants, so
	 * getAccessDefinition can be called without an instance.
	 */
	public StoreAccess() {
	}

	/**
	 * Builds a complete description of the store module's rights: all 30 sub-module constants
	 * declared above, each added once, then 7 field rights.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {

		// A fresh definition is created per call, so callers that change the returned object do
		// not affect later calls, although the constants placed in it are shared static objects.
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_STORE);
		// getSubModuleDefinition is called unqualified, so it comes from Access or one of its
		// supertypes; it turns each access constant into the entry stored in the sub-module
		// collection. The adds run in a different order from the declarations above, so check by
		// name when adding or removing one.
		d.getSubModules().add(getSubModuleDefinition(EXPORT_STORE_ABC_ANALYSIS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_STORE_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(TOOL_STORE_INVENTORY_PB));
		d.getSubModules().add(getSubModuleDefinition(TOOL_STORE_INVENTORY_CB));
		d.getSubModules().add(getSubModuleDefinition(TOOL_STORE_MOVEMENT_CB));
		d.getSubModules().add(getSubModuleDefinition(TOOL_STORE_MOVEMENT_PB));
		d.getSubModules().add(getSubModuleDefinition(PRINT_INVENTORY_WORKSHEET_NEW));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ACTUAL_STOCK_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_STORE_EMPTY_POSITION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STORE_CONTENT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLES_STOCK_BY_DATE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STORE_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STORE_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(ACTION_STORE_CONSUME_ALL_ARTICLES));
		d.getSubModules().add(getSubModuleDefinition(ACTION_STORE_VALIDATE_INVENTORY_COUNT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STORE_BARCODE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_STORE_RESTORE_STOCK));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DELIVERY_LIST));
		d.getSubModules().add(getSubModuleDefinition(PRINT_STORE_BARCODE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_STORE_INVENTORY_PRODUCTS));
		d.getSubModules().add(getSubModuleDefinition(ACTION_STORE_INVENTORY_RECIPES));
		d.getSubModules().add(getSubModuleDefinition(ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT));
		d.getSubModules().add(getSubModuleDefinition(ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT));
		d.getSubModules().add(getSubModuleDefinition(ACTION_STORE_MOVE_ALL_ARTICLES));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_TRANSACTION));
		d.getSubModules().add(getSubModuleDefinition(PRINT_RECIPE_TRANSACTION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_TRANSACTION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_TRANSACTION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_EAN));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RECIPE_EAN));

		// Six of the field rights are the Boolean constants declared in this class; the seventh,
		// eligibleLocations, comes from the StoreLight_ metamodel, so it describes a real
		// StoreLight field rather than one made up with field.
		d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_CHARGE));
		// This is the only field right whose DtoField is not declared here; removing
		// eligibleLocations from StoreLight_ would break compilation at this line.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StoreLight_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_MOVE_CHARGE_WHEN_INVENTORY_IS_ACTIVE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_NEW_CHARGE_TO_INVENTORY));
		d.getFieldRights().add(new DataFieldDefinitionComplete(IMPORT_INVENTORY_DATA_FROM_EXCEL));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_FROM_TO_ANY_STORE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_ANY_ARTICLE));
		
		// Returns the assembled definition with 30 sub-modules and 7 field rights; nothing is
		// cached, so every call repeats the whole construction.
		return d;

	}

}
