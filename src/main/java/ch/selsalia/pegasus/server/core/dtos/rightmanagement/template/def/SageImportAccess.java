/*
 * Declares the rights template for the Sage import module: a module identity, three submodule
 * definitions, and a getAccessDefinition method that joins them with the ADD and DELETE data
 * rights and two field rights in a new ModuleDefinitionComplete. The static definitions are shared
 * constants, while every call builds new definition and right objects around them.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;

public class SageImportAccess extends Access<SageImportLight> {

	/**
	 * The key "sage_import" and the label "Sage Import" identify the module, and
	 * getAccessDefinition passes this same instance to every definition it builds.
	 */
	public static final AccessDefinitionComplete MODULE_SAGE_IMPORT = new AccessDefinitionComplete("sage_import",
			"Sage Import");

	public static final SubModuleAccessDefinition ANALYSIS_SAGE_IMPORT_EXPORT = new SubModuleAccessDefinition(
			"analysis_sage_import_export",
			SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Sage Import");

	/**
	 * This entry and the next share the label "Resolve" and differ only in key and submodule type
	 * (ANALYSIS_ACTION here, ACTION below), so only the key tells them apart.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_SAGE_IMPORT_RESOLVE = new SubModuleAccessDefinition(
			"analysis_sage_import_resolve",
			SubModuleTypeE.ANALYSIS_ACTION, "Resolve");

	public static final SubModuleAccessDefinition ACTION_SAGE_IMPORT_RESOLVE = new SubModuleAccessDefinition(
			"action_sage_import_resolve",
			SubModuleTypeE.ACTION, "Resolve");

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SAGE_IMPORT);

		// Submodules
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SAGE_IMPORT_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SAGE_IMPORT_RESOLVE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_SAGE_IMPORT_RESOLVE));

		// ADD
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		// ADD and DELETE are the only data rights granted here, and each is its own
		// DataRightDefinitionComplete with only its access right set.
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		// DELETE
		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		// DATA ACCESS
		d.getFieldRights().add(new DataFieldDefinitionComplete(SageImportComplete_.name));
		// Field rights use the SageImportComplete_ attributes rather than strings, so if a field
		// there is removed or renamed, this class fails to compile instead of pointing at a stale
		// name.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SageImportComplete_.period));

		return d;
	}
}
