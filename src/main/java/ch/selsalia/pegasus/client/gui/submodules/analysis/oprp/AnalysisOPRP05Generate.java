/*
 * Opens the OPRP05 generate tool in a popup. execute builds an AnalysisOPRP05GenerateComponent
 * bound to this tool, stores it as insert and view, and then shows the popup centred at the tool's
 * preferred smart-screen size. The ANALYSIS_OPRP05_GENERATE access key supplies both the popup
 * title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05ConfigAccess;

import java.awt.Component;

public class AnalysisOPRP05Generate extends AnalysisSmartExternalOpenTool<OPRP05ConfigComplete> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // A null parent is passed, and the title is the submodule name resolved from the same key
        // that getSubModuleDefinition uses.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(OPRP05ConfigAccess.ANALYSIS_OPRP05_GENERATE));
        AnalysisOPRP05GenerateComponent widget = new AnalysisOPRP05GenerateComponent(this);
        // The component is registered as insert and view before the popup is shown.
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return OPRP05ConfigAccess.getSubModuleDefinition(OPRP05ConfigAccess.ANALYSIS_OPRP05_GENERATE);
    }

}
