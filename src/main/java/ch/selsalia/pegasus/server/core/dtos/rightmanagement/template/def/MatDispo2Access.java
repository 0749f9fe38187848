/*
 * Builds the rights template for the "matDispo2" module from static constants: the module key, one
 * analysis-info sub-module and two Boolean permission flags. getAccessDefinition combines them
 * into a new ModuleDefinitionComplete on every call, adding the sub-module first and then the two
 * field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class MatDispo2Access extends Access<ADTO> {
	
	// @formatter:off
	public static final AccessDefinitionComplete MODULE_MATERIAL_DISPOSITION2 =
		new AccessDefinitionComplete("matDispo2", "Mat Dispo");
	
	/**
	 * Uses the same key and label as the history constant in MatDispoAccess, so both modules offer
	 * an entry under one identifier.
	 */
	public static final SubModuleAccessDefinition INFO_MATERIAL_DISPOSITION_HISTORY =
			new SubModuleAccessDefinition("info_historic_matdispo_download", SubModuleTypeE.ANALYSIS_INFO, "Historic Mat Dispo");
	
	/**
	 * These flags are made with the inherited field helper instead of a generated metamodel class,
	 * but they enter the field rights below the same way metamodel properties do.
	 */
	public static final DtoField<Boolean> PRINT_MATERIAL_COSTS = field("printMaterialCosts", simpleType(Boolean.class));
	public static final DtoField<Boolean> INCLUDE_RESERVE = field("includeReserve", simpleType(Boolean.class));
	
	// @formatter:on
	
	/**
	 * Gets the access definition.
	 *
	 * @return the access definition
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MATERIAL_DISPOSITION2);
		
		d.getSubModules().add(getSubModuleDefinition(INFO_MATERIAL_DISPOSITION_HISTORY));
		
		// Field rights are appended in this order, printMaterialCosts first and includeReserve
		// second.
		d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_MATERIAL_COSTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INCLUDE_RESERVE));
		
		return d;
	}
	
}
