/*
 * Builds the rights template for HACCP spot checks. getAccessDefinition creates a new
 * ModuleDefinitionComplete from the shared MODULE_HACCP_SPOT_CHECK constant and registers two
 * sub-modules, both of type ANALYSIS_EXPORT. It then adds a single data right and two field
 * rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.allergen.AllergenSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class HACCPSpotCheckAccess extends Access<HalalSpotCheckReviewLight> {

	public static final AccessDefinitionComplete MODULE_HACCP_SPOT_CHECK = new AccessDefinitionComplete(
			"haccpSpotCheck", //$NON-NLS-1$
			"HACCP Spot Check");//$NON-NLS-1$

	/**
	 * This detail entry and the spot check export share SubModuleTypeE.ANALYSIS_EXPORT. They are
	 * told apart only by their first strings and labels.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_HACCP_SPOT_CHECK_DETAIL = new SubModuleAccessDefinition(
			"analysis_haccp_spot_check_detail", SubModuleTypeE.ANALYSIS_EXPORT,//$NON-NLS-1$
			"Details");//$NON-NLS-1$

	public static final SubModuleAccessDefinition ANALYSIS_HACCP_SPOT_CHECK_EXPORT = new SubModuleAccessDefinition(
			"analysis_haccp_spot_check", SubModuleTypeE.ANALYSIS_EXPORT,//$NON-NLS-1$
			"HACCP Spot Check");//$NON-NLS-1$

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_HACCP_SPOT_CHECK);
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_HACCP_SPOT_CHECK_DETAIL));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_HACCP_SPOT_CHECK_EXPORT));

		// Only ADD is registered here. Unlike most modules in this package, the template carries
		// no DELETE or RESTORE right.
		DataRightDefinitionComplete ar = new DataRightDefinitionComplete();
		ar.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(ar);

		// The two field rights, name and reviewed, are both taken from
		// AllergenSpotCheckReviewLight_.
		d.getFieldRights().add(new DataFieldDefinitionComplete(AllergenSpotCheckReviewLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AllergenSpotCheckReviewLight_.reviewed));

		return d;
	}

}
