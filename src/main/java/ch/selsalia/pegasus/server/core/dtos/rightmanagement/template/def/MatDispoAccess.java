/*
 * Builds the rights template for the older "matDispo" module from one module key, one history
 * sub-module and one Boolean flag. getAccessDefinition combines them into a new definition on
 * every call. It matches MatDispo2Access except that it has no includeReserve flag.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class MatDispoAccess extends Access<ADTO> {
	
	// @formatter:off
	public static final AccessDefinitionComplete MODULE_MATERIAL_DISPOSITION =
		new AccessDefinitionComplete("matDispo", "Mat Dispo (old)");
	
	/**
	 * Has the same key and label as the constant of the same name in MatDispo2Access, but it is a
	 * separate object tied to a different module.
	 */
	public static final SubModuleAccessDefinition INFO_MATERIAL_DISPOSITION_HISTORY =
			new SubModuleAccessDefinition("info_historic_matdispo_download", SubModuleTypeE.ANALYSIS_INFO, "Historic Mat Dispo");
	
	public static final DtoField<Boolean> PRINT_MATERIAL_COSTS = field("printMaterialCosts", simpleType(Boolean.class));
	
	// @formatter:on
	
	/**
	 * Gets the access definition.
	 *
	 * @return the access definition
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		// A new definition is built on each call, and only the static constants are shared between
		// calls.
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MATERIAL_DISPOSITION);
		
		d.getSubModules().add(getSubModuleDefinition(INFO_MATERIAL_DISPOSITION_HISTORY));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_MATERIAL_COSTS));
		
		return d;
	}
	
}
