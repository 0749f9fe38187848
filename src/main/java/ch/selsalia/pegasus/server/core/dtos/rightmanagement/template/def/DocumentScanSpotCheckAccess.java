/*
 * Builds the access-rights template for document scan spot-check reviews. getAccessDefinition
 * creates a new ModuleDefinitionComplete around the module descriptor on each call. It adds two
 * analysis-export submodules through the inherited getSubModuleDefinition helper, one ADD data
 * right and two field rights. Unlike the document scan module, it declares no delete or restore
 * right.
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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight;

/**
 *
 * AccessModule: Definition of Document Scan SpotCheck
 *
 */
public class DocumentScanSpotCheckAccess extends Access<DocumentScanSpotCheckReviewLight> {

    /**
     *
     * Main Module definition for Document Scan SpotCheck
     *
     */
    public static final AccessDefinitionComplete MODULE_DOCUMENT_SCAN_SPOT_CHECK = new AccessDefinitionComplete(
            "documentScanSpotCheck", "Document Scan Spot Check");

    /**
     *
     * SubModules
     *
     */

    public static final SubModuleAccessDefinition ANALYSIS_DOCUMENT_SCAN_SPOT_CHECK_DETAIL = new SubModuleAccessDefinition(
            "analysis_document_scan_spot_check_detail", SubModuleTypeE.ANALYSIS_EXPORT, "Details");

    /**
     * Both submodules share the ANALYSIS_EXPORT type and are told apart by key and label
     * ("Details" versus the module name).
     */
    public static final SubModuleAccessDefinition ANALYSIS_DOCUMENT_SCAN_SPOT_CHECK_EXPORT = new SubModuleAccessDefinition(
            "analysis_document_scan_spot_check", SubModuleTypeE.ANALYSIS_EXPORT, "Document Scan Spot Check");

    /**
     *
     * Definition of Access Rights
     *
     *
     */
    public static ModuleDefinitionComplete getAccessDefinition() {

        // Each call yields its own definition; only the MODULE_DOCUMENT_SCAN_SPOT_CHECK descriptor
        // is shared.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_DOCUMENT_SCAN_SPOT_CHECK);

        // The detail submodule is added before the export one, matching declaration order.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_DOCUMENT_SCAN_SPOT_CHECK_DETAIL));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_DOCUMENT_SCAN_SPOT_CHECK_EXPORT));

        // ADD is the only data right this module declares. Delete and restore are absent, so the
        // definition carries a single data-right entry.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // Two field rights, for the name and reviewed attributes of a review metamodel. They are
        // the only field rights this definition carries.
        d.getFieldRights().add(new DataFieldDefinitionComplete(AllergenSpotCheckReviewLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(AllergenSpotCheckReviewLight_.reviewed));

        // done
        return d;
    }

}
