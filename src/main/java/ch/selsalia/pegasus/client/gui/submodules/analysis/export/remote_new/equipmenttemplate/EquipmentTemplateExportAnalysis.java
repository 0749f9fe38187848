/*
 * Opens the equipment template export in a popup and names its rights definition. execute
 * configures the shared InnerPopUp2 with the calling component, two true flags and the submodule
 * name for ANALYSIS_EQUIPMENT_TEMPLATE. It then builds an EquipmentTemplateExportAnalysisComponent
 * around this tool, binds it with setView and shows the popup centred at
 * preferredSmartScreenPopupSize. getSubModuleDefinition reads the same key, so the displayed name
 * and the returned definition cannot point to different submodules.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.equipmenttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;

import java.awt.Component;

public class EquipmentTemplateExportAnalysis extends AnalysisSmartExternalOpenTool<EquipmentTemplateComplete> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Attributes are set on the popup before any view is attached to it.
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE));
        final EquipmentTemplateExportAnalysisComponent r = new EquipmentTemplateExportAnalysisComponent(this);
        // The component is kept in insert before the popup is shown, so the inherited field refers
        // to it from the moment the popup appears.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return EquipmentTemplateAccess.getSubModuleDefinition(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE);
    }
}
