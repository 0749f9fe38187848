/*
 * Assembles the meal plan rights template: a module key, ten sub-modules of tool, info, analysis,
 * print and export types, the ADD, DELETE and RESTORE data rights, and field rights that mix
 * metamodel properties with Boolean permission flags. getAccessDefinition builds a new
 * ModuleDefinitionComplete on each call, adding data rights first, then sub-modules, then field
 * rights. Two field rights, legs and fixPrices, get nested sub-elements. These are attached
 * afterwards by fetching the entries back from the field-rights list by position, so the order of
 * the add calls is part of the logic.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ServiceFixPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class MealPlanAccess extends Access<MealPlanLight> {
	
	// @formatter:off
	public static final AccessDefinitionComplete MODULE_MEAL_PLAN = new AccessDefinitionComplete("mealPlanManager", "Meal Plan");

	/**
	 * This entry and EXPORT_MEAL_PLAN both show the label "Specification," and the two man-hours
	 * entries both show "Man Hours." In each pair the keys and types differ.
	 */
	public static final SubModuleAccessDefinition TOOL_MEAL_PLAN_MEAL_PLAN_SPECIFICATION = new SubModuleAccessDefinition("tool_mealplan_mealplan_specification", SubModuleTypeE.TOOL, "Specification");
	public static final SubModuleAccessDefinition INFO_MEAL_PLAN_CHANGELOG = new SubModuleAccessDefinition("info_mealplan_changelog", SubModuleTypeE.INFO, "Changelog");
	
	public static final SubModuleAccessDefinition ANALYSIS_MEAL_PLAN_EXPORT = new SubModuleAccessDefinition("analysis_mealplan_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Meal Plan Export");
	public static final SubModuleAccessDefinition PRINT_MEAL_PLAN_CATALOG = new SubModuleAccessDefinition("print_mealplancatalog_2", SubModuleTypeE.PRINT, "Product Catalog");
	public static final SubModuleAccessDefinition ANALYSIS_MEAL_PLAN_ARTICLES = new SubModuleAccessDefinition("analysis_mealplan_articles", SubModuleTypeE.ANALYSIS_EXPORT, "Products and Articles");
	public static final SubModuleAccessDefinition ANALYSIS_MEAL_PLAN_CHANGES = new SubModuleAccessDefinition("analysis_meal_plan_changes", SubModuleTypeE.ANALYSIS_EXPORT, "Meal Plan Changes");
	
	public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_MAN_HOURS = new SubModuleAccessDefinition("analysis_mealplan_manhours", SubModuleTypeE.ANALYSIS_EXPORT, "Man Hours");
	public static final SubModuleAccessDefinition PRINT_PRODUCT_MAN_HOURS = new SubModuleAccessDefinition("print_mealplan_manhours", SubModuleTypeE.EXPORT, "Man Hours");
	
	public static final SubModuleAccessDefinition EXPORT_MEAL_PLAN = new SubModuleAccessDefinition("export_meal_plan", SubModuleTypeE.EXPORT, "Specification");
	public static final SubModuleAccessDefinition EXPORT_MEAL_PLAN_PRODUCT_FACT_SHEET = new SubModuleAccessDefinition("export_meal_plan_product_factsheet", SubModuleTypeE.EXPORT, "Product Fact Sheets");
	
	/**
	 * These Boolean flags are made with the inherited field helper and hold no meal plan property.
	 * SERVICES and CAN_REDRAFT are added before fixPrices, so they count toward the position 8
	 * used below.
	 */
	public static final DtoField<Boolean> SERVICES = field("services", simpleType(Boolean.class));
	public static final DtoField<Boolean> CAN_REDRAFT = field("canRedraft", simpleType(Boolean.class));
	
	public static final DtoField<Boolean> REMOVE_LOADING_GROUP_FROM_STOWINGLIST = field("removeLoadingGroupFromStowingList", simpleType(Boolean.class));
	
	public static final DtoField<Boolean> EXPORT_PRODUCTION_COSTS = field("exportProductionCosts", simpleType(Boolean.class));
	public static final DtoField<Boolean> PRINT_EXTERNAL_COST_FACT_SHEET = field("printExternalCostFactSheet", simpleType(Boolean.class));
	public static final DtoField<Boolean> SHOW_PRODUCTION_COSTS= field("showProductionCosts", simpleType(Boolean.class));

	// @formatter:on
	
	/**
	 * Gets the access definition.
	 *
	 * @return the access definition
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MEAL_PLAN);
		

		// Each right gets a separate instance, assigned before each setAccessRight, so every added
		// entry holds exactly one of ADD, DELETE and RESTORE.
		DataRightDefinitionComplete dataDataRightsDefinition = new DataRightDefinitionComplete();
		dataDataRightsDefinition.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(dataDataRightsDefinition);
		dataDataRightsDefinition = new DataRightDefinitionComplete();
		dataDataRightsDefinition.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(dataDataRightsDefinition);
		dataDataRightsDefinition = new DataRightDefinitionComplete();
		dataDataRightsDefinition.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(dataDataRightsDefinition);
		
		
		// Sub-modules appear in this add order, which differs from the declaration order above.
		d.getSubModules().add(getSubModuleDefinition(TOOL_MEAL_PLAN_MEAL_PLAN_SPECIFICATION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MEAL_PLAN_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(INFO_MEAL_PLAN_CHANGELOG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MEAL_PLAN_ARTICLES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MEAL_PLAN_CHANGES));
		d.getSubModules().add(getSubModuleDefinition(PRINT_MEAL_PLAN_CATALOG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_MAN_HOURS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_MAN_HOURS));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_MEAL_PLAN));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_MEAL_PLAN_PRODUCT_FACT_SHEET));
		
		// Positions matter from here on. Name 0, customer 1, state 2 and period 3 put legs at
		// index 4, which the next two lines look up with get(4). Adding or removing any entry
		// before legs would attach the airports to the wrong field right.
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.customer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.state));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.period));
		// Built with the extra true argument, like fixPrices; these are the two entries that
		// receive sub-elements.
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.legs, true));
		// The airports are nested under legs rather than added as top-level field rights.
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(MealplanTemplateLegComplete_.arrivalAirport));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(MealplanTemplateLegComplete_.departureAirport));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SERVICES));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.fixPriceUsed));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_REDRAFT));
		// Trace: legs is 4, SERVICES 5, fixPriceUsed 6 and CAN_REDRAFT 7, so fixPrices lands at
		// index 8, the position read by get(8) below.
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.fixPrices, true));
		// Seven ServiceFixPriceComplete_ properties are nested under fixPrices. Each get(8)
		// fetches the same entry again, and it stays at 8 because only later adds follow it.
		d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(ServiceFixPriceComplete_.paxClass));
		d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(ServiceFixPriceComplete_.leg));
		d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(ServiceFixPriceComplete_.price));
		d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(ServiceFixPriceComplete_.spmls));
		d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(ServiceFixPriceComplete_.cycle));
		d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(ServiceFixPriceComplete_.customerInvoiceNumber));
		d.getFieldRights().get(8).getSubElements().add(new DataFieldDefinitionComplete(ServiceFixPriceComplete_.taxRates));
		// Top-level field rights resume here; these entries sit after index 8 and do not shift the
		// positions looked up above.
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_LOADING_GROUP_FROM_STOWINGLIST));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.spmlCatalog));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.alaCarteCatalog));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.comment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MealPlanComplete_.reportName));
		
		// The three cost flags are appended last, after the metamodel fields, so adding more here
		// leaves indexes 4 and 8 intact.
		d.getFieldRights().add(new DataFieldDefinitionComplete(EXPORT_PRODUCTION_COSTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_EXTERNAL_COST_FACT_SHEET));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_PRODUCTION_COSTS));

		return d;
	}
	
}
