/*
 * Opens the 2L transaction validation analysis as a popup. execute builds a
 * Validate2LTransactionsAnalysisComponent around this tool and shows it centered at the preferred
 * smart screen size. getSubModuleDefinition ties the tool to the same FlightAccess key that names
 * the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion.validate2;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class Validate2LTransactionsAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_2L_VALIDATION));
        Validate2LTransactionsAnalysisComponent component = new Validate2LTransactionsAnalysisComponent(this);
        // Assigned to the inherited insert field before setView, so the tool already refers to
        // this insert while the view is placed and the popup opened.
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_2L_VALIDATION);
    }

}
