/*
 * Builds the rights template for the reorder level module: the module key and label, three
 * sub-modules, three data rights and five field rights. The static constants are the shared
 * building blocks, and getAccessDefinition puts them together into one ModuleDefinitionComplete.
 * Sub-modules are turned into definitions through the inherited getSubModuleDefinition helper.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class ReorderLevelAccess extends Access<ReorderLevelLight> {

	/**
	 * Key and display label of the module; the same static instance is passed into every
	 * definition that getAccessDefinition builds.
	 */
	public static final AccessDefinitionComplete MODULE_REORDER_LEVEL = new AccessDefinitionComplete("reorder_level", "Reorder Level");
	
	//** SubModules ** //
	public static final SubModuleAccessDefinition ANALYSIS_REORDER_LEVEL_EXPORT = new SubModuleAccessDefinition("analysis_reorder_level_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Reorder Level Export");
	public static final SubModuleAccessDefinition ACTION_CALCULATE_REORDER_LEVEL = new SubModuleAccessDefinition("action_calculate_reorder_level", SubModuleTypeE.ACTION, "Calculate");
	public static final SubModuleAccessDefinition EXPORT_REORDER_LEVEL_DETAILS = new SubModuleAccessDefinition("export_reorder_level_details", SubModuleTypeE.EXPORT, "Details");
	
	/**
	 * Each call creates and returns a new ModuleDefinitionComplete, so callers can change the
	 * result without affecting later calls.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_REORDER_LEVEL);
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_REORDER_LEVEL_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CALCULATE_REORDER_LEVEL));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_REORDER_LEVEL_DETAILS));
		
		// ADD, DELETE and RESTORE each get their own DataRightDefinitionComplete, and only the
		// access right is set on each.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		
		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);
		
		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);
		
		// The field rights mix two metamodels: name, validity and eligibleLocations come from
		// ReorderLevelLight_, while articles and flightPeriod come from ReorderLevelComplete_.
		// None of them gets sub-elements.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ReorderLevelLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ReorderLevelLight_.validity));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ReorderLevelLight_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ReorderLevelComplete_.articles));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ReorderLevelComplete_.flightPeriod));
		return d;
	}
	
	
}
