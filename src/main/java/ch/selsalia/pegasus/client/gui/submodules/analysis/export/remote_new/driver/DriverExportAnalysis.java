/*
 * Opens the driver export, over UserLight rows, in a popup and names its rights definition.
 * execute prepares the shared InnerPopUp2 with the caller, two true flags and the submodule name
 * for ANALYSIS_DRIVER_EXPORT. It then builds a DriverExportAnalysisComponent around this tool,
 * binds it with setView and shows the popup centred at preferredSmartScreenPopupSize.
 * getSubModuleDefinition uses that same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.driver;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DriverAccess;

import java.awt.Component;

public class DriverExportAnalysis extends AnalysisSmartExternalOpenTool<UserLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(DriverAccess.ANALYSIS_DRIVER_EXPORT));
        final DriverExportAnalysisComponent r = new DriverExportAnalysisComponent(this);
        // The component goes into insert before the popup is shown, so the inherited field already
        // refers to it once the popup is visible.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return DriverAccess.getSubModuleDefinition(DriverAccess.ANALYSIS_DRIVER_EXPORT);
    }

}
