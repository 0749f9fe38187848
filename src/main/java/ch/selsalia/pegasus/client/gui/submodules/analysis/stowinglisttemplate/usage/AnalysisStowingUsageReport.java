/*
 * Opens the stowing list usage analysis as a popup for StowingListTemplateLight items. execute
 * prepares a popup titled with the submodule name for ANALYSIS_STOWING_USAGE, puts a new
 * AnalysisStowingUsageComponent in it, stores it in insert and shows it centred at the preferred
 * size. getSubModuleDefinition returns the definition under the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class AnalysisStowingUsageReport extends AnalysisSmartExternalOpenTool<StowingListTemplateLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The first popup attribute is null here, while comp is still passed to the show call
        // below, which also names PopupType.NORMAL.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.ANALYSIS_STOWING_USAGE));
        AnalysisStowingUsageComponent widget = new AnalysisStowingUsageComponent(this);
        insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.ANALYSIS_STOWING_USAGE);
    }

}
