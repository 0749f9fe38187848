/*
 * Builds the rights template for the Tui Fly pre-order import module. A new definition gets ADD
 * and DELETE data rights, five sub-modules across the ANALYSIS_EXPORT, EXPORT,
 * ANALYSIS_EXPORT_SIMPLE, ACTION and ANALYSIS_ACTION types, and one field right. The five
 * constants are shared static state, but each call assembles its own definition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyPreOrderDataComplete_;

public class TuiFlyAccess extends Access<TuiFlyDataImportLight> {

    public static final AccessDefinitionComplete MODULE_TUI_FLY_DATA_IMPORT = new AccessDefinitionComplete(
            "tuiFlyPreOrder", "Tui Fly");

    /**
     * ANALYSIS_TUI_FLY and EXPORT_TUI_FLY share the label "Pre Orders", and the two resolve
     * constants share "Resolve". Only their keys and types tell them apart.
     */
    public static final SubModuleAccessDefinition ANALYSIS_TUI_FLY = new SubModuleAccessDefinition(
            "tuiFly_analysis", SubModuleTypeE.ANALYSIS_EXPORT, "Pre Orders");

    public static final SubModuleAccessDefinition ACTION_TUI_FLY_RESOLVE_DATA = new SubModuleAccessDefinition(
            "tuiFlyResolveData", SubModuleTypeE.ACTION, "Resolve");

    public static final SubModuleAccessDefinition EXPORT_TUI_FLY = new SubModuleAccessDefinition(
            "tuiFly_export", SubModuleTypeE.EXPORT, "Pre Orders");

    /**
     * Do not confuse this with EXPORT_TUI_FLY: the constant names are near mirrors, but the keys
     * "tuiFly_export_default" and "tuiFly_export" and the types differ.
     */
    public static final SubModuleAccessDefinition TUI_FLY_EXPORT = new SubModuleAccessDefinition(
            "tuiFly_export_default", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Tui Fly Export");

    public static final SubModuleAccessDefinition RESOLVE_TUI_FLY_DATA = new SubModuleAccessDefinition(
            "resolve_tuiFly_data", SubModuleTypeE.ANALYSIS_ACTION, "Resolve");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_TUI_FLY_DATA_IMPORT);
        // Each data right is its own DataRightDefinitionComplete holding one DataRightsE value.
        // ADD and DELETE therefore become two separate list entries.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);
        // Sub-modules follow the data rights in this order: analysis, export, simple analysis
        // export, then the two resolve entries.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_TUI_FLY));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_TUI_FLY));
        d.getSubModules().add(getSubModuleDefinition(TUI_FLY_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ACTION_TUI_FLY_RESOLVE_DATA));
        d.getSubModules().add(getSubModuleDefinition(RESOLVE_TUI_FLY_DATA));
        // The flight attribute of TuiFlyPreOrderDataComplete_ is the only field right and has no
        // sub-elements.
        d.getFieldRights().add(new DataFieldDefinitionComplete(TuiFlyPreOrderDataComplete_.flight));
        return d;
    }

}
