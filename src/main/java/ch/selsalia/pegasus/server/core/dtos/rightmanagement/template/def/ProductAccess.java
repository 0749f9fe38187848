/*
 * Builds the rights catalogue for the product module. Public constants name each product
 * sub-module by key, SubModuleTypeE and display label, and declare extra boolean permissions as
 * DtoField values. getAccessDefinition puts these together into one ModuleDefinitionComplete in
 * three steps: every sub-module constant, then the ADD, DELETE and RESTORE data rights, then a
 * long ordered list of field rights. The field rights mix metamodel attributes of the product DTOs
 * with the boolean fields declared here. A few field rights get nested sub-elements looked up by
 * fixed list position, so the order in which entries are added is part of what makes the result
 * correct.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.SoBProductConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete_;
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
 * Bound to ProductComplete through Access. Apart from the no-arg constructor every member is
 * static, so callers reach the constants and getAccessDefinition without creating an instance.
 */
public class ProductAccess extends Access<ProductComplete> {

	/**
	 * Root definition with key "product". getAccessDefinition passes it to the
	 * ModuleDefinitionComplete constructor, so every sub-module, data right and field right built
	 * there belongs under this key.
	 */
	public static final AccessDefinitionComplete MODULE_PRODUCT = new AccessDefinitionComplete("product", "Product");

	/**
	 * Each sub-module takes three arguments: a key, a SubModuleTypeE kind and a label. All keys in
	 * this class differ, but several labels repeat (for example "Transactions", "Man Hours",
	 * "Stock", "EAN Sheet"), so the key is what tells two sub-modules apart.
	 */
	public static final SubModuleAccessDefinition INFO_PRODUCT_CHANGELOG = new SubModuleAccessDefinition(
			"info_product_changelog", SubModuleTypeE.INFO, "Changelog");

	/**
	 * One of three constants with type ANALYSIS_PRINT, together with the two analysis EAN sheets
	 * further down.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_ARTICLES = new SubModuleAccessDefinition(
			"analysis_product_articles", SubModuleTypeE.ANALYSIS_PRINT, "Product Articles");

	/**
	 * The constant name says ARTICLE_USAGE and the label "Article Usage" matches, but the key is
	 * the string actually passed on, so renaming the constant leaves the stored identifier
	 * unchanged.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_ARTICLE_USAGE = new SubModuleAccessDefinition(
			"analysis_product_article_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Article Usage");

	/**
	 * The only constant with type ANALYSIS_EXPORT_SIMPLE. Its label comes from Words.ProductExport
	 * rather than a literal string, like the nutrition, ingredient and label entries below.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_EXPORT = new SubModuleAccessDefinition(
			"analysis_product_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, Words.ProductExport);

	/**
	 * The key word order ("product_details_export") differs from the constant name
	 * ANALYSIS_DETAILS_PRODUCT_EXPORT. Look this sub-module up by the key string, not by a name
	 * guessed from the constant.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_DETAILS_PRODUCT_EXPORT = new SubModuleAccessDefinition(
			"analysis_product_details_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Details Export");
	
	/**
	 * The label "Component Summary" does not echo the key "analysis_product_details_period". The
	 * two are independent arguments, so code keyed on one tells you nothing about the other.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_DETAILS_PERIOD = new SubModuleAccessDefinition(
			"analysis_product_details_period", SubModuleTypeE.ANALYSIS_EXPORT, "Component Summary");
	
	/**
	 * The key spells "pricelist" as one word, while ANALYSIS_PRODUCT_PRICE_LIST_DETAILED uses
	 * "price_list". Both are separate keys, and a search for one spelling will not find the other.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_PRICE_LIST_EXPORT = new SubModuleAccessDefinition(
			"analysis_product_pricelist_export", SubModuleTypeE.ANALYSIS_EXPORT, "Price List");


	/**
	 * Key "action_productcopy" has no separator between product and copy. Type ACTION, which it
	 * shares with UPDATE_PRODUCT_TENDER and LABEL_SPECIFICATION_APPROVAL_REPORT.
	 */
	public static final SubModuleAccessDefinition ACTION_PRODUCT_COPY = new SubModuleAccessDefinition(
			"action_productcopy", SubModuleTypeE.ACTION, "Copy Product");

	/**
	 * The PRINT_ prefix in the constant name does not set the kind: the type argument here is
	 * INFO. The label "Product Usage" is shared with ANALYSIS_PRODUCT_USAGE_DETAILED, which has a
	 * different key.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_USAGE = new SubModuleAccessDefinition(
			"print_product_usage", SubModuleTypeE.INFO, "Product Usage");

	/**
	 * Type PRINT, label "Sales Price Factor Usage".
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_PRICE_FACTORS = new SubModuleAccessDefinition(
			"print_product_price_factors", SubModuleTypeE.PRINT, "Sales Price Factor Usage");

	/**
	 * Key "print_productcalculationsheet" joins its words without underscores, and the label reads
	 * "Product Recipe Card". Callers matching on the key must use this exact spelling.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_CALCULATION_SHEET = new SubModuleAccessDefinition(
			"print_productcalculationsheet", SubModuleTypeE.PRINT, "Product Recipe Card");

	/**
	 * Type PRINT. The analysis and export fact-sheet constants further down use different keys and
	 * types, so granting this one grants none of them.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_FACT_SHEET = new SubModuleAccessDefinition(
			"print_product_factsheet", SubModuleTypeE.PRINT, "Fact Sheet");

	/**
	 * The label "Allergen Info Sheet" is shared with ANALYSIS_PRODUCT_ALLERGEN_INFO_SHEET, which
	 * has key "analysis_product_ais" and type ANALYSIS_EXPORT.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_AIS = new SubModuleAccessDefinition(
			"print_product_ais", SubModuleTypeE.PRINT, "Allergen Info Sheet");
	
	/**
	 * Type PRINT.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_STORE_SHEET = new SubModuleAccessDefinition(
			"print_product_storesheet", SubModuleTypeE.PRINT, "Store Sheet");
	
	/**
	 * Print and analysis variants of the EAN sheets form pairs with equal labels. The pairs differ
	 * in key prefix and in type (PRINT against ANALYSIS_PRINT).
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_EAN_SHEET = new SubModuleAccessDefinition(
			"print_product_ean_sheet", SubModuleTypeE.PRINT, "EAN Sheet");
	
	/**
	 * Detail counterpart of PRINT_PRODUCT_EAN_SHEET, with its own key.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_EAN_DETAILS_SHEET = new SubModuleAccessDefinition(
			"print_product_ean_details_sheet", SubModuleTypeE.PRINT, "EAN Details Sheet");
	
	/**
	 * Analysis counterpart of PRINT_PRODUCT_EAN_SHEET, type ANALYSIS_PRINT.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_EAN_SHEET = new SubModuleAccessDefinition(
			"analysis_product_ean_sheet", SubModuleTypeE.ANALYSIS_PRINT, "EAN Sheet");
	
	/**
	 * Analysis counterpart of PRINT_PRODUCT_EAN_DETAILS_SHEET, type ANALYSIS_PRINT.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_EAN_DETAILS_SHEET = new SubModuleAccessDefinition(
			"analysis_product_ean_details_sheet", SubModuleTypeE.ANALYSIS_PRINT, "EAN Details Sheet");
	
	/**
	 * The only constant with type TOOL.
	 */
	public static final SubModuleAccessDefinition TOOL_PRODUCT_SPECIFICATION = new SubModuleAccessDefinition(
			"tool_product_specification", SubModuleTypeE.TOOL, "Specification");

	/**
	 * The key "analysis_product_usage" has no "detailed" suffix even though the constant name has
	 * one.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_USAGE_DETAILED = new SubModuleAccessDefinition(
			"analysis_product_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Product Usage");

	/**
	 * Key uses "price_list" with an underscore and adds "detailed". Compare
	 * ANALYSIS_PRODUCT_PRICE_LIST_EXPORT's "pricelist".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_PRICE_LIST_DETAILED = new SubModuleAccessDefinition(
			"analysis_product_price_list_detailed", SubModuleTypeE.ANALYSIS_EXPORT, "Price List Detailed");

	/**
	 * Another PRINT_ constant whose type is EXPORT, not PRINT. Its key uses the singular
	 * "transaction", as does the analysis counterpart below.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_CHARGE_TRANSACTIONS = new SubModuleAccessDefinition(
			"print_product_charge_transaction", SubModuleTypeE.EXPORT, "Transactions");

	/**
	 * Same label as PRINT_PRODUCT_CHARGE_TRANSACTIONS, but type ANALYSIS_EXPORT and an "analysis_"
	 * key.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CHARGE_TRANSACTIONS = new SubModuleAccessDefinition(
			"analysis_product_charge_transaction", SubModuleTypeE.ANALYSIS_EXPORT, "Transactions");

	/**
	 * Key shortens the label to "ais". The label matches PRINT_PRODUCT_AIS.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_ALLERGEN_INFO_SHEET = new SubModuleAccessDefinition(
			"analysis_product_ais", SubModuleTypeE.ANALYSIS_EXPORT, "Allergen Info Sheet");

	/**
	 * The key ends in "sob" alone. The "by Flight" part appears only in the label.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_SOB_DETAILED = new SubModuleAccessDefinition(
			"analysis_product_sob", SubModuleTypeE.ANALYSIS_EXPORT, "Sob by Flight");

	/**
	 * Type ANALYSIS_EXPORT, label "Price Restore".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_PRICE_RESTORE = new SubModuleAccessDefinition(
			"analysis_product_price_restore", SubModuleTypeE.ANALYSIS_EXPORT, "Price Restore");

	/**
	 * Type ANALYSIS_EXPORT, label "Flight Product Usage".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_FLIGHT_USAGE = new SubModuleAccessDefinition(
			"analysis_product_flight_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Product Usage");

	/**
	 * The key spells "tradegoods" as one word, unlike the label.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_TRADE_GOODS_USAGE = new SubModuleAccessDefinition(
			"analysis_product_tradegoods_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Trade Goods Product Usage");

	/**
	 * Type ANALYSIS_EXPORT, label "Product Changes".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CHANGES = new SubModuleAccessDefinition(
			"analysis_product_changes", SubModuleTypeE.ANALYSIS_EXPORT, "Product Changes");

	/**
	 * The key uses "manhours". The label "Man Hours" is shared with PRINT_PRODUCT_MAN_HOURS.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_MAN_HOURS = new SubModuleAccessDefinition(
			"analysis_product_manhours", SubModuleTypeE.ANALYSIS_EXPORT, "Man Hours");

	/**
	 * The label "Recipe to Article" is not derived from the key.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_RECIPE = new SubModuleAccessDefinition(
			"analysis_product_recipe", SubModuleTypeE.ANALYSIS_EXPORT, "Recipe to Article");

	/**
	 * Forms a pair with ANALYSIS_PRODUCT_PICK_N_PAY_MASTER: different keys and labels, same type.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_PICK_N_PAY_PRICE = new SubModuleAccessDefinition(
			"analysis_product_pick_n_pay_price", SubModuleTypeE.ANALYSIS_EXPORT, "Pick n Pay Price List");

	/**
	 * Label "Pick n Pay Articles".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_PICK_N_PAY_MASTER = new SubModuleAccessDefinition(
			"analysis_product_pick_n_pay_master", SubModuleTypeE.ANALYSIS_EXPORT, "Pick n Pay Articles");

	/**
	 * PRINT_ prefix but type EXPORT, like PRINT_PRODUCT_CHARGE_TRANSACTIONS.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_MAN_HOURS = new SubModuleAccessDefinition(
			"print_product_manhours", SubModuleTypeE.EXPORT, "Man Hours");

	/**
	 * The key starts with "action_", which the constant name lacks. The type is ACTION, and the
	 * label matches ANALYSIS_UPDATE_PRODUCT_TENDER.
	 */
	public static final SubModuleAccessDefinition UPDATE_PRODUCT_TENDER = new SubModuleAccessDefinition(
			"action_update_product_tender", SubModuleTypeE.ACTION, "Update Tender");

	/**
	 * One of two constants with type ANALYSIS_ACTION, the other being
	 * ANALYSIS_PRODUCT_IMAGE_BULK_IMPORT.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_UPDATE_PRODUCT_TENDER = new SubModuleAccessDefinition(
			"analysis_product_update_tender", SubModuleTypeE.ANALYSIS_ACTION, "Update Tender");

	/**
	 * Type ANALYSIS_ACTION, label "Image Bulk Import".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_IMAGE_BULK_IMPORT = new SubModuleAccessDefinition(
			"analysis_product_image_bulk_import", SubModuleTypeE.ANALYSIS_ACTION, "Image Bulk Import");

	/**
	 * The label "Fact Sheets" is shared with EXPORT_PRODUCT_FACT_SHEETS.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_FACT_SHEETS = new SubModuleAccessDefinition(
			"analysis_product_factsheets", SubModuleTypeE.ANALYSIS_EXPORT, "Fact Sheets");

	/**
	 * The key adds "_mpl" to ANALYSIS_PRODUCT_FACT_SHEETS's key, and the label adds "MPL".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_FACT_SHEETS_MPL = new SubModuleAccessDefinition(
			"analysis_product_factsheets_mpl", SubModuleTypeE.ANALYSIS_EXPORT, "MPL Fact Sheets");

	/**
	 * The key begins with "excel_", while the other EXPORT-typed keys begin with "export_" or
	 * "print_".
	 */
	public static final SubModuleAccessDefinition EXPORT_PRODUCT_FACT_SHEETS = new SubModuleAccessDefinition(
			"excel_product_factsheets", SubModuleTypeE.EXPORT, "Fact Sheets");
	
	/**
	 * The key spells "manminutes" as one word.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_MAN_MINUTES_LOG = new SubModuleAccessDefinition(
			"analysis_product_manminutes_log", SubModuleTypeE.ANALYSIS_EXPORT, "Man Minutes Log");
	
	/**
	 * Type ANALYSIS_EXPORT, label "Sales Forecast".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_SALES_FORECAST = new SubModuleAccessDefinition(
			"analysis_product_sales_forecast", SubModuleTypeE.ANALYSIS_EXPORT, "Sales Forecast");
	
	/**
	 * The key and constant name both contain "your_bar_mate", and the label matches.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_YOUR_BAR_MATE_PRODUCT_EXPORT = new SubModuleAccessDefinition(
			"analysis_your_bar_mate_product_export", SubModuleTypeE.ANALYSIS_EXPORT, "Your Bar Mate");
	
	/**
	 * Analysis half of a "Stock" pair. The print half follows with type PRINT.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CHARGE_STOCK = new SubModuleAccessDefinition(
			"analysis_product_charge_stock", SubModuleTypeE.ANALYSIS_EXPORT, "Stock");
	
	/**
	 * Print half of the "Stock" pair, type PRINT.
	 */
	public static final SubModuleAccessDefinition PRINT_PRODUCT_CHARGE_STOCK = new SubModuleAccessDefinition(	
			"print_product_charge_stock", SubModuleTypeE.PRINT, "Stock");
	
	/**
	 * The nutrition, ingredient and label sub-modules come in analysis and export pairs. Both
	 * halves of a pair use the same Words label and differ in key and type.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_NUTRITION = new SubModuleAccessDefinition(
			"analysis_product_nutrition", SubModuleTypeE.ANALYSIS_EXPORT, Words.Nutrition);
	
	/**
	 * Label from Words.Ingredient.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_INGREDIENT = new SubModuleAccessDefinition(
			"analysis_product_ingredient", SubModuleTypeE.ANALYSIS_EXPORT, Words.Ingredient);

	/**
	 * Label from Words.Label.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_LABEL = new SubModuleAccessDefinition(
			"analysis_product_label", SubModuleTypeE.ANALYSIS_EXPORT, Words.Label);

	/**
	 * Export half of the nutrition pair, type EXPORT.
	 */
	public static final SubModuleAccessDefinition EXPORT_PRODUCT_NUTRITION = new SubModuleAccessDefinition(
			"export_product_nutrition", SubModuleTypeE.EXPORT, Words.Nutrition);
	
	/**
	 * Export half of the ingredient pair.
	 */
	public static final SubModuleAccessDefinition EXPORT_PRODUCT_INGREDIENT = new SubModuleAccessDefinition(
			"export_product_ingredient", SubModuleTypeE.EXPORT, Words.Ingredient);

	/**
	 * Export half of the label pair.
	 */
	public static final SubModuleAccessDefinition EXPORT_PRODUCT_LABEL = new SubModuleAccessDefinition(
			"export_product_label", SubModuleTypeE.EXPORT, Words.Label);
	
	/**
	 * Type EXPORT with a literal label "Specs Export".
	 */
	public static final SubModuleAccessDefinition EXPORT_PRODUCT_SPECS = new SubModuleAccessDefinition(
			"export_product_specs", SubModuleTypeE.EXPORT, "Specs Export");

	
	/**
	 * Key prefix "label_", type INFO.
	 */
	public static final SubModuleAccessDefinition LABEL_SPECIFICATION_HISTORY_REPORT = new SubModuleAccessDefinition(
			"label_specification_history_report", SubModuleTypeE.INFO, "Specification History");
	
	/**
	 * Type ACTION, key prefix "label_".
	 */
	public static final SubModuleAccessDefinition LABEL_SPECIFICATION_APPROVAL_REPORT = new SubModuleAccessDefinition(
			"label_specification_approval_report", SubModuleTypeE.ACTION, "Specification Approval");

	/**
	 * Boolean permissions built with field(name, simpleType(Boolean.class)), registered as field
	 * rights in getAccessDefinition next to metamodel attributes. The string is the name passed
	 * on, and here "editVariantPeriod" differs from the constant name EDIT_VARIANT.
	 */
	public static final DtoField<Boolean> EDIT_VARIANT = field("editVariantPeriod", simpleType(Boolean.class));

	/**
	 * Registered in getAccessDefinition after REMOVE_VARIANT, not in declaration order.
	 */
	public static final DtoField<Boolean> ADD_VARIANT = field("addVariant", simpleType(Boolean.class));

	/**
	 * The name passed is "deleteVariant", although the constant is REMOVE_VARIANT.
	 */
	public static final DtoField<Boolean> REMOVE_VARIANT = field("deleteVariant", simpleType(Boolean.class));

	/**
	 * Registered near the end of the field-right list, separately from the other variant
	 * permissions.
	 */
	public static final DtoField<Boolean> EDIT_OLD_VARIANT = field("editOldVariant", simpleType(Boolean.class));

	/**
	 * The name "redraftifinvoiced" is all lower case with no separators. It is the first boolean
	 * permission added to the field rights.
	 */
	public static final DtoField<Boolean> REDRAFT_INVOICED = field("redraftifinvoiced", simpleType(Boolean.class));

	/**
	 * Name "shortName".
	 */
	public static final DtoField<Boolean> SHORT_NAME = field("shortName", simpleType(Boolean.class));

	/**
	 * Name "canEditCookingWaste".
	 */
	public static final DtoField<Boolean> CAN_EDIT_COOKING_WASTE = field("canEditCookingWaste",
			simpleType(Boolean.class));

	/**
	 * Name "canAcceptedProduct", used as it stands.
	 */
	public static final DtoField<Boolean> CAN_ACCEPTED_PRODUCT = field("canAcceptedProduct", simpleType(Boolean.class));

	/**
	 * Name "meal". Registered directly before the mealType attribute.
	 */
	public static final DtoField<Boolean> MEAL = field("meal", simpleType(Boolean.class));

	/**
	 * Registered right after SHOW_PRODUCTION_COSTS in getAccessDefinition.
	 */
	public static final DtoField<Boolean> EXPORT_PRODUCTION_COSTS = field("exportProductionCosts",
			simpleType(Boolean.class));

	/**
	 * Name "printExternalCostFactSheet".
	 */
	public static final DtoField<Boolean> PRINT_EXTERNAL_COST_FACT_SHEET = field("printExternalCostFactSheet",
			simpleType(Boolean.class));

	/**
	 * Name "updateTender". Separate from the UPDATE_PRODUCT_TENDER sub-module: one is a field
	 * right, the other a sub-module.
	 */
	public static final DtoField<Boolean> UPDATE_TENDER = field("updateTender", simpleType(Boolean.class));

	/**
	 * Name "showTender". Registered right after UPDATE_TENDER.
	 */
	public static final DtoField<Boolean> SHOW_TENDER = field("showTender", simpleType(Boolean.class));

	/**
	 * Name "changeShowAllergenInfoSheet".
	 */
	public static final DtoField<Boolean> CHANGE_SHOW_ALLERGEN_INFO_SHEET = field("changeShowAllergenInfoSheet",
			simpleType(Boolean.class));
	
	/**
	 * Name "copyFromTemplate".
	 */
	public static final DtoField<Boolean> COPY_FROM_TEMPLATE = field("copyFromTemplate", simpleType(Boolean.class));
	
	/**
	 * Name "showProductionCosts".
	 */
	public static final DtoField<Boolean> SHOW_PRODUCTION_COSTS = field("showProductionCosts", simpleType(Boolean.class));
	
	/**
	 * Name "cycle". Distinct from the productCycle metamodel attribute, which is registered as its
	 * own field right.
	 */
	public static final DtoField<Boolean> CYCLE = field("cycle", simpleType(Boolean.class));

	/**
	 * Name "specification". The group and component flags below are separate field rights, added
	 * after it.
	 */
	public static final DtoField<Boolean> SPECIFICATION = field("specification", simpleType(Boolean.class));

	/**
	 * Four specification-group flags with snake_case names. They are registered in this order as
	 * consecutive field rights near the end of getAccessDefinition.
	 */
	public static final DtoField<Boolean> SPECIFICATION_GROUP = field("specification_group", simpleType(Boolean.class));
	public static final DtoField<Boolean> SPECIFICATION_GROUP_FLAGS = field("specification_group_flags", simpleType(Boolean.class));
	public static final DtoField<Boolean> SPECIFICATION_GROUP_DEPARTMENT = field("specification_group_department", simpleType(Boolean.class));
	public static final DtoField<Boolean> SPECIFICATION_GROUP_MAN_MINUTES = field("specification_group_man_minutes", simpleType(Boolean.class));

	/**
	 * Five specification-component flags with snake_case names, registered in this order straight
	 * after the four group flags.
	 */
	public static final DtoField<Boolean> SPECIFICATION_COMPONENT = field("specification_component", simpleType(Boolean.class));
	public static final DtoField<Boolean> SPECIFICATION_COMPONENT_QTY = field("specification_component_qty", simpleType(Boolean.class));
	public static final DtoField<Boolean> SPECIFICATION_COMPONENT_DEPARTMENT = field("specification_component_department", simpleType(Boolean.class));
	public static final DtoField<Boolean> SPECIFICATION_COMPONENT_FLAGS = field("specification_component_flags", simpleType(Boolean.class));
	public static final DtoField<Boolean> SPECIFICATION_COMPONENT_MAN_MINUTES = field("specification_component_man_minutes", simpleType(Boolean.class));


	/**
	 * Explicit public no-arg constructor. Every other member is static, so an instance carries no
	 * state of its own.
	 */
	public ProductAccess() {
		// empty
	}

	/**
	 * Returns a freshly built ModuleDefinitionComplete on each call: first the sub-modules, then
	 * the three data rights, then the field rights. Nested sub-elements are attached by index into
	 * getFieldRights(), so the method relies on its own insertion order. The content depends only
	 * on the static constants, so repeated calls produce trees with the same shape.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		// Wrapping MODULE_PRODUCT makes "product" the module this definition describes. The lists
		// filled below start from whatever the constructor provides.
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PRODUCT);
		// Sub-modules are appended in this listing order, which is not declaration order. Every
		// sub-module constant declared above appears exactly once in this block.
		d.getSubModules().add(getSubModuleDefinition(INFO_PRODUCT_CHANGELOG));
		d.getSubModules().add(getSubModuleDefinition(TOOL_PRODUCT_SPECIFICATION));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_FACT_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CALCULATION_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_PRICE_FACTORS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_PRODUCT_COPY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_ARTICLE_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_DETAILS_PRODUCT_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_DETAILS_PERIOD));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_USAGE_DETAILED));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_ARTICLES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_FLIGHT_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_PRICE_LIST_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_TRADE_GOODS_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_SOB_DETAILED));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_STORE_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_AIS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_ALLERGEN_INFO_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_PRICE_LIST_DETAILED));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CHANGES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_MAN_HOURS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_MAN_HOURS));
		d.getSubModules().add(getSubModuleDefinition(UPDATE_PRODUCT_TENDER));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_UPDATE_PRODUCT_TENDER));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_IMAGE_BULK_IMPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_FACT_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_PRODUCT_FACT_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_MAN_MINUTES_LOG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_RECIPE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_PICK_N_PAY_PRICE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_PICK_N_PAY_MASTER));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_FACT_SHEETS_MPL));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_SALES_FORECAST));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_YOUR_BAR_MATE_PRODUCT_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_PRICE_RESTORE));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_EAN_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_EAN_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CHARGE_STOCK));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CHARGE_STOCK));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CHARGE_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CHARGE_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_EAN_DETAILS_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_EAN_DETAILS_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_NUTRITION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_INGREDIENT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_LABEL));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_PRODUCT_NUTRITION));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_PRODUCT_INGREDIENT));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_PRODUCT_LABEL));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_PRODUCT_SPECS));
		d.getSubModules().add(getSubModuleDefinition(LABEL_SPECIFICATION_HISTORY_REPORT));
		d.getSubModules().add(getSubModuleDefinition(LABEL_SPECIFICATION_APPROVAL_REPORT));

		// Three data rights follow. Each is a new DataRightDefinitionComplete with only its access
		// right set: ADD, then DELETE, then RESTORE.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);

		// The field-right list starts here at index 0. Entries 0 to 3 are customer,
		// customerProductNumber, name and flightCheckerName, and entries 4 to 7 follow at the next
		// block.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductComplete_.customer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.customerProductNumber));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.flightCheckerName));

		// Indices 4 to 7: period, category, imageReference, state.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductComplete_.period));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.category));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.imageReference));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.state));

		// Index 8.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.cabinClasses));

		// Indices 9 to 12. menuTypes becomes 13 and additional 14.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.boundDirection));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.aircraftType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.haulTypes));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.serviceTypes));

		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.menuTypes));

		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.additional));

		// Indices 15 to 17. defaultInsertType at 17 is the last plain entry before the first one
		// that gets sub-elements.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductComplete_.returnsCountType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.productCycle));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.defaultInsertType));

		// This entry lands at index 18: the earlier lines add 4+4+1+4+1+1+3 = 18 entries, numbered
		// 0 to 17. The extra true argument is passed here and to six other entries in this method.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SimpleProductVariantComplete_.component, true));
		// get(18) must be the component entry just added. Inserting or removing any field right
		// above it shifts the index, and article and quantity would then attach to the wrong
		// parent.
		d.getFieldRights().get(18).getSubElements().add(new DataFieldDefinitionComplete(
				SimpleComponentComplete_.article));
		d.getFieldRights().get(18).getSubElements().add(new DataFieldDefinitionComplete(
				SimpleComponentComplete_.quantity));

		// Index 19, one past component. Its six catering-point sub-elements are attached through
		// get(19) below.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.cateringPointCosts, true));
		// Same positional rule as get(18): this only works while cateringPointCosts is the
		// twentieth entry.
		d.getFieldRights().get(19).getSubElements().add(new DataFieldDefinitionComplete(
				CateringPointCostComplete_.costCenter));
		d.getFieldRights().get(19).getSubElements().add(new DataFieldDefinitionComplete(CateringPointCostComplete_
				.points));
		d.getFieldRights().get(19).getSubElements().add(new DataFieldDefinitionComplete(
				CateringPointCostComplete_.cabinClass));
		d.getFieldRights().get(19).getSubElements().add(new DataFieldDefinitionComplete(
				CateringPointCostComplete_.loadFactor));
		d.getFieldRights().get(19).getSubElements().add(new DataFieldDefinitionComplete(
				CateringPointCostComplete_.toAmount));
		d.getFieldRights().get(19).getSubElements().add(new DataFieldDefinitionComplete(
				CateringPointCostComplete_.fromAmount));

		// Index 20. Its two sub-elements, factor and salesPriceFactor, are attached through
		// get(20).
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.productPriceFactors, true));
		d.getFieldRights().get(20).getSubElements().add(new DataFieldDefinitionComplete(
				ProductPriceFactorComplete_.factor));
		d.getFieldRights().get(20).getSubElements().add(new DataFieldDefinitionComplete(
				ProductPriceFactorComplete_.salesPriceFactor));

		// Indices 21 to 25: fixedPrice, salesPrice, taxRates, discounts, labeled. taxRates and
		// discounts also take the true flag.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.fixedPrice));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.salesPrice));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.taxRates, true));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.discounts, true));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.labeled));

		// Index 26, since the five entries before it occupy 21 to 25. The three
		// allergen-declaration sub-elements are added through get(26).
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.productContentDeclarations,
				true));
		// Relies on productContentDeclarations staying at position 26.
		d.getFieldRights().get(26).getSubElements().add(new DataFieldDefinitionComplete(
				AllergenDeclarationComplete_.declare));
		d.getFieldRights().get(26).getSubElements().add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_
				.containsTraces));
		d.getFieldRights().get(26).getSubElements().add(new DataFieldDefinitionComplete(
				AllergenDeclarationComplete_.characteristic));

		// Index 27, between the two positional parents.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.crewPrice));

		// Index 28, the last entry with sub-elements; eleven SoB configuration attributes are
		// attached through get(28). Unlike the other parents, this one is built without the true
		// argument.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.sobConfiguration));
		// As with the earlier lookups, any change to the count of entries before sobConfiguration
		// breaks this index.
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.sobUnit));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.conversionFactor));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.sobPrice));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.normal));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.complimentary));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.crew));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.stockCheck));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.upliftable));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.receiptRequired));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.free4crew));
		d.getFieldRights().get(28).getSubElements().add(new DataFieldDefinitionComplete(
				SoBProductConfigurationComplete_.free4crewPrice));

		// No positional lookups follow, so entries from here to the end can be appended or
		// reordered without disturbing the sub-element wiring above. The boolean permissions
		// declared in this class start being mixed in here.
		d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT_INVOICED));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.additionalComment));

		// Registered as edit, remove, add. List order follows these lines, not declaration order.
		d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_VARIANT));

		d.getFieldRights().add(new DataFieldDefinitionComplete(SHORT_NAME));

		// Takes the true argument like the other multi-valued entries above, but gets no
		// sub-elements.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.handlingCosts, true));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductComplete_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.alwaysOnDeliverySlip));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductComplete_.bonded));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_EDIT_COOKING_WASTE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductComplete_.salesOnBoard));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_ACCEPTED_PRODUCT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MEAL));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.mealType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.invoiceForCanceledFlights));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductComplete_.autoCheckout));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductComplete_.showOnKitchenSheet));
		// free4crew and free4crewPrice were already added as sub-elements of the sobConfiguration
		// entry. Adding them here as well makes them appear both nested and at top level.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SoBProductConfigurationComplete_.free4crew));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SoBProductConfigurationComplete_.free4crewPrice));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.comment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_PRODUCTION_COSTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(EXPORT_PRODUCTION_COSTS));
		// Attributes from ProductVariantLight_ are listed in the same flat list as
		// ProductVariantComplete_ and ProductComplete_ ones. Nothing groups them by source class.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.excludeFromReporting));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.paxName));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.productType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.productToMealMultiplier));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.nominated));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.showOnDailyOpsSheet));
		// EDIT_OLD_VARIANT is registered here, apart from the other three variant permissions.
		d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_OLD_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.priceComment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.department));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.nettoWeight));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.bruttoWeight));
		// The tender-related entries come next: the tenderVariant attribute, then the
		// UPDATE_TENDER and SHOW_TENDER permissions.
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_EXTERNAL_COST_FACT_SHEET));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.tenderVariant));
		d.getFieldRights().add(new DataFieldDefinitionComplete(UPDATE_TENDER));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_TENDER));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.sapNumber));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.createRetailInMotionTransactions));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHANGE_SHOW_ALLERGEN_INFO_SHEET));

		// A run of delivery, template and calculation entries. The COPY_FROM_TEMPLATE permission
		// sits between two attributes.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.deliveryUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(COPY_FROM_TEMPLATE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.calculateNetto));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.calculateBrutto));



		// Single comment attribute, followed by text and product-kind flags.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.internalVariantComment));

		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.ingredientText));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.spmlProduct));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.alaCarteProduct));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.standardProduct));

		// hideOnLabel, then the CYCLE and SPECIFICATION permissions.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.hideOnLabel));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CYCLE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION));

		// Customer-facing pricing attributes, listed separately from the sales-price entries at
		// indices 21 to 25.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.customerPrice));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.customerDiscounts));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.customerTaxRates));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.commission));

		// Bar code and pack size. The three EAN bar code attributes come later as separate
		// entries.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.barCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.packSize));

		// The extra parentheses around the second attribute have no effect on the argument passed.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.excludeFromAutoTaxing));
		d.getFieldRights().add(new DataFieldDefinitionComplete((ProductVariantLight_.excludeFromCanBeUseFromOtherCustomers)));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.defaultLabelColor));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.longIngredientText));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.defaultDeliveryNumber));

		// Label and preparation attributes, including both additionalOrderLabelLayout variants.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.nutritionText));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.productsPerLabel));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.additionalOrderLabelLayout));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.preparationGroup));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.labelTags));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.useExpiryDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantLight_.defaultExpiryDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.preparationText));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.additionalOrderLabelLayout2));

		// Sales component and EAN entries, then further label and food attributes.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.productSalesComponent));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.eanBarcodeLogisticsUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.eanBarcodeTradeUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.eanBarcodeCustomerUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.ultraFresh));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.takeKonterProbe));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.labelUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.paxMealType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.productEanCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.nameOfFood));

		// The four specification-group permissions, in declaration order.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_GROUP));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_GROUP_FLAGS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_GROUP_DEPARTMENT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_GROUP_MAN_MINUTES));

		// The five specification-component permissions, in declaration order.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_COMPONENT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_COMPONENT_QTY));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_COMPONENT_DEPARTMENT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_COMPONENT_FLAGS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SPECIFICATION_COMPONENT_MAN_MINUTES));

		// The last two attributes, useAutoNutrition and autoCalculateProcessCosts. New field
		// rights appended after them do not affect any index used above.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.useAutoNutrition));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ProductVariantComplete_.autoCalculateProcessCosts));
		// The caller receives the fully populated definition. No part of it is cached in this
		// class.
		return d;
	}

}
