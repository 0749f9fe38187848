/*
 * Opens the CCP0102 generation tool in a popup. The component is created with this tool as owner,
 * stored in insert, attached with setView and then shown centred as a NORMAL popup. The access
 * right is read from the CCP0102 generate constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.ccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102ConfigAccess;

import java.awt.Component;

public class AnalysisCCPGenerate extends AnalysisSmartExternalOpenTool<CCP0102ConfigComplete> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Null is passed here where the other analysis tools pass the invoking component. comp is
        // still given when the popup is shown.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(CCP0102ConfigAccess.ANALYSIS_CCP0102_GENERATE));
        AnalysisCCPGenerateComponent widget = new AnalysisCCPGenerateComponent(this);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    /**
     * The submodule definition is resolved through CCP0102ConfigAccess itself.
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return CCP0102ConfigAccess.getSubModuleDefinition(CCP0102ConfigAccess.ANALYSIS_CCP0102_GENERATE);
    }

}
