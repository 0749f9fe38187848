/*
 * Opens the sales export analysis as a centred inner popup and names its rights submodule. execute
 * creates an ExportSalesComponent, stores it in the inherited insert field, attaches it with
 * setView and then shows the popup. The title and the submodule definition both use
 * SalesOnBoardAccess.ANALYSIS_SOB_EXPORT_SALES.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.sales;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class ExportSalesReport extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SOB_EXPORT_SALES));

        ExportSalesComponent widget = new ExportSalesComponent(this);
        this.insert = widget;
        setView(widget, pop);
        // The popup size is taken from the inherited preferredSmartScreenPopupSize, and the popup
        // kind is PopupType.NORMAL.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                        PopupType.NORMAL);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This must stay the same constant as the one used for the popup title, or the title and
        // the rights check would refer to different submodules.
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SOB_EXPORT_SALES);
    }

}
