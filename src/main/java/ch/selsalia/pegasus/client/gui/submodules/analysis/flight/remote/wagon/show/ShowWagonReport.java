/*
 * Opens a read-only view of the wagon stock in a popup centred on screen, titled from the
 * show-wagon-stock access right. The component is created, stored in insert and set as the view
 * before the popup is shown. Afterwards the OK button is hidden, preview is disabled and cancel is
 * relabelled Close.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.wagon.show;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class ShowWagonReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_SHOW_WAGON_STOCK));

        ShowWagonStockComponent r = new ShowWagonStockComponent(this);
        insert = r;

        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);

        // With OK hidden and preview disabled, Close is the only button left to act on, which
        // matches a component whose createReport produces nothing.
        pop.hideOkButton();
        pop.disablePreviewButton();
        pop.setCancelButtonText(Words.Close);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same access constant is used for the popup title, keeping the title and the
        // submodule definition in step.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_SHOW_WAGON_STOCK);
    }
}
