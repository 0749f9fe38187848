/*
 * Describes what can be granted on material disposition calculations: a module key, five
 * sub-modules of analysis and export types, the ADD, DELETE and RESTORE data rights, and nineteen
 * field rights taken from the MaterialDispositionCalculationComplete_ metamodel. The constants are
 * static and shared. getAccessDefinition assembles a new ModuleDefinitionComplete on each call in
 * a fixed order: sub-modules first, then data rights, then field rights. The access type is
 * parameterised on MaterialDispositionCalculationLight.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class MatDispoCalculcationAccess extends Access<MaterialDispositionCalculationLight> {
	
	// @formatter:off
	public static final AccessDefinitionComplete MODULE_MAT_DISPO = new AccessDefinitionComplete("matDispoCalculation", "Mat Dispo Calculation");

	/**
	 * The two analysis sub-modules differ by type: ANALYSIS_EXPORT_SIMPLE for the plain export and
	 * ANALYSIS_EXPORT for the details analysis.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_MATDISPO_EXPORT = new SubModuleAccessDefinition("analysis_matdispo_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Mat Dispo Export");
	public static final SubModuleAccessDefinition ANALYSIS_MAT_DISPO_DETAILS = new SubModuleAccessDefinition("analysis_mat_dispo_details", SubModuleTypeE.ANALYSIS_EXPORT, "Details");
	
	public static final SubModuleAccessDefinition CALCULATE_AND_EXPORT_EXPORT = new SubModuleAccessDefinition("calculate_and_export_mat_dispo", SubModuleTypeE.EXPORT, "Calculate and Export");

	/**
	 * Has the same label "Details" as ANALYSIS_MAT_DISPO_DETAILS, so only the key and the
	 * sub-module type tell the two apart.
	 */
	public static final SubModuleAccessDefinition EXPORT_MAT_DISPO_DETAILS = new SubModuleAccessDefinition("export_mat_dispo_details", SubModuleTypeE.EXPORT, "Details");
	public static final SubModuleAccessDefinition EXPORT_MAT_DISPO_DIFFERENCE = new SubModuleAccessDefinition("export_mat_dispo_difference", SubModuleTypeE.EXPORT, "Difference");
	
	
	// @formatter:on
	
	/**
	 * Gets the access definition.
	 *
	 * @return the access definition
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MAT_DISPO);
		
		// The add order here is not the declaration order. The resulting list runs: analysis
		// export, calculate-and-export, export details, analysis details, export difference.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MATDISPO_EXPORT));
		
		d.getSubModules().add(getSubModuleDefinition(CALCULATE_AND_EXPORT_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_MAT_DISPO_DETAILS));
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MAT_DISPO_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_MAT_DISPO_DIFFERENCE));
		
		// Each data right gets its own DataRightDefinitionComplete holding one DataRightsE value.
		// The variable is given a new instance before each setAccessRight, so the entry already
		// added keeps its own right.
		DataRightDefinitionComplete dataDataRightsDefinition = new DataRightDefinitionComplete();
		dataDataRightsDefinition.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(dataDataRightsDefinition);
		dataDataRightsDefinition = new DataRightDefinitionComplete();
		dataDataRightsDefinition.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(dataDataRightsDefinition);
		dataDataRightsDefinition = new DataRightDefinitionComplete();
		dataDataRightsDefinition.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(dataDataRightsDefinition);
		
		// Each field right wraps exactly one property of the
		// MaterialDispositionCalculationComplete_ metamodel, and none is given sub-elements here,
		// unlike the nested entries in MealPlanAccess.
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.articleFromProductsOnly));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.articleFromStowingListOnly));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.bondedState));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.calculationDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.customer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.filterComponent));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.filterGroup));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.filterProduct));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.filterStowingListArticle));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.filterCostCenters));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.flights));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.includeActualStock));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.excludeCanceledFlights));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.haulTypes));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.period));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.productDueDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.useHaulType));
		// This is the last of the nineteen field rights, so appending after it leaves the existing
		// positions unchanged.
		d.getFieldRights().add(new DataFieldDefinitionComplete(MaterialDispositionCalculationComplete_.productForMatDispoCount));
		
		return d;
	}
	
}
