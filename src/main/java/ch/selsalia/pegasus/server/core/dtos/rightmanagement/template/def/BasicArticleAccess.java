/*
 * Defines the access-rights template for the article module. It declares one module key, a long
 * set of sub-module definitions, each tagged with a SubModuleTypeE kind, and a set of Boolean
 * DtoField constants that are declared here rather than taken from the underscore-suffixed
 * metamodel classes. getAccessDefinition assembles these, together with metamodel fields of the
 * article, supplier condition and catering DTOs, into one ModuleDefinitionComplete tree. It adds
 * sub-modules first, then the add, delete and restore data rights, then an ordered list of field
 * rights, some of which receive child entries. Several child attachments address earlier field
 * entries by position, so the order of the add calls is load-bearing.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Every member is static, so the class is used only through its constants and getAccessDefinition,
 * never through instance state. The helpers field, simpleType and getSubModuleDefinition are
 * called unqualified from static code with no static imports, so they are static members of Access
 * or one of its supertypes.
 */
public class BasicArticleAccess extends Access<BasicArticleLight> {

	/**
	 * The only argument to the ModuleDefinitionComplete constructor in getAccessDefinition, so it
	 * is the root under which every sub-module, data right and field right built there is
	 * collected.
	 */
	public static final AccessDefinitionComplete MODULE_ARTICLE = new AccessDefinitionComplete("article", "Article");

	/**
	 * Sub-module constants follow one pattern: a snake_case identifier, a SubModuleTypeE kind and
	 * a readable title. getAccessDefinition registers them in its own order, not the order
	 * declared here. A new constant therefore has no effect on that tree until an add call for it
	 * is written there as well.
	 */
	public static final SubModuleAccessDefinition INFO_ARTICLE_USAGE = new SubModuleAccessDefinition(
			"info_article_usage",
			SubModuleTypeE.INFO, "Article Usage");

	/**
	 * The allergen, nutrition and additive history entries are of kind INFO. Their identifiers end
	 * in _state_info while the constant names end in STATE_HISTORY, so trace consumers by the
	 * string, not by the constant name.
	 */
	public static final SubModuleAccessDefinition ALLERGEN_STATE_HISTORY = new SubModuleAccessDefinition(
			"info_allergen_state_info",
			SubModuleTypeE.INFO, "Allergen History");

	public static final SubModuleAccessDefinition NUTRITION_STATE_HISTORY = new SubModuleAccessDefinition(
			"info_nutrition_state_info",
			SubModuleTypeE.INFO, "Nutrition History");

	public static final SubModuleAccessDefinition ADDITIVE_STATE_HISTORY = new SubModuleAccessDefinition(
			"info_additive_state_info",
			SubModuleTypeE.INFO, "Additive History");

	/**
	 * This and the next two entries are of kind PRINT. PRINT_ARTICLE_STOCK shares its title
	 * "Article Stock" with ANALYSIS_ARTICLE_ACTUAL_STOCK, and PRINT_ARTICLE_TRANSACTIONS shares
	 * "Transactions" with ANALYSIS_ARTICLE_TRANSACTIONS. Titles alone therefore do not tell these
	 * entries apart; identifier and kind do.
	 */
	public static final SubModuleAccessDefinition PRINT_ARTICLE_LATEST = new SubModuleAccessDefinition(
			"print_article_latest",
			SubModuleTypeE.PRINT, "Latest Transactions");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_STOCK = new SubModuleAccessDefinition(
			"print_article_stock",
			SubModuleTypeE.PRINT, "Article Stock");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_TRANSACTIONS = new SubModuleAccessDefinition(
			"print_article_transactions",
			SubModuleTypeE.PRINT, "Transactions");

	/**
	 * The title matches INFO_ARTICLE_USAGE, but the identifier ends in usage2 and the kind is
	 * ANALYSIS_EXPORT rather than INFO, so the two remain distinct entries in the tree.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_USAGE_DETAILED = new SubModuleAccessDefinition(
			"analysis_article_customer_usage2", SubModuleTypeE.ANALYSIS_EXPORT, "Article Usage");

	/**
	 * ANALYSIS_ARTICLE_SWAP and ANALYSIS_ARTICLE_STOCK_SWAP are added next to each other in
	 * getAccessDefinition, even though they sit apart from the slow mover entry here.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SWAP = new SubModuleAccessDefinition(
			"analysis_article_swap", SubModuleTypeE.ANALYSIS_EXPORT, "Article Swap");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_STOCK_SWAP = new SubModuleAccessDefinition(
			"analysis_article_stock_swap", SubModuleTypeE.ANALYSIS_EXPORT, "Article Stock Swap");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_DIRECTLY_IN_STOWING = new SubModuleAccessDefinition(
			"analysis_article_directly_in_stowing", SubModuleTypeE.ANALYSIS_EXPORT, "Stowing Usage");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PRICES = new SubModuleAccessDefinition(
			"analysis_article_prices", SubModuleTypeE.ANALYSIS_EXPORT, "Price List by Variant");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_HALAL_CERTIFICATION = new SubModuleAccessDefinition(
			"analysis_article_halal_certification", SubModuleTypeE.ANALYSIS_EXPORT, "Halal Certification");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CURRENCY_USAGE = new SubModuleAccessDefinition(
			"analysis_article_currency_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Article by Currency");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_FACT_SHEETS = new SubModuleAccessDefinition(
			"analysis_article_factsheets", SubModuleTypeE.ANALYSIS_EXPORT, "Fact Sheets");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SLOW_MOVER = new SubModuleAccessDefinition(
			"analysis_article_slow_mover", SubModuleTypeE.ANALYSIS_EXPORT, "Slow Mover");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_STORE_INFO_SHEETS = new SubModuleAccessDefinition(
			"analysis_article_store_info_sheets", SubModuleTypeE.ANALYSIS_EXPORT, "Store Info Sheets");

	// the article forecast tools name these; the article's submodule list does not offer them
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_FORECAST = new SubModuleAccessDefinition(
			"analysis_article_forecast", SubModuleTypeE.ANALYSIS_EXPORT, "Article Forecast");

	/**
	 * Like the forecast analysis above it, this EXPORT entry is not among the sub-modules
	 * getAccessDefinition adds to the article module's tree.
	 */
	public static final SubModuleAccessDefinition EXPORT_ARTICLE_FORECAST_SHEET = new SubModuleAccessDefinition(
			"export_article_forecast_sheet", SubModuleTypeE.EXPORT, "Forecast Sheet");

	/**
	 * The three ACTION request entries (allergens, nutrition, additive) pair with the three
	 * approve entries further down. getAccessDefinition adds all six, but at scattered positions
	 * in its list.
	 */
	public static final SubModuleAccessDefinition ACTION_ARTICLE_ALLERGENS_UPDATE = new SubModuleAccessDefinition(
			"action_article_allergens_update", SubModuleTypeE.ACTION, "Request Allergens Update");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_NUTRITION_UPDATE = new SubModuleAccessDefinition(
			"action_article_nutrition_update", SubModuleTypeE.ACTION, "Request Nutrition Update");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_ADDITIVE_UPDATE = new SubModuleAccessDefinition(
			"action_article_additive_update", SubModuleTypeE.ACTION, "Request Additive Update");

	/**
	 * Registered as the very last sub-module in getAccessDefinition, after all analysis and export
	 * entries.
	 */
	public static final SubModuleAccessDefinition ACTION_ARTICLE_UNIT_FIX = new SubModuleAccessDefinition(
			"action_article_unit_fix",
			SubModuleTypeE.ACTION, "Fix Article Unit");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_ALLERGENS_APPROVE = new SubModuleAccessDefinition(
			"action_article_allergens_approve", SubModuleTypeE.ACTION, "Allergens Approve");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_NUTRITION_APPROVE = new SubModuleAccessDefinition(
			"action_article_nutrition_approve", SubModuleTypeE.ACTION, "Nutritions Approve");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_ADDITIVE_APPROVE = new SubModuleAccessDefinition(
			"action_article_additive_approve", SubModuleTypeE.ACTION, "Additives Approve");

	/**
	 * Shares the title "Supplier Specs" with PRINT_ARTICLE_SUPPLIER_SPECS and differs from it only
	 * in kind, ANALYSIS_EXPORT against PRINT, and in the identifier prefix.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SUPPLIER_SPECIFICATIONS = new SubModuleAccessDefinition(
			"analysis_article_supplier_specs", SubModuleTypeE.ANALYSIS_EXPORT, "Supplier Specs");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SUPPLIER_OVERVIEW = new SubModuleAccessDefinition(
			"analysis_article_supplier_overview", SubModuleTypeE.ANALYSIS_EXPORT, "Article Supplier Overview");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_EXPIRY_DATE = new SubModuleAccessDefinition(
			"analysis_article_expiry_date", SubModuleTypeE.ANALYSIS_EXPORT, "Expiry Date");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SUPPLIER_REVENUE = new SubModuleAccessDefinition(
			"analysis_article_supplier_revenue", SubModuleTypeE.ANALYSIS_EXPORT, "Revenue");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CONSUMPTION = new SubModuleAccessDefinition(
			"analysis_article_consumption", SubModuleTypeE.ANALYSIS_EXPORT, "Consumption");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_TRANSACTIONS = new SubModuleAccessDefinition(
			"analysis_article_transactions", SubModuleTypeE.ANALYSIS_EXPORT, "Transactions");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS = new SubModuleAccessDefinition(
			"analysis_article_customs_transactions", SubModuleTypeE.ANALYSIS_EXPORT, "Customs Transactions");

	/**
	 * Carries the same title "Customs Transactions" as ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS and
	 * ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK. Only the identifiers separate the three, so
	 * anything that must distinguish them has to use the first argument.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CUSTOMS_DEADLINE = new SubModuleAccessDefinition(
			"analysis_article_customs_deadline", SubModuleTypeE.ANALYSIS_EXPORT, "Customs Transactions");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CUSTOMS_INVENTORY = new SubModuleAccessDefinition(
			"analysis_article_customs_inventory", SubModuleTypeE.ANALYSIS_EXPORT, "Customs Inventory");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CUSTOMS_MONTHLY_INVENTORY = new SubModuleAccessDefinition(
			"analysis_article_customs_monthly_inventory", SubModuleTypeE.ANALYSIS_EXPORT, "Customs Monthly Inventory");

	public static final SubModuleAccessDefinition PRINT_IRREGULARITY_ARTICLE_SHEET = new SubModuleAccessDefinition(
			"print_irregularity_article_sheet", SubModuleTypeE.PRINT, "Irregularity");

	/**
	 * The kind comes from the second argument, not from the identifier prefix: this entry and
	 * PRINT_ARTICLE_PRICES_SHEET have print_ identifiers but kind EXPORT. Its title "Recall" is
	 * also shared with ANALYSIS_ARTICLE_RECALL.
	 */
	public static final SubModuleAccessDefinition EXPORT_ARTICLE_RECALL = new SubModuleAccessDefinition(
			"print_article_recall_sheet", SubModuleTypeE.EXPORT, "Recall");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_PRICES_SHEET = new SubModuleAccessDefinition(
			"print_article_prices_sheet",
			SubModuleTypeE.EXPORT, "Prices");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_STORE_INFO_SHEET = new SubModuleAccessDefinition(
			"print_article_store_info_sheet", SubModuleTypeE.PRINT, "Store Info Sheet");

	public static final SubModuleAccessDefinition INFO_ARTICLE_CHANGELOG = new SubModuleAccessDefinition(
			"info_article_changelog",
			SubModuleTypeE.INFO, "Changelog");

	/**
	 * Title matches PRINT_ARTICLE_STOCK; the analysis and print stock entries differ by kind and
	 * identifier only.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_ACTUAL_STOCK = new SubModuleAccessDefinition(
			"analysis_article_actual_stock", SubModuleTypeE.ANALYSIS_EXPORT, "Article Stock");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CUSTOMS_STOCK = new SubModuleAccessDefinition(
			"analysis_article_customs_stock", SubModuleTypeE.ANALYSIS_EXPORT, "Customs Stock");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CUSTOMS_DOCUMENTS = new SubModuleAccessDefinition(
			"analysis_article_customs_documents", SubModuleTypeE.ANALYSIS_EXPORT, "Customs Documents");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_ALLERGEN_STATE = new SubModuleAccessDefinition(
			"analysis_article_allergen_state", SubModuleTypeE.ANALYSIS_EXPORT, "Allergen Update State");

	/**
	 * Together with ANALYSIS_ARTICLE_ALLERGEN_STATE and ANALYSIS_ADDITIVE_UPDATE_STATE, this forms
	 * the three state analyses. Their identifiers all follow analysis_article_..._state even
	 * though the constant names do not share one pattern.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_NUTRITION_ALLERGEN_STATE = new SubModuleAccessDefinition(
			"analysis_article_nutrition_state", SubModuleTypeE.ANALYSIS_EXPORT, "Nutrition Update State");

	public static final SubModuleAccessDefinition ANALYSIS_ADDITIVE_UPDATE_STATE = new SubModuleAccessDefinition(
			"analysis_article_additive_state", SubModuleTypeE.ANALYSIS_EXPORT, "Additive Update State");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_DETAILS = new SubModuleAccessDefinition(
			"analysis_article_details", SubModuleTypeE.ANALYSIS_EXPORT, "Detailed Article Data");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_ACTUAL_CHARGE = new SubModuleAccessDefinition(
			"analysis_article_actual_change", SubModuleTypeE.ANALYSIS_EXPORT, "Charges Details");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SUPPLIER_CHARGE = new SubModuleAccessDefinition(
			"analysis_article_supplier_charge", SubModuleTypeE.ANALYSIS_EXPORT, "Supplier Charge");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_TRANSITION_COMMENT = new SubModuleAccessDefinition(
			"analysis_article_transition_comment", SubModuleTypeE.ANALYSIS_EXPORT, "Transition Comments");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CHANGES = new SubModuleAccessDefinition(
			"analysis_article_changes", SubModuleTypeE.ANALYSIS_EXPORT, "Article Changes");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PURCHASE_PRICE_CHANGES = new SubModuleAccessDefinition(
			"analysis_article_purchase_price_changes", SubModuleTypeE.ANALYSIS_EXPORT, "Purchase Price Change");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_REQUISITION_DETAILS = new SubModuleAccessDefinition(
			"analysis_article_requisition_details", SubModuleTypeE.ANALYSIS_EXPORT, "Requisition Details");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_RECALL = new SubModuleAccessDefinition(
			"analysis_article_recall", SubModuleTypeE.ANALYSIS_EXPORT, "Recall");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_KANBAN = new SubModuleAccessDefinition(
			"analysis_article_kanban", SubModuleTypeE.ANALYSIS_EXPORT, "Kanban Article Usage");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SUPPLIER_CONDITION_VALIDATION = new SubModuleAccessDefinition(
			"analysis_article_suppliercondition_validation", SubModuleTypeE.ANALYSIS_EXPORT, "Supplier Conditions");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PURCHASE_DETAIL = new SubModuleAccessDefinition(
			"analysis_article_purchase_detail", SubModuleTypeE.ANALYSIS_EXPORT, "Purchase Details");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PURCHASE_ABC = new SubModuleAccessDefinition(
			"analysis_article_purchase_abc", SubModuleTypeE.ANALYSIS_EXPORT, "Purchase ABC");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PURCHASE_TRADE_GOODS = new SubModuleAccessDefinition(
			"analysis_article_purchase", SubModuleTypeE.ANALYSIS_EXPORT, "Trade Goods Purchase");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK = new SubModuleAccessDefinition(
			"analysis_article_customs_transactions_sck", SubModuleTypeE.ANALYSIS_EXPORT, "Customs Transactions");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PURCHASE_SUMMARY = new SubModuleAccessDefinition(
			"analysis_article_purchase_summaey", SubModuleTypeE.ANALYSIS_EXPORT, "Purchase Summary");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_STOCK_SNAPSHOT = new SubModuleAccessDefinition(
			"analysis_article_stock_snapshot", SubModuleTypeE.ANALYSIS_EXPORT, "Stock Snapshot");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SUPPLIER_COST = new SubModuleAccessDefinition(
			"analysis_article_supplier_costs", SubModuleTypeE.ANALYSIS_EXPORT, "Supplier Costs");

	/**
	 * The only entry of kind ANALYSIS_EXPORT_SIMPLE. Its title is the Words.ArticleExport constant
	 * rather than a literal, as with the nutrition, ingredient and man-hours entries at the end.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_EXPORT = new SubModuleAccessDefinition(
			"analysis_article_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, Words.ArticleExport);

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PACKAGING = new SubModuleAccessDefinition(
			"analysis_article_packaging", SubModuleTypeE.ANALYSIS_EXPORT, "Validate Article Units");

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_PACKAGING2 = new SubModuleAccessDefinition(
			"analysis_article_packaging2", SubModuleTypeE.ANALYSIS_EXPORT, "Validate Charge Conversion");

	public static final SubModuleAccessDefinition ANALYSIS_CHARGE_PACKAGING = new SubModuleAccessDefinition(
			"analysis_charge_packaging", SubModuleTypeE.ANALYSIS_EXPORT, "Validate Charge Units");

	/**
	 * Analysis counterpart of PRINT_ARTICLE_STORE_POSITION_CARD. The analysis entry is titled
	 * "Kanban Cards" and the print entry "Kanban Card".
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_STORE_POSITION_CARD = new SubModuleAccessDefinition(
			"analysis_store_position_card", SubModuleTypeE.ANALYSIS_EXPORT, "Kanban Cards");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_FACT_SHEET = new SubModuleAccessDefinition(
			"print_article_factsheet",
			SubModuleTypeE.PRINT, "Fact Sheet");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_SUPPLIER_SPECS = new SubModuleAccessDefinition(
			"print_article_supplier_specs", SubModuleTypeE.PRINT, "Supplier Specs");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_STORE_POSITION_CARD = new SubModuleAccessDefinition(
			"print_article_store_position_card", SubModuleTypeE.PRINT, "Kanban Card");

	/**
	 * Nutrition, ingredient and man hours each appear twice, once as ANALYSIS_EXPORT with an
	 * analysis_ identifier and once as EXPORT with an export_ identifier. Both entries of a pair
	 * take the same Words title, so identifier and kind keep them apart.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_NUTRITION = new SubModuleAccessDefinition(
			"analysis_article_nutrition", SubModuleTypeE.ANALYSIS_EXPORT, Words.Nutrition);

	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_INGREDIENT = new SubModuleAccessDefinition(
			"analysis_article_ingredient", SubModuleTypeE.ANALYSIS_EXPORT, Words.Ingredient);
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_MAN_HOURS = new SubModuleAccessDefinition(
			"analysis_article_man_hours", SubModuleTypeE.ANALYSIS_EXPORT, Words.ManHours);

	public static final SubModuleAccessDefinition EXPORT_ARTICLE_NUTRITION = new SubModuleAccessDefinition(
			"export_article_nutrition", SubModuleTypeE.EXPORT, Words.Nutrition);

	public static final SubModuleAccessDefinition EXPORT_ARTICLE_INGREDIENT = new SubModuleAccessDefinition(
			"export_article_ingredient", SubModuleTypeE.EXPORT, Words.Ingredient);

	public static final SubModuleAccessDefinition EXPORT_ARTICLE_MAN_HOURS = new SubModuleAccessDefinition(
			"export_article_man_hours", SubModuleTypeE.EXPORT, Words.ManHours);

	/**
	 * Builds the rights tree in three stages on one ModuleDefinitionComplete: sub-module
	 * definitions through getSubModuleDefinition, three data rights, then field rights. The tree
	 * is returned without being stored. The ModuleDefinitionComplete, data right and field right
	 * objects are created anew on every call, while the static constants they wrap are shared
	 * across calls.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		// The lists returned by getSubModules, getDataRights and getFieldRights are filled in
		// place below. The fixed indices used for field children assume the field-right list is
		// empty at this point.
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ARTICLE);

		// List order here is insertion order and differs from declaration order. Code that
		// iterates the sub-modules sees this order, and only entries added here become part of the
		// tree.
		d.getSubModules().add(getSubModuleDefinition(INFO_ARTICLE_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_ALLERGENS_UPDATE));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_LATEST));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_STOCK));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_USAGE_DETAILED));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_IRREGULARITY_ARTICLE_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_STORE_INFO_SHEET));
		d.getSubModules().add(getSubModuleDefinition(INFO_ARTICLE_CHANGELOG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_ACTUAL_STOCK));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_ALLERGEN_STATE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_ACTUAL_CHARGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PURCHASE_DETAIL));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PURCHASE_SUMMARY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_STOCK_SNAPSHOT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PACKAGING));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHARGE_PACKAGING));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_STORE_POSITION_CARD));
		// Approve and update actions are interleaved with analyses rather than grouped. Moving a
		// line only changes list position, because nothing below looks up sub-modules by index.
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_ALLERGENS_APPROVE));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_FACT_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CURRENCY_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_HALAL_CERTIFICATION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SUPPLIER_CONDITION_VALIDATION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_DIRECTLY_IN_STOWING));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PURCHASE_TRADE_GOODS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_FACT_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_STORE_INFO_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CHANGES));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_PRICES_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PRICES));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_SUPPLIER_SPECS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_STORE_POSITION_CARD));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SUPPLIER_SPECIFICATIONS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SUPPLIER_COST));
		// The three history INFO entries are added consecutively, followed by the nutrition and
		// additive update and approve actions in request-then-approve pairs.
		d.getSubModules().add(getSubModuleDefinition(ALLERGEN_STATE_HISTORY));
		d.getSubModules().add(getSubModuleDefinition(NUTRITION_STATE_HISTORY));
		d.getSubModules().add(getSubModuleDefinition(ADDITIVE_STATE_HISTORY));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_NUTRITION_UPDATE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_NUTRITION_APPROVE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_ADDITIVE_UPDATE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_ADDITIVE_APPROVE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_NUTRITION_ALLERGEN_STATE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ADDITIVE_UPDATE_STATE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_TRANSITION_COMMENT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CUSTOMS_STOCK));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SUPPLIER_OVERVIEW));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CUSTOMS_DOCUMENTS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PURCHASE_ABC));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PACKAGING2));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SUPPLIER_REVENUE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CONSUMPTION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_EXPIRY_DATE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CUSTOMS_INVENTORY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_KANBAN));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CUSTOMS_MONTHLY_INVENTORY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SWAP));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_STOCK_SWAP));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SLOW_MOVER));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SUPPLIER_CHARGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_CUSTOMS_DEADLINE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_PURCHASE_PRICE_CHANGES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_REQUISITION_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_RECALL));
		// The analysis and export recall entries are added back to back. The next six lines do the
		// same for the analysis and export variants of nutrition, ingredient and man hours.
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_RECALL));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_NUTRITION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_INGREDIENT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_MAN_HOURS));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_NUTRITION));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_INGREDIENT));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_MAN_HOURS));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_UNIT_FIX));

		// Each data right is its own DataRightDefinitionComplete with only the access right set.
		// This module offers ADD here, then DELETE and RESTORE, and no other DataRightsE value.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);

		// Field rights start here, and position matters. The entries at indices 16, 19, 23 and 24
		// are fetched by number to attach child fields. Inserting, removing or reordering any add
		// before index 24 would silently move those indices onto another entry without a compile
		// error. Counting from name at 0 and isInUse at 1 gives comment at 15.
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.isInUse));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.category));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.productionDepth));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.reUsable));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.bonded));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.taxZone));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.customer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.customerArticleNumber));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.customerIsOwner));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.packingQuantitiesVariants));
		// A field of PackagingQuantityBaseComplete_, not of the article metamodel. It is added as
		// a top-level entry at index 11 between article fields, not as a child of
		// packingQuantitiesVariants.
		d.getFieldRights().add(new DataFieldDefinitionComplete(PackagingQuantityBaseComplete_.period));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.mainStoreUnitImage));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.floatStoreUnitImage));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.productionUnitImage));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.comment));

		// Index 16 is the seventeenth add and the first entry built with a second argument of
		// true. All five entries that later receive children (allergen, store condition, additive,
		// other declarations, catering points) use that form. Childless entries such as suppliers,
		// originCountries and SUPPLIER_VARIANT_PACKING_TABLE use it too, so in this method the
		// flag does not track whether children follow.
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(BasicArticleComplete_.allergenDeclarations, Boolean.valueOf(true)));
		// get(16) reaches the allergenDeclarations entry just added only because exactly sixteen
		// entries precede it. containsTraces and characteristic of AllergenDeclarationComplete_
		// become its sub-elements, not top-level rights.
		d.getFieldRights().get(16).getSubElements()
				.add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_.containsTraces));
		d.getFieldRights().get(16).getSubElements()
				.add(new DataFieldDefinitionComplete(AllergenDeclarationComplete_.characteristic));

		// maxStock and minStock take indices 17 and 18, which places storeConditions at 19 for the
		// lookup below.
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.maxStock));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.minStock));
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(BasicArticleComplete_.storeConditions, Boolean.valueOf(true)));
		// Index 19 is storeConditions; position and department of StoreConditionComplete_ are
		// nested under it.
		d.getFieldRights().get(19).getSubElements()
				.add(new DataFieldDefinitionComplete(StoreConditionComplete_.position));
		d.getFieldRights().get(19).getSubElements()
				.add(new DataFieldDefinitionComplete(StoreConditionComplete_.department));

		// PRICE and MATERIAL_COST_FACTORS are the Boolean constants declared at the end of the
		// class, taking indices 20 and 21. As static finals, they are set during class
		// initialisation, which completes before a call from another class enters this method.
		// Their textual position after the method is therefore harmless.
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTORS, Boolean.valueOf(true)));

		// purchaseWaste at index 22 keeps additiveDeclarations at 23.
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.purchaseWaste));
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(BasicArticleComplete_.additiveDeclarations, Boolean.valueOf(true)));
		// Index 23, additiveDeclarations, gets declare and characteristic from
		// AdditiveDeclarationComplete_ as children.
		d.getFieldRights().get(23).getSubElements()
				.add(new DataFieldDefinitionComplete(AdditiveDeclarationComplete_.declare));
		d.getFieldRights().get(23).getSubElements()
				.add(new DataFieldDefinitionComplete(AdditiveDeclarationComplete_.characteristic));

		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(BasicArticleComplete_.otherDeclarations, Boolean.valueOf(true)));
		// Index 24, otherDeclarations, gets the same two child names from
		// OtherDeclarationComplete_. This is the last fixed index, so adds after this point can be
		// inserted or reordered without shifting any indexed parent.
		d.getFieldRights().get(24).getSubElements()
				.add(new DataFieldDefinitionComplete(OtherDeclarationComplete_.declare));
		d.getFieldRights().get(24).getSubElements()
				.add(new DataFieldDefinitionComplete(OtherDeclarationComplete_.characteristic));

		// From here to the catering points entry every field right is flat; no children are
		// attached in this stretch.
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.markedAsContracted));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.gmcCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.englishName));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.orderName));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.labelName));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.cookingWaste));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.useArticleCookingWaste));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.useArticlePurchaseWaste));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.useArticleReturnsRate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.returnsRate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.isNominated));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.usageComment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.autoCheckout));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.alcoholLevel));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.inventoryComments));
		// PRICE_DATE is not adjacent to PRICE at index 20. The price permission constants are
		// spread through the list, and only the prefix of their name strings groups them.
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRICE_DATE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.halal));
		// The six prices- entries, and after SHOW_TENDER_PRICE the six tender-prices- entries, are
		// added in matching order: add, remove, price, comment, period, customer.
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRICES_ADD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRICES_REMOVE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRICES_PRICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRICES_COMMENT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRICES_PERIOD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRICES_CUSTOMER));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_TENDER_PRICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(TENDER_PRICES_ADD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(TENDER_PRICES_REMOVE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(TENDER_PRICES_PRICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(TENDER_PRICES_COMMENT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(TENDER_PRICES_PERIOD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(TENDER_PRICES_CUSTOMER));
		// Material cost factor variants, and their tender counterpart after
		// SHOW_TENDER_COST_FACTORS, also follow one order: add variant, remove variant, add
		// factor, remove factor, period, factor, amount, comment.
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTOR_VARIANTS_ADD_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTOR_VARIANTS_REMOVE_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTOR_VARIANTS_ADD_FACTOR));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTOR_VARIANTS_REMOVE_FACTOR));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTOR_VARIANTS_PERIOD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTOR_VARIANTS_FACTOR));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTOR_VARIANTS_AMOUNT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_FACTOR_VARIANTS_COMMENT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_TENDER_COST_FACTORS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_TENDER_FACTOR_VARIANTS_ADD_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_TENDER_FACTOR_VARIANTS_REMOVE_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_TENDER_FACTOR_VARIANTS_ADD_FACTOR));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_TENDER_FACTOR_VARIANTS_REMOVE_FACTOR));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_TENDER_FACTOR_VARIANTS_PERIOD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_TENDER_FACTOR_VARIANTS_FACTOR));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_TENDER_FACTOR_VARIANTS_AMOUNT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MATERIAL_COST_TENDER_FACTOR_VARIANTS_COMMENT));
		// The invoice commission fields are split: the fixed-cost pair sits here, and the per-item
		// ones appear further down after state.
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.invoiceCommissionUseFixCosts));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.invoiceCommissionFixCost));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.sapNumber));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.retailInMotionArticle));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.customsNumber));
		// SUPPLIER_SPEC precedes the suppliers metamodel field. The Supplier- and
		// suppliers-variant- constants that follow are flat siblings of suppliers, not its
		// children.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_SPEC));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.suppliers, Boolean.valueOf(true)));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_REMOVE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_SUPPLIER));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_ADD_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_REMOVE_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_EDIT_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_VARIANT_ARTICLE_NO));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_VARIANT_DELIVERY_TIME));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_VARIANT_MIN_ORDER_AMOUNT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_VARIANT_MIN_ORDER_AMOUNT_MANDATORY));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_VARIANT_STEP_PRICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_VARIANT_SHELF_LIFE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SUPPLIER_VARIANT_CAN_BE_ORDERED));
		// Closes the supplier group; although built with true, it receives no children in this
		// method.
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(SUPPLIER_VARIANT_PACKING_TABLE, Boolean.valueOf(true)));
		// These default department fields, and later originCountries, kosher and
		// hasCustomsDeadline, come from BasicArticleLight_ rather than BasicArticleComplete_. The
		// field list mixes both metamodels.
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleLight_.defaultProductionDepartment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleLight_.defaultRequisitionDeliverDepartment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.state));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.invoiceCommissionUsePerItemCosts));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.invoiceCommissionUsePerItemQuantity));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.invoiceCommissionUsePerItemPrice));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.invoiceCommissionUserPerItemCurrency));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.customsTariff));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.customsAdditionalEntry));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.includeForInvoiceCommission));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.nutritions));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.useCustomsData));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleLight_.originCountries, Boolean.valueOf(true)));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.baseUnit));
		// supplierConditionCategory and orderUnit come from the supplier condition metamodels.
		// They are added as top-level entries, not under suppliers.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierConditionBaseComplete_.supplierConditionCategory, Boolean.valueOf(true)));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierConditionComplete_.orderUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.priceUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.mainStoreUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.floatStoreUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.excludeFromPurchaseLabelPrint));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.excludeFromMaterialCostCalculations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.chilled));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.canCreateTransactions));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.commodityNumber));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.halalCertifications));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.productCatalogName));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.useTenderPurchaseWaste));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.useTenderCookingWaste));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.tenderPurchaseWaste));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.tenderCookingWaste));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.kanbanConfigurations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.noExpiryDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.articleType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.showOnCCPAnyway));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.contractQuantityAmount));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.contractQuantityUnit));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.reportPurchaseOrderToCustomer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.takeKonterProben));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.excludeFromArticlePriceCalculation));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.commissionType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.billedBy));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.eanCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleLight_.kosher));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.purchaseCharge));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.syncWithNoPro));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleLight_.hasCustomsDeadline));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.ignorePurchasePriceUpdateNotification));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.productivityRelevant));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.frozen));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.needsXRay));
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.ingredientText));
		// The last parent entry. Unlike the four earlier parents, its children are attached
		// through size() - 1, which points at whatever was appended last, whatever number of
		// fields precede it.
		d.getFieldRights().add(new DataFieldDefinitionComplete(BasicArticleComplete_.cateringPoints, Boolean.valueOf(true)));
		// The seven children mix one CateringPointCostVariantComplete_ field (yield) with six
		// CateringPointCostComplete_ fields. Each statement recomputes size() - 1 on the top-level
		// list. Sub-element adds leave that size unchanged, so all seven land on cateringPoints,
		// but a top-level add placed between them would redirect the remaining children to the new
		// entry.
		d.getFieldRights().get(d.getFieldRights().size() - 1).getSubElements()
				.add(new DataFieldDefinitionComplete(CateringPointCostVariantComplete_.yield));
		d.getFieldRights().get(d.getFieldRights().size() - 1).getSubElements()
				.add(new DataFieldDefinitionComplete(CateringPointCostComplete_.costCenter));
		d.getFieldRights().get(d.getFieldRights().size() - 1).getSubElements()
				.add(new DataFieldDefinitionComplete(CateringPointCostComplete_.points));
		d.getFieldRights().get(d.getFieldRights().size() - 1).getSubElements()
				.add(new DataFieldDefinitionComplete(CateringPointCostComplete_.cabinClass));
		d.getFieldRights().get(d.getFieldRights().size() - 1).getSubElements()
				.add(new DataFieldDefinitionComplete(CateringPointCostComplete_.loadFactor));
		d.getFieldRights().get(d.getFieldRights().size() - 1).getSubElements()
				.add(new DataFieldDefinitionComplete(CateringPointCostComplete_.toAmount));
		d.getFieldRights().get(d.getFieldRights().size() - 1).getSubElements()
				.add(new DataFieldDefinitionComplete(CateringPointCostComplete_.fromAmount));
		// Nothing is cached; the next call rebuilds the whole tree from the constants.
		return d;
	}

	/**
	 * Boolean DtoFields built by the inherited field and simpleType helpers from a name string.
	 * None has a metamodel counterpart, and getAccessDefinition adds every one of them as a field
	 * right. Within this class, two of these constants differ only in their string argument.
	 */
	public static final DtoField<Boolean> PRICE = field("price", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_FACTORS = field("materialCostFactors", simpleType(Boolean.class));
	/**
	 * Most names join a group and a member with a hyphen, as in price-date or prices-add. PRICE,
	 * MATERIAL_COST_FACTORS, SHOW_TENDER_PRICE and SHOW_TENDER_COST_FACTORS use plain camel-case
	 * names instead.
	 */
	public static final DtoField<Boolean> PRICE_DATE = field("price-date", simpleType(Boolean.class));
	public static final DtoField<Boolean> PRICES_ADD = field("prices-add", simpleType(Boolean.class));
	public static final DtoField<Boolean> PRICES_REMOVE = field("prices-remove", simpleType(Boolean.class));
	public static final DtoField<Boolean> PRICES_PRICE = field("prices-price", simpleType(Boolean.class));
	public static final DtoField<Boolean> PRICES_COMMENT = field("prices-comment", simpleType(Boolean.class));
	public static final DtoField<Boolean> PRICES_PERIOD = field("prices-period", simpleType(Boolean.class));
	public static final DtoField<Boolean> PRICES_CUSTOMER = field("prices-customer", simpleType(Boolean.class));
	public static final DtoField<Boolean> SHOW_TENDER_PRICE = field("showTenderPrice", simpleType(Boolean.class));
	public static final DtoField<Boolean> TENDER_PRICES_ADD = field("tender-prices-add", simpleType(Boolean.class));
	public static final DtoField<Boolean> TENDER_PRICES_REMOVE = field("tender-prices-remove", simpleType(Boolean.class));
	public static final DtoField<Boolean> TENDER_PRICES_PRICE = field("tender-prices-price", simpleType(Boolean.class));
	public static final DtoField<Boolean> TENDER_PRICES_COMMENT = field("tender-prices-comment", simpleType(Boolean.class));
	public static final DtoField<Boolean> TENDER_PRICES_PERIOD = field("tender-prices-period", simpleType(Boolean.class));
	public static final DtoField<Boolean> TENDER_PRICES_CUSTOMER = field("tender-prices-customer", simpleType(Boolean.class));
	/**
	 * Group prefix materialCostFactorVariants-, with all-lower-case member suffixes such as
	 * addvariant and removefactor.
	 */
	public static final DtoField<Boolean> MATERIAL_COST_FACTOR_VARIANTS_ADD_VARIANT = field("materialCostFactorVariants-addvariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_FACTOR_VARIANTS_REMOVE_VARIANT = field("materialCostFactorVariants-removevariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_FACTOR_VARIANTS_ADD_FACTOR = field("materialCostFactorVariants-addfactor", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_FACTOR_VARIANTS_REMOVE_FACTOR = field("materialCostFactorVariants-removefactor", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_FACTOR_VARIANTS_PERIOD = field("materialCostFactorVariants-period", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_FACTOR_VARIANTS_FACTOR = field("materialCostFactorVariants-factor", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_FACTOR_VARIANTS_AMOUNT = field("materialCostFactorVariants-amount", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_FACTOR_VARIANTS_COMMENT = field("materialCostFactorVariants-comment", simpleType(Boolean.class));
	public static final DtoField<Boolean> SHOW_TENDER_COST_FACTORS = field("showTenderCostFactors", simpleType(Boolean.class));
	/**
	 * The constant names read MATERIAL_COST_TENDER_FACTOR, but the string prefix is
	 * materialCostFactorTenderVariants-, with Tender after Factor. Search by the string form when
	 * matching these names elsewhere.
	 */
	public static final DtoField<Boolean> MATERIAL_COST_TENDER_FACTOR_VARIANTS_ADD_VARIANT = field("materialCostFactorTenderVariants-addvariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_TENDER_FACTOR_VARIANTS_REMOVE_VARIANT = field("materialCostFactorTenderVariants-removevariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_TENDER_FACTOR_VARIANTS_ADD_FACTOR = field("materialCostFactorTenderVariants-addfactor", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_TENDER_FACTOR_VARIANTS_REMOVE_FACTOR = field("materialCostFactorTenderVariants-removefactor", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_TENDER_FACTOR_VARIANTS_PERIOD = field("materialCostFactorTenderVariants-period", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_TENDER_FACTOR_VARIANTS_FACTOR = field("materialCostFactorTenderVariants-factor", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_TENDER_FACTOR_VARIANTS_AMOUNT = field("materialCostFactorTenderVariants-amount", simpleType(Boolean.class));
	public static final DtoField<Boolean> MATERIAL_COST_TENDER_FACTOR_VARIANTS_COMMENT = field("materialCostFactorTenderVariants-comment", simpleType(Boolean.class));
	/**
	 * The first six supplier names start with a capitalised Supplier-, the rest with
	 * suppliers-variant-. The prefixes differ in case and plurality, and Java string comparison
	 * treats them as different.
	 */
	public static final DtoField<Boolean> SUPPLIER_SPEC = field("Supplier-specFile", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_REMOVE = field("Supplier-remove", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_SUPPLIER = field("Supplier-supplier", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_ADD_VARIANT = field("Supplier-addvariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_REMOVE_VARIANT = field("Supplier-removevariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_EDIT_VARIANT = field("Supplier-editvariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_VARIANT_ARTICLE_NO = field("suppliers-variant-articleNo", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_VARIANT_DELIVERY_TIME = field("suppliers-variant-deliveryTime", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_VARIANT_MIN_ORDER_AMOUNT = field("suppliers-variant-minOrderAmount", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_VARIANT_MIN_ORDER_AMOUNT_MANDATORY = field("suppliers-variant-minOrderAmountMandatory", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_VARIANT_STEP_PRICE = field("suppliers-variant-stepPrice", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_VARIANT_SHELF_LIFE = field("suppliers-variant-shelfLife", simpleType(Boolean.class));
	public static final DtoField<Boolean> SUPPLIER_VARIANT_CAN_BE_ORDERED = field("suppliers-variant-canBeOrdered", simpleType(Boolean.class));
	/**
	 * The constant name says PACKING_TABLE, while the string ends in usePackingQuantity; the
	 * string is what field receives.
	 */
	public static final DtoField<Boolean> SUPPLIER_VARIANT_PACKING_TABLE = field("suppliers-variant-usePackingQuantity", simpleType(Boolean.class));
}
