/*
 * Defines the rights template for the Your Bar Mate order import module, which consists only of
 * three sub modules: a detail analysis export, a resolve action and a simple export. No data
 * rights or field rights are added, so the returned module has only its sub module list filled.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Parameterised with EdelweissDataImportLight, although no field rights of that type are defined
 * here.
 */
public class YourBarMateAccess extends Access<EdelweissDataImportLight> {
	
	public static final AccessDefinitionComplete MODULE_YOUR_BAR_MATE_ORDER_IMPORT = new AccessDefinitionComplete(
			"yourBarMateOrderImport", "Your Bar Mate");
	
	public static final SubModuleAccessDefinition ANALYSIS_YOUR_BAR_MATE_DETAIL = new SubModuleAccessDefinition(
			"analysis_yourBarMate_detail", SubModuleTypeE.ANALYSIS_EXPORT, "Details");
	
	/**
	 * Unlike the other two sub modules here, which are export types, this one is typed
	 * ANALYSIS_ACTION.
	 */
	public static final SubModuleAccessDefinition RESOLVE_YOUR_BAR_MATE_DATA = new SubModuleAccessDefinition(
			"resolve_yourBarMate_data", SubModuleTypeE.ANALYSIS_ACTION, "Resolve");
	
	public static final SubModuleAccessDefinition ANALYSIS_YOUR_BAR_MATE_DATA_EXPORT = new SubModuleAccessDefinition(
			"analysis_yourBarMate_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Your Bar Mate Export");
	
	
	/**
	 * A new definition is built on each call, with the three sub modules in declaration order.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_YOUR_BAR_MATE_ORDER_IMPORT);
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_YOUR_BAR_MATE_DETAIL));
		d.getSubModules().add(getSubModuleDefinition(RESOLVE_YOUR_BAR_MATE_DATA));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_YOUR_BAR_MATE_DATA_EXPORT));
		return d;
	}
	
}
