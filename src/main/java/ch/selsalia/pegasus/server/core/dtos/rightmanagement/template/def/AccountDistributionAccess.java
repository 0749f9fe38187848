/*
 * Describes the account distribution module's rights. getAccessDefinition wraps the module
 * constant in a ModuleDefinitionComplete, then adds its one export submodule, the add and delete
 * data rights and four field rights, and returns it. Nothing is cached, so each call builds a
 * fresh definition that the caller may change freely.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete_;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class AccountDistributionAccess extends Access<AccountDistributionLight> {

	public static final AccessDefinitionComplete MODULE_ACCOUNT_DISTRIBUTION =
		new AccessDefinitionComplete("accountDistribution", "Account Distribution");

	public static final SubModuleAccessDefinition ANALYSIS_ACCOUNT_DISTRIBUTION_EXPORT =
		new SubModuleAccessDefinition("export_account_distribution",
		SubModuleTypeE.ANALYSIS_EXPORT, "Account Distribution Export");

	public static ModuleDefinitionComplete getAccessDefinition() {

		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ACCOUNT_DISTRIBUTION);
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ACCOUNT_DISTRIBUTION_EXPORT));

		// Only the ADD and DELETE data rights are added; unlike AircraftAccess, this module has no
		// RESTORE entry.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		// Keys come from the AccountDistributionComplete_ metamodel, and products and
		// handlingcosts are the only two entries built with the extra true argument.
		d.getFieldRights().add(new DataFieldDefinitionComplete(AccountDistributionComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AccountDistributionComplete_.customer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AccountDistributionComplete_.products, true));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AccountDistributionComplete_.handlingcosts, true));

		return d;
	}

}
