/*
 * Builds the weekly plan rights template with three print sub modules, add and delete data rights,
 * and seven field rights on weekly plan properties. Each sub module constant carries a key, a type
 * and a display label. getAccessDefinition registers the three sub modules in declaration order,
 * then the data rights, then the field rights. Every field right uses the single-argument
 * constructor, so no nested sub elements are defined.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Typed to WeeklyPlanLight, while the field rights below are taken from the WeeklyPlanComplete_
 * metamodel.
 */
public class WeeklyPlanAccess extends Access<WeeklyPlanLight> {
	
	// Modules
	public static final AccessDefinitionComplete MODULE_WEEKLY_PLAN = new AccessDefinitionComplete("weekly_plan",
			"Weekly Plan");
	
	// SubModules
	public static final SubModuleAccessDefinition PRINT_PRODUCTION_SHEETS = new SubModuleAccessDefinition(
			"print_production_sheets", SubModuleTypeE.PRINT, "Production Sheets");
	
	/**
	 * The key speaks of label production sheets, while the label shown is Box/Label Order.
	 */
	public static final SubModuleAccessDefinition PRINT_LABEL_PRODUCTION_SHEETS = new SubModuleAccessDefinition(
			"print_label_production_sheets", SubModuleTypeE.PRINT, "Box/Label Order");
	
	public static final SubModuleAccessDefinition PRINT_WEEKLY_PLAN_SHEET = new SubModuleAccessDefinition(
			"print_weekly_plan_sheet", SubModuleTypeE.PRINT, "Weekly Plan");
	
	
	/**
	 * Returns a new definition per call, with the sub modules listed in the order they are added
	 * here.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_WEEKLY_PLAN);
		d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCTION_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_LABEL_PRODUCTION_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_WEEKLY_PLAN_SHEET));
		
		// Each data right is a separate object holding a single access right, so ADD and DELETE go
		// into the list as two entries.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		
		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);
		
		// Flat field rights with no sub elements, unlike the collection entries in the
		// flight-based wag template.
		d.getFieldRights().add(new DataFieldDefinitionComplete(WeeklyPlanComplete_.customer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(WeeklyPlanComplete_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(WeeklyPlanComplete_.department));
		d.getFieldRights().add(new DataFieldDefinitionComplete(WeeklyPlanComplete_.jobs));
		d.getFieldRights().add(new DataFieldDefinitionComplete(WeeklyPlanComplete_.period));
		d.getFieldRights().add(new DataFieldDefinitionComplete(WeeklyPlanComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(WeeklyPlanComplete_.description));
		
		return d;
	}
}
