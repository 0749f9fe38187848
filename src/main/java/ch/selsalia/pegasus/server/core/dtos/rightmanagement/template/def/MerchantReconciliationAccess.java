/*
 * Builds the rights template for merchant reconciliation. getAccessDefinition creates a new
 * ModuleDefinitionComplete from the shared module constant and registers one export sub-module of
 * type ANALYSIS_EXPORT_SIMPLE. It adds the ADD, DELETE and RESTORE data rights, then two field
 * rights. Each call builds a new module, while the two static definitions are shared across calls.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete_;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationLight_;

public class MerchantReconciliationAccess extends Access<ArchiveLight> {

	public static final AccessDefinitionComplete MODULE_MERCHANT_RECONCILIATION = new AccessDefinitionComplete(
			"merchant_reconciliation", //$NON-NLS-1$
			"Merchant Reconciliation");//$NON-NLS-1$

	public static final SubModuleAccessDefinition ANALYSIS_MERCHANT_RECONCILIATION_EXPORT = new SubModuleAccessDefinition(
			"analysis_merchant_reconciliation_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,//$NON-NLS-1$
			"Reconciliation Export");//$NON-NLS-1$

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MERCHANT_RECONCILIATION);
		// The sub-module goes through the getSubModuleDefinition inherited from Access.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MERCHANT_RECONCILIATION_EXPORT));

		// Each right gets its own object because a DataRightDefinitionComplete carries one access
		// right. Resetting a shared one after adding it would change the stored entry.
		DataRightDefinitionComplete ar = new DataRightDefinitionComplete();
		ar.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(ar);
		DataRightDefinitionComplete dr = new DataRightDefinitionComplete();
		dr.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(dr);
		DataRightDefinitionComplete rr = new DataRightDefinitionComplete();
		rr.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(rr);

		// The field rights mix two metamodel types: name comes from MerchantReconciliationLight_
		// and eligibleLocations from ArchiveComplete_.
		d.getFieldRights().add(new DataFieldDefinitionComplete(MerchantReconciliationLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArchiveComplete_.eligibleLocations));

		return d;
	}

}
