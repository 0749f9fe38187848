/*
 * Defines the allergen spot check module. getAccessDefinition wraps MODULE_ALLERGEN_SPOT_CHECK,
 * adds a detail analysis and a full export, both of type ANALYSIS_EXPORT, grants only the ADD data
 * right and lists the name and reviewed fields.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;

public class AllergenSpotCheckAccess extends Access<HalalSpotCheckReviewLight> {

	public static final AccessDefinitionComplete MODULE_ALLERGEN_SPOT_CHECK =
		new AccessDefinitionComplete("allergenSpotCheck", "Allergen Spot Check");

	/**
	 * Both analysis submodules share the ANALYSIS_EXPORT type and differ only in identifier and
	 * label, so the identifier is what tells them apart when they are invoked.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ALLERGEN_SPOT_CHECK_DETAIL =
		new SubModuleAccessDefinition("analysis_allergen_spot_check_detail", SubModuleTypeE.ANALYSIS_EXPORT,
			"Details");

	public static final SubModuleAccessDefinition ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT =
		new SubModuleAccessDefinition("analysis_allergen_spot_check", SubModuleTypeE.ANALYSIS_EXPORT,
			"Allergen Spot Check");

	public static ModuleDefinitionComplete getAccessDefinition() {

		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ALLERGEN_SPOT_CHECK);
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ALLERGEN_SPOT_CHECK_DETAIL));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT));

		// Only ADD is granted, so unlike ArticleGroupAccess this module lists neither a DELETE nor
		// a RESTORE right.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// Field keys come from the AllergenSpotCheckReviewLight_ metamodel, and only name and
		// reviewed are exposed as field rights.
		d.getFieldRights().add(new DataFieldDefinitionComplete(AllergenSpotCheckReviewLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AllergenSpotCheckReviewLight_.reviewed));

		return d;
	}

}
