/*
 * Builds the rights template for the archive module. getAccessDefinition wraps the shared
 * MODULE_ARCHIVE constant in a new ModuleDefinitionComplete and then adds, in order, one export
 * sub-module, the ADD, DELETE and RESTORE data rights, and six field rights. Every call returns a
 * new object, so a caller may change its copy without affecting later calls, while the static
 * definitions stay shared by all calls.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete_;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class ArchiveAccess extends Access<ArchiveLight> {

	public static final AccessDefinitionComplete MODULE_ARCHIVE = new AccessDefinitionComplete("archive", //$NON-NLS-1$
			"Archive");//$NON-NLS-1$

	public static final SubModuleAccessDefinition ANALYSIS_ARCHIVE_EXPORT = new SubModuleAccessDefinition(
			"analysis_archive_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,//$NON-NLS-1$
			"Archive Export");//$NON-NLS-1$

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ARCHIVE);
		// getSubModuleDefinition is not declared or imported here, so it is inherited from Access.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARCHIVE_EXPORT));

		// Each right needs its own DataRightDefinitionComplete. Reusing ar and calling
		// setAccessRight again would change the entry already added, so the collection would hold
		// one object twice instead of three different rights.
		DataRightDefinitionComplete ar = new DataRightDefinitionComplete();
		ar.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(ar);
		DataRightDefinitionComplete dr = new DataRightDefinitionComplete();
		dr.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(dr);
		DataRightDefinitionComplete rr = new DataRightDefinitionComplete();
		rr.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(rr);

		// name is taken from ArchiveLight_, while the other five attributes come from
		// ArchiveComplete_.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArchiveLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArchiveComplete_.remark));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArchiveComplete_.transactionStartDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArchiveComplete_.transactionEndDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArchiveComplete_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArchiveComplete_.transactionsArchive));

		return d;
	}

}
