/*
 * Opens the Retail in Motion analysis popup for flights. It hosts an
 * AnalysisFlightRetailInMotionComponent and reports its rights submodule definition. The popup
 * title comes from the SalesOnBoardAccess retail-in-motion constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class AnalysisFlightRetailInMotionReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The calling component is passed as the first attribute here; the sibling tools pass
        // null.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SOB_RETAIL_IN_MOTION));
        AnalysisFlightRetailInMotionComponent widget = new AnalysisFlightRetailInMotionComponent(this);
        this.insert = widget;
        setView(widget, pop);
        // Shown without a PopupType argument, unlike the sibling tools, which pass
        // PopupType.NORMAL.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The definition is looked up through FlightAccess, while the key is the
        // SalesOnBoardAccess constant also used for the title.
        return FlightAccess.getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SOB_RETAIL_IN_MOTION);
    }
}
