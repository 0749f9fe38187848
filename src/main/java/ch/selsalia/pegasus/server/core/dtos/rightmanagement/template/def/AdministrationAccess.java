/*
 * Defines the admin center module, bound to the general ADTO type, with no submodules, data rights
 * or field rights: getAccessDefinition returns a new ModuleDefinitionComplete that wraps only
 * MODULE_ADMIN.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class AdministrationAccess extends Access<ADTO> {

	public static final AccessDefinitionComplete MODULE_ADMIN =
		new AccessDefinitionComplete("Admin", "Admin Center");

	public static ModuleDefinitionComplete getAccessDefinition() {

		return new ModuleDefinitionComplete(MODULE_ADMIN);
	}

}
