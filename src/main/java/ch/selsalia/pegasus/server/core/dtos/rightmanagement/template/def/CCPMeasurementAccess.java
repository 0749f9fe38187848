/*
 * Builds the rights template for CCP measurements. getAccessDefinition creates a new
 * ModuleDefinitionComplete from the shared module constant and registers three sub-modules: one
 * analysis export, one detail export and one sheet print. It then adds the ADD, DELETE and RESTORE
 * data rights. Unlike the configuration module, it adds no field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class CCPMeasurementAccess extends Access<CCPMeasurementLight> {

	public static final AccessDefinitionComplete CCP_MEASUREMENT_MODULE = new AccessDefinitionComplete(
			"ccp_measurement", //$NON-NLS-1$
			"CCP Measurement");//$NON-NLS-1$

	/**
	 * The two detail sub-modules share the label "Details". They differ only in their first string
	 * and in their SubModuleTypeE value, ANALYSIS_EXPORT here and EXPORT below.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_CCP_MEASUREMENT_DETAILS = new SubModuleAccessDefinition(
			"analysis_ccp_measurement_details", SubModuleTypeE.ANALYSIS_EXPORT,//$NON-NLS-1$
			"Details");//$NON-NLS-1$

	public static final SubModuleAccessDefinition EXPORT_CCP_MEASUREMENT_DETAILS = new SubModuleAccessDefinition(
			"export_ccp_measurement_details", SubModuleTypeE.EXPORT,//$NON-NLS-1$
			"Details");//$NON-NLS-1$

	/**
	 * The sheet print also has type EXPORT, the same as the detail export. It is told apart from
	 * that entry only by its first string and its label.
	 */
	public static final SubModuleAccessDefinition PRINT_CCP_MEASUREMENT_SHEET = new SubModuleAccessDefinition(
			"print_ccp_measurement_sheet", SubModuleTypeE.EXPORT,//$NON-NLS-1$
			"CCP0102 Sheet");//$NON-NLS-1$

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(CCP_MEASUREMENT_MODULE);
		// The sub-modules are added as analysis, export, print, and each is converted through the
		// getSubModuleDefinition inherited from Access.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CCP_MEASUREMENT_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_CCP_MEASUREMENT_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_CCP_MEASUREMENT_SHEET));

		// A separate object is used for each right, since setAccessRight on one shared instance
		// would replace the right already stored.
		DataRightDefinitionComplete ar = new DataRightDefinitionComplete();
		ar.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(ar);
		DataRightDefinitionComplete dr = new DataRightDefinitionComplete();
		dr.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(dr);
		DataRightDefinitionComplete rr = new DataRightDefinitionComplete();
		rr.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(rr);

		return d;
	}

}
