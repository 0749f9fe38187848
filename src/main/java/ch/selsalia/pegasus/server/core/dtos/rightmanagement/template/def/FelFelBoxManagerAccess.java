/*
 * Declares the FELFEL box manager module and builds its definition with two simple export
 * sub-modules and nothing else. Each call to getAccessDefinition creates a new
 * ModuleDefinitionComplete and adds the export and details sub-modules in that order.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class FelFelBoxManagerAccess extends Access<FelFelReusableBoxComplete> {

    public static final AccessDefinitionComplete MODULE_FELFEL_BOX_MANAGER = new AccessDefinitionComplete(
        "felfel_box_manager_module", "FELFEL Box Manager");

    /**
     * Both sub-modules use ANALYSIS_EXPORT_SIMPLE and differ only in key and label.
     */
    public static final SubModuleAccessDefinition ANALYSIS_FELFEL_EXPORT = new SubModuleAccessDefinition(
        "analysis_felfel_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Export");

    public static final SubModuleAccessDefinition ANALYSIS_FELFEL_DETAILS = new SubModuleAccessDefinition(
        "analysis_felfel_details", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Details");

    /**
     * Only sub-modules are added; unlike DriverAccess, no data rights or field rights are set.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_FELFEL_BOX_MANAGER);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FELFEL_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FELFEL_DETAILS));
        return d;
    }

}
