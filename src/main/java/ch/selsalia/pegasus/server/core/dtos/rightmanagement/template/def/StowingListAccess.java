/*
 * Builds the rights catalogue for the stowing-list module. It holds static identifiers for the
 * module, its sub-modules and a few Boolean permission flags, and one factory method that puts
 * them together into a ModuleDefinitionComplete. getAccessDefinition works in a fixed order:
 * sub-modules first, then the ADD, DELETE and RESTORE data rights, then field rights. The field
 * rights come from the stowing-list metamodel classes and from the local flags. The static
 * constants are shared by every caller, while the returned definition and its data-right and
 * field-right entries are created anew on each call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * The type argument ties these rights to StowingListTemplateLight. field, simpleType and
 * getSubModuleDefinition are called unqualified with no static import and are not declared here,
 * so they come from Access or its supertypes.
 */
public class StowingListAccess extends Access<StowingListTemplateLight> {
	
	/**
	 * Module identity as an identifier string followed by a title; this same instance is wrapped
	 * by every ModuleDefinitionComplete that getAccessDefinition creates.
	 */
	public static final AccessDefinitionComplete MODULE_STOWING_LIST = new AccessDefinitionComplete("stowingManager", "Stowing List");
	
	/**
	 * Each sub-module pairs an identifier string, a SubModuleTypeE category and a title. Titles
	 * repeat among these entries (two are "Stowing List Specification", two are "Usage"), so the
	 * identifier string is what tells them apart.
	 */
	public static final SubModuleAccessDefinition TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION = new SubModuleAccessDefinition("tool_stowinglist_mealplan_specification", SubModuleTypeE.TOOL , " Meal Plan Specification");
	public static final SubModuleAccessDefinition TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR = new SubModuleAccessDefinition("tool_stowingliststempalte_stowingeditor", SubModuleTypeE.TOOL , "Stowing List Specification");
	public static final SubModuleAccessDefinition TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR_REAL = new SubModuleAccessDefinition("tool_stowingliststempalte_stowingeditor_real", SubModuleTypeE.TOOL , "Stowing List Specification");
	public static final SubModuleAccessDefinition ANALYSIS_STOWING_LIST_ARTICLE_USAGE = new SubModuleAccessDefinition("analysis_stowinglist_article_usage", SubModuleTypeE.ANALYSIS_EXPORT , "Article by Stowing");
	public static final SubModuleAccessDefinition ANALYSIS_STOWING_LIST_CHANGES = new SubModuleAccessDefinition("analysis_stowinglist_changes", SubModuleTypeE.ANALYSIS_EXPORT , "Stowing List Changes");
	public static final SubModuleAccessDefinition ANALYSIS_STOWING_LIST_SEQUENCE = new SubModuleAccessDefinition("analysis_stowinglist_sequence", SubModuleTypeE.ANALYSIS_EXPORT , "Stowing List Sequence");
	public static final SubModuleAccessDefinition INFO_STOWING_TEMPLATE_CHANGELOG = new SubModuleAccessDefinition("info_stowingtemplate_changelog", SubModuleTypeE.INFO , "Changelog");
	public static final SubModuleAccessDefinition ANALYSIS_STOWING_LIST_EXPORT = new SubModuleAccessDefinition("analysis_stowinglist_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE , "Stowing List Export");
	public static final SubModuleAccessDefinition ANALYSIS_STOWING_LIST_DETAILS_EXPORT = new SubModuleAccessDefinition("analysis_stowinglist_details_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE , "Stowing List Details");
	public static final SubModuleAccessDefinition ANALYSIS_STOWING_LIST_SPECS_EXPORT = new SubModuleAccessDefinition("analysis_stowinglist_specs_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE , "Specifications");
	public static final SubModuleAccessDefinition ANALYSIS_STOWING_LIST_LABELS = new SubModuleAccessDefinition("analysis_stowinglist_labels", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE , "Labels");
	public static final SubModuleAccessDefinition PRINT_ARTICLE_LOADING_SHEET = new SubModuleAccessDefinition("print_stw_article_loading_sheet", SubModuleTypeE.PRINT , "Article Loading Sheet");
	public static final SubModuleAccessDefinition PRINT_STOWING_USAGE = new SubModuleAccessDefinition("print_stw_usage", SubModuleTypeE.INFO , "Usage");
	
	/**
	 * Shares the title "Usage" with PRINT_STOWING_USAGE above but differs in identifier and in
	 * category (ANALYSIS_EXPORT versus INFO).
	 */
	public static final SubModuleAccessDefinition ANALYSIS_STOWING_USAGE = new SubModuleAccessDefinition("analysis_stw_usage", SubModuleTypeE.ANALYSIS_EXPORT , "Usage");
	
	public static final SubModuleAccessDefinition EXPORT_STOWING_LIST = new SubModuleAccessDefinition("export_stowing_list", SubModuleTypeE.EXPORT , "Specification");
	/**
	 * The three ACTION entries each get their own sub-module entry in getAccessDefinition rather
	 * than being grouped under one.
	 */
	public static final SubModuleAccessDefinition ACTION_FIX_STW = new SubModuleAccessDefinition("action_fix_stw", SubModuleTypeE.ACTION , "Fix Stw");
	public static final SubModuleAccessDefinition ACTION_FIX_STW_POSITION_NAMES = new SubModuleAccessDefinition("action_fix_stw_position_names", SubModuleTypeE.ACTION , "Fix Position Names");
	public static final SubModuleAccessDefinition ACTION_FIX_STW_DELIVERIES = new SubModuleAccessDefinition("action_fix_stw_deliveries", SubModuleTypeE.ACTION , "Fix Deliveries");
	
	/**
	 * Boolean flags created here with the inherited field and simpleType helpers instead of being
	 * taken from a metamodel class. Each carries a string key and a Boolean type. The key can
	 * differ from the constant name: EDIT_VARIANT uses "editVariantPeriod" and REMOVE_VARIANT uses
	 * "deleteVariant". They become field rights next to the metamodel attributes in
	 * getAccessDefinition.
	 */
	public static final DtoField<Boolean> EDIT_VARIANT = field("editVariantPeriod", simpleType(Boolean.class));
	public static final DtoField<Boolean> ADD_VARIANT = field("addVariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> REMOVE_VARIANT = field("deleteVariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> EDIT_OLD_VARIANT = field("editOldVariant", simpleType(Boolean.class));
	public static final DtoField<Boolean> CAN_REDRAFT = field("canRedraft", simpleType(Boolean.class));
	
	/**
	 * Builds a new definition on every call. The entries it adds are created here with new, while
	 * the static constants they wrap are shared across calls.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_STOWING_LIST);
		
		// Sub-modules are added in this order, which is not their declaration order; each
		// SubModuleAccessDefinition goes through getSubModuleDefinition, and the result is what
		// the module stores.
		d.getSubModules().add(getSubModuleDefinition(TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR));
		d.getSubModules().add(getSubModuleDefinition(INFO_STOWING_TEMPLATE_CHANGELOG));
		d.getSubModules().add(getSubModuleDefinition(TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOWING_LIST_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOWING_LIST_ARTICLE_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOWING_LIST_CHANGES));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_LOADING_SHEET));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_STOWING_LIST));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOWING_LIST_DETAILS_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ACTION_FIX_STW));
		d.getSubModules().add(getSubModuleDefinition(ACTION_FIX_STW_POSITION_NAMES));
		d.getSubModules().add(getSubModuleDefinition(ACTION_FIX_STW_DELIVERIES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOWING_LIST_SPECS_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOWING_LIST_LABELS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_STOWING_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOWING_USAGE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOWING_LIST_SEQUENCE));

		// One fresh DataRightDefinitionComplete per right, with only its access right set: ADD,
		// then DELETE, then RESTORE.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);
		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);

		// Field rights mix metamodel attributes of the template, its variants (both Light_ and
		// Complete_ classes) and its legs. The position of these first five entries matters
		// because the sub-element lookup below reads the list by index.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateComplete_.customer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.state));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateComplete_.period));
		// The legs entry is built with the second argument true and is the only entry in this
		// method that receives sub-elements.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.legs, true));
		// get(4) reaches the legs entry by position: name, customer, state and period sit at
		// indices 0 to 3, so legs is index 4. Adding, removing or reordering any entry before legs
		// would hang the airport sub-elements on the wrong field.
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(StowingListTemplateLegComplete_.arrivalAirport));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(StowingListTemplateLegComplete_.departureAirport));
		
		// CAN_REDRAFT is one of the locally defined flags, yet it sits among the metamodel fields
		// rather than with the four variant flags further down.
		d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_REDRAFT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.mealplan));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.aircraft));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateComplete_.galleyBellySwitch));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateComplete_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.remark));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.reportName));
		// handlingCosts is also built with the second argument true, but unlike legs it gets no
		// sub-elements here.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.handlingCosts, true));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.comment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.offloadOnly));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.loadAdditionalOnly));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.fillEmptyEquipments));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.defaultBoundedOutboundSeals));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.defaultBoundedInboundSeals));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.useOnlyForCurrentCustomer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.limeFlightMigrationCode));
		
		// The variant-editing flags registered as field rights. The same
		// DataFieldDefinitionComplete constructor accepts these DtoField<Boolean> constants and
		// the metamodel attributes alike.
		d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_VARIANT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_OLD_VARIANT));

		// Remaining variant and template attributes, appended after the flags so they form the
		// tail of the field-right list.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.internalComment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateComplete_.migrationCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.flightLevel));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.loadConfigurations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantComplete_.loadOnlySPMLOnInbound));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.overflowEcoToBusiness));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.stowingVersion));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListTemplateVariantLight_.mergeEcoAndEcoPremiumOnCheckerSheet));
		
		// The result holds 17 sub-modules, 3 data rights and 33 top-level field rights; legs
		// additionally carries arrivalAirport and departureAirport as sub-elements.
		return d;
	}
	
}
