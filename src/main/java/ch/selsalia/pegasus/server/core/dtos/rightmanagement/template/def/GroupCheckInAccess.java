/*
 * Defines the right-management template for grouped stock check-ins. It declares a module
 * identifier, four sub-module entries (one simple analysis export, one full analysis export and
 * two print entries) and five Boolean fields built with field(...) rather than taken from a
 * generated metamodel. getAccessDefinition puts these together into a ModuleDefinitionComplete
 * with one ADD data right and a list of field rights. That list mixes StockCheckinGroupLight_
 * attributes, the Boolean fields and one StockCheckinGroupComplete_ attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class GroupCheckInAccess extends Access<StockCheckinGroupLight> {

	/**
	 * Passed to the ModuleDefinitionComplete constructor in getAccessDefinition, so the
	 * sub-modules, data rights and field rights below all belong to this module.
	 */
	public static final AccessDefinitionComplete MODULE_CHECK_IN_GROUPED = new AccessDefinitionComplete(
			"checkingGrouped", "Group Checkin");

	/**
	 * A simple analysis export, as opposed to the ANALYSIS_EXPORT type used for the details export
	 * below; both are registered as sub-modules of the same module.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_CHECK_IN_GROUP_EXPORT = new SubModuleAccessDefinition(
			"analysis_checkingroup_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Group Checkin Export");

	public static final SubModuleAccessDefinition PRINT_STORE_CHECK_IN_GROUP_REPORT = new SubModuleAccessDefinition(
			"print_store_checkingroup_report", SubModuleTypeE.PRINT, "Checkin Sheet");

	public static final SubModuleAccessDefinition ANALYSIS_CHECK_IN_GROUP_DETAILS_EXPORT = new SubModuleAccessDefinition(
			"analysis_checkingroup_details_export", SubModuleTypeE.ANALYSIS_EXPORT, "Details Export");

	public static final SubModuleAccessDefinition PRINT_LABELS = new SubModuleAccessDefinition("print_labels",
			SubModuleTypeE.PRINT, "Labels");

	/**
	 * The StockCheckinGroupLight_ metamodel does not supply this field or the four after it.
	 * Creating them with field(...) lets them be listed as field rights beside real DTO
	 * attributes.
	 */
	public static final DtoField<Boolean> CORRECT = field("correct", simpleType(Boolean.class));

	public static final DtoField<Boolean> PACKAGING_TABLE = field("packaging_table", simpleType(Boolean.class));

	public static final DtoField<Boolean> CHECKIN_TO_ANY_STORE = field("checkin_to_any_store",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> CHECKIN_ANY_ARTICLE = field("checkin_any_article", simpleType(Boolean.class));

	public static final DtoField<Boolean> CHECKIN_IMPORT = field("checkin_import", simpleType(Boolean.class));

	/**
	 * Every call builds a new definition and new DataFieldDefinitionComplete entries. Only the
	 * static constants passed in are shared between the results of different calls.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_CHECK_IN_GROUPED);
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHECK_IN_GROUP_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(PRINT_STORE_CHECK_IN_GROUP_REPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHECK_IN_GROUP_DETAILS_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(PRINT_LABELS));
		// ADD is the only data right this module registers, while the template module also adds
		// DELETE and RESTORE.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckinGroupLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckinGroupLight_.checkinDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckinGroupLight_.costCenter));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckinGroupLight_.documents));
		// The Boolean fields start here, after the metamodel attributes. The add calls set the
		// order of entries in the field-rights list.
		d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECT));
		// PACKAGING_TABLE is the only field right in this module built with the two-argument
		// constructor, passing true.
		d.getFieldRights().add(new DataFieldDefinitionComplete(PACKAGING_TABLE, true));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHECKIN_TO_ANY_STORE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHECKIN_ANY_ARTICLE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHECKIN_IMPORT));
		// description is taken from StockCheckinGroupComplete_, while every earlier attribute here
		// comes from StockCheckinGroupLight_.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckinGroupComplete_.description));
		return d;
	}

}
