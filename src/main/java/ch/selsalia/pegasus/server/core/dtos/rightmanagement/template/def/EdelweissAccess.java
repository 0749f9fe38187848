/*
 * Declares the Edelweiss data import module and builds its right-management definition with six
 * sub-modules and one field right. The constants fix each sub-module's key, SubModuleTypeE and
 * label. getAccessDefinition wraps the module constant in a new ModuleDefinitionComplete on each
 * call. It then registers every sub-module constant and the flight field, and adds no data rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissFlightImportFileDataComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class EdelweissAccess extends Access<EdelweissDataImportLight> {

    public static final AccessDefinitionComplete MODULE_EDELWEISS_DATA_IMPORT = new AccessDefinitionComplete(
        "edelweissDataImport", "Edelweiss Import");

    /**
     * Shares the label Details with PRINT_EDELWEISS_DETAIL; the two differ only in key and in
     * type, ANALYSIS_EXPORT against EXPORT.
     */
    public static final SubModuleAccessDefinition ANALYSIS_EDELWEISS_DETAIL = new SubModuleAccessDefinition(
        "analysis_edelweiss_detail", SubModuleTypeE.ANALYSIS_EXPORT, "Details");

    public static final SubModuleAccessDefinition EXPORT_EDELWEISS_CHANGELOG = new SubModuleAccessDefinition(
        "export_edelweiss_changelog", SubModuleTypeE.EXPORT, "Change Log");

    /**
     * RESOLVE_EDELWEISS_DATA and ACTION_RESOLVE_EDELWEISS_DATA both carry the label Resolve but
     * differ in key and in type, ANALYSIS_ACTION against ACTION.
     */
    public static final SubModuleAccessDefinition RESOLVE_EDELWEISS_DATA = new SubModuleAccessDefinition(
        "resolve_edelweiss_data", SubModuleTypeE.ANALYSIS_ACTION, "Resolve");

    public static final SubModuleAccessDefinition PRINT_EDELWEISS_DETAIL = new SubModuleAccessDefinition(
        "print_edelweiss_detail", SubModuleTypeE.EXPORT, "Details");

    public static final SubModuleAccessDefinition ACTION_RESOLVE_EDELWEISS_DATA = new SubModuleAccessDefinition(
        "action_resolve_edelweiss_data", SubModuleTypeE.ACTION, "Resolve");

    /**
     * The key is analysis_edelweiss_export, which has no data in it, unlike the constant's name.
     */
    public static final SubModuleAccessDefinition ANALYSIS_EDELWEISS_DATA_EXPORT = new SubModuleAccessDefinition(
        "analysis_edelweiss_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Edelweiss Export");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_EDELWEISS_DATA_IMPORT);

        // Sub-modules are added in this order rather than in declaration order:
        // EXPORT_EDELWEISS_CHANGELOG, declared second, is added last.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_EDELWEISS_DETAIL));
        d.getSubModules().add(getSubModuleDefinition(RESOLVE_EDELWEISS_DATA));
        d.getSubModules().add(getSubModuleDefinition(PRINT_EDELWEISS_DETAIL));
        d.getSubModules().add(getSubModuleDefinition(ACTION_RESOLVE_EDELWEISS_DATA));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_EDELWEISS_DATA_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_EDELWEISS_CHANGELOG));

        // The only field right, taken from the EdelweissFlightImportFileDataComplete_ metamodel.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EdelweissFlightImportFileDataComplete_.flight));

        return d;
    }

}
