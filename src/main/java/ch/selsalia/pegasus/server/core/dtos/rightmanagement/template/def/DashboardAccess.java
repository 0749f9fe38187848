/*
 * Builds the rights template for the dashboard module, with add, delete and restore data rights,
 * four field rights, and no sub-modules. Name and eligible locations come from the light
 * metamodel, and plugin configs and assigned users come from the complete one.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class DashboardAccess extends Access<DashboardLight> {

	public static final AccessDefinitionComplete MODULE_DASHBOARD = new AccessDefinitionComplete("dashboard", "Dashboard");

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete moduleDef = new ModuleDefinitionComplete(MODULE_DASHBOARD);

		// Each data right gets its own DataRightDefinitionComplete. Reusing one object and calling
		// setAccessRight again would leave every added reference pointing at one object that holds
		// only the last value.
		DataRightDefinitionComplete add = new DataRightDefinitionComplete();
		add.setAccessRight(DataRightsE.ADD);
		moduleDef.getDataRights().add(add);

		DataRightDefinitionComplete del = new DataRightDefinitionComplete();
		del.setAccessRight(DataRightsE.DELETE);
		moduleDef.getDataRights().add(del);

		DataRightDefinitionComplete res = new DataRightDefinitionComplete();
		res.setAccessRight(DataRightsE.RESTORE);
		moduleDef.getDataRights().add(res);

		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(DashboardLight_.name));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(DashboardLight_.eligibleLocations));

		// These two come from DashboardComplete_, so they name properties of the complete
		// dashboard DTO rather than the light one the class is typed with.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(DashboardComplete_.pluginConfigs));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(DashboardComplete_.assignedUsers));

		return moduleDef;
	}
}
