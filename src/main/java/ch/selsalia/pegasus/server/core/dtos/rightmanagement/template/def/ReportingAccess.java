/*
 * Defines the rights template for the reporting module, which consists only of field rights with
 * no sub-modules and no data rights. Each right is a Boolean DtoField declared in this class
 * through the inherited field and simpleType helpers. Most other templates take their field rights
 * from metamodel classes whose names end in an underscore, but these come from constants declared
 * here. getAccessDefinition wraps all 25 flags in DataFieldDefinitionComplete entries and adds
 * them to a new ModuleDefinitionComplete keyed by MODULE_REPORTING.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ReportingAccess extends Access<ADTO> {

	/**
	 * The key and the label are both the same string, and the key is used exactly as written,
	 * including its capital letter.
	 */
	public static final AccessDefinitionComplete MODULE_REPORTING = new AccessDefinitionComplete("Reporting", "Reporting");
	
	//** DataFields ** //
	public static final DtoField<Boolean> ABC = field("abc", simpleType(Boolean.class));
	public static final DtoField<Boolean> TOP_ARTICLE = field("toparticle", simpleType(Boolean.class));
	
	/**
	 * These flight cost flags share the flightcosts prefix in their keys, with one suffix for each
	 * part, for example flightcosts_handling.
	 */
	public static final DtoField<Boolean> FLIGHT_COSTS = field("flightcosts", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_FLIGHT = field("flightcosts_flight", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_PRODUCT = field("flightcosts_product", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_HANDLING = field("flightcosts_handling", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_RETURN = field("flightcosts_return", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_VALIDATION = field("flightcosts_validation", simpleType(Boolean.class));
	
	/**
	 * These keys end in _sheet and extend the flightcosts_product key, one for each sheet of the
	 * product costs output.
	 */
	public static final DtoField<Boolean> FLIGHT_COSTS_PRODUCT_MATERIALS = field("flightcosts_product_materials", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_PRODUCT_MM = field("flightcosts_product_man_minutes_sheet", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_PRODUCT_ARTICLE_SUMMARY = field("flightcosts_product_articlesummary_sheet", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_PRODUCT_ARTICLE_PER_PRODUCT = field("flightcosts_product_articleperproduct_sheet", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_PRODUCT_RECIPE_PRO_PRODUCT = field("flightcosts_product_recipeperproduct_sheet", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_PRODUCT_ARTICLE_PER_RECIPE = field("flightcosts_product_articleperrecipe_sheet", simpleType(Boolean.class));
	
	/**
	 * These keys end in _report or take their own flightcosts suffix and do not follow the prefix
	 * grouping used above.
	 */
	public static final DtoField<Boolean> FLIGHT_OVERVIEW = field("flightoverview_report", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_INVOICE = field("flight_invoice_report", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_PRODUCTION_RESOURCE = field("flight_production_resource_report", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_PAX_DETAILS = field("flightcosts_paxDetails", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_HANDLING_RESOURCE = field("flight_handling_resource_report", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_COSTS_PRODUCT_FACT_SHEET = field("flightcosts_product_fact_sheet_sheet", simpleType(Boolean.class));
	
	public static final DtoField<Boolean> FLIGHT_COSTS_INVOICE_DETAILS = field("flightcosts_invoiceDetails", simpleType(Boolean.class));
	
	/**
	 * The keys scm_kpi_hl_1, scm_kpi_hl_2 and scm_kpi_receive are also declared in
	 * RequisitionOrderAccess as separate DtoField instances, so the same keys appear in two
	 * modules.
	 */
	public static final DtoField<Boolean> SCM_KPI = field("scmkpi", simpleType(Boolean.class));
	public static final DtoField<Boolean> SCM_KPI_HL1 = field("scm_kpi_hl_1", simpleType(Boolean.class));
	public static final DtoField<Boolean> SCM_KPI_HL2 = field("scm_kpi_hl_2", simpleType(Boolean.class));
	public static final DtoField<Boolean> SCM_KPI_RECEIVE = field("scm_kpi_receive", simpleType(Boolean.class));
	
	
	/**
	 * Returns a new definition on each call. Its field-right list follows the order of the
	 * declarations above: 21 flags from ABC through FLIGHT_COSTS_INVOICE_DETAILS, then the four
	 * SCM KPI flags, 25 in total.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_REPORTING);
		// Each flag becomes its own top-level entry without sub-elements, unlike the position
		// entries in the requisition templates.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ABC));
		d.getFieldRights().add(new DataFieldDefinitionComplete(TOP_ARTICLE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_FLIGHT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PRODUCT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_HANDLING));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_RETURN));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_VALIDATION));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PRODUCT_MATERIALS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PRODUCT_MM));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PRODUCT_ARTICLE_SUMMARY));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PRODUCT_ARTICLE_PER_PRODUCT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PRODUCT_RECIPE_PRO_PRODUCT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PRODUCT_ARTICLE_PER_RECIPE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_OVERVIEW));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_INVOICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_PRODUCTION_RESOURCE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PAX_DETAILS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_HANDLING_RESOURCE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_PRODUCT_FACT_SHEET));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_COSTS_INVOICE_DETAILS));
		
		// The SCM KPI flags are added last, in the same order as they are declared.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_HL1));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_HL2));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_RECEIVE));
		return d;
	}
	
	
}
