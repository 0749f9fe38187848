/*
 * Defines the OPRP configuration module, whose getAccessDefinition wraps the shared
 * OPRP_CONFIG_MODULE constant in a new ModuleDefinitionComplete and adds nothing to it.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.OPRPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class OPRPConfigAccess extends Access<OPRPMeasurementLight> {

	public static final AccessDefinitionComplete OPRP_CONFIG_MODULE = new AccessDefinitionComplete("oprp_config", //$NON-NLS-1$
			"OPRP Config");//$NON-NLS-1$

	public static ModuleDefinitionComplete getAccessDefinition() {
		// No sub-modules, data rights or field rights are added before returning.
		ModuleDefinitionComplete module = new ModuleDefinitionComplete(OPRP_CONFIG_MODULE);

		return module;
	}

}
