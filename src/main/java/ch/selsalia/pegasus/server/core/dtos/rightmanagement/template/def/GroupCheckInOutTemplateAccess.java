/*
 * Defines the right-management template for group check-in/out templates. It declares a module
 * identifier and two analysis export sub-modules. getAccessDefinition builds a definition with
 * ADD, DELETE and RESTORE data rights and a field-rights list. In that list the positions entry
 * carries nested sub-elements for the position attributes. The nesting depends on the index at
 * which positions sits in the list, so the order of the add calls matters.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class GroupCheckInOutTemplateAccess extends Access<GroupCheckinoutTemplateLight> {

	public static final AccessDefinitionComplete MODULE_GROUP_CHECK_IN_OUT_TEMPLATE = new AccessDefinitionComplete(
			"groupCheckinoutTemplate", "Group Checkin/out Template");

	/**
	 * Simple export of the templates themselves, next to the full ANALYSIS_EXPORT entry for
	 * template articles below.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_EXPORT = new SubModuleAccessDefinition(
			"analysis_checkinoutgrouptemplate_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Template Export");

	public static final SubModuleAccessDefinition ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_ARTICLE_EXPORT = new SubModuleAccessDefinition(
			"analysis_checkinoutgrouptemplate_article_export", SubModuleTypeE.ANALYSIS_EXPORT, "Template Article");

	/**
	 * Returns a newly built definition on each call. Sub-modules and data rights are registered
	 * before the field rights.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {

		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_GROUP_CHECK_IN_OUT_TEMPLATE);
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_ARTICLE_EXPORT));

		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// Of the modules shown, only this one registers DELETE and RESTORE in addition to ADD.
		DataRightDefinitionComplete removeRight = new DataRightDefinitionComplete();
		removeRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(removeRight);

		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);

		d.getFieldRights().add(new DataFieldDefinitionComplete(GroupCheckinoutTemplateComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(GroupCheckinoutTemplateComplete_.costCenter));
		// positions is the third field right, at index 2, and is the only one here built with the
		// true flag. The get(2) calls below rely on this position.
		d.getFieldRights().add(new DataFieldDefinitionComplete(GroupCheckinoutTemplateComplete_.positions, true));
		// get(2) reaches the positions entry only because exactly two field rights were added
		// before it. If a field were inserted before name, index 2 would become costCenter and
		// these sub-elements would attach to the wrong field.
		d.getFieldRights().get(2).getSubElements().add(
				new DataFieldDefinitionComplete(OrderTemplatePositionComplete_.article));
		d.getFieldRights().get(2).getSubElements().add(
				new DataFieldDefinitionComplete(OrderTemplatePositionComplete_.receivingStorePosition));
		d.getFieldRights().get(2).getSubElements().add(
				new DataFieldDefinitionComplete(OrderTemplatePositionComplete_.amount));
		// eligibleLocations is appended after the sub-elements are attached, so it lands at index
		// 3 and leaves the get(2) lookups unaffected. New top-level fields are safe to add here,
		// after positions.
		d.getFieldRights().add(new DataFieldDefinitionComplete(GroupCheckinoutTemplateComplete_.eligibleLocations));

		return d;
	}

}
