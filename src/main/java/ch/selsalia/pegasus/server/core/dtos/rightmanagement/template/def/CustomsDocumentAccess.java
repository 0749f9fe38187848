/*
 * Builds the rights template for the customs document module. It holds one simple analysis export
 * sub-module and four field rights read from the customs document metamodel, with no data rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Unlike the other modules here, the type argument is the complete DTO, matching the
 * CustomsDocumentComplete_ metamodel used for every field right.
 */
public class CustomsDocumentAccess extends Access<CustomsDocumentComplete> {

    /**
     * Its key customsDoc is camel case, while the sub-module key below uses underscores.
     */
    public static final AccessDefinitionComplete MODULE_CUSTOMS = new AccessDefinitionComplete("customsDoc", "Customs Document");

    public static final SubModuleAccessDefinition ANALYSIS_CUSTOMS_DOCUMENTS_EXPORT = new SubModuleAccessDefinition(
            "analysis_customs_doc_export",
            SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Export Documents");

    public static ModuleDefinitionComplete getAccessDefinition() {
        // Each call wraps the shared MODULE_CUSTOMS constant in a new module definition before any
        // entries are added.
        ModuleDefinitionComplete moduleDef = new ModuleDefinitionComplete(MODULE_CUSTOMS);

        moduleDef.getSubModules().add(getSubModuleDefinition(ANALYSIS_CUSTOMS_DOCUMENTS_EXPORT));
        moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentId));
        moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentType));
        moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.comment));
        moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customOffice));

        return moduleDef;
    }
}
