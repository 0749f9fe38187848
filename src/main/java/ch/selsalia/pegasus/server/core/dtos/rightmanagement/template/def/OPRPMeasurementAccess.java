/*
 * Defines the OPRP measurement module, whose getAccessDefinition returns a new
 * ModuleDefinitionComplete built only from the shared OPRPMEASUREMENT_MODULE constant.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.OPRPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class OPRPMeasurementAccess extends Access<OPRPMeasurementLight> {

	public static final AccessDefinitionComplete OPRPMEASUREMENT_MODULE = new AccessDefinitionComplete(
			"oprp_measurement", //$NON-NLS-1$
			"OPRP Measurement");//$NON-NLS-1$

	public static ModuleDefinitionComplete getAccessDefinition() {
		// Nothing is added to the module's sub-module, data-right or field-right collections.
		ModuleDefinitionComplete module = new ModuleDefinitionComplete(OPRPMEASUREMENT_MODULE);

		return module;
	}

}
