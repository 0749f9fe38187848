/*
 * Builds the access-rights template for document scans. It holds a module descriptor and three
 * submodule descriptors, and getAccessDefinition assembles them into a new
 * ModuleDefinitionComplete on each call. Submodule descriptors are converted through the inherited
 * getSubModuleDefinition helper before being added. The module also carries add, delete and
 * restore data rights, and no field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 *
 * AccessModule: Definition of Document Scan
 *
 */
public class DocumentScanAccess extends Access<DocumentScanLight> {

    /**
     *
     * Main Module definition for Document Scan
     *
     */
    public static final AccessDefinitionComplete MODULE_DOCUMENT_SCAN = new AccessDefinitionComplete(
            "document_scan", "Document Scan");

    /**
     *
     * SubModules
     *
     */
    public static final SubModuleAccessDefinition DOCUMENT_SCAN_RESOLVE_ACTION = new SubModuleAccessDefinition(
            "document_scan_resolve_action", SubModuleTypeE.ACTION, "Resolve");

    /**
     * Shares the label "Resolve" with the action submodule above. The two differ only by key and
     * by type (action versus analysis action), so the key is what tells them apart.
     */
    public static final SubModuleAccessDefinition DOCUMENT_SCAN_RESOLVE_ANALYSIS = new SubModuleAccessDefinition(
            "document_scan_resolve_analysis", SubModuleTypeE.ANALYSIS_ACTION, "Resolve");

    /**
     * Typed as a simple analysis export, whereas the spot-check module's exports use the plain
     * analysis-export type.
     */
    public static final SubModuleAccessDefinition ANALYSIS_DOCUMENT_SCAN_EXPORT = new SubModuleAccessDefinition(
            "analysis_document_scan_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Document Scan Export");

    /**
     *
     * Definition of Access Rights
     *
     *
     */
    public static ModuleDefinitionComplete getAccessDefinition() {

        // A new definition per call, built around the shared MODULE_DOCUMENT_SCAN descriptor.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_DOCUMENT_SCAN);
        // The export submodule is added first, ahead of the two resolve submodules, even though it
        // is declared last. The resulting list follows the order of these add calls.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_DOCUMENT_SCAN_EXPORT));

        // The action and analysis variants of resolve are registered as two separate submodules.
        d.getSubModules().add(getSubModuleDefinition(DOCUMENT_SCAN_RESOLVE_ACTION));
        d.getSubModules().add(getSubModuleDefinition(DOCUMENT_SCAN_RESOLVE_ANALYSIS));

        // These are the same three data rights as the dashboard plugin module, each a separate
        // DataRightDefinitionComplete with only its DataRightsE value set.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);
        // done
        return d;
    }

}
