/*
 * Opens the article loading sheet component in a popup and supplies the flight sub-module
 * definition that governs it. execute builds the popup, the component and the view link in that
 * order. getSubModuleDefinition uses the same FlightAccess constant that names the popup, so the
 * definition and the popup name refer to the same entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.articleloadingsheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightArticleLoadingSheetReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    public AnalysisFlightArticleLoadingSheetReport() {
        super();
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET));
        AnalysisFlightArticleLoadingSheetComponent r = new AnalysisFlightArticleLoadingSheetComponent(this);
        // The new component is stored in the inherited insert field before setView links it and
        // before the popup is shown.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET);
    }

}
