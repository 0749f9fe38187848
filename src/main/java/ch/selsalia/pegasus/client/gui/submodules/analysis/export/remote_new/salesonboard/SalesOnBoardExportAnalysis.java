/*
 * Opens the sales-on-board export, whose rows are flights, in a popup. execute gets the inner
 * popup, titles it with the ANALYSIS_SALES_ON_BOARD_EXPORT submodule name, creates the export
 * component bound to this tool, stores it as insert, sets the view, and shows it centred.
 * getSubModuleDefinition gives the rights definition for that key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.salesonboard;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class SalesOnBoardExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title here and getSubModuleDefinition both use ANALYSIS_SALES_ON_BOARD_EXPORT, which
        // keeps them tied to one submodule.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SALES_ON_BOARD_EXPORT));
        SalesOnBoardExportAnalysisComponent r = new SalesOnBoardExportAnalysisComponent(this);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SALES_ON_BOARD_EXPORT);
    }

}
