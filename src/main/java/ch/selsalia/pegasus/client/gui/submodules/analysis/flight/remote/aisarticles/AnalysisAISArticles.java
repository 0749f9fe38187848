/*
 * Opens the AIS article analysis for flights as a popup and names the sub-module definition that
 * governs access to it. execute builds a fresh AnalysisAISArticlesComponent bound to this tool and
 * stores it as the current insert. It then attaches the component to the shared inner popup and,
 * last of all, shows the popup centred on screen at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aisarticles;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisAISArticles extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_AIS_ARTICLES));
        AnalysisAISArticlesComponent widget = new AnalysisAISArticlesComponent(this);
        insert = widget;
        setView(widget, pop);

        // The popup is shown only after its title and view are set; the invoking component comp is
        // passed along with this tool.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    /**
     * Returns the same ANALYSIS_AIS_ARTICLES definition whose name titles the popup, so the access
     * entry and the shown title refer to one sub-module.
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_AIS_ARTICLES);
    }
}
