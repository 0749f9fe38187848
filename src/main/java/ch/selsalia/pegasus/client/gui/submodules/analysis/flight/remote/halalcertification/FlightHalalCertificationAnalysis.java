/*
 * Opens the article halal certification analysis for flights in an inner popup. execute titles the
 * popup from the ANALYSIS_ARTICLE_HALAL_CERTIFICATIONS sub-module, makes a new
 * FlightHalalCertificationAnalysisComponent both the insert and the popup view, and shows it
 * centred at the preferred smart-screen size relative to comp. getSubModuleDefinition returns the
 * rights definition for the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.halalcertification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class FlightHalalCertificationAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATIONS));

        FlightHalalCertificationAnalysisComponent r = new FlightHalalCertificationAnalysisComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATIONS);
    }
}
