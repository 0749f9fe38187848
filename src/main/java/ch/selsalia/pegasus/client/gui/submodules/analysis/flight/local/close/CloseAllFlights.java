/*
 * Opens the close-all-flights tool. execute takes the shared inner popup and titles it with the
 * submodule name for ANALYSIS_FLIGHT_CLOSE_ALL. It then places a new CloseAllFlightsComponent in
 * the popup and shows it centred at the inherited preferred popup size. getSubModuleDefinition
 * looks up the same key, so the popup title and the access definition always refer to the same
 * submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.close;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class CloseAllFlights extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    /**
     * Regular Constructor
     */
    public CloseAllFlights() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_CLOSE_ALL));
        CloseAllFlightsComponent widget = new CloseAllFlightsComponent(this);
        // The widget is stored in the inherited insert field before setView joins it to the popup,
        // so the tool keeps a handle on the component it shows.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // The OK label and the disabled preview button are set only after the popup is shown. Of
        // the three flight tools here, only this one changes these buttons; the others leave them
        // at the popup defaults.
        pop.setOkButtonText(Words.Ok);
        pop.disablePreviewButton();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_CLOSE_ALL);
    }

}
