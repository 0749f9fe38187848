/*
 * Opens the crew commission slides analysis for flights in an inner popup. It uses the slides
 * submodule's name as the title. Unlike a popup with an owner, it passes null to setAttributes,
 * while comp is still given when showing. An AnalysisCommissionSingleCrewSlidesComponent bound to
 * this tool becomes insert and view, and the popup is shown centred with PopupType.NORMAL.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionpercrewmember;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class AnalysisCommissionSingleCrewSlides extends AnalysisSmartExternalOpenTool<FlightLight> implements
        RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // No owner component is set here; comp is only passed when the popup is shown.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SLIDES));

        AnalysisCommissionSingleCrewSlidesComponent widget = new AnalysisCommissionSingleCrewSlidesComponent(this);
        this.insert = widget;
        setView(widget, pop);

        // PopupType.NORMAL is passed explicitly as the popup type.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp,
                PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same submodule key as the popup title in execute.
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SLIDES);
    }

}
