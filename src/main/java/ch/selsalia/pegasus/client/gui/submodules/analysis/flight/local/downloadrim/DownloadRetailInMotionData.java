/*
 * Opens the data-download tool. execute takes the shared inner popup, titles it with this tool's
 * submodule name, places a new component in it and shows it centred at the inherited preferred
 * size. Unlike the close tool, it leaves the OK text and preview button at the popup's defaults.
 * getSubModuleDefinition uses the same access key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.downloadrim;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class DownloadRetailInMotionData extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    /**
     * Regular constructor
     */
    public DownloadRetailInMotionData() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION));
        DownloadRetailInMotionDataComponent widget = new DownloadRetailInMotionDataComponent(this);
        // The widget is stored in the inherited insert field before setView joins it to the popup,
        // so the tool keeps a handle on the component it shows.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION);
    }

}
