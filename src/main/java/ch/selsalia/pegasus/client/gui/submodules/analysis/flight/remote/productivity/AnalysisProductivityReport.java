/*
 * Opens the period-based productivity analysis in a centred popup and exposes the matching
 * FlightAccess sub-module definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productivity;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisProductivityReport extends AnalysisSmartExternalOpenTool<FlightLight> {

  @Override
  public void execute(Component comp) {
    InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

    // The popup's heading text comes from the ANALYSIS_PRODUCTIVITY sub-module name.
    pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_PRODUCTIVITY));
    AnalysisProductivityComponent widget = new AnalysisProductivityComponent(this);
    // The component is stored in insert before setView attaches it to the popup.
    insert = widget;
    setView(widget, pop);
    // The popup is centred using the tool's preferred smart-screen width and height.
    pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);

  }

  @Override
  public SubModuleDefinitionComplete getSubModuleDefinition() {
    // This uses the same key as the popup heading.
    return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_PRODUCTIVITY);
  }

}
