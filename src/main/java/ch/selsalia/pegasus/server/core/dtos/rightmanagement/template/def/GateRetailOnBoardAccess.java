/*
 * Builds the rights template for gate retail onboard imports. getAccessDefinition creates a new
 * ModuleDefinitionComplete from the shared MODULE_GATE_RETAIL_ON_BOARD constant and registers
 * three sub-modules. It adds the ADD, DELETE and RESTORE data rights, then nine field rights: five
 * taken from the light import type and four from the complete one. The static definitions are
 * shared by every call, but each call builds its own module object.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class GateRetailOnBoardAccess extends Access<GateRetailOnboardImportLight> {

	public static final AccessDefinitionComplete MODULE_GATE_RETAIL_ON_BOARD = new AccessDefinitionComplete("gro", //$NON-NLS-1$
			"Gate Retail Onboard");//$NON-NLS-1$

	/**
	 * This sub-module and ANALYSIS_GATE_RETAIL_ON_BOARD_DETAILS both have type
	 * ANALYSIS_EXPORT_SIMPLE, while the details export uses EXPORT. The three are told apart by
	 * their first strings.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_GATE_RETAIL_ON_BOARD_EXPORT = new SubModuleAccessDefinition(
			"analysis_gro_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,//$NON-NLS-1$
			"Gate Retail Onbaord");//$NON-NLS-1$

	public static final SubModuleAccessDefinition EXPORT_GATE_RETAIL_ON_BOARD_DETAILS = new SubModuleAccessDefinition(
			"gro_export_details", SubModuleTypeE.EXPORT,//$NON-NLS-1$
			"Details");//$NON-NLS-1$

	public static final SubModuleAccessDefinition ANALYSIS_GATE_RETAIL_ON_BOARD_DETAILS = new SubModuleAccessDefinition(
			"analysis_gro_export_details", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,//$NON-NLS-1$
			"Details");//$NON-NLS-1$

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_GATE_RETAIL_ON_BOARD);
		// The sub-modules are added in the order of the constants above, and each is converted
		// through the getSubModuleDefinition inherited from Access.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_GATE_RETAIL_ON_BOARD_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_GATE_RETAIL_ON_BOARD_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_GATE_RETAIL_ON_BOARD_DETAILS));

		// Three separate DataRightDefinitionComplete objects keep ADD, DELETE and RESTORE
		// distinct. One reused object would end up holding only the last right set.
		DataRightDefinitionComplete ar = new DataRightDefinitionComplete();
		ar.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(ar);
		DataRightDefinitionComplete dr = new DataRightDefinitionComplete();
		dr.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(dr);
		DataRightDefinitionComplete rr = new DataRightDefinitionComplete();
		rr.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(rr);

		// These five attributes come from GateRetailOnboardImportLight_: the data and import
		// dates, the importing user, the number and the import validity.
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportLight_.dataDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportLight_.importDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportLight_.importUser));
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportLight_.number));
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportLight_.importValidity));

		// These four come from GateRetailOnboardImportComplete_: the day offset, the imported
		// file, its data and the open planned flights.
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportComplete_.dayOffSet));
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportComplete_.importedFile));
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportComplete_.data));
		d.getFieldRights().add(new DataFieldDefinitionComplete(GateRetailOnboardImportComplete_.openPlannedFlights));

		return d;
	}

}
